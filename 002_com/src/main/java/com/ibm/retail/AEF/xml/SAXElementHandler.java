package com.ibm.retail.AEF.xml;

import org.xml.sax.Attributes;

/**
 * SAX handler for XML document elements.
 */
public interface SAXElementHandler
{
	/**
	 * Element start.
	 *
   * @param name              Element name.
   * @param atts              Element attributes.
	 */
	public void startElement( String name, Attributes atts );

  /**
   * Element end.
   *
   * @param name              Element name.
   * @param data              Element content text.
   */
  public void endElement( String name, String data );
}
