/*
 * Scroll pane with a white viewport that registers in I18NListener.compList; it starts with a
 * border in BORDER_COLOR, which is fixed when UIConstants loads, and changeStyle replaces it with
 * one in a freshly computed getMainColor.
 */
package cn.com.dornelia.components;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

/**
 * Scroll Panel
 * @class AAScrollPanel.java
 */
public class AAScrollPanel extends JScrollPane implements I18NListener {

	private static final long serialVersionUID = -5209873887199609751L;

	/**
	 * the constructor.
	 */
	public AAScrollPanel() {
		super();
		I18NListener.compList.add(this);
		this.getViewport().setBackground(Color.white);
		this.setBorder(BorderFactory.createLineBorder(UIConstants.BORDER_COLOR));
	}

	public void changeStyle() {
		this.setBorder(BorderFactory.createLineBorder(UIConstants.getMainColor()));
	}
}
