/*
 * Builds a touch pad from four configurable button palettes, each made by the GUI component
 * factory from a palette id. initializePanel creates the left, middle and right column panels
 * first, since it then places those fields on a graph-paper layout ten cells wide and five high.
 * The middle column stacks two palettes and each side column holds one.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class FiftyKeyTouchPad extends JPanel
{
	private static final String copyrightNotice = 
		"Licensed Materials - Property of Northwind "
		+	"Restricted Materials of Northwind "
		+	"5799-RQQ, 5639-N74 "
		+	"(c) Copyright Northwind Ltd. 1997, 2003  All Rights Reserved. "
		+	"US Government Users Restricted Rights - "
		+	"Use, duplication or disclosure restricted by GSA ADP "
		+	"Schedule Contract with Northwind Ltd.";
		
	protected JPanel leftPanel;
	protected JPanel middlePanel;
	protected JPanel rightPanel;

	protected ConfigurableButtonPalette leftChoices;
	protected ConfigurableButtonPalette topMiddleChoices;
	protected ConfigurableButtonPalette bottomMiddleChoices;
	protected ConfigurableButtonPalette rightChoices;

	public FiftyKeyTouchPad()
	{
		initializePanel();
	}



	protected void initializePanel()
	{
		createLeftPanel();
		createMiddlePanel();
		createRightPanel();

		GraphPaperLayout gpl = new GraphPaperLayout( new Dimension( 10, 5 ), 1, 1 );
		setLayout( gpl );

		// Each Rectangle is (x, y, width, height) in cells: left covers columns 0-2, middle 3-5
		// and right 6-9, all spanning the five rows.
		add( leftPanel, new Rectangle( 0, 0, 3, 5 ));
		add( middlePanel, new Rectangle( 3, 0, 3, 5 ));
		add( rightPanel, new Rectangle( 6, 0, 4, 5 ));

	}


	protected void createLeftPanel()
	{
		leftPanel = new JPanel();
		leftPanel.setLayout( new BorderLayout( 0, 0 ));
		leftChoices = createPalette( leftChoices, "leftPalette" );
		leftPanel.add( (JPanel )leftChoices, BorderLayout.CENTER );
	}

	protected void createMiddlePanel()
	{
		middlePanel = new JPanel();
		middlePanel.setLayout( new BorderLayout( 0, 0 ));
		topMiddleChoices = createPalette( topMiddleChoices, "topMiddlePalette" );
		bottomMiddleChoices = createPalette( bottomMiddleChoices, "bottomMiddlePalette" );

		// Under BorderLayout the NORTH palette keeps its preferred height and the CENTER palette
		// takes the rest of the column.
		middlePanel.add( (JPanel)topMiddleChoices, BorderLayout.NORTH );
		middlePanel.add( (JPanel)bottomMiddleChoices, BorderLayout.CENTER );
	}

	protected void createRightPanel()
	{
		rightPanel = new JPanel();
		rightPanel.setLayout( new BorderLayout( 0, 0 ));
		rightChoices = createPalette( rightChoices, "rightPalette" );
		rightPanel.add( (JPanel)rightChoices, BorderLayout.CENTER );
	}

	protected ConfigurableButtonPalette createPalette( ConfigurableButtonPalette pal, String paletteID )
	{
		// The incoming pal value is replaced, so only the returned palette matters to callers.
		pal = FactoryTable.getGUIComponentFactory().makeConfigurableButtonPalette( paletteID );
		// A null result is logged with its id and still returned to the caller.
		if (pal == null)
			SureviewUtilities.dump( "Error creating configurable button palette with id = " + paletteID );
		return pal;
	}
}
