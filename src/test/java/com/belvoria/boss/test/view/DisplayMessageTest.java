/*
 * Answers the confirm dialog once with OK and once with Cancel, and checks its title, its message
 * and the returned 1 or 0.
 */
package com.belvoria.boss.test.view;

import static org.junit.Assert.assertEquals;

import cn.com.dornelia.components.DisplayMessage;

import org.junit.Test;

public class DisplayMessageTest {

	@Test
	public void confirmGivesOneOnOkAndZeroOnCancel() throws Exception {
		// Starts at -1, so a result that is never assigned fails both checks.
		final int[] result = { -1 };
		assertEquals("确认: 确定删除吗？",
				Ui.answer("OK", () -> result[0] = DisplayMessage.showConfirmDialog("确定删除吗？", "确认")));
		assertEquals(1, result[0]);
		Ui.answer("Cancel", () -> result[0] = DisplayMessage.showConfirmDialog("确定删除吗？", "确认"));
		assertEquals(0, result[0]);
	}
}
