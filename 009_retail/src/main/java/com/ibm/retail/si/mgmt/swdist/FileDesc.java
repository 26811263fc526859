package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

/**
 * Represents a file on a subscriber EST
 */
public class FileDesc implements XMLFormattable
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    private String resFilename = "";

    private String resFileChecksum = "";

    private long resFileSize = 0;
    
    /**
     * A one-way flag with no reset, and it is not written to XML.
     */
    private boolean transferred = false;
    
    boolean isTransferred()
    {
        return transferred;
    }
    
    void setTransferred()
    {
        this.transferred = true;
    }

    /**
     * @return name of the resource file.
     */
    public String getResFilename()
    {
        return resFilename;
    }

    /**
     * @param fname name of the resourcefile
     */
    public void setResFilename(String fname)
    {
        this.resFilename = fname;
    }

    /**
     * @return checksum of the resource file
     */
    public String getResFileChecksum()
    {
        return resFileChecksum;
    }

    /**
     * @param fileCS the checksum of the resource file
     */
    public void setResFileChecksum(String fileCS)
    {
        this.resFileChecksum = fileCS;
    }

    /**
     * @return size (in bytes) of the file
     */
    public long getResFileSize()
    {
        return resFileSize;
    }

    /**
     * @param fsize the size of the file in bytes
     */
    public void setResFileSize(long fsize)
    {
        this.resFileSize = fsize;
    }

    public String toString()
    {
        return (this.toXML(0, "SoftwarePolicy"));
    }

    /**
     * Only the filename is escaped; the checksum is written as-is. A null filename or checksum is
     * written as the text "null". For example, "a&b.jar" with size 10 gives filename="a&amp;b.jar"
     * size="10".
     */
    public String toXML(int numberOfTabs, String namespace)
    {
        String startNamespaceStr = new StringBuffer().append('<').append(namespace).append(':').toString();

        StringBuffer retStr = new StringBuffer();
        
        StringUtils.appendChar(numberOfTabs, '\t', retStr);

        retStr.append(startNamespaceStr).append("Component");
        
        retStr.append(" filename=").append("\"" + escapeXMLCharacters(getResFilename()) + "\"");

        retStr.append(" size=").append("\"" + getResFileSize() + "\"");

        retStr.append(" checksum=").append("\"" + getResFileChecksum() + "\"" + "/>");
           
        return (retStr.toString());
    }

    /**
     * Escapes ampersand (&) characters so the filename String can be exported as an XML attribute.
     * An ampersand character in an attribute value must be escaped so it is resolved to the single
     * ampersand character by SAX/DOM parsers. 
     * NOTE: No other characters are escaped.
     */
    protected static String escapeXMLCharacters(String filename)
    {
       String retVal = null;
       if (filename != null)
       {
          // Every ampersand is replaced, so an input that is already escaped, such as "&amp;",
          // becomes "&amp;amp;".
          retVal = filename.replaceAll("&", "&amp;");
       }
       return retVal;
    }
}
