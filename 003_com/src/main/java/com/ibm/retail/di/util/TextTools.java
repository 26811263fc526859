package com.ibm.retail.di.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class for doing stuff.  For now, the stuff will be just
 * stuff that is really not relevant to the class itself but which
 * doesn't fit elsewhere.
 */
public class TextTools
{

    static String COPYRIGHT = 	
        "\n\n(C) Copyright Sample Vendor 2002.\n\n";	

	/**
	 * Logger
	 */
 	static Log logger =
 		LogFactory.getLog(TextTools.class);
 	

	/**
	 * Sorts (alphabetically, no locale-sensitivity) an array of strings. 
	 *
	 * @param someStrings  the set of strings to be sorted (may not be null)
	 * @return input set of strings is returned, with the intent being to return 
	 *    an array of (identical) strings that is sorted.
	 */
	public static String[] sort(String[] someStrings)
	{
		// List.sort support is assumed to be missing on Java 1, so the input is returned unsorted
		// there.
		if (!IOTools.isJava1())
		{
			// Arrays.asList is backed by the array, so sorting the list sorts someStrings in
			// place.
			List list = Arrays.asList(someStrings);
			
			Collections.sort(list);
			
			// toArray reuses someStrings because it has the right length, so the same array is
			// returned.
			someStrings = (String[])list.toArray(someStrings);

		}
		else
		{
			logger.warn(
				"Operation not supported in Java1: sort; "+
					"returning input argument as-is");
		}

		return someStrings;
	}

	
}




// END OF FILE
