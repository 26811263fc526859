package com.ibm.sureview.util;

import com.ibm.sureview.guiComponent.ConfigurableComponent;

import javax.swing.text.Segment;

/**
* This interface is used for all formats
* The format must implement:
*		format(Segment input)	used to format the data
*/

public interface ConfigurableFormat extends SureviewFormat, ConfigurableComponent
{
	String copyrightNotice =
    "Licensed Materials - Property of IBM " +
	"Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
    "(c) Copyright IBM Corp. 2000, 2003 " +
    " All Rights Reserved. US Government Users " +
    "Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * Implementations may replace the segment's array, offset and count with their own output
    * buffer.
    */
   public void format(Segment input);
   
   /**
    * Callers use this as the longest output format can produce.
    */
   public int getMaximumLength();
}	//end ConfigurableFormat
