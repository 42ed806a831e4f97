/*
 * Checks that a label with a tooltip still formats its pattern with the given argument, and keeps
 * that text after changeLang.
 */
package cn.com.dornelia.components;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AALabelTest {

	@Test
	public void aTooltipLeavesTheTextToReformat() {
		AALabel label = new AALabel("Total {0}");
		label.setToolTipText("tip");
		label.setArgs(5);
		assertEquals("Total 5", label.getText());
		label.changeLang();
		assertEquals("Total 5", label.getText());
	}
}
