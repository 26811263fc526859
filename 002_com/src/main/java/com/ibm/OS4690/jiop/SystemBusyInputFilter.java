/*
 * Screens keyboard input while the back end reports system busy. Combo and alphanumeric input are
 * refused with a bad-key tone and a true result. Function input is refused the same way unless its
 * command equals the clear key given at construction; that key gets a false result instead.
 */
package com.ibm.OS4690.jiop;

final class SystemBusyInputFilter implements InputFilter
{
	private JIOPBackEnd jiop;
	private int systemBusyClearKey;

	SystemBusyInputFilter( JIOPBackEnd jiop, int systemBusyClearKey)
	{
		this.jiop = jiop;
		this.systemBusyClearKey = systemBusyClearKey;
	}

	public boolean processComboInput( ComboInput c)
	{
		boolean  rc = false;
		if ( jiop.isSystemBusy())
		{
			jiop.debug.println( "System Busy, rejecting key" );
			jiop.getToneControl().soundBadKey();
			
			rc = true;
		}
		
		return rc;
	}

	public boolean processAlphaNumericInput( AlphaNumericInput ai)
	{
		boolean rc = false;
		if ( jiop.isSystemBusy())
		{
			jiop.debug.println( "System Busy, rejecting key" );
			jiop.getToneControl().soundBadKey();
			
			rc = true;
		}
	
		return rc;
	}

	public boolean processFunctionInput( FunctionInput fi)
	{
		boolean rc = false;
		if ( jiop.isSystemBusy())
		{
			// The clear key is not rejected: rc stays false, and unlockToCurrent sends the
			// state-change listeners a change-to-current event for the current state.
			if ( fi.getCommand() == systemBusyClearKey )
			{
				jiop.debug.println( "System Busy Cleared" );
				jiop.getTableProcessor().unlockToCurrent();
			}
			else
			{
				jiop.debug.println( "System Busy, rejecting key" );
				jiop.getToneControl().soundBadKey();

				rc = true;
			}
		}

		return rc;
	}
}
