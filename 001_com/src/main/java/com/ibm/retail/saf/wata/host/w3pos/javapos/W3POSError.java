/*
 * Converts JavaPOS errors into W3POSVendorException objects. getW3POSErrorCode translates a
 * standard JavaPOS error code into a W3POSErrorConstants value, returning 1000 for any unlisted
 * code. The createW3POSException overloads read codes from an ErrorEvent or an exception and
 * choose the W3POS code, using a base offset for extended errors. They build a text message of the
 * codes, plus stack traces for exceptions, and pass it through replaceSpecialCharacters before
 * wrapping it. The one-argument overloads use base 0.
 */
package com.ibm.retail.saf.wata.host.w3pos.javapos;

import com.ibm.retail.saf.wata.host.w3pos.DeviceType;
import com.ibm.retail.saf.wata.host.w3pos.W3POSErrorConstants;
import com.ibm.retail.saf.wata.host.w3pos.W3POSException;
import com.ibm.retail.saf.wata.host.w3pos.W3POSVendorException;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;

import jpos.JposConst;
import jpos.JposException;
import jpos.events.ErrorEvent;

/**
 * This class incorporates utility methods for generating W3POS Error codes from
 * various sources like JavaPOSExceptions, StandardExceptions and
 * DeviceErrorEvents
 * 
 * <p>
 * The standard set of W3POS error codes are defined in this class
 * 
 */
