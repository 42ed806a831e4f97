/*
 * Menu item in the 12-point plain font that keeps the last text passed to setText in key, so
 * changeLang can apply it again; it does not add itself to I18NListener.compList.
 */
package cn.com.dornelia.components;

import javax.swing.JMenuItem;

/**
 * MenuItem
 * @class AAJMenuItem.java
 */
public class AAJMenuItem extends JMenuItem implements I18NListener {

	private static final long serialVersionUID = 8014651084616740342L;
	private String key;

	/**
	 * the constructor.
	 */
	public AAJMenuItem() {
		super();
		this.setFont(UIConstants.font12);
	}

	/**
	 * the constructor.
	 * @param key
	 */
	public AAJMenuItem(String key) {
		super();
		this.setText(key);
		this.setFont(UIConstants.font12);
	}

	public void setText(String key) {
		try {
			this.key = key;
			super.setText(key);
		} catch (Exception ex) {
			super.setText(key);
		}
	}

	public void changeLang() {
		// i18n
		this.setText(key);
	}

	public void changeStyle() {
	}
}
