/*
 * Scroll pane with a white viewport whose setBorder override drops every border, including any the
 * Swing UI sets during construction; it does not join I18NListener.compList.
 */
package cn.com.dornelia.components;

import java.awt.Color;

import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * Scroll Panel
 * @class AANoBorderScrollPanel.java
 */
public class AANoBorderScrollPanel extends JScrollPane implements I18NListener {

	private static final long serialVersionUID = -5209873887199609751L;

	/**
	 * the constructor.
	 */
	public AANoBorderScrollPanel() {
		super();
		this.getViewport().setBackground(Color.white);
	}

	public void setBorder(Border border) {
	}

	public void changeStyle() {
	}
}
