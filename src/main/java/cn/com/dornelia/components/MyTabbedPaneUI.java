package cn.com.dornelia.components;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * Tabbed pane UI: the selected tab in the skin's main colour, the others in bgColor.
 * @class MyTabbedPaneUI.java
 */
public class MyTabbedPaneUI extends BasicTabbedPaneUI {

	/**
	 * Taken once; AATabbedPanel installs a new UI at each style change.
	 */
	private Color selectColor = UIConstants.getMainColor();

	@Override
	protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h,
			boolean isSelected) {
		g.setColor(isSelected ? selectColor : UIConstants.bgColor);
		g.fillRect(x, y, w, h);
	}

	/**
	 * The selected title is drawn in fontColor, so it reads on the main colour.
	 */
	@Override
	protected void paintText(Graphics g, int tabPlacement, Font font, FontMetrics metrics, int tabIndex, String title,
			Rectangle textRect, boolean isSelected) {
		g.setFont(font);
		g.setColor(isSelected ? UIConstants.fontColor : tabPane.getForegroundAt(tabIndex));
		g.drawString(title, textRect.x, textRect.y + metrics.getAscent());
	}
}
