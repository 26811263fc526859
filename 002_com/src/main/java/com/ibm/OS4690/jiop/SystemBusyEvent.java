package com.ibm.OS4690.jiop;

import java.util.EventObject;

/**
 * This event is fired to indicate system busy state.
 */
public final class SystemBusyEvent extends EventObject
{
	/**
	 * Function command that clears system busy, as given to the event's creator.
	 */
	int systemBusyClearKey;
	SystemBusyEvent( Object source, int systemBusyClearKey)
	{
		super( source );
		this.systemBusyClearKey = systemBusyClearKey;
	}

	/**
	 * This returns the system busy clear key.
	 * 
	 * @return		System busy clear key.
	 */
	public int getSystemBusyClearKey()
	{
		return systemBusyClearKey;
	}
}
