/*
 * White panel that adds itself to the shared I18NListener.compList when built; its changeStyle
 * does nothing.
 */
package cn.com.dornelia.components;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * Panel
 * @class AAPanel.java
 */
public class AAPanel extends JPanel implements I18NListener {

	private static final long serialVersionUID = -8868992615717575530L;

	/**
	 * the constructor.
	 */
	public AAPanel() {
		super();
		I18NListener.compList.add(this);
		this.setBackground(Color.white);
	}

	public void changeStyle() {
	}
}
