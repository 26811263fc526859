/*
 * Builds SA tender data either from a TenderDefinition or from one delimited line of the options
 * file. The line is split on SVProperties' options delimiter character and read in a fixed order:
 * ID, description, short description, then five Y/N flags for loanable, pick-up, count kept,
 * foreign currency and refundable, then rank, then an optional verifiable flag.
 */
package com.ibm.sureview.sa.application;

import com.ibm.retail.AEF.event.TenderDefinition;
import com.ibm.sureview.application.POSTenderData;
import com.ibm.sureview.resource.SVProperties;

import java.util.StringTokenizer;

public class SAPOSTenderData extends POSTenderData {

	private final static String copyrightNotice = 
		"Licensed Materials - Property of IBM "
		+ "Restricted Materials of IBM " 
		+ "5799-RQQ, 5639-N74 "
		+ "(c) Copyright IBM Corp. 1998, 2003  All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
   
   // constructors
	public SAPOSTenderData(String saPOSTenderData) {
		super(saPOSTenderData);
	}

	public SAPOSTenderData(TenderDefinition td) {
		super(td);
	}

	/**
	 * Each token is read in sequence, so a line with too few fields before the rank throws
	 * NoSuchElementException.
	 */
	protected void parseConstructorData(String saPOSTenderData) {
		// this parses a line from the options file that contains the tender data for this terminal
		String optionsDelimiter = SVProperties.getOptionsDelimiterCharacter();
		
		StringTokenizer t =
			new StringTokenizer(saPOSTenderData, optionsDelimiter);
		
		// SA tender descriptors
		setID(t.nextToken());
		setDescription(t.nextToken());
		setShortDescription(t.nextToken());
		boolean boolValue = true;
		// Only an exact "N" clears a flag, so "n", "No" or "Y" all leave it true.
		if (t.nextToken().equals("N")) { //$NON-NLS-1$
			boolValue = false;
		}
		setCanBeLoaned(boolValue);
		
		boolValue = true;
		if (t.nextToken().equals("N")) { //$NON-NLS-1$
			boolValue = false;
		}
		setCanBePickedUp(boolValue);

		boolValue = true;
		if (t.nextToken().equals("N")) { //$NON-NLS-1$
			boolValue = false;
		}
		setIsCountKept(boolValue);

		boolValue = true;
		if (t.nextToken().equals("N")) { //$NON-NLS-1$
			boolValue = false;
		}
		setIsForeignCurrency(boolValue);

		boolValue = true;
		if (t.nextToken().equals("N")) { //$NON-NLS-1$
			boolValue = false;
		}
		setIsRefundable(boolValue);
		
		try{
			// Text such as "x" falls back to rank 6, but a missing rank token still throws.
			int rank = Integer.parseInt(t.nextToken());
			setRank(rank);
		}catch (NumberFormatException e){
			// assign the default rank
			setRank(6);
		}
		
		// Should always be there, if not, default is YES
		boolValue = true;
		try {
			// A line that ends after the rank leaves verifiable true.
			if (t.nextToken().equals("N")) { //$NON-NLS-1$
				boolValue = false;
			}
		} catch (Exception ex) {
			boolValue = true;
		}
		setIsVerifiable(boolValue);		

	}
}
