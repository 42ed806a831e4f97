/*
 * Password field that registers in I18NListener.compList and starts with a BORDER_COLOR line
 * border; changeStyle replaces it with one in getMainColor, which is worked out from the image
 * BACKGROUND holds at that moment.
 */
package cn.com.dornelia.components;

import javax.swing.BorderFactory;
import javax.swing.JPasswordField;

/**
 * PasswordField
 * @class AAPasswordField.java
 */
public class AAPasswordField extends JPasswordField implements I18NListener {

	private static final long serialVersionUID = 8951497280771114509L;

	/**
	 * the constructor.
	 */
	public AAPasswordField() {
		super();
		I18NListener.compList.add(this);
		this.setBorder(BorderFactory.createLineBorder(UIConstants.BORDER_COLOR));
	}

	public void changeStyle() {
		this.setBorder(BorderFactory.createLineBorder(UIConstants.getMainColor()));
	}
}
