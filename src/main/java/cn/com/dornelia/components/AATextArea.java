/*
 * Text area, built with or without a row and column count, that registers in I18NListener.compList
 * and starts with a BORDER_COLOR line border.
 */
package cn.com.dornelia.components;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

/**
 * TextArea
 * @class AATextArea.java
 */
public class AATextArea extends JTextArea implements I18NListener {

	private static final long serialVersionUID = -2994564170624385312L;

	/**
	 * the constructor.
	 */
	public AATextArea() {
		super();
		I18NListener.compList.add(this);
		this.setBorder(BorderFactory.createLineBorder(UIConstants.BORDER_COLOR));
	}

	/**
	 * the constructor.
	 * @param rows
	 * @param columns
	 */
	public AATextArea(int rows, int columns) {
		super(rows, columns);
		I18NListener.compList.add(this);
		this.setBorder(BorderFactory.createLineBorder(UIConstants.BORDER_COLOR));
	}

	public void changeStyle() {
		// getMainColor reads BACKGROUND again on each call, so the new border follows the current
		// image rather than the colour fixed when the class loaded.
		this.setBorder(BorderFactory.createLineBorder(UIConstants.getMainColor()));
	}
}
