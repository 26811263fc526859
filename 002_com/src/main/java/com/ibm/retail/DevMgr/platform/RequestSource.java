package com.ibm.retail.DevMgr.platform;

import com.ibm.OS4690.DMConstants;
import com.ibm.OS4690.DMRequest;
import com.ibm.OS4690.Def4690;
import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.JAttachReqFetcher;
import com.ibm.OS4690.Native4690;

/**
 * This class implements a JAttachReqFetcher source for OS 4690 and provides
 * an equivalent functional interface for the JVM.
 * 
 * 
 */
public class RequestSource implements JAttachReqFetcher.Source, Def4690, DMConstants
{
	/**
	 * An empty outbound buffer with length 0 is passed because this call only receives data.
	 */
	private static final byte[] dummyDataBuffer = new byte[0];
	private static final int OPEN_FLAGS = 8;

	private JAttachReqFetcher fetcher;
	private int fnum;

	/**
	 * This method "opens" the request source.
	 * 
	 * @param fetcher     the requestor owning the request source
	 * @param path        the special 4690 filename identifying the target buffer
	 * 
	 * @throws FlexosException
	 */
	public void open(JAttachReqFetcher fetcher, String path) throws FlexosException
	{
		this.fetcher = fetcher;
		// open must run before get, because get relies on fnum and fetcher.
		fnum = Native4690.open(path, OPEN_FLAGS);
	}

	/**
	 * This method gets a request.
	 * 
	 * @param request     the DMRequest to be fetched into
	 * 
	 * @throws FlexosException
	 */
	public void get(DMRequest request) throws FlexosException
	{
		byte[] data = request.getData(fetcher);
		// The request's own data array is filled in place, up to its full length, and the call
		// code is always 0.
		Native4690.special((short)0, 0, fnum, dummyDataBuffer, 0, data, data.length);
	}
}
