/*
 * Adds a Cancel button to the message dialog, after the inherited OK button in the same button
 * panel. OK text is set through setButtonText, and both buttons are exposed so callers can attach
 * their own actions.
 */
package cn.com.dornelia.components;

/**
 * 确认框: the tip of MessageDialog, with OK and Cancel.
 * @class ConfirmDialog.java
 */
public class ConfirmDialog extends MessageDialog {

	private static final long serialVersionUID = -3262452797447851745L;

	private AAButton cancelButton;

	public ConfirmDialog(AAFrame parent, boolean modal) {
		super(parent, modal);
		cancelButton = new AAButton();
		cancelButton.setForeground(UIConstants.FONT_COLOR);
		// Runs after the superclass constructor has filled buttonPanel, so Cancel follows OK in
		// the panel's order.
		buttonPanel.add(cancelButton);
	}

	public void setOKButtonText(String text) {
		setButtonText(text);
	}

	public void setCancelButtonText(String text) {
		cancelButton.setText(text);
	}

	public AAButton getOKButton() {
		return button;
	}

	public AAButton getCancelButton() {
		return cancelButton;
	}
}
