/*
 * Turns device-manager requests into calls on a DMHandler and fills in the matching response.
 * parse switches on the request's function code: open and close go straight to the handler, while
 * read and write move bytes between the request, a byte array and the response. Every position
 * comes from the overridable offset getters, so a subclass can shift the layout. Handler failures
 * go through handleExceptions, which stores a return code in the response instead of rethrowing.
 * getMessageLength sizes a request from the same getters, and each subclass supplies the device's
 * default return code.
 */
package com.ibm.OS4690;

public abstract class BaseDMParser implements DMConstants, DMParser {
    

    /* No Parameter Message Format, Request Offsets */

    public static final int NOPARM_REQUEST_MSG_LEN_OFFSET = 0;
    /**
     * In a request, a short length sits at offset 0, the payload starts at offset 2, and a
     * set-data value starts at offset 6.
     */
    public static final int NOPARM_REQUEST_MSG_OFFSET = 2;
    public static final int NOPARM_REQUEST_SETDATA_VALUE_OFFSET = 6;

    /* No Parameter Message Format, Response Offsets */

    public static final int NOPARM_RESPONSE_MSG_LEN_OFFSET = 0;
    /**
     * Responses use the same layout: length at 0, data at 2, get-data value at 6.
     */
    public static final int NOPARM_RESPONSE_MSG_OFFSET = 2;
    public static final int NOPARM_RESPONSE_GETDATA_VALUE_OFFSET = 6;
    
    /**
     * Return code stored when a handler fails with anything other than a HandlerException, and in
     * proxy error messages.
     */
    public abstract int getDeviceDefaultRetCode();

    /**
     * parse and getMessageLength take positions only from these getters, so overriding one moves
     * every read and write that uses it.
     */
    public int getReqMsgLenOffset() {
        return NOPARM_REQUEST_MSG_LEN_OFFSET;
    }

    public int getReqMsgOffset() {
        return NOPARM_REQUEST_MSG_OFFSET;
    }

    public int getReqSETDATAValueOffset() {
        return NOPARM_REQUEST_SETDATA_VALUE_OFFSET;
    }

    public int getResponseMsgLenOffset() {
        return NOPARM_RESPONSE_MSG_LEN_OFFSET;
    }

    public int getResponseMsgOffset() {
        return NOPARM_RESPONSE_MSG_OFFSET;
    }

    public int getResponseGETDATAValueOffset() {
        return NOPARM_RESPONSE_GETDATA_VALUE_OFFSET;
    }

    /**
     * The request and response are passed so a subclass can use them; the base only forwards the
     * buffer and returns the handler's byte count.
     */
    public int callHandlerRead(DMRequest request, DMResponse response, DMHandler handler,
        byte[] buf) throws HandlerException {
        return handler.read(buf);
    }

    public int callHandlerWrite(DMRequest request, DMResponse response, DMHandler handler,
        byte[] buf) throws HandlerException {
        return handler.write(buf);
    }

    /**
     * Byte size recorded ahead of a get-long value; CashDrawerParser writes it before the status
     * it stores.
     */
    public int getResponseGETLONGSizeValueToStore() {
        return 4;
    }

    /**
     * Sets the response return code matching the given exception.
     */
    int handleExceptions(DMResponse response, Exception exc) {
        int retCode = 0;
        try {
            if (exc instanceof HandlerException) {
                retCode = ((HandlerException) exc).getReturnCode();
            } else {
                exc.printStackTrace();
                retCode = getDeviceDefaultRetCode();
            }
        } finally {
            // The finally block stores retCode even if getReturnCode throws, leaving 0 in that
            // case.
            response.setRetCode(retCode);
        }
        return retCode;
    }

    /**
     * Casts to DMHandler, so any other object raises ClassCastException; classObjAddr is not used
     * here.
     */
    public void parse(DMRequest request, DMResponse response, Object handler,
        int classObjAddr, int regStatus) {
        parse(request, response, (DMHandler) handler, regStatus);
    }

    public void parse(DMRequest request, DMResponse response, DMHandler handler, int regStatus) {
        parse(request, response, handler, regStatus, false);
    }
    
