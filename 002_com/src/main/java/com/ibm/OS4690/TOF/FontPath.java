/*
 * Builds a font search path from the given path, the java.awt.fonts property and
 * FontPreloadManager.DIR_FONTS, joined by path separators.
 */
package com.ibm.OS4690.TOF;

import java.io.File;

public class FontPath extends Path
{
	public FontPath( String initial )
	{
		if ( initial == null )
			initial = "";

		initial += File.pathSeparator;
		String fonts = System.getProperty( "java.awt.fonts","" );

		fonts += File.pathSeparator;
		initial += fonts;
		
		initial += FontPreloadManager.DIR_FONTS;
		
		setPath( initial );
	}
}
