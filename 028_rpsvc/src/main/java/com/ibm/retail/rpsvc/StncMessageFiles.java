/*
 * Gathers the posIBM_stnc.mo message file from each language directory under a locale directory,
 * keeping only files that exist. Callers walk them with iterator() or print them with toString();
 * main prints the list.
 */
package com.ibm.retail.rpsvc;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

class StncMessageFiles {

	/**
	 * Filled only by the constructor, so later changes on disk are not seen.
	 */
	private Vector files = new Vector();
	
	StncMessageFiles() {
		// -Dcom.ibm.retail.rpsvc.locale names another locale directory (where /usr/share can't be
		// written)
		File locale = new File(System.getProperty("com.ibm.retail.rpsvc.locale", "/usr/share/locale"));
		File langs[] = locale.listFiles();
		// listFiles() returns null if the directory is missing
		if (langs == null) {
			return;
		}
		for (int i = 0; i < langs.length; ++i) {
			File msgFile = 
				new File(langs[i].getAbsolutePath() + 
						"/LC_MESSAGES/posIBM_stnc.mo");
			if(msgFile.exists()) {
				files.add(msgFile);
			}
		}
	}
	
	public static void main(String args[]) {
		StncMessageFiles smf = new StncMessageFiles();
		System.out.println(smf);
	}

	public String toString() {
		Iterator it = files.iterator();
		StringBuffer sb = new StringBuffer();
		boolean isFirst = true;
		
		while(it.hasNext()) {
			// The newline goes before every path except the first, so there is no trailing
			// newline; an empty list gives "".
			if(!isFirst) {
				sb.append("\n");
			} else {
				isFirst = false;
			}
			sb.append(((File)it.next()).getAbsolutePath());
		}
		
		return sb.toString();
	}
	
	public Iterator iterator() {
		return files.iterator();
	}
}
