/*
 * Text field, built with or without a column count, that joins I18NListener.compList with a
 * BORDER_COLOR line border; changeStyle rebuilds the border from getMainColor, which is computed
 * from BACKGROUND again on each call.
 */
package cn.com.dornelia.components;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

/**
 * TextField
 * @class AATextField.java
 */
public class AATextField extends JTextField implements I18NListener {

	private static final long serialVersionUID = -2994564170624385312L;

	/**
	 * the constructor.
	 */
	public AATextField() {
		super();
		I18NListener.compList.add(this);
		this.setBorder(BorderFactory.createLineBorder(UIConstants.BORDER_COLOR));
	}

	/**
	 * the constructor.
	 * @param columns
	 */
	public AATextField(int columns) {
		super(columns);
		I18NListener.compList.add(this);
		this.setBorder(BorderFactory.createLineBorder(UIConstants.BORDER_COLOR));
	}

	public void changeStyle() {
		this.setBorder(BorderFactory.createLineBorder(UIConstants.getMainColor()));
	}
}
