package app.codec.stream;

import jf.h_2;

/**
 * RangeTree2D is a quad tree over a grid of nodes. Each level halves both
 * dimensions (rounding up). A node's value is carried up to its parents as
 * long as it is smaller than theirs, and every node has a threshold that
 * update raises step by step. The state can be saved and restored.
 *
 */
public final class RangeTree2D {
	public int[][] values, thresholds, savedValues, savedThresholds;
	public int levels;
	public int width, height;
	public boolean saved;


	/**
	 * RangeTree2D creates a new tree for the given grid.
	 * 
	 * @param width Extent of the first coordinate.
	 * @param height Extent of the second coordinate.
	 */
	public RangeTree2D(int width, int height)	{
		if ((width < 0) || (height < 0))
			throw new IllegalArgumentException();

		this.width = width;
		this.height = height;

		// An empty grid has no levels, so set rejects every call.
		if ((width == 0) || (height == 0))
			levels = 0;
		else {
			levels = 1;
			// Adds one level per halving until both extents reach 1: width 5, height 3 gives
			// levels 5x3, 3x2, 2x1, 1x1, so levels is 4.
			for (int w = width - 1, h = height - 1; (w != 0) || (h != 0); w = w >> 1, h = h >> 1) {
				levels++;
			}
		}
		values = new int[levels][];
		thresholds = new int[levels][];

		for (int l = 0, w = this.width, h = this.height; l < levels; l++) {
			values[l] = new int[w * h];
			thresholds[l] = new int[w * h];

			w = (w + 1) >> 1;
			h = (h + 1) >> 1;
		}
		for (int i = values.length - 1; i >= 0; i--)
			h_2.I(values[i], Integer.MAX_VALUE);
	}


	/**
	 * Method update raises the thresholds on the path from the root down to
	 * node (i, j) towards x. For each step the listener receives 0 while the
	 * node's value is above the threshold and 1 when the threshold reaches it.
	 * 
	 * @param i Position in the first coordinate.
	 * @param j Position in the second coordinate.
	 * @param x Target threshold; must not be negative.
	 * @param listener Receives the steps of the update.
	 */
	public void update(int i, int j, int x, UpdateListener listener) {
		if ((j >= height) || (i >= width) || (x < 0))
			throw new IllegalArgumentException();

		int idx, thr = thresholds[levels - 1][0];
		for (int level = levels - 1, load; level >= 0; level--) {
			// Row-major index at this level, with the row length being height divided by 2^level
			// rounded up: height 3 at level 1 gives (3+1)>>1 = 2.
			idx = (i >> level) * (height + ((1 << level) - 1) >> level) + (j >> level);
			if ((load = thresholds[level][idx]) > thr)
				thr = load;

			while (x > thr)	{
				// Each step reports 0 while the value exceeds the threshold and 1 when they meet;
				// a lower value jumps straight to x.
				if (values[level][idx] > thr) {
					listener.onUpdate(0);
					thr++;
				} else if (values[level][idx] == thr) {
					listener.onUpdate(1);
					thr++;
				} else
					thr = x;
			}
			// Stored so that a later update with x at or below it takes no steps at this node.
			thresholds[level][idx] = thr;

			// Below the root, once the threshold has reached this node's value, the child's walk
			// starts from that value instead.
			if ((level > 0) && (thr >= values[level][idx]))
				thr = values[level][idx];
		}
	}


	/**
	 * Reset the current tree.
	 */
	public void reset() {
		for (int level = levels - 1; level >= 0; level--) {
			h_2.I(values[level], Integer.MAX_VALUE);
			h_2.I(thresholds[level], 0);
		}
		saved = false;
	}


	/**
	 * Restore the values and thresholds stored by save.
	 */
	public void restore() {
		if (!saved)
			throw new IllegalArgumentException();

		for (int level = levels - 1; level >= 0; level--) {
			// Restoring leaves the saved copy intact, so it can be restored again until reset.
			System.arraycopy(savedValues[level], 0, values[level], 0, values[level].length);
			System.arraycopy(savedThresholds[level], 0, thresholds[level], 0, thresholds[level].length);
		}
	}


	/**
	 * Save the current values and thresholds.
	 */
	public void save() {
		if (savedValues == null) {
			savedValues = new int[levels][];
			savedThresholds = new int[levels][];
			for (int i = levels - 1; i >= 0; i--) {
				savedValues[i] = new int[values[i].length];
				savedThresholds[i] = new int[values[i].length];
			}
		}

		for (int level = values.length - 1; level >= 0; level--) {
			System.arraycopy(values[level], 0, savedValues[level], 0, values[level].length);
			System.arraycopy(thresholds[level], 0, savedThresholds[level], 0, thresholds[level].length);
		}
		saved = true;
	}


	/**
	 * Method set sets the value of node (i, j) to x and carries it up the
	 * tree as long as it is smaller than the parent's value. Neither x nor
	 * the node's current value may be below the root's threshold.
	 * 
	 * @param i Position in the first coordinate.
	 * @param j Position in the second coordinate.
	 * @param x New value.
	 */
	public void set(int i, int j, int x) {
		if ((levels == 0) || (j < 0) || (j >= height) || (x < thresholds[levels - 1][0]) || (values[0][i * height + j] < thresholds[levels - 1][0]))
			throw new IllegalArgumentException();

		values[0][height * i + j] = x;
		for (int level = 1, idx; level < levels; level++) {
			idx = (i >> level) * (height + ((1 << level) - 1) >> level) + (j >> level);
			// Propagation stops at the first ancestor whose value is already at most x; ancestors
			// above it are not visited.
			if (x < values[level][idx])
				values[level][idx] = x;
			else
				break;
		}
	}
}
