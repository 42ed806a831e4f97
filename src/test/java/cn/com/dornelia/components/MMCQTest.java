/*
 * Paints 70 pixels of one colour and 30 of another, so the first box returned must carry the exact
 * 70-pixel colour, with no other pixels mixed into its mean.
 */
package cn.com.dornelia.components;

import static org.junit.Assert.assertArrayEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class MMCQTest {

	@Test
	public void theMostCommonColourComesFirst() throws Exception {
		BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(new Color(200, 30, 40));
		g.fillRect(0, 0, 10, 10);
		g.setColor(new Color(10, 100, 220));
		g.fillRect(0, 0, 10, 3);
		g.dispose();
		MMCQ.DenormalizedVBox first = MMCQ.computeMap(image, 10).getBoxes().iterator().next();
		assertArrayEquals(new int[] { 200, 30, 40 }, first.getColor());
	}
}
