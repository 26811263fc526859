/*
 * Reads the software policy history file with a SAX reader and keeps only the attributes of the
 * PolicyHistories/SWPolicyMasterEngineValues element. It does this through a callback that
 * makeXMLContentLinks registers for that tag path. The callback writes the four fields directly,
 * and the getters read them afterwards, so they are meaningful only after a non-null return from
 * parseFromXMLSrc. Fields keep their initial values when the element is absent.
 */
package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.xmltools.SaxReader;
import com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath;

import java.io.FileReader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

/**
 * Title:        SWPolicyHistoryParser
 * Description:  Parses the software policy history file written by MgmtSWPolicyRegistryHistory
 *               for the software policy master engine values it keeps
 *               (the SWPolicyMasterEngineValues element under PolicyHistories).
 */
public class SWPolicyHistoryParser extends SaxReader
{
   public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

   private static Log log = LogFactory.getLog(SWPolicyHistoryParser.class);

   /**
    * These initial values remain when the file has no engine-values element.
    */
   private int policyIdSequenceValue = 0;
   private int ftpConnFailThreshold = MgmtSWPolicyRegistryHistory.DEFAULT_CLTFTPFAILTHRESH;
   private String historyCleanupInterval = null;
   private boolean historyCleanupEnabled = false;

   public Object getTargetObject()
   {
      return this;
   }

   public XMLTagPath makeXMLContentLinks()
   {
      XMLTagPath rootTag = new XMLTagPath();
      XMLTagPath engineValues = new XMLTagPath()
      {
         public void getElementAttributes(String nameSpaceURI, String localName, String qName,
               Attributes attrib)
         {
            // A missing or non-numeric policyIndex or fTPConnFailThreshold makes Integer.parseInt
            // throw from this callback.
            policyIdSequenceValue = Integer.parseInt(attrib.getValue("policyIndex"));
            ftpConnFailThreshold = Integer.parseInt(attrib.getValue("fTPConnFailThreshold"));
            // The interval is kept as raw text and is null when the attribute is missing.
            historyCleanupInterval = attrib.getValue("historyCleanupInterval");
            // Only the exact text "true" enables cleanup. A missing attribute gives null, which
            // counts as false.
            historyCleanupEnabled = "true".equals(attrib.getValue("historyCleanupEnabled"));
         }
      };
      rootTag.addTagPath("PolicyHistories/SWPolicyMasterEngineValues", engineValues);
      return rootTag;
   }

   /**
    * Parses the history file at the given path.
    * @return this parser holding the values read, or null if the file cannot be read or parsed.
    */
   public Object parseFromXMLSrc(String path)
   {
      try
      {
         // FileReader decodes the file with the platform's default charset.
         FileReader reader = new FileReader(path);
         try
         {
            return super.parseFromXMLSrc(reader);
         }
         finally
         {
            // The reader is closed whether or not parsing succeeded.
            reader.close();
         }
      }
      catch (Exception e)
      {
         // Failures are logged at info level and reported as null, so callers must check for null
         // before using the getters.
         if (log.isInfoEnabled())
            log.info("Unable to parse software policy history file: " + path + ": " + e);
         return null;
      }
   }

   public int getpolicyIdSequenceValue()
   {
      return policyIdSequenceValue;
   }

   public int getftpConnFailThreshold()
   {
      return ftpConnFailThreshold;
   }

   public String gethistoryCleanupInterval()
   {
      return historyCleanupInterval;
   }

   public boolean gethistoryCleanupEnabled()
   {
      return historyCleanupEnabled;
   }
}
