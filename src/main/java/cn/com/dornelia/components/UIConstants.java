/*
 * Shared fonts, colours, icons and the skin background, plus a routine that derives a theme colour
 * from that background. BACKGROUND is loaded from the resource named by the SkinName setting,
 * defaulting to background0.jpg. getMainColor converts it with toBufferedImage and passes it to
 * MMCQ. BORDER_COLOR keeps the colour computed at class load, while later getMainColor calls
 * compute it again from the current BACKGROUND.
 */
package cn.com.dornelia.components;

import cn.com.dornelia.constants.ConfigRead;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.Set;

import javax.swing.ImageIcon;

/**
 * UI constants
 * @class UIConstants.java
 */
public class UIConstants {
    /**
     * light font
     */
    public static Font font12 = new Font(null, Font.PLAIN, 12);
    /**
     * normal font
     */
    public static Font font13 = new Font(null, Font.PLAIN, 13);
    /**
     * bold font
     */
    public static Font font14 = new Font(null, Font.BOLD, 14);
    /**
     * default background color.
     */
    public static Color bgColor = Color.white;
    /**
     * font color.
     */
    public static Color fontColor = new Color(255, 255, 255);
    /**
     * select background color.
     */
    public static Color selectColor = new Color(255, 135, 135);
    /**
     * background
     */
    public static ImageIcon BACKGROUND = new ImageIcon(UIConstants.class.getResource(ConfigRead.getConfig("SkinName", "background0.jpg")));
    /**
     * default border color.
     */
    public static final Color BORDER_COLOR_DEF = new Color(10, 95, 175);
    /**
     * Computed once at class load. This must stay below BACKGROUND and BORDER_COLOR_DEF, since
     * static fields initialise in order and getMainColor reads both.
     */
    public static Color BORDER_COLOR = getMainColor();
    public static final Color FONT_COLOR = new Color(220, 220, 250);
    public static final Color IMG_BORDER_COLOR = new Color(0, 0, 0);
    /***
     * 
     * @param url
     * @return
     */
    public static Image getImage(URL url) {
        // The Toolkit returns at once and loads the pixels lazily, and it may hand back a cached
        // image for the same URL.
        return java.awt.Toolkit.getDefaultToolkit().getImage(url);
    }
    /**
     * information icon.
     */
    public static ImageIcon INFO_ICON = new ImageIcon(UIConstants.class.getResource("info.png"));
    /**
     * warning icon.
     */
    public static ImageIcon WARNING_ICON = new ImageIcon(UIConstants.class.getResource("warning.png"));
    /**
     * fault icon.
     */
    public static ImageIcon FAULT_ICON = new ImageIcon(UIConstants.class.getResource("fault.png"));
    /**
     * confirm icon.
     */
    public static ImageIcon CONFIRM_ICON = new ImageIcon(UIConstants.class.getResource("confirm.png"));

    // dominant color of the background image, or the default border color
    public static Color getMainColor() {
        // Starts from BORDER_COLOR_DEF, so that default stands when quantising fails or yields no
        // boxes.
        Color color = BORDER_COLOR_DEF;
        try {
            BufferedImage bimg = toBufferedImage(BACKGROUND.getImage());
            int maxColorCount = 10;
            // MMCQ.computeMap is called with a colour count limit of 10.
            MMCQ.CMap result = MMCQ.computeMap(bimg, maxColorCount);
            Set<MMCQ.DenormalizedVBox> vbs = result.getBoxes();
            Iterator<MMCQ.DenormalizedVBox> it = vbs.iterator();
            while (it.hasNext()) {
                MMCQ.DenormalizedVBox vb = it.next();
                int[] rgb = vb.getColor();
                color = new Color(rgb[0], rgb[1], rgb[2]);
                // new Color never returns null, so the loop stops at the first box the set's
                // iterator gives; channel values outside 0 to 255 would make the constructor
                // throw.
                if (color != null)
                    break;
            }
        } catch (IOException e) {
            // An IOException is only printed, and the default colour is returned.
            e.printStackTrace();
        }
        return color;
    }

    public static BufferedImage toBufferedImage(Image image) {
        if (image instanceof BufferedImage) {
            // A BufferedImage is returned as it is, without copying.
            return (BufferedImage) image;
        }
        // Wrapping the image in an ImageIcon waits for it to load, so its width and height are
        // known before the buffer is sized.
        image = new ImageIcon(image).getImage();
        BufferedImage bimage = null;
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        try {
            int transparency = Transparency.OPAQUE;
            // With no screen this throws HeadlessException, which is ignored, so bimage stays null
            // and the fallback below builds the buffer.
            GraphicsDevice gs = ge.getDefaultScreenDevice();
            GraphicsConfiguration gc = gs.getDefaultConfiguration();
            bimage = gc.createCompatibleImage(image.getWidth(null), image.getHeight(null), transparency);
        } catch (HeadlessException e) {
        } // No screen
        if (bimage == null) {
            int type = BufferedImage.TYPE_INT_RGB;
            // Both targets are opaque, so any alpha in the source is lost when it is drawn.
            bimage = new BufferedImage(image.getWidth(null), image.getHeight(null), type);
        }
        Graphics g = bimage.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return bimage;
    }
}
