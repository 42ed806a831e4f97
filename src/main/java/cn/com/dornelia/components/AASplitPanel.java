/*
 * White split pane that registers in I18NListener.compList; its changeStyle does nothing.
 */
package cn.com.dornelia.components;

import java.awt.Color;

import javax.swing.JSplitPane;

/**
 * Split Panel
 * @class AASplitPanel.java
 */
public class AASplitPanel extends JSplitPane implements I18NListener {

	private static final long serialVersionUID = -8868992615717575530L;

	/**
	 * the constructor.
	 */
	public AASplitPanel() {
		super();
		I18NListener.compList.add(this);
		// The no-argument JSplitPane constructor puts a default button on each side, so both
		// getters return a component here, and both are made white as well.
		this.getLeftComponent().setBackground(Color.white);
		this.getRightComponent().setBackground(Color.white);
		this.setBackground(Color.white);
	}

	public void changeStyle() {
	}
}
