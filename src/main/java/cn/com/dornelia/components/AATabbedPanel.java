/*
 * White tabbed pane painted by MyTabbedPaneUI that registers in I18NListener.compList; changeStyle
 * installs a new MyTabbedPaneUI instance, so the tabs are painted again by the new UI.
 */
package cn.com.dornelia.components;

import java.awt.Color;

import javax.swing.JTabbedPane;

/**
 * Tabbed Panel
 * @class AATabbedPanel.java
 */
public class AATabbedPanel extends JTabbedPane implements I18NListener {

	private static final long serialVersionUID = -6425700865969882836L;

	/**
	 * the constructor.
	 */
	public AATabbedPanel() {
		super();
		I18NListener.compList.add(this);
		this.setBackground(Color.white);
		this.setUI(new MyTabbedPaneUI());
	}

	public void changeStyle() {
		this.setUI(new MyTabbedPaneUI());
	}
}
