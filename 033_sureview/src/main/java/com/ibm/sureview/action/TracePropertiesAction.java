/*
 * Writes the contents of six application data stores to the trace output when fired. They are
 * written in this order: POSData, WorkstationStatus, StoreOptions, TerminalOptions,
 * OperatorAuthorization and UserData. Each section is a heading, a dashed rule and a blank line,
 * then one indented "key=value" line per entry, then two blank lines. The stores are taken from
 * the SureviewApplication singleton at the moment of the call, so the output shows the values
 * current at that point.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.application.OperatorAuthorization;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.StoreOptions;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.application.UserData;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Provides low-level debug support allowing properties to be output to the
 * trace file. 
 */
public class TracePropertiesAction extends SureviewAction 
{

	private static final String copyrightNotice =
		  "Licensed Materials - Property of Northwind Systems " + 
	 	 "Restricted Materials of Northwind Systems 5639-M79, 5799-RQQ, 5639-N74 " +
		  "(c) Copyright Northwind Systems 2002, 2003  All Rights Reserved. "+
		 "US Government Users Restricted Rights - Use, duplication or "+
		  "disclosure restricted by GSA ADP Schedule Contract with "+
		  "Northwind Systems.";

	/**
	 * Constructor
	 *
	 * @param	id				an XML-related specification detail like
								ACTION ID that is used for processing
	 * @param	attrs			list of ActionConfiguredAttribues
	 */
	public TracePropertiesAction (String id, Hashtable attrs)	{
		super(id, attrs);
	}

	/**
	 * Performs the traceProperties display
	 *
	 * @param	evt		Action event
	 */
	public void actionPerformed (ActionEvent evt)	
	{
		// All six stores are fetched up front; each is then read again through keys() and get() in
		// its own section below.
		OperatorAuthorization opAuth
			= SureviewApplication.getInstance().getOperatorAuthorization();
		TerminalOptions termOps
			= SureviewApplication.getInstance().getTerminalOptions();
		POSData posData
			= SureviewApplication.getInstance().getPOSData();
		StoreOptions storeOps
			= SureviewApplication.getInstance().getStoreOptions();
		WorkstationStatus workstationStat
			= SureviewApplication.getInstance().getWorkstationStatus();
		UserData userData
			= SureviewApplication.getInstance().getUserData();
		// A single enumeration variable is reused by every section.
		Enumeration e = null;
		String key = null;
		
		SureviewUtilities.trace("POSData Properties:");
		SureviewUtilities.trace("-------------------------------------------------");
		SureviewUtilities.trace("");
		e = posData.keys();
		// The null check makes a store that returns no enumeration print an empty section instead
		// of failing.
		while (e != null && e.hasMoreElements())	{
			// Keys are cast to String, so a store holding any other key type throws
			// ClassCastException here and the remaining sections are not written.
			key = (String)e.nextElement();
			// String concatenation renders the value through its toString, or as the text null
			// when get returns null.
			SureviewUtilities.trace("   " + key + "=" + posData.get(key));
		}
		// Two blank lines close each section, separating it from the next heading in the trace.
		SureviewUtilities.trace("");
		SureviewUtilities.trace("");
		
		SureviewUtilities.trace("WorkstationStatus Properties:");
		SureviewUtilities.trace("-------------------------------------------------");
		SureviewUtilities.trace("");
		e = workstationStat.keys();
		while (e != null && e.hasMoreElements())	{
			key = (String)e.nextElement();
			SureviewUtilities.trace(
				"   " + key + "=" + workstationStat.get(key));
		}
		SureviewUtilities.trace("");
		SureviewUtilities.trace("");
		
		SureviewUtilities.trace("StoreOptions Properties:");
		SureviewUtilities.trace("-------------------------------------------------");
		SureviewUtilities.trace("");
		e = storeOps.keys();
		while (e != null && e.hasMoreElements())	{
			key = (String)e.nextElement();
			SureviewUtilities.trace("   " + key + "=" + storeOps.get(key));
		}
		SureviewUtilities.trace("");
		SureviewUtilities.trace("");
		
		SureviewUtilities.trace("TerminalOptions Properties:");
		SureviewUtilities.trace("-------------------------------------------------");
		SureviewUtilities.trace("");
		e = termOps.keys();
		while (e != null && e.hasMoreElements())	{
			key = (String)e.nextElement();
			SureviewUtilities.trace("   " + key + "=" + termOps.get(key));
		}
		SureviewUtilities.trace("");
		SureviewUtilities.trace("");
		
		// Operator authorization entries are listed in the same key=value form as the other
		// stores.
		SureviewUtilities.trace("OperatorAuthorization Properties:");
		SureviewUtilities.trace("-------------------------------------------------");
		SureviewUtilities.trace("");
		e = opAuth.keys();
		while (e != null && e.hasMoreElements())	{
			key = (String)e.nextElement();
			SureviewUtilities.trace("   " + key + "=" + opAuth.get(key));
		}
		SureviewUtilities.trace("");
		SureviewUtilities.trace("");
		
		SureviewUtilities.trace("UserData Properties:");
		SureviewUtilities.trace("-------------------------------------------------");
		SureviewUtilities.trace("");
		// UserData is written last; after its trailing blank lines the method returns without any
		// further output.
		e = userData.keys();
		while (e != null && e.hasMoreElements())	{
			key = (String)e.nextElement();
			SureviewUtilities.trace("   " + key + "=" + userData.get(key));
		}
		SureviewUtilities.trace("");
		SureviewUtilities.trace("");
	}
}
