/*
 * Static helpers that show error, info, warning and confirm messages in MessageDialog and
 * ConfirmDialog, each 300 by 190 and centred on the screen, over the parent's background image or
 * the default one. The public methods all pass a null parent, so UIConstants.BACKGROUND is always
 * used. Except the two-argument error call, each public method repeats the same request once if it
 * throws. The confirm path shares the static result field with its button and window listeners and
 * reads it after the dialog is shown.
 */
package cn.com.dornelia.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

/**
 * Display Message Dialog
 * @class DisplayMessage.java
 */
public class DisplayMessage implements I18NListener {

	/**
	 * 
	 * @param parent
	 * @param message
	 * @param title
	 * @param messageType
	 */
	private static void showMessageDialog(final AAFrame parent, String message, String title, int messageType) {
		final MessageDialog dialog = new MessageDialog(parent, true);
		dialog.setSelfTitle(title);
		dialog.setTipMessage(message);
		dialog.setButtonText("OK");
		// Error, information and warning types get the fault, info and warning icons; any other
		// type falls back to the info icon.
		if (messageType == JOptionPane.ERROR_MESSAGE)
			dialog.setTipIcon(UIConstants.FAULT_ICON);
		else if (messageType == JOptionPane.INFORMATION_MESSAGE)
			dialog.setTipIcon(UIConstants.INFO_ICON);
		else if (messageType == JOptionPane.WARNING_MESSAGE)
			dialog.setTipIcon(UIConstants.WARNING_ICON);
		else
			dialog.setTipIcon(UIConstants.INFO_ICON);
		dialog.setSize(300, 190);
		if (parent != null && parent.getBackgroundImg() != null)
			dialog.setBackgroundImg(parent.getBackgroundImg());
		else
			dialog.setBackgroundImg(UIConstants.BACKGROUND);
		// A null reference component centres the dialog on the screen.
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	// 1 when confirmed, 0 otherwise
	private static int result = 0;

	/**
	 * 
	 * @param parent
	 * @param message
	 * @param title
	 * @param optionType
	 * @return
	 */
	private static int showConfirmDialog(final AAFrame parent, String message, String title, int optionType) {
		// Reset first, so a confirmation left over from an earlier call cannot leak into this one.
		result = 0;
		final ConfirmDialog dialog = new ConfirmDialog(parent, true);
		dialog.setSelfTitle(title);
		dialog.setTipMessage(message);
		dialog.setOKButtonText("OK");
		dialog.setCancelButtonText("Cancel");
		// OK stores 1, while Cancel and closing the window store 0; each of them disposes the
		// dialog.
		dialog.getOKButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				result = 1;
				dialog.dispose();
			}
		});
		dialog.getCancelButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				result = 0;
				dialog.dispose();
			}
		});
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				result = 0;
				dialog.dispose();
			}
		});
		dialog.setTipIcon(UIConstants.CONFIRM_ICON);
		dialog.setSize(300, 190);
		if (parent != null && parent.getBackgroundImg() != null)
			dialog.setBackgroundImg(parent.getBackgroundImg());
		else
			dialog.setBackgroundImg(UIConstants.BACKGROUND);
		dialog.setLocationRelativeTo(null);
		// Reading result right afterwards relies on setVisible blocking until a listener disposes
		// the dialog, as it does for a modal dialog; the field is shared by every caller.
		dialog.setVisible(true);
		return result;
	}

	/**
	 * Show Error Dialog
	 * 
	 * @param message
	 * @param value
	 */
	public static void showErrorDialog(String message, String value) {
		String title = "Error";
		try {
			// First tries the standard JOptionPane with the text "message:value"; if that throws,
			// the custom dialog shows message on its own, without value.
			JOptionPane.showMessageDialog(null, message + ":" + value, title, JOptionPane.ERROR_MESSAGE);
		} catch (Exception ex) {
			showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Show Error Dialog
	 * 
	 * @param message
	 */
	public static void showErrorDialog(String message) {
		String title = "Error";
		try {
			showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
		} catch (Exception ex) {
			showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Show Info Dialog
	 * 
	 * @param message
	 */
	public static void showInfoDialog(String message) {
		String title = "Info";
		try {
			showMessageDialog(null, message, title, JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception ex) {
			showMessageDialog(null, message, title, JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Show Warning Dialog
	 * 
	 * @param message
	 */
	public static void showWarningDialog(String message) {
		String title = "Warning";
		try {
			showMessageDialog(null, message, title, JOptionPane.WARNING_MESSAGE);
		} catch (Exception ex) {
			showMessageDialog(null, message, title, JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Show Confirm Dialog
	 * 
	 * @param message
	 * @param title
	 * @return
	 */
	public static int showConfirmDialog(String message, String title) {
		// Returns 1 when OK was pressed and 0 for Cancel or a closed window; an exception leads to
		// one more attempt, and a second exception propagates.
		int result = 0;
		try {
			result = showConfirmDialog(null, message, title, 0);
		} catch (Exception ex) {
			result = showConfirmDialog(null, message, title, 0);
		}
		return result;
	}

	public void changeStyle() {
	}
}
