package cn.com.dornelia.components;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Modified median cut quantization: the main colours of an image, the most common first.
 * @class MMCQ.java
 */
public class MMCQ {

	public static CMap computeMap(BufferedImage image, int maxColors) throws IOException {
		// Histogram at 5 bits a channel. Each cell holds {bin, pixels, red sum, green sum, blue sum},
		// and the bin packs the three 5-bit channels as rrrrrgggggbbbbb.
		Map<Integer, long[]> histogram = new HashMap<Integer, long[]>();
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				int rgb = image.getRGB(x, y);
				int bin = (rgb >> 9 & 0x7c00) | (rgb >> 6 & 0x3e0) | (rgb >> 3 & 0x1f);
				long[] cell = histogram.get(bin);
				if (cell == null) {
					cell = new long[] { bin, 0, 0, 0, 0 };
					histogram.put(bin, cell);
				}
				cell[1]++;
				cell[2] += rgb >> 16 & 0xff;
				cell[3] += rgb >> 8 & 0xff;
				cell[4] += rgb & 0xff;
			}
		}
		List<DenormalizedVBox> boxes = new ArrayList<DenormalizedVBox>();
		if (!histogram.isEmpty())
			boxes.add(new DenormalizedVBox(new ArrayList<long[]>(histogram.values())));
		// The most populous box that holds more than one bin is split next.
		while (boxes.size() < maxColors) {
			DenormalizedVBox largest = null;
			for (DenormalizedVBox box : boxes) {
				if (box.cells.size() > 1 && (largest == null || box.pixels > largest.pixels))
					largest = box;
			}
			if (largest == null)
				break;
			boxes.remove(largest);
			boxes.addAll(largest.split());
		}
		Collections.sort(boxes, new Comparator<DenormalizedVBox>() {
			public int compare(DenormalizedVBox a, DenormalizedVBox b) {
				return Long.compare(b.pixels, a.pixels);
			}
		});
		return new CMap(new LinkedHashSet<DenormalizedVBox>(boxes));
	}

	public static class CMap {

		private Set<DenormalizedVBox> boxes;

		CMap(Set<DenormalizedVBox> boxes) {
			this.boxes = boxes;
		}

		/**
		 * Iterates from the box with the most pixels to the one with the fewest.
		 */
		public Set<DenormalizedVBox> getBoxes() {
			return boxes;
		}
	}

	/**
	 * A box of histogram cells, with the mean colour of its pixels in 0-255.
	 */
	public static class DenormalizedVBox {

		private List<long[]> cells;
		private long pixels;
		private int[] color = new int[3];

		DenormalizedVBox(List<long[]> cells) {
			this.cells = cells;
			long[] sum = new long[3];
			for (long[] cell : cells) {
				pixels += cell[1];
				for (int k = 0; k < 3; k++)
					sum[k] += cell[k + 2];
			}
			for (int k = 0; k < 3; k++)
				color[k] = (int) Math.round((double) sum[k] / pixels);
		}

		public int[] getColor() {
			return color;
		}

		/**
		 * The 5-bit value of channel k (0 red, 1 green, 2 blue) of a cell.
		 */
		private static int channel(long[] cell, int k) {
			return (int) (cell[0] >> (10 - 5 * k)) & 31;
		}

		/**
		 * Cuts at the median pixel of the longest channel. The cut stays below the top value, so
		 * both halves hold cells.
		 */
		List<DenormalizedVBox> split() {
			int longest = 0;
			int range = -1;
			for (int k = 0; k < 3; k++) {
				int low = 31, high = 0;
				for (long[] cell : cells) {
					low = Math.min(low, channel(cell, k));
					high = Math.max(high, channel(cell, k));
				}
				if (high - low > range) {
					range = high - low;
					longest = k;
				}
			}
			final int c = longest;
			Collections.sort(cells, new Comparator<long[]>() {
				public int compare(long[] a, long[] b) {
					return channel(a, c) - channel(b, c);
				}
			});
			int median = 0;
			long seen = 0;
			for (long[] cell : cells) {
				median = channel(cell, c);
				seen += cell[1];
				if (seen * 2 >= pixels)
					break;
			}
			median = Math.min(median, channel(cells.get(cells.size() - 1), c) - 1);
			List<long[]> lower = new ArrayList<long[]>();
			List<long[]> upper = new ArrayList<long[]>();
			for (long[] cell : cells)
				(channel(cell, c) <= median ? lower : upper).add(cell);
			List<DenormalizedVBox> halves = new ArrayList<DenormalizedVBox>();
			halves.add(new DenormalizedVBox(lower));
			halves.add(new DenormalizedVBox(upper));
			return halves;
		}
	}
}
