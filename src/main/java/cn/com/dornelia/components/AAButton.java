/*
 * Swing button with an unfilled content area and a rounded one-pixel outline whose color follows
 * its state. The outline uses UIConstants.getMainColor() while the button is enabled and the
 * pointer is away, and UIConstants.FONT_COLOR while it is hovered or disabled. The constructors,
 * setEnabled, the mouse listener and changeStyle each rebuild the border through
 * createRoundedBorder by that rule. setText pads the shown text with a space on each side, uses
 * the unpadded text as tooltip and keeps it in _key, which changeLang re-applies.
 */
package cn.com.dornelia.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * 圆角边框按钮,文字与提示使用同一值.
 */
public class AAButton extends JButton implements I18NListener {

    private static final long serialVersionUID = -2400130258581286246L;

    /**
     * Last text handed to setText, without the padding spaces.
     */
    private String _key;

    /**
     * _key stays null here until setText runs, and changeLang hands a set _key back to setText.
     */
    public AAButton() {
        compList.add(this);
        setFont(UIConstants.font12);
        // Leaves the background unpainted so only the rounded outline and the text show.
        setContentAreaFilled(false);
        if (isEnabled())
            setBorder(createRoundedBorder(UIConstants.getMainColor()));
        else
            setBorder(createRoundedBorder(UIConstants.FONT_COLOR));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                AAButton button = ((AAButton) e.getSource());
                // Hover always uses FONT_COLOR, whether the button is enabled or not.
                button.setBorder(createRoundedBorder(UIConstants.FONT_COLOR));
            }

            @Override
            public void mouseExited(MouseEvent e) {
                AAButton button = ((AAButton) e.getSource());
                // On exit the border goes back to the same enabled or disabled choice that
                // setEnabled makes.
                if (button.isEnabled())
                    button.setBorder(createRoundedBorder(UIConstants.getMainColor()));
                else
                    button.setBorder(createRoundedBorder(UIConstants.FONT_COLOR));
            }

        });
    }

    public AAButton(String text) {
        super(text);
        compList.add(this);
        setFont(UIConstants.font12);
        this._key = text;
        setText(_key);
        setContentAreaFilled(false);
        setToolTipText(text);
        if (isEnabled())
            setBorder(createRoundedBorder(UIConstants.getMainColor()));
        else
            setBorder(createRoundedBorder(UIConstants.FONT_COLOR));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                AAButton button = ((AAButton) e.getSource());
                button.setBorder(createRoundedBorder(UIConstants.FONT_COLOR));
            }

            @Override
            public void mouseExited(MouseEvent e) {
                AAButton button = ((AAButton) e.getSource());
                if (button.isEnabled())
                    button.setBorder(createRoundedBorder(UIConstants.getMainColor()));
                else
                    button.setBorder(createRoundedBorder(UIConstants.FONT_COLOR));
            }

        });
    }

    /**
     * Keeps LineBorder's one-pixel insets but paints a rounded rectangle with 5-pixel arcs; width
     * - 1 and height - 1 keep the right and bottom edges inside the component, so an 80 by 24
     * button is outlined from (0,0) to (79,23). The previous graphics color is put back
     * afterwards.
     */
    public Border createRoundedBorder(final Color color){
        return new LineBorder(color) {
            private static final long serialVersionUID = 6909408326757563451L;

            @Override
            public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
                Color oldColor = g.getColor();
                g.setColor(this.lineColor);
                g.drawRoundRect(x, y, width - 1, height - 1,5, 5);
                g.setColor(oldColor);
            }

        };
    }

    @Override
    public void setEnabled(boolean b) {
        // The base call runs first so isEnabled below already reports the new state.
        super.setEnabled(b);

        if (isEnabled())
            setBorder(createRoundedBorder(UIConstants.getMainColor()));
        else
            setBorder(createRoundedBorder(UIConstants.FONT_COLOR));
    }

    @Override
    public void setText(String text) {
        try {
            _key = text;
            // For "OK" the button shows " OK " while the tooltip and _key keep "OK"; a null text
            // becomes " null " through string concatenation.
            super.setText(" " + text + " ");
            setToolTipText(text);
        } catch (Exception e) {
            // If padding or setting the tooltip throws, the raw text is shown instead; _key has
            // already been updated.
            super.setText(text);
        }

    }

    @Override
    public void setToolTipText(String text) {
        try {
            super.setToolTipText(text);
        } catch (java.lang.Exception ex) {
            super.setToolTipText(text);
        }
    }

    public void changeLang() {
        // A button built without text and never given any keeps _key null, so its text is left
        // alone.
        if (_key != null)
            setText(_key);
    }

    public void changeStyle() {
        if (isEnabled())
            setBorder(createRoundedBorder(UIConstants.getMainColor()));
        else
            setBorder(createRoundedBorder(UIConstants.FONT_COLOR));
    }
}
