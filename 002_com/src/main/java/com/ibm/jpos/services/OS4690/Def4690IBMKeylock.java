package com.ibm.jpos.services.OS4690;

public interface Def4690IBMKeylock
	{
	/* The 4610 touch panel has a manager and supervisor key.
	   The 4680 touch panel has a manager and supervisor key and 5 key positions.
     The manager key is represented as a bit mask with a decimal value of 64 (0x40)
	   The following keys will be supported:
		   - 2 Position keylock
		     N Lock
			   P Supervisor
			   PII_HOTKEY_DISCONNECT_C - PII_HOTKEY_DISCON_P Connect hot key on (standard customer default positions)
			   PII_HOTKEY_CONNECT_C - PII_HOTKEY_CON_P
			   PII_HOTKEY_MULTIAPP_C - PII_HOTKEY_MULTIP     * Multi App hotkey support
	*/

	public static final int   MGR_KEY = 0x40;
	public static final int   POSITION_COUNT = 2;

	}
