/*
 * Restores RPM-saved files: for each directory argument, every file ending in ".rpmsave" replaces
 * the file whose name lacks that suffix, and that file is deleted first. Progress goes to standard
 * output and failures to standard error, and a failure skips only the file concerned.
 */
package com.ibm.retail.linux.pos.repository;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Utility program to delete the existing file if present and rename
 * .rpmsave files to its original name.
 */
public class RpmsaveRenamer {

	private static void usage() {
		System.out
				.println("Northwind use only. (C) Copyright Northwind Systems 2004, 2005. All rights reserved.");
		System.out.println("Usage: java com.ibm.retail.util.RpmSaveRenamer DIRECTORY");
		System.out.println();
		System.out.println("Rename all \".rpmsave\" files in the specified directory to the original name.");
	}

	public static void main(String[] args) {
		if (args == null || args.length == 0) {
			usage();
		}
		
		int alen = args.length;
		for (int j=0; j<alen; j++) {
			File fdir = new File(args[j]);
			// A non-directory argument prints usage and moves on to the next argument.
			if (!fdir.isDirectory()) {
				usage();
				continue;
			}
			
			// RpmSaveFilter is an inner, non-static class, so it needs an enclosing instance to be
			// created.
			File[] files = fdir.listFiles((new RpmsaveRenamer()).new RpmSaveFilter());
			
			int len = files.length;
			for (int i=0; i<len; i++) {
				// toString keeps the directory part, so stripping the suffix gives a target in the
				// same directory, e.g. "etc/pos.conf.rpmsave" becomes "etc/pos.conf".
				String name = files[i].toString();
				name = name.substring(0, name.length()-".rpmsave".length()); 
				File dest = new File(name);
				
				if (dest.exists()) {
					System.out.println("Deleting " + name);
					// If the old file can't be deleted, the rename is skipped and the ".rpmsave"
					// file stays in place.
					if (!dest.delete()) {
						System.err.println("Failed to delete existing file: " + name);
						// Skipping file.
						continue; 
					}
				}
				
				System.out.println("Renaming " + files[i].toString() + " -> " + name);
				if (!files[i].renameTo(dest)) {
					System.err.println("Failed to rename " + files[i].toString() + " -> " + name); 
				}
			}
		}
	}
	
	// Filter out files that do not meet the name criteria
	class RpmSaveFilter implements FilenameFilter {
		public boolean accept(File dir, String name) {
			return name.endsWith(".rpmsave");
		}
	}
}
