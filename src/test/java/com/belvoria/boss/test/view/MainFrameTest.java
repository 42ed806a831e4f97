/*
 * Opens the main frame and checks that it is visible and titled, and that the centre panel's first
 * child is a tabbed pane with three named tabs. Also checks that the sign panel holds this frame.
 */
package com.belvoria.boss.test.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JTabbedPane;

import org.junit.Test;

public class MainFrameTest {

	@Test
	public void startShowsTheTitledFrameWithItsThreeTabs() {
		MainFrame frame = MainFrame.getNewInstance();
		assertTrue(frame.isVisible());
		assertEquals("天秤统一接入Boss系统测试工具", frame.getTitle());
		JTabbedPane tabs = (JTabbedPane) frame.getCenterPanel().getComponent(0);
		assertEquals(3, tabs.getTabCount());
		assertEquals("接口测试", tabs.getTitleAt(0));
		assertEquals("秘钥生成", tabs.getTitleAt(1));
		assertEquals("签名验证", tabs.getTitleAt(2));
		assertSame(frame, MainFrame.signPanel.frame);
	}
}
