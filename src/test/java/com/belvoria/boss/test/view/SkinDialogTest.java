/*
 * Checks the skin dialog. Clicking a thumbnail switches the shared background, stores its name in
 * config and recolours other panels. Dialogs of a frame without its own background use the current
 * skin, and the close button disposes the dialog.
 */
package com.belvoria.boss.test.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import cn.com.dornelia.components.AAFrame;
import cn.com.dornelia.components.MessageDialog;
import cn.com.dornelia.components.UIConstants;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.junit.Test;

public class SkinDialogTest {

	@Test
	public void aThumbnailSetsSavesAndAppliesItsSkin() throws Exception {
		MainFrame frame = MainFrame.getNewInstance();
		Color before = UIConstants.getMainColor();
		// Picks a skin other than the current one, so the main colour must change. If
		// background5.jpg is current, index 6 is chosen; otherwise index 5 is.
		int index = UIConstants.BACKGROUND.getDescription().endsWith("background5.jpg") ? 6 : 5;
		SkinDialog dialog = new SkinDialog(frame, false);
		// Thumbnail labels are numbered one above their skin, so skin 5 is clicked through image6.
		final JLabel thumbnail = Ui.field(dialog, "image" + (index + 1));
		// Dispatches the click on the event thread; invokeAndWait returns only after the click's
		// listeners have run.
		SwingUtilities.invokeAndWait(() -> thumbnail.dispatchEvent(
				new MouseEvent(thumbnail, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1)));

		String skin = "background" + index + ".jpg";
		assertEquals(UIConstants.class.getResource(skin).toString(), UIConstants.BACKGROUND.getDescription());
		assertSame(UIConstants.BACKGROUND, frame.getBackgroundImg());
		assertEquals(skin, Ui.savedConfig().getProperty("SkinName"));

		Color after = UIConstants.getMainColor();
		assertNotEquals(before, after);
		JComponent field = Ui.field(MainFrame.signPanel, "orgCodeField");
		// Polls up to 50 times at 100 ms, since the border may take the new colour after the click
		// has returned.
		for (int i = 0; i < 50 && !after.equals(((LineBorder) field.getBorder()).getLineColor()); i++)
			Thread.sleep(100);
		assertEquals(after, ((LineBorder) field.getBorder()).getLineColor());
	}

	@Test
	public void dialogsOfAFrameWithNoBackgroundTakeTheSkin() throws Exception {
		AAFrame plain = new AAFrame();
		// A plain frame makes both dialog types fall back to the shared UIConstants.BACKGROUND.
		assertSame(UIConstants.BACKGROUND, new MessageDialog(plain, false).getBackgroundImg());
		assertSame(UIConstants.BACKGROUND, new SkinDialog(plain, false).getBackgroundImg());
	}

	@Test
	public void closeDisposesTheDialog() throws Exception {
		final SkinDialog dialog = new SkinDialog(MainFrame.getNewInstance(), false);
		SwingUtilities.invokeAndWait(() -> dialog.setVisible(true));
		// The close button is found through Ui.button by 关闭 and clicked on the event thread. A
		// disposed window is no longer displayable.
		SwingUtilities.invokeAndWait(Ui.button(dialog, "关闭")::doClick);
		assertFalse(dialog.isDisplayable());
	}
}
