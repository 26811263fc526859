/*
 * Answers each keyboard mapping query by asking the JIOProcessor of the session given through
 * setSession, fetching it again on every call. If the session is null, is not an AEFSessionImpl or
 * has no processor, each query returns a fixed default.
 */
package com.ibm.retail.AEF.workstation;

import com.ibm.OS4690.jiop.JIOProcessor;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.AEFSessionImpl;

import java.util.Vector;

public class OS4690KeyboardMapperImpl implements KeyboardMapper{
	
	protected AEFSession session;

	public int getLogicalKeyCode(int code) {
		// Zero is the result when no processor is reachable.
		int retVal = 0;
		if( session != null && session instanceof AEFSessionImpl )
		{
			JIOProcessor jiop = ((AEFSessionImpl)session).getIOP();
			if( jiop != null )
				retVal = jiop.getMappedKeyCode(code);
		}
		return retVal;
	}

	public int getRawScanCode(int code) {
		// Defaults to -1, unlike the zero default of getLogicalKeyCode.
		int retVal = -1;
		if( session != null && session instanceof AEFSessionImpl )
		{
			JIOProcessor jiop = ((AEFSessionImpl)session).getIOP();
			if( jiop != null )
				retVal = jiop.getScanCode(code);
		}
		return retVal;
	}

	public Vector getRawScanCodes(int logicalCode) {
		// Stays null, not an empty Vector, when no processor is reachable, so callers must check
		// for null.
		Vector retVal = null;
		if( session != null && session instanceof AEFSessionImpl )
		{
			JIOProcessor jiop = ((AEFSessionImpl)session).getIOP();
			if( jiop != null )
				retVal = jiop.getScanCodes(logicalCode);
		}
		return retVal;
	}

	public boolean isRawScanCodeDoubleKey(int code) {
		boolean retVal = false;
		if( session != null && session instanceof AEFSessionImpl )
		{
			JIOProcessor jiop = ((AEFSessionImpl)session).getIOP();
			if( jiop != null )
				retVal = jiop.isScancodeDoubleKey(code);
		}
		return retVal;
	}

	public boolean isLogicalKeyCodeDoubleKey(int code) {
		boolean retVal = false;
		if( session != null && session instanceof AEFSessionImpl )
		{
			JIOProcessor jiop = ((AEFSessionImpl)session).getIOP();
			if( jiop != null )
				retVal = jiop.isMappedCodeDoubleKey(code);
		}
		return retVal;
	}

	/**
	 * Any session type is accepted here; an unsupported one only makes the queries return their
	 * defaults.
	 */
	public void setSession(AEFSession session) {
		this.session = session;
	}
	
	public AEFSession getSession() {
		return session;
	}
}