public class W3POSError
    implements DeviceType
{

    // maps JavaPOS error codes 105..113 to W3POS codes 10..90, anything else to 1000
    public static int getW3POSErrorCode(int javapos_error)
    {
        // Nine standard JavaPOS codes each have their own constant. JPOS_E_EXTENDED and
        // JPOS_E_CLOSED are not among them and fall to the default.
        switch (javapos_error)
        {
            case JposConst.JPOS_E_DISABLED :
                return W3POSErrorConstants.DISABLED;

            case JposConst.JPOS_E_ILLEGAL :
                return W3POSErrorConstants.ILLEGAL;

            case JposConst.JPOS_E_NOHARDWARE :
                return W3POSErrorConstants.NO_HARDWARE;

            case JposConst.JPOS_E_OFFLINE :
                return W3POSErrorConstants.OFFLINE;

            case JposConst.JPOS_E_NOEXIST :
                return W3POSErrorConstants.NO_EXIST;

            case JposConst.JPOS_E_EXISTS :
                return W3POSErrorConstants.EXISTS;

            case JposConst.JPOS_E_FAILURE :
                return W3POSErrorConstants.FAILURE;

            case JposConst.JPOS_E_TIMEOUT :
                return W3POSErrorConstants.TIMEOUT;

            case JposConst.JPOS_E_BUSY :
                return W3POSErrorConstants.BUSY;

            default :
                return 1000;
        }
    }

    protected static W3POSException createW3POSException(ErrorEvent errorEvent)
    {
        // Base 0 hits the default branch, so an extended code is mapped through getW3POSErrorCode
        // rather than offset.
        return createW3POSException(errorEvent, 0);
    }

    protected static W3POSException createW3POSException(ErrorEvent errorEvent, int base)
    {
        String errorMessage = "";

        int errCode = 0;
        int exErrorCode = 0;
        int exErrorLocus = 0;
        int exErrorResponse = 0;
        int w3ErrorCode = 0;

        // For a null event every code stays 0, so the exception carries W3POS code 0 and a message
        // listing zero values.
        if (errorEvent != null)
        {
            errCode = errorEvent.getErrorCode();
            errorMessage += "errorCode:" + errCode;
            exErrorCode = errorEvent.getErrorCodeExtended();
            exErrorLocus = errorEvent.getErrorLocus();
            exErrorResponse = errorEvent.getErrorResponse();

            // For JPOS_E_EXTENDED the device-specific extended code decides. Base 1000 with
            // extended code 12 gives 1012, while an unrecognised base maps 12 through
            // getW3POSErrorCode, which returns 1000 for it.
            if (errCode == JposConst.JPOS_E_EXTENDED)
            {
                switch (base)
                {
                    case 1000 :
                        w3ErrorCode = 1000 + exErrorCode;
                        break;
                    case 2000 :
                        w3ErrorCode = 2000 + exErrorCode;
                        break;
                    case 3000 :
                        w3ErrorCode = 3000 + exErrorCode;
                        break;
                    default :
                        w3ErrorCode = getW3POSErrorCode(exErrorCode);
                        break;
                }
            }
            else
            {
                // A standard error uses only errCode for the numeric result, though the extended
                // code still appears in the message.
                w3ErrorCode = getW3POSErrorCode(errCode);
            }
        }
        errorMessage += "errorCodeExtended:" + exErrorCode;
        errorMessage += "errorLocus:" + exErrorLocus + " errorResponse:" + exErrorResponse;
        // Line breaks, tabs, form feeds and '=' are removed, so the message is a single line with
        // ':' separators.
        String formattedErrorString = replaceSpecialCharacters(errorMessage);
        return new W3POSVendorException("HostApplication", w3ErrorCode, formattedErrorString);
    }

    public static W3POSException createW3POSException(Exception exception, int base)
    {
        String errorMessage = "";
        int errCode = 0;
        int exErrorCode = 0;
        int w3ErrorCode = 0;
        // A null exception leaves the code at 0 and adds no error text.
        if (exception != null)
        {
            if (exception instanceof jpos.JposException)
            {
                errCode = ((jpos.JposException)exception).getErrorCode();
                exErrorCode = ((jpos.JposException)exception).getErrorCodeExtended();
                errorMessage = "errorCode:" + errCode + " errorCodeExtended:" + exErrorCode;
                // The full stack trace is captured into the message text.
                StringWriter writer = new StringWriter();
                PrintWriter pw = new PrintWriter(writer);
                exception.printStackTrace(pw);
                errorMessage += " JposException Stack Trace:" + writer.toString();
                // The wrapped original exception, if any, is also traced into the message.
                java.lang.Exception orEx = ((JposException)exception).getOrigException();
                if (orEx != null)
                {
                    orEx.printStackTrace(pw);
                    errorMessage += " Original Exception Stack Trace:" + writer.toString();
                }
            }
            else if (exception instanceof IOException)
            {
                // IOException and other exceptions get errCode 1000, which is not JPOS_E_EXTENDED,
                // so their W3POS code comes out as 1000 through getW3POSErrorCode's default
                // branch.
                errCode = 1000;
                exErrorCode = 1;
                StringWriter writer = new StringWriter();
                PrintWriter pw = new PrintWriter(writer);
                exception.printStackTrace(pw);
                errorMessage += " IOException Stack Trace:" + writer.toString();
            }
            else if (exception instanceof Exception)
            {
                errCode = 1000;
                exErrorCode = 100;
                StringWriter writer = new StringWriter();
                PrintWriter pw = new PrintWriter(writer);
                exception.printStackTrace(pw);
                errorMessage += " Exception Stack Trace:" + writer.toString();
            }

            // Same base rule as the ErrorEvent overload: base 3000 with extended code 4 gives
            // 3004.
            if (errCode == JposConst.JPOS_E_EXTENDED)
            {
                switch (base)
                {
                    case 1000 :
                        w3ErrorCode = 1000 + exErrorCode;
                        break;
                    case 2000 :
                        w3ErrorCode = 2000 + exErrorCode;
                        break;
                    case 3000 :
                        w3ErrorCode = 3000 + exErrorCode;
                        break;
                    default :
                        w3ErrorCode = getW3POSErrorCode(exErrorCode);
                        break;
                }
            }
            else
            {
                w3ErrorCode = getW3POSErrorCode(errCode);
            }
        }

        String formattedErrorString = replaceSpecialCharacters(errorMessage);
        return new W3POSVendorException("HostApplication", w3ErrorCode, formattedErrorString);
    }

    public static String replaceSpecialCharacters(String text)
    {
        if (text != null)
        {
            // StringTokenizer splits on the five delimiters and drops empty tokens, so runs of
            // delimiters collapse. Each token gets a trailing ':', e.g. "a=b\n\nc" becomes
            // "a:b:c:".
            StringTokenizer st = new StringTokenizer(text, "\n\t\r\f=", false);
            StringBuffer sb = new StringBuffer("");
            while (st.hasMoreTokens())
            {
                sb = sb.append(st.nextToken()).append(":");
            }
            return sb.toString();
        }
        else
        {
            // A null input is returned as null.
            return text;
        }
    }

    protected static W3POSException createW3POSException(Exception exception)
    {
        // Base 0 means an extended JposException code is mapped through getW3POSErrorCode, not
        // offset.
        return createW3POSException(exception, 0);
    }
}
