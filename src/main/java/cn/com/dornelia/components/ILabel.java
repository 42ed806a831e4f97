/*
 * Transparent label: each constructor matches a JLabel one and then turns opacity off, so the
 * container's background or image shows through. It does not join I18NListener.compList, and its
 * changeStyle does nothing.
 */
package cn.com.dornelia.components;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Label
 * @class ILabel.java
 */
public class ILabel extends JLabel implements I18NListener {

	private static final long serialVersionUID = -4714836071263099910L;

	public ILabel() {
		super();
		this.setOpaque(false);
	}

	public ILabel(String text) {
		super(text);
		this.setOpaque(false);
	}

	public ILabel(Icon image) {
		super(image);
		this.setOpaque(false);
	}

	public ILabel(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
		this.setOpaque(false);
	}

	public ILabel(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
		this.setOpaque(false);
	}

	public ILabel(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
		this.setOpaque(false);
	}

	public void changeStyle() {
	}
}
