package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.util.Base64Coder;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StringUtils { 
	
	public static final String COPYRIGHT = com.ibm.retail.si.mgmt.Version.IBM_COPYRIGHT_SHORT;
	
	private static Log log = LogFactory.getLog(StringUtils.class);
	
	/**
	 * A multi-character delimiter still advances beginPos by only one character, so the rest of
	 * the delimiter stays at the start of the next piece. Only the last piece is trimmed; "a, b"
	 * with "," gives "a" and "b".
	 */
	public static String[] stringToArray(String source, String delim)
	{
		Vector v = new Vector();
		
		// Find first delimiter
		int beginPos = 0;
		int endPos = source.indexOf(delim, 0);
		
		while (endPos != -1)
		{
			v.add(source.substring(beginPos, endPos));
			beginPos = endPos + 1;
			endPos = source.indexOf(delim, beginPos);
		}

		v.add(source.substring(beginPos, source.length()).trim());

		return (String[]) v.toArray(new String[0]);
	}
	
	/**
	 * @param string
	 * @return trimmed string if not null or empty, else returns null
	 */
	public static String validateString(String string) {
		if (string != null) {
			String trimmedStr = string.trim();
			if (trimmedStr.length() > 0) {
				return trimmedStr;
			}
		}
		return null;
	}

	/**
	 * @param stringArray
	 * @return true if string array is neither null nor empty
	 */
	public static boolean validateStringArray(String[] stringArray) {
		return (stringArray != null && stringArray.length > 0)? true : false;
	}
	

	public static void appendChar(int numChars, char toAppend, StringBuffer buf) {
		if (numChars <= 0 || buf == null) return;
		for (int i = 0; i < numChars; i++) {
			buf.append(toAppend);
		}
	}
	
	
   /* * 
    * substitute variables with values from the property source;
    * if the substitution fails, the variable place holder will still remain in the output
    */
    public static String substituteVariable(String sourceString, PropertySource propSource) {

      if (sourceString == null || propSource == null) {
        return sourceString;
       }
       
      // Parse string looking for variables
      StringBuffer buf = new StringBuffer(sourceString);
      int beginPos = buf.indexOf("${");
      if (log.isTraceEnabled()) log.trace("Init Begin pos: " + beginPos);
      int endPos = 0;
      String propKey = null;
      String propValue = null;

      while (beginPos != -1) {
	      endPos = buf.indexOf("}", beginPos);
	      if (log.isTraceEnabled()) log.trace("End pos: " + endPos);
	      // An empty "${}" ends parsing, leaving it and any later variables untouched.
	      if (endPos == -1 || endPos - beginPos == 2) {
	        // no closing brace or "${}" found, so stop parsing
	    	  break;
	       }
		   
		      // Get property value
		      propKey = buf.substring(beginPos + 2, endPos);
		      propValue = propSource.getPropertyValue(propKey);
		      
		      if (log.isTraceEnabled()) log.trace("Key: " + propKey + " val: " + propValue);
		      // Replace variable with its value
		      if (propValue != null) {
		    	  buf.replace(beginPos, endPos+1, propValue);
		      	if (log.isTraceEnabled()) log.trace("New Buf: " + buf.toString());
		      }
		   
		      // Get next variable; an unresolved one is skipped
		      beginPos = (propValue != null) ? buf.indexOf("${") : buf.indexOf("${", endPos + 1);
		       if (log.isTraceEnabled()) log.trace("New Begin pos: " + beginPos);
		 }
      return buf.toString();
     }
	   

	/**
	 * Escapes the XML special characters of a text or attribute value.
	 * A null value is returned unchanged.
	 */
	public static String escapeXml(String s) {
		if (s == null) {
			return s;
		}
		StringBuffer b = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': b.append("&amp;"); break;
			case '<': b.append("&lt;"); break;
			case '>': b.append("&gt;"); break;
			case '"': b.append("&quot;"); break;
			case '\'': b.append("&apos;"); break;
			default: b.append(c);
			}
		}
		return b.toString();
	}

	/**
	 * The value is checked for invalid characters and escaped when necessary.
	 * @param keyValue
	 */
	public static String escapeObjectNameKeyValue(String keyValue){
		return escapeObjectNameKeyValue(keyValue,false);
	}
	
	/**
	 * The value is checked for invalid characters and escaped when necessary.
	 * @param keyValue
	 * @param nocrlfbs if true, newlines and backslashes are left unescaped
	 */
	public static String escapeObjectNameKeyValue(String keyValue,boolean nocrlfbs) {
		if (keyValue == null) {
			return keyValue;
		}
		StringBuffer buf = new StringBuffer();
		int valLength = keyValue.length();
		char c = ' ';
		for (int i = 0; i < valLength; i++) {
			c = keyValue.charAt(i);
			switch (c) {
			case '"':
				buf.append("\\\"");
				break;
			case '*':
				buf.append("\\*");
				break;
			case '?':
				buf.append("\\?");
				break;
			case '\n':
				if (nocrlfbs) {
					buf.append(c);
				} else {
					buf.append("\\n");
				}				
				break;					
			case '\\':
				if (nocrlfbs) {
					buf.append(c);
				} else {
					buf.append("\\\\");
				}				
				break;
			default:
				buf.append(c);   
			}
		}
		return buf.toString();
	}

	static final String[] SPECIAL_XML_CHARS =
	{
			"&",
			">",
			"<",
			"'",
			"\""
	};

	static final String[] SPECIAL_XML_CHAR_MAPPINGS =
	{
			"&amp;",
			"&gt;",
			"&lt;",
			"&apos;",
			"&quot;"
	};

	/**
	 * Each entry is a regex pattern, but none of these characters is special in one. "&" must be
	 * replaced first, or the "&" of every added entity would be escaped again. The result is also
	 * trimmed.
	 */
	public static String formatXMLString(String src) {

		if (src == null) {
			return src;
		}
		for (int i=0; i<SPECIAL_XML_CHARS.length; i++) {
			src = src.replaceAll(SPECIAL_XML_CHARS[i], SPECIAL_XML_CHAR_MAPPINGS[i]);
		}
		return src.trim();

	}
	
	public static String base64Encode(String src) {
		
		return Base64Coder.base64Encode(src);
		
	}
	
	public static String base64Decode(String src) {
		
		return Base64Coder.base64Decode(src);
		
	}

	
	public static String bytesToHexString(byte[] data) {
		
		StringBuffer buf = new StringBuffer();
		
		if (data != null) {
			for (int i=0; i<data.length; i++) {
				// The unsigned shift and mask give the high nibble of a negative byte too: -1
				// (0xFF) gives "FF".
				buf.append(toHexChar((data[i] >>> 4) & 0x0F));
				buf.append(toHexChar(data[i] & 0x0F));
			}
		}
		
		return buf.toString();
	}
	
/**
 * Converts an int in the range 0..15 to a hex character '0'..'F'
 */
	private static char toHexChar(int i) {
		if (i >= 0 && i <= 9) {
			return (char)('0' + i);
		}
		else {
			return (char)('A' + (i-10));
		}
	}

}
