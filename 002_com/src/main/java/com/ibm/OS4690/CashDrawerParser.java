/*
 * Parses cash-drawer requests: a get-long request is answered from CashDrawerHandler.get, while
 * open, close and write go on to BaseDMParser. The case is chosen by regStatus rather than by the
 * request's function code.
 */
package com.ibm.OS4690;

/**
 * CashDrawerParser.java
 *
 */
class CashDrawerParser extends BaseDMParser {

    /**
     * Shared instance; the parser has no fields of its own.
     */
    static final CashDrawerParser DEFAULT = new CashDrawerParser();

    /* (non-Javadoc)
    * @see com.ibm.OS4690.BaseDMParser#getDeviceDefaultRetCode()
    */
    public int getDeviceDefaultRetCode()
    {
        return -2138671241;
    }

    public void parse(DMRequest request, DMResponse response, DMHandler handler, int regStatus)
    {
        // The cast makes overload resolution pick the package-private parse below; other handler
        // types raise ClassCastException.
        parse(request, response, (CashDrawerHandler) handler, regStatus);
    }

    void parse(DMRequest request, DMResponse response, CashDrawerHandler handler, int regStatus)
    {
        switch (regStatus)
        {
        case 6: /* get long */
            int reqMsgLenOffset = getReqMsgLenOffset();
            int respMsgLenOffset = getResponseMsgLenOffset();
            int valueLenOffset = getResponseMsgOffset();
            int valueDataZZsize = getResponseGETLONGSizeValueToStore();
            int valueDataOffset = getResponseGETDATAValueOffset();

            int status = 0;

            int strLen = request.getShortValueAt(reqMsgLenOffset);
            // The response echoes the request's length, then 4 as the value size at offset 2 and
            // the status at offset 6; e.g. a status of 1 is stored as an int at 6.
            response.shortToBytes((short) strLen, respMsgLenOffset);

            response.intToBytes(valueDataZZsize, valueLenOffset);
            try
            {
                status = handler.get();
                response.intToBytes(status, valueDataOffset);
            }
            catch (java.lang.Exception e)
            {
                // If get throws, no status is written and handleExceptions sets the return code.
                handleExceptions(response, e);
            }
            return;

        case 1: /* open */
        case 2: /* close */
        case 4: /* write */
            // defaults to BaseDMParser
            super.parse(request, response, handler, regStatus);
            return;
        default:
            // The message reports the function code even though the switch used regStatus.
            throw new IllegalArgumentException("Unknown function code: 0x"+Integer.toHexString(request.getFunction()));
        }
    }
}
