/*
 * Writes an XmlElement to a file as UTF-8 text: an XML declaration line first, then the element's
 * toString output. FileOutputStream creates the file at the path or truncates an existing one, so
 * each call replaces the whole content.
 */
package com.ibm.retail.linux.pos.repository;

import com.ibm.retail.xml.XmlElement;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Utility methods for writing XmlElement objects to files
  *
  */
public class FileUtils implements Constants
{
private static final Log LOG = LogFactory.getLog(FileUtils.class);
	
	    public static void writeXmlToFile(XmlElement xmlElement, String path)
	    	throws IOException
	    {
			// NEWLINE comes from the Constants interface this class implements.
			String xmlHeader="<?xml version=\"1.0\" encoding=\"UTF-8\"?>".concat(NEWLINE);
			
		    String xml=xmlElement.toString();

			if(LOG.isTraceEnabled())
			{
				LOG.trace("Writing xml to file " + path);
			}

			FileOutputStream fos = new FileOutputStream(path);

			BufferedOutputStream bos = new BufferedOutputStream(fos);

			// Encoding is fixed to UTF-8 to match the declared encoding, whatever the platform
			// default is.
			OutputStreamWriter out = new OutputStreamWriter(bos, "UTF-8");

			BufferedWriter bwriter = new BufferedWriter(out);

		    bwriter.write(xmlHeader);
		    bwriter.write(xml);

			bwriter.flush();
			bwriter.close();
		}
}
