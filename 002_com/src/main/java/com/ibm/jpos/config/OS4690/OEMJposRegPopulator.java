package com.ibm.jpos.config.OS4690;

import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import jpos.config.JposRegPopulator;

/**
 * Populates the JavaPOS registry with the OEM devices of the terminal, the oem.* entries of the
 * properties file read by the PropertiesFileParser.
 */
public class OEMJposRegPopulator implements JposRegPopulator
{
  private PropertiesFileParser parser;
  private Vector jposEntries = new Vector();

  public void setParser(PropertiesFileParser parser)
  {
    this.parser = parser;
  }

  /**
   * Saving is a no-op; the entries come only from the properties file.
   */
  public void save(Enumeration entries) throws Exception
  {
  }

  public synchronized void load()
  {
    // A parser given by setParser is used; otherwise one is created on the first load and kept.
    if (this.parser == null) {
      this.parser = new PropertiesFileParser();
    }
    this.jposEntries = this.parser.getOEMEntries();
  }

  public URL getEntriesURL()
  {
    // The entries do not come from a URL.
    return null;
  }

  public synchronized Enumeration getEntries()
  {
    // Before load the enumeration is empty.
    return this.jposEntries.elements();
  }
}