    void parse(DMRequest request, DMResponse response, DMHandler handler, int regStatus, boolean repeat) {
        byte[] readBuffer;
        int bytesRead;
        int reqMsgLenOffset;
        int reqMsgOffset;
        int responseMsgLenOffset;
        int responseMsgOffset;

        switch(request.getFunction()) {
            // The request's function code selects the action here, and the default message
            // reports it.
            case SERVER_REQUEST_TYPE_OPEN:
                try {
                    handler.open();
                } catch(Exception ex) {
                    // Open failures become a return code in the response.
                    handleExceptions(response, ex);
                }
                return;
            case SERVER_REQUEST_TYPE_CLOSE:
                // Close has no catch, so its exceptions reach the caller.
                handler.close();
                return;
            case SERVER_REQUEST_TYPE_READ:
                reqMsgLenOffset = getReqMsgLenOffset();
                responseMsgLenOffset = getResponseMsgLenOffset();
                responseMsgOffset = getResponseMsgOffset();
                
                // The buffer is as long as the requested short length, e.g. a request for 64 gives
                // a 64-byte array.
                readBuffer = new byte[request.getShortValueAt(reqMsgLenOffset)];
                bytesRead = 0;
                try {
                    bytesRead = callHandlerRead(request, response, handler, readBuffer);                
                } catch (Exception ex) {
                    // If the handler throws, bytesRead stays 0, so the response reports zero bytes
                    // and copies nothing.
                    handleExceptions(response, ex);
                }
                    
                response.intToBytes(bytesRead, responseMsgLenOffset);
                response.setDataAt(readBuffer, bytesRead, responseMsgOffset);
                return;
                
            case SERVER_REQUEST_TYPE_WRITE:
                reqMsgLenOffset = getReqMsgLenOffset();
                reqMsgOffset = getReqMsgOffset();
                responseMsgLenOffset = getResponseMsgLenOffset();
                short size = request.getShortValueAt(reqMsgLenOffset);
                readBuffer = new byte[size];
                bytesRead = 0;
                // The payload is copied out of the request before the handler runs, so the handler
                // works on its own array.
                request.getDataAt(readBuffer, size, reqMsgOffset);

                try {
                    bytesRead = callHandlerWrite(request, response, handler, readBuffer);
                } catch (Exception ex) {
                    handleExceptions(response, ex);
                }

                response.intToBytes(bytesRead, responseMsgLenOffset);
                return;

            default:
                // Get and set codes, which getMessageLength accepts, are not handled here and
                // reach this exception.
                throw new IllegalArgumentException("Unknown function code: 0x"
                    + Integer.toHexString(request.getFunction()));
        }
    }

    /**
     * A write of 100 bytes gives 2 + 100 = 102; read and get give 0 + 2 = 2 for the length field
     * alone; set gives 6 + 4 = 10; open and close give 0.
     */
    public int getMessageLength(DMRequest request) {
        int length = 0;
        switch(request.getFunction())
        {
            case SERVER_REQUEST_TYPE_CLOSE:
            case SERVER_REQUEST_TYPE_OPEN:
                length = 0;
                break;
            case SERVER_REQUEST_TYPE_WRITE:
                length = getReqMsgOffset() +
                    request.getShortValueAt(getReqMsgLenOffset());
                break;
            case SERVER_REQUEST_TYPE_READ:
                length = getReqMsgLenOffset() + 2;
                break;
            case SERVER_REQUEST_TYPE_GET: // get long
                length = getReqMsgLenOffset() + 2;
                break;
            case SERVER_REQUEST_TYPE_SET: // set data
                length = getReqSETDATAValueOffset() + 4;
                break;
            default:
                throw new IllegalArgumentException("Unknown function code: 0x"+Integer.toHexString(request.getFunction()));
        }
        return length;
    }

    /**
     * The destination is returned unchanged; a subclass may redirect it.
     */
    public int overrideDestination(DMRequest request, int destPid) {
        return destPid;
    }

    /**
     * The response is tied to the request and carries only the device default return code,
     * whatever errorState is.
     */
    public JAttachMessage createProxyErrorMessage(int errorState, DMRequest request) {
        DMResponse response = new DMResponse();
        response.init(request);
        response.setRetCode(getDeviceDefaultRetCode());
        return response;
    }
}
