/*
 * Holds one capture-related file name and whether it has been transferred, with value equality,
 * hashing and a self-closing XML form; after construction, only setTransferred changes it.
 */
package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.io.Serializable;

/**
 * Stores information about a single file related to a capture
 * instance (i.e. a data capture activity).
 */
public class CaptureFileImpl implements CaptureFile, Serializable, XMLFormattable
{
	public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	static final long serialVersionUID = 5766791878787048466L;

	private String fileName = null;
	private boolean hasTransferred = false;


	/**
	 * Accepts a null fileName; equals, hashCode and toXML handle it, and toXML writes the text
	 * null.
	 */
	CaptureFileImpl(String fileName, boolean hasTransferred)
	{
		this.fileName = fileName;
		this.hasTransferred = hasTransferred;
	}

	public String getFileName()
	{
		return fileName;
	}

	public boolean hasTransferred()
	{
		return hasTransferred;
	}

	void setTransferred(boolean hasTransferred)
	{
		this.hasTransferred = hasTransferred;
	}

	public boolean equals(Object o)
	{
		if ((o == null) || !(o instanceof CaptureFileImpl))
		{
			return false;
		}
		CaptureFileImpl other = (CaptureFileImpl)o;

		return (fileName == null ?
			 other.getFileName() == null : fileName.equals(
			 	other.getFileName())) &&
			 (hasTransferred == other.hasTransferred());
	}


	public int hashCode()
	{
		// Starts at 1, multiplies by 7 and adds the name hash, then adds one more if transferred;
		// a null name that has transferred gives 1*7+0+1 = 8.
		int hash = 1;
		hash = hash * 7 + (fileName == null ? 0 : fileName.hashCode());
		if (hasTransferred)
		{
			hash++;
		}
		return hash;
	}

	public String toString()
	{
		return toXML(0, null);
	}

	public String toXML(int numberOfTabs, String namespace)
	{
		StringBuffer buf = new StringBuffer();
		StringUtils.appendChar(numberOfTabs, '\t', buf);
		buf.append("<CaptureFile");
		buf.append(" fileName=\"").append(fileName).append('\"');
		// For file a.dat not yet transferred, the output is <CaptureFile fileName="a.dat"
		// transferred="false"/> after the indent tabs.
		buf.append(" transferred=\"").append(hasTransferred).append("\"/>");
		return buf.toString();
	}
}
