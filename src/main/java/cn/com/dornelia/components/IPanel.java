/*
 * Transparent panel with opacity turned off so the parent's painting shows through; it does not
 * join I18NListener.compList.
 */
package cn.com.dornelia.components;

import javax.swing.JPanel;

/**
 * Panel
 * @class IPanel.java
 */
public class IPanel extends JPanel implements I18NListener {

	private static final long serialVersionUID = -8868992615717575530L;

	/**
	 * the constructor.
	 */
	public IPanel() {
		super();
		this.setOpaque(false);
	}

	public void changeStyle() {
	}
}
