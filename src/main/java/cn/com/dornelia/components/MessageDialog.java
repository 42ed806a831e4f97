/*
 * Builds a dialog whose centre panel shows a centred label with the message and an optional icon,
 * and a button row beneath it. The single button disposes the dialog when pressed. Subclasses
 * reach the row and that button through the protected fields, to add buttons or relabel this one.
 */
package cn.com.dornelia.components;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

/**
 * 提示框: icon and message, with the buttons below them.
 * @class MessageDialog.java
 */
public class MessageDialog extends AADialog {

	private static final long serialVersionUID = 2310563946573128417L;

	private ILabel tipLabel;
	protected IPanel buttonPanel;
	protected AAButton button;

	public MessageDialog(AAFrame parent, boolean modal) {
		super(parent, modal);
		tipLabel = new ILabel("", SwingConstants.CENTER);
		tipLabel.setFont(UIConstants.font13);
		tipLabel.setForeground(UIConstants.FONT_COLOR);
		buttonPanel = new IPanel();
		button = new AAButton();
		button.setForeground(UIConstants.FONT_COLOR);
		// Any click closes and releases the dialog, including when a subclass uses this button as
		// its OK button.
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttonPanel.add(button);
		getCenterPanel().setLayout(new BorderLayout());
		getCenterPanel().add(tipLabel, BorderLayout.CENTER);
		getCenterPanel().add(buttonPanel, BorderLayout.SOUTH);
	}

	public void setTipMessage(String message) {
		tipLabel.setText(message);
	}

	public void setTipIcon(ImageIcon icon) {
		tipLabel.setIcon(icon);
	}

	public void setButtonText(String text) {
		button.setText(text);
	}
}
