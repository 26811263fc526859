/*
 * Holds the line display's driver return codes and four direction values numbered 1 to 4.
 */
package com.ibm.jpos.services.OS4690;

public interface Def4690IBMLineDisplay
	{

	/**
	 * Error Return Codes
	 */
	public static final int LINEDISPLAY_OFFLINE               = 0x80A00005;
    /**
     * These hex literals set the top bit, so they are negative as Java ints.
     */
    public static final int LINEDISPLAY_BAD_CURSOR_POS        = 0x80A00006;
    public static final int LINEDISPLAY_HARDWARE_FAILURE      = 0x80A00007;
    public static final int LINEDISPLAY_FUNC_NOT_IMPLEMENTED  = 0x80A00009;

    public static final int DISP_ST_UP                       = 0x0001;
    public static final int DISP_ST_DOWN                     = 0x0002;
    public static final int DISP_ST_LEFT                     = 0x0003;
    public static final int DISP_ST_RIGHT                    = 0x0004;
	}
