/*
 * Combo box using UIConstants.font12, added to compList, that starts with a BORDER_COLOR line
 * border and switches to the main color once changeStyle runs.
 */
package cn.com.dornelia.components;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;

public class AAComboBox extends JComboBox<Object> implements I18NListener {

	private static final long serialVersionUID = 1310859830988263227L;

	public AAComboBox() {
		compList.add(this);
		setFont(UIConstants.font12);
		setBorder(BorderFactory.createLineBorder(UIConstants.BORDER_COLOR));
	}
 
	public void changeStyle() {
		setBorder(BorderFactory.createLineBorder(UIConstants.getMainColor()));
	}
}
