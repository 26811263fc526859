/*
 * Passes tone requests for open, close and write to the base parser's shared handling and rejects
 * every other function code.
 */
package com.ibm.OS4690;

/**
 *  ToneParser class
 */

class ToneParser extends BaseDMParser {

	static final ToneParser DEFAULT = new ToneParser();

    public int getDeviceDefaultRetCode(){
		return -2138736777;
	}

    /**
     * The cast throws ClassCastException when the handler is not a ToneHandler.
     */
    public void parse(DMRequest request, DMResponse response, DMHandler handler, int function) {
        parse(request, response, (ToneHandler)handler, function);
    }

    void parse(DMRequest request, DMResponse response, ToneHandler handler, int function) {
		switch (function) {
            case SERVER_REQUEST_TYPE_OPEN:
            case SERVER_REQUEST_TYPE_CLOSE:
            case SERVER_REQUEST_TYPE_WRITE:
            	super.parse(request, response, handler, function);
				break;
			default:
				// The message shows the request's own function code in hex, not the function
				// argument.
				throw new IllegalArgumentException("Unknown function code: 0x" + Integer.toHexString(request.getFunction()));
		}
	}

}
