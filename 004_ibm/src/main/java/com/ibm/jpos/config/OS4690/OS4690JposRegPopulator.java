package com.ibm.jpos.config.OS4690;

import com.ibm.OS4690.Native4690;

import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

import jpos.config.JposEntry;
import jpos.config.JposRegPopulator;

/**
 * This class implements JposRegPopulator to populate the JOS Registry
 * on OS/4690 with information about the JavaPOS devices on the 4690.
 * <BR>
 * The entries of the IBM and OEM populators are collected and keyed
 * by their logical names.
 *
 *
 * @see JposRegPopulator
 */
public class OS4690JposRegPopulator implements JposRegPopulator 
{

	/** Copyright notice. */
	public final static String COPYRIGHT = 
		"\n\nLicensed Materials - Property of IBM\n5639-P49 "
		+ "\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Not implemented.
	 * @param entries the entries to save; ignored
	 * @exception Exception 
	 */
	public void save( Enumeration entries ) throws Exception 
	{
	}

	/**
	 * Loads the IBM and OEM entries when running on a 4690 terminal.
	 * Any previously loaded entries are discarded.
	 */
	public synchronized void load() 
	{
		// The map is created lazily on the first load and reused afterwards, so a reload never
		// leaves stale entries from an earlier call.
		if( entriesMap == null ) {
			entriesMap = new HashMap();
		} else {
			entriesMap.clear();
		}

		// On any other platform the map stays empty, and getEntries then returns an empty
		// enumeration rather than failing.
		if (isOS4690Terminal()) {
			try {
				IBMJposRegPopulator ibmPopulator = new IBMJposRegPopulator();

				// The same parser instance serves both the IBM and the OEM populators.
				PropertiesFileParser parser = new PropertiesFileParser();
				ibmPopulator.setParser( parser );
				ibmPopulator.load();

				// loop over IBM's entries until the enumeration is exhausted
				try {
					Enumeration e = ibmPopulator.getEntries();
					// The loop ends only when nextElement throws NoSuchElementException; that
					// exception is the normal exit path here, not an error.
					while (true) {
						JposEntry jposEntry = (JposEntry)e.nextElement();
						// Entries are keyed by logical name, so a later entry with the same name
						// replaces an earlier one.
						entriesMap.put(jposEntry.getPropertyValue("logicalName").toString(), jposEntry);
					}
				}
				catch (NoSuchElementException nsex) {
					// The OEM entries are loaded inside the catch, after every IBM entry is
					// stored, so an OEM entry overrides an IBM entry with the same logical name.
					OEMJposRegPopulator oemPopulator = new OEMJposRegPopulator();
					oemPopulator.setParser( parser );
					oemPopulator.load();
					//loop over oem entries
					try {
						Enumeration e = oemPopulator.getEntries();
						while (true) {
							JposEntry jposEntry = (JposEntry)e.nextElement();
							entriesMap.put(jposEntry.getPropertyValue("logicalName").toString(), jposEntry);
						}
					}
					catch (NoSuchElementException nsex2) {
					}
				}
			}
			catch (Throwable t) {
				// Any failure is only printed; the entries stored before it stay in the map.
				t.printStackTrace();
			}
		}
	}

	/**
	 * Not implemented.
	 *
	 * @return URL
	 */
	public URL getEntriesURL() 
	{
		return null;
	}
	
	/**
	 * Returns an Enumeration of the list of currently registered JavaPOS Device
	 * Categories and the overwritable properties for these categories.
	 *
	 * @return an enumeration of JposEntries (read only)
	 */
	public Enumeration getEntries() 
	{
		//load all the entries...
		if (entriesMap == null) {
			// A first call with no prior load triggers one; later calls reuse the map as it
			// stands.
			load();
		}
		return new Enumeration() {
			// The iterator runs directly over the live key set, so a load during enumeration can
			// make it fail.
			private Iterator iterator = entriesMap.keySet().iterator();
			public boolean hasMoreElements() {
				return iterator.hasNext();
			}
			public Object nextElement() throws NoSuchElementException {
				return (JposEntry)entriesMap.get(iterator.next());
			}
		};
	}

	/**
	 * Attempt to determine if this is a 4690 POS Terminal. This
	 * is done by trying to open ADXSERVE: and doing a "get system status"
	 * special call.
	 * 
	 * @return boolean
	 */
	private boolean isOS4690Terminal() 
	{
		try {
			// Any Throwable from these native calls, including a missing native library, is taken
			// to mean this is not a 4690 terminal.
			int   fnum = Native4690.open("ADXSERVE:", 16);
			byte[] ctrl = new byte[0];
			byte[] status = new byte[216];
			Native4690.adxservSpecial(
				fnum, (short) 207, ctrl, 0, (short) 216, status, status.length);
			Native4690.close(fnum);

			// the call succeeded, so this is a 4690 terminal
			return true;
		}
		catch( Throwable t ) {
			return false;
		}
	}
	
	/** The loaded entries, keyed by logical name. */
	private HashMap entriesMap = null;
}
