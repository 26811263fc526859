/*
 * Keeps an off-screen copy of the text screen as three static byte grids (character, background
 * and foreground per cell), shared by every TextGraphics instance. The drawing methods clip their
 * rectangle against the target component and each of its parents, convert it to absolute cells,
 * and write into the grids. Each write also widens a dirty bounding box. flush sends that box to
 * Console as runs of equal colour and then resets it, so drawing shows on screen only after flush
 * is called. The static block clears the whole screen buffer when the class loads.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FToolkit;

public class TextGraphics {
	/**
	 * Foreground colour of each screen cell, indexed [row][column]. It is sized once from the
	 * toolkit's screen size when the class loads, like the two grids below.
	 */
	private static final byte[][] fgMap =
		new byte[FToolkit.getFToolkit().getScreenSize().height][FToolkit
			.getFToolkit()
			.getScreenSize()
			.width];
	/**
	 * Background colour of each cell, in the same [row][column] layout as fgMap.
	 */
	private static final byte[][] bgMap =
		new byte[FToolkit.getFToolkit().getScreenSize().height][FToolkit
			.getFToolkit()
			.getScreenSize()
			.width];
	/**
	 * Character byte of each cell; flushLine hands whole rows of it to Console.write.
	 */
	private static final byte[][] charBuffer =
		new byte[FToolkit.getFToolkit().getScreenSize().height][FToolkit
			.getFToolkit()
			.getScreenSize()
			.width];

	/**
	 * One clipper serves all drawing calls: each call runs clip and then reads its result fields,
	 * so a result holds only until the next clip. It must stay declared above the static block,
	 * because static initializers run in text order and that block already uses it.
	 */
	private static Clipper clipper = new Clipper();

	private static class Clipper {
		int x;
		int y;
		int width;
		int height;
		boolean show;
		public String toString() {
			return getClass().getName()
				+ "(x="
				+ x
				+ ",y="
				+ y
				+ ",width="
				+ width
				+ ",height="
				+ height
				+ ",show="
				+ show
				+ ")";
		}
		/**
		 * Walks from target up through its parents, cutting the rectangle to 0..width-1 by
		 * 0..height-1 of each component and then shifting it by that component's x and y. Example:
		 * x=-2, width=4 in a child placed at x=5 becomes x=0, width=2, and then x=5 in the parent.
		 */
		public void clip(
			TextFComponent target,
			int x,
			int y,
			int width,
			int height) {
			show = true;
			while (target != null) {
				if (x < 0) {
					width += x;
					x = 0;
					if (width < 1) {
						show = false;
						return;
					}
				}
				if (x + width > target.width) {
					width = target.width - x;
					if (width < 1) {
						show = false;
						return;
					}
				}
				if (y < 0) {
					height += y;
					y = 0;
					if (height < 1) {
						show = false;
						return;
					}
				}
				if (y + height > target.height) {
					height = target.height - y;
					if (height < 1) {
						show = false;
						return;
					}
				}
				// After the last component (parent null) the rectangle is in absolute screen
				// cells; a null target skips clipping altogether.
				x += target.x;
				y += target.y;
				target = target.parent;
			}
			// Results are stored only when something stays visible; when show is false these
			// fields keep the previous call's values.
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}
	}

	/**
	 * Inclusive bounding box of cells changed since the last flush. They start at 0, so the
	 * whole-screen fill in the static block makes the first flush redraw everything. flushBuffer
	 * then inverts the box (start at the maximum, end at 0) so that the next draw's min and max
	 * take that draw's own cells.
	 */
	private static int xDirty0;
	private static int yDirty0;
	private static int xDirty1;
	private static int yDirty1;

	static {
		// Clears the entire screen to spaces in the default colours, with a null target so no
		// clipping applies.
		fillBuffer(
			null,
			0,
			0,
			FToolkit.getFToolkit().getScreenSize().width,
			FToolkit.getFToolkit().getScreenSize().height,
			' ',
			TextFComponent.BG_DEFAULT,
			TextFComponent.FG_DEFAULT
		);
	}
	/**
	 * Holds Console's lock while printing the grids to standard error. A negative byte prints as
	 * eight hex digits because Integer.toHexString sees it sign-extended to int.
	 */
	protected static void dumpCharBuffer() {
		synchronized (Console.getLOCK()) {
			System.err.println("charBuffer:");
			System.err.println("----------------------------------------");
			for (int y = 0; y < charBuffer.length; y++) {
				System.err.println(new String(charBuffer[y]));
			}
			System.err.println("bgMap:");
			System.err.println("----------------------------------------");
			for (int y = 0; y < charBuffer.length; y++) {
				for (int x = 0; x < charBuffer[0].length; x++) {
					System.err.print(
						Integer.toHexString(bgMap[y][x]) + " ");
				}
				System.err.println();
			}
			System.err.println("fgMap:");
			System.err.println("----------------------------------------");
			for (int y = 0; y < charBuffer.length; y++) {
				for (int x = 0; x < charBuffer[0].length; x++) {
					System.err.print(
						Integer.toHexString(fgMap[y][x]) + " ");
				}
				System.err.println();
			}
			System.err.flush();
		}
	}

	/**
	 * Fills columns x..x+width-1 of rows y..y+height-1 with no bounds checks of its own; the
	 * callers shown pass rectangles the clipper has already cut.
	 */
	private static final void fillArray(
		byte[][] array,
		int x,
		int y,
		int width,
		int height,
		byte value) {
		int xEnd = x + width;
		int yEnd = y + height;
		for (int yAt = y; yAt < yEnd; yAt++) {
			final byte[] myArray = array[yAt];
			for (int xAt = x; xAt < xEnd; xAt++) {
				myArray[xAt] = value;
			}
		}
	}
	private static final void fillArray(
		byte[] array,
		int offset,
		int length,
		byte value) {
		int end = offset + length;
		while (offset < end) {
			array[offset++] = value;
		}
	}
	/**
	 * The destination array and offset come first and the source second.
	 */
	private static final void copySegment(
		byte[] array0,
		int offset0,
		byte[] array1,
		int offset1,
		int length) {
		int end = offset0 + length;
		while (offset0 < end) {
			array0[offset0++] = array1[offset1++];
		}
	}
	private static void fillBuffer(
		TextFComponent target,
		int x,
		int y,
		int width,
		int height,
		char ch,
		byte bg,
		byte fg
	) {
		// The cast keeps only the low eight bits of the char.
		fillBuffer(target, x, y, width, height, (byte) ch, bg, fg);
	}
	private static void fillBuffer(
		TextFComponent target,
		int x,
		int y,
		int width,
		int height,
		byte ch,
		byte bg,
		byte fg
	) {
		// When nothing is visible after clipping, the method returns before the dirty box or any
		// grid is touched.
		clipper.clip(target, x, y, width, height);
		if (!clipper.show)
			return;
		x = clipper.x;
		y = clipper.y;
		width = clipper.width;
		height = clipper.height;
		// The box grows to include the last cell written: x=4 with width=3 makes the right edge
		// column 6.
		xDirty0 = Math.min(x, xDirty0);
		yDirty0 = Math.min(y, yDirty0);
		xDirty1 = Math.max(x + width - 1, xDirty1);
		yDirty1 = Math.max(y + height - 1, yDirty1);
		fillArray(bgMap, x, y, width, height, bg);
		fillArray(fgMap, x, y, width, height, fg);
		fillArray(charBuffer, x, y, width, height, ch);
	}
	private static void copySegmentToBuffer(
		TextFComponent target,
		byte[] ch,
		int offset,
		int x,
		int y,
		int length,
		byte bg,
		byte fg
	) {
		clipper.clip(target, x, y, length, 1);
		if (!clipper.show)
			return;
		// skip the source characters cut off on the left by clipping
		offset += clipper.x - (target.getAbsolutePosition().x + x);
		// Example: if the target's absolute column is 10, x=-3 and length=8, the run starts at
		// column 10. The offset then grows by 10-7=3 and the length becomes 5, unless a parent
		// cuts more.
		x = clipper.x;
		y = clipper.y;
		length = clipper.width;
		xDirty0 = Math.min(x, xDirty0);
		yDirty0 = Math.min(y, yDirty0);
		xDirty1 = Math.max(x + length - 1, xDirty1);
		yDirty1 = Math.max(y, yDirty1);
		// Only one row changes, so the single-row helpers are used.
		fillArray(bgMap[y], x, length, bg);
		fillArray(fgMap[y], x, length, fg);
		copySegment(charBuffer[y], x, ch, offset, length);
	}
	private static void setBufferChar(
		TextFComponent target,
		int x,
		int y,
		char ch,
		byte bg,
		byte fg
	) {
		setBufferChar(target, x, y, (byte) ch, bg, fg);
	}
	private static void setBufferChar(
		TextFComponent target,
		int x,
		int y,
		byte ch,
		byte bg,
		byte fg
	) {
		// A 1-by-1 clip; show is false when the cell lies outside the target or any parent.
		clipper.clip(target, x, y, 1, 1);
		if (!clipper.show)
			return;
		x = clipper.x;
		y = clipper.y;
		xDirty0 = Math.min(x, xDirty0);
		yDirty0 = Math.min(y, yDirty0);
		xDirty1 = Math.max(x, xDirty1);
		yDirty1 = Math.max(y, yDirty1);
		bgMap[y][x] = bg;
		fgMap[y][x] = fg;
		charBuffer[y][x] = ch;
	}
	/**
	 * Sends columns xStart..xEnd of row y, split into runs where both colours stay equal. Example:
	 * colours A,A,B over columns 0..2 give one write of 2 cells at column 0 in A and, after the
	 * loop, one write of 1 cell at column 2 in B. Each write gets the whole row array with a start
	 * column and a length.
	 */
	private static void flushLine(int y, int xStart, int xEnd) {
		final byte[] bgMapY = bgMap[y];
		final byte[] fgMapY = fgMap[y];
		final byte[] charBufferY = charBuffer[y];
		byte bg = bgMapY[xStart];
		byte fg = fgMapY[xStart];
		int span = xStart;
		// write one run per stretch of equal colours
		for (int x = xStart; x <= xEnd; x++) {
			if (bg != bgMapY[x] || fg != fgMapY[x]) {
				Console.write(
					span,
					y,
					charBufferY,
					x - span,
					bg,
					fg);
				bg = bgMapY[span = x];
				fg = fgMapY[span];
			}
		}
		if (span <= xEnd) {
			Console.write(
				span,
				y,
				charBufferY,
				xEnd - span + 1,
				bg,
				fg);
		}
	}
	/**
	 * Every row of the dirty box is redrawn across the box's full column range. With nothing drawn
	 * since the last flush, the inverted box makes the row loop run zero times on any screen
	 * taller than one row.
	 */
	private static void flushBuffer() {
		for (int y = yDirty0; y <= yDirty1; y++) {
			flushLine(y, xDirty0, xDirty1);
		}
		xDirty0 = charBuffer[0].length - 1;
		yDirty0 = charBuffer.length - 1;
		xDirty1 = 0;
		yDirty1 = 0;
	}

	/**
	 * Colours used by this instance's drawing calls; setTarget resets them to the target's own
	 * colours.
	 */
	private byte bg;
	private byte fg;
	private TextFComponent target;

	protected TextGraphics(TextFComponent target) {
		setTarget(target);
	}

	public void setTarget(TextFComponent target) {
		this.target = target;
		bg = target.bg;
		fg = target.fg;
	}

	public void setForeground(byte color) {
		fg = color;
	}

	public void setBackground(byte color) {
		bg = color;
	}

	/**
	 * The bytes come from String.getBytes with the platform default charset.
	 */
	public void drawString(String s, int x, int y) {
		copySegmentToBuffer(
			target,
			s.getBytes(),
			0,
			x,
			y,
			s.length(),
			bg,
			fg
		);
	}

	public void drawByte(byte b, int x, int y) {
		final byte[] bytearray = new byte[1];
		bytearray[0] = b;
		copySegmentToBuffer(target, bytearray, 0, x, y, 1, bg, fg);
	}

	/**
	 * Draws '@' corners with '-' edges when width is over 3, and plain '-' top and bottom rows
	 * otherwise; rows 1 to height-2 get '|' in both side columns. Example: width 5 gives a top row
	 * of @---@. With height 1, the top and bottom rows are the same row.
	 */
	public void drawRect(int x, int y, int width, int height) {
		if (width > 3) {
			setBufferChar(
				target,
				x,
				y,
				'@',
				bg,
				fg
			);
			fillBuffer(
				target,
				x + 1,
				y,
				width - 2,
				1,
				'-',
				bg,
				fg
			);
			setBufferChar(
				target,
				x + width - 1,
				y,
				'@',
				bg,
				fg
			);
		} else {
			fillBuffer(
				target,
				x,
				y,
				width,
				1,
				'-',
				bg,
				fg
			);
		}
		for (int i = 1; i < (height - 1); i++) {
			setBufferChar(
				target,
				x,
				y + i,
				'|',
				bg,
				fg
			);
			setBufferChar(
				target,
				x + width - 1,
				y + i,
				'|',
				bg,
				fg
			);
		}
		if (width > 3) {
			setBufferChar(
				target,
				x,
				y + height - 1,
				'@',
				bg,
				fg
			);
			fillBuffer(
				target,
				x + 1,
				y + height - 1,
				width - 2,
				1,
				'-',
				bg,
				fg
			);
			setBufferChar(
				target,
				x + width - 1,
				y + height - 1,
				'@',
				bg,
				fg
			);
		} else {
			fillBuffer(
				target,
				x,
				y + height - 1,
				width,
				1,
				'-',
				bg,
				fg
			);
		}
	}

	/**
	 * If filling throws a runtime exception, prints the arguments, the target's absolute position
	 * and the clipper's last state to standard error, then rethrows it.
	 */
	public void fillRect(int x, int y, int width, int height) {
		try {
			fillBuffer(target, x, y, width, height, ' ', bg, fg);
		} catch (RuntimeException e) {
			System.err.println(
				"fillRect("
					+ x
					+ ","
					+ y
					+ ","
					+ width
					+ ","
					+ height
					+ ")");
			System.err.println(
				"absPos=" + target.getAbsolutePosition());
			System.err.println("clipper=" + clipper);
			throw e;
		}
	}

	/**
	 * Until this runs, changes exist only in the shared buffer.
	 */
	public void flush() {
		flushBuffer();
	}

}
