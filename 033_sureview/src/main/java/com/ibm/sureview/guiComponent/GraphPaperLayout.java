package com.ibm.sureview.guiComponent;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Lays components out on a grid of equal cells, like squares on graph paper. Each component is
 * added with a Rectangle constraint giving its first column (x), first row (y), and the number of
 * columns (width) and rows (height) it spans, all in cells counted from 0. The cells share the
 * container's space evenly; the gaps lie between neighbouring cells only.
 */
public class GraphPaperLayout implements LayoutManager2
{
	/** Columns (width) and rows (height) of the grid. */
	protected Dimension gridSize;
	protected int hgap;
	protected int vgap;

	/** The cells of each component (Component to Rectangle). */
	protected Hashtable cells = new Hashtable();

	public GraphPaperLayout(Dimension gridSize)
	{
		this(gridSize, 0, 0);
	}

	public GraphPaperLayout(Dimension gridSize, int hgap, int vgap)
	{
		// Copied, so later changes to the caller's Dimension do not alter the grid.
		this.gridSize = new Dimension(gridSize);
		this.hgap = hgap;
		this.vgap = vgap;
	}

	/**
	 * Tells whether a component covers the cell in the given row and column (counted from 0).
	 */
	public boolean isOccupied(int row, int col)
	{
		synchronized (cells)
		{
			Enumeration e = cells.elements();
			while (e.hasMoreElements())
			{
				// Rectangle.contains takes x then y, so the column is passed first.
				if (((Rectangle) e.nextElement()).contains(col, row))
					return true;
			}
		}
		return false;
	}

	/**
	 * Records the cells of a component; a constraint that is not a Rectangle is ignored.
	 */
	public void addLayoutComponent(Component comp, Object constraints)
	{
		// The constraint is copied, so the caller may reuse its Rectangle for the next component.
		if (constraints instanceof Rectangle)
			cells.put(comp, new Rectangle((Rectangle) constraints));
	}

	/**
	 * Components added without a Rectangle constraint get no cells and are not laid out.
	 */
	public void addLayoutComponent(String name, Component comp)
	{
	}

	public void removeLayoutComponent(Component comp)
	{
		cells.remove(comp);
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		return layoutSize(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return layoutSize(parent, false);
	}

	public Dimension maximumLayoutSize(Container target)
	{
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container target)
	{
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target)
	{
		return 0.5f;
	}

	public void invalidateLayout(Container target)
	{
	}

	/**
	 * The cell is as large as the largest share of a component's size per cell spanned; the
	 * container is that cell times the grid, plus the gaps and insets.
	 */
	protected Dimension layoutSize(Container parent, boolean preferred)
	{
		// Holds the tree lock so the child list cannot change while it is walked.
		synchronized (parent.getTreeLock())
		{
			int cellWidth = 0;
			int cellHeight = 0;
			int count = parent.getComponentCount();
			for (int i = 0; i < count; i++)
			{
				Component comp = parent.getComponent(i);
				Rectangle rect = (Rectangle) cells.get(comp);
				// The division below needs a span of at least 1; components with no cells or an
				// empty span do not size the cells.
				if (rect == null || rect.width <= 0 || rect.height <= 0)
					continue;
				Dimension size = preferred ? comp.getPreferredSize() : comp.getMinimumSize();
				// The gaps inside the span count towards the component's size.
				int w = (size.width - (rect.width - 1) * hgap + rect.width - 1) / rect.width;
				// Adding span - 1 rounds up. E.g. height 100 over 3 rows with gap 5: (100 - 10 +
				// 2) / 3 = 30, and 3 * 30 + 2 * 5 = 100.
				int h = (size.height - (rect.height - 1) * vgap + rect.height - 1) / rect.height;
				cellWidth = Math.max(cellWidth, w);
				cellHeight = Math.max(cellHeight, h);
			}
			Insets insets = parent.getInsets();
			int cols = gridSize.width;
			int rows = gridSize.height;
			// Math.max keeps a grid of zero columns or rows from taking off one gap.
			return new Dimension(
				insets.left + insets.right + cols * cellWidth + Math.max(cols - 1, 0) * hgap,
				insets.top + insets.bottom + rows * cellHeight + Math.max(rows - 1, 0) * vgap);
		}
	}

	/**
	 * Gives each component the bounds of the cells it spans. The space is shared so that cell
	 * sizes differ by at most one pixel.
	 */
	public void layoutContainer(Container parent)
	{
		synchronized (parent.getTreeLock())
		{
			int cols = gridSize.width;
			int rows = gridSize.height;
			// A grid with no columns or rows would divide by zero in edge.
			if (cols <= 0 || rows <= 0)
				return;
			Insets insets = parent.getInsets();
			int width = parent.getWidth() - insets.left - insets.right;
			int height = parent.getHeight() - insets.top - insets.bottom;
			int count = parent.getComponentCount();
			for (int i = 0; i < count; i++)
			{
				Component comp = parent.getComponent(i);
				Rectangle rect = (Rectangle) cells.get(comp);
				if (rect == null)
					continue;
				int x = insets.left + edge(rect.x, cols, width, hgap);
				int y = insets.top + edge(rect.y, rows, height, vgap);
				// Taking off one gap ends the component where the gap before the next cell starts.
				// For the last cell this is the end of the space, because edge(cols) is space +
				// gap.
				int w = insets.left + edge(rect.x + rect.width, cols, width, hgap) - hgap - x;
				int h = insets.top + edge(rect.y + rect.height, rows, height, vgap) - vgap - y;
				// Clamped to 0 when the container is smaller than the gaps it must hold.
				comp.setBounds(x, y, Math.max(w, 0), Math.max(h, 0));
			}
		}
	}

	/**
	 * Returns the offset of the start of the given cell; cells are (space + gap) / cells apart,
	 * so the last cell ends at the end of the space.
	 */
	protected int edge(int cell, int cellCount, int space, int gap)
	{
		// The long keeps cell * (space + gap) from overflowing int. E.g. space 100, gap 5, 3
		// cells: edges at 0, 35, 70 and 105, so every cell is 30 wide and the last one ends at
		// 100.
		return (int) (((long) cell * (space + gap)) / cellCount);
	}
}
