package com.ibm.OS4690.ui;

import java.awt.Dimension;

public class FVerticalLayout implements FLayoutManager
{
	/**
	 * Gap in pixels placed before and between components; 1 in render mode 1, otherwise 20.
	 */
	private static int yBuffer;

	static
	{
		// Called before reading the render mode, so the toolkit exists first.
		FToolkit.getFToolkit();
		if ( FToolkit.getRenderMode() == 1 )
			yBuffer = 1;
		else
			yBuffer = 20;
	}

	public static int getYBuffer()
	{
		return yBuffer;
	}

	public FVerticalLayout()
	{
	}

	public Dimension minimumLayoutSize(FContainer target)
	{
		int h = 0;
		int w = 0;
		FComponent[] components = target.getFComponents();

		for ( int i = 0; i < components.length; i++ )
		{
			Dimension d = components[i].getMinimumSize();
			w = Math.max( w, d.width );
			h = h + d.height;
		}
		return new Dimension( w, h );
	}

	/**
	 * FLabel widths are left out of the width, so a wide label does not widen the layout. Three
	 * components of heights 10, 20 and 30 with yBuffer 20 give a height of 60 + 60 = 120, plus 20
	 * more in render mode 2.
	 */
	public Dimension preferredLayoutSize(FContainer target)
	{
		int h = 0;
		int w = 0;
		FComponent[] components = target.getFComponents();

		for ( int i = 0; i < components.length; i++ )
		{
			Dimension d = components[i].getPreferredSize();
			if ( !( components[i] instanceof FLabel ) )
				w = Math.max( w, d.width );
			h = h + d.height;
		}
		//add the y buffer so we have some room between components
		h = h + ( yBuffer * components.length );
		FToolkit.getFToolkit();
		if ( FToolkit.getRenderMode() == 2 )
		{
			w = w + 20;
			h = h + 20;
		}
		return new Dimension( w, h );
	}

	public void layoutContainer(FContainer target)
	{
		//local copy, so shrinking it for a cramped container leaves the shared value alone
		int yBuffer = FVerticalLayout.yBuffer;
		int totalHeight = 0;
		int xLoc = 0;
		int yLoc = yBuffer;
		int nonLabelWidth = 0;

		int[] columnWidths = new int[1];

		FComponent[] components = target.getFComponents();

		for ( int i = 0; i < components.length; i++ )
		{
			// A component wider than the container is narrowed to the container width and keeps
			// its preferred height.
			if ( components[i].getPreferredSize().width > target.getSize().width )
			{
				components[i].setSize( target.getSize().width, components[i].getPreferredSize().height );
			}
			else
			{
				components[i].setSize( components[i].getPreferredSize() );
			}
			totalHeight += components[i].getSize().height;

			if ( components[i] instanceof ColumnComponent )
			{
				ColumnComponent cc = (ColumnComponent) components[i];
				// Components that cannot do columns are skipped in both column passes.
				if ( !cc.isColumnCapable() )
					continue;

				//the minimum widths for columns in a vertical layout do not need to be managed globally
				//(which would require a second pass through all components)
				//Just track the max as you go
				columnWidths[0] = Math.max( cc.getColumnWidth( 0 ), columnWidths[0] );
			}
		}

		for ( int i = 0; i < components.length; i++ )
		{
			if ( components[i] instanceof ColumnComponent )
			{
				ColumnComponent cc = (ColumnComponent) components[i];
				if ( !cc.isColumnCapable() )
					continue;

				// Every column-capable component gets the same column 1 offset, so their second
				// columns line up: with a widest column 0 of 80 and yBuffer 20, column 1 starts at
				// 100.
				cc.setColumnLocation( 0, 0 );
				//column 0 has no maximum width requirement, so place column 1 just to the right of column 0
				cc.setColumnLocation( 1, columnWidths[0] + yBuffer );
			}
		}

		for ( int i = 0; i < components.length; i++ )
		{
			if ( !( components[i] instanceof FLabel ) )
				nonLabelWidth = Math.max( nonLabelWidth, components[i].getSize().width );
		}

		//test for vertical overflow. If there is too little room, just set the yBuffer to 0
		if ( totalHeight + yBuffer * components.length > target.getSize().height )
			yBuffer = 0;

		//center non FLabel components to the largest of all the non FLabel components
		if ( nonLabelWidth < target.getSize().width )
			xLoc = ( target.getSize().width - nonLabelWidth ) / 2;

		//center everything vertically. But if we're very cramped (height), start at the top
		yLoc = Math.max( ( target.getSize().height - ( totalHeight + yBuffer * components.length ) ) / 2, yBuffer );

		for ( int i = 0; i < components.length; i++ )
		{
			int xLocOfThisComponent;
			if ( components[i] instanceof FLabel )
			{
				//centered over the container width
				xLocOfThisComponent = ( target.getSize().width - components[i].getSize().width ) / 2;
			}
			else
			{
				xLocOfThisComponent = xLoc;
			}
			components[i].setLocation( xLocOfThisComponent, yLoc );
			// Each component starts where the one above ended plus the gap.
			yLoc = yLoc + components[i].getSize().height + yBuffer;
		}
	}
}
