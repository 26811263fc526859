package com.ibm.OS4690;

/**
 * ANDisplayParser reports the cursor position and display type of the AN
 * display.<P>
 */
class ANDisplayParser extends DisplayParser 
{

    static final ANDisplayParser DEFAULT = new ANDisplayParser ();

    /** Returns the current row in the lowest byte, the current column in the
        second byte and the display type in the third byte, each as an unsigned byte. */
    public int get (DMHandler aHandler) throws HandlerException
    {
	ANDisplayHandler anDisplayHandler = (ANDisplayHandler)aHandler;
	// Each value is masked to its low 8 bits, so a row of 300 reports as 44; bits 24 to 31 are
	// always zero.
	return (anDisplayHandler.getRow() & 0xff ) | 
	       ((anDisplayHandler.getColumn() & 0xff ) << 8) |
	       ((anDisplayHandler.getDisplayType() & 0xff ) << 16);
		
    }
    

    /** Setting the value is not supported. */
    public void set (DMHandler aHandler, int aValue) throws HandlerException
    {
	// Writing is never supported; every call throws with the unimplemented-function return code
	// set.
	ANDisplayHandlerException anIllegalArgumentException = new ANDisplayHandlerException();
	anIllegalArgumentException.setUnimplementedFunctionRC();
	throw anIllegalArgumentException;
    }
    
    public int getDeviceDefaultRetCode()
    {
	// Matches the code ANDisplayHandlerException.setDefaultRC sets.
	return -2136967305;
    }

}
