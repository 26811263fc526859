/*
 * Decodes one display request by its function code, calls the matching DisplayHandler method or
 * the abstract get/set hook, and writes results into the response at fixed byte offsets.
 * Subclasses supply get, set and the device's default return code, while open, close, read and
 * write go to the base parser. Whenever a handler call throws, the exception goes to
 * handleExceptions and parse returns at once, leaving the response as that method left it.
 */
package com.ibm.OS4690;

abstract class DisplayParser extends BaseDMParser
{
  public abstract int get(DMHandler handler) throws HandlerException;
  public abstract void set(DMHandler handler, int value) throws HandlerException;
  public abstract int getDeviceDefaultRetCode();

  /**
   * The request layout is message length at byte 6, payload at 8 and the SET value at 12; the
   * response getters below mirror these same three offsets.
   */
  public int getReqMsgLenOffset()
  {
    return 6;
  }

  public int getReqMsgOffset()
  {
    return 8;
  }

  public int getReqSETDATAValueOffset()
  {
    return 12;
  }

  public int getResponseMsgLenOffset()
  {
    return 6;
  }

  public int getResponseMsgOffset()
  {
    return 8;
  }

  public int getResponseGETDATAValueOffset()
  {
    return 12;
  }

  public void parse(DMRequest currentRequest,
                    DMResponse currentResponse,
                    DMHandler targetHandler,
                    int function)
  {
    switch (function)
    {
      case SERVER_REQUEST_TYPE_GET: // get long data
      {
        int msgLenOffset = getResponseMsgLenOffset();
        int msgOffset = getResponseMsgOffset();
        int valueOffset = getResponseGETDATAValueOffset();
        int msgLenVal = getResponseGETLONGSizeValueToStore();

        // The GET reply echoes the request's length short, then the stored size value, then the
        // handler's int at offset 12, so a handler returning 5 puts 5 in the four bytes from 12.
        currentResponse.shortToBytes(
          currentRequest.getShortValueAt(getReqMsgLenOffset()),
          msgLenOffset);
        currentResponse.intToBytes(msgLenVal,msgOffset);
        int rc= 0;
        try
        {
          rc= get(targetHandler);
          currentResponse.intToBytes(rc, valueOffset);
        }
        catch(Exception e)
        {
          handleExceptions(currentResponse, e);
          return;
        }

        break;
      }
      case SERVER_REQUEST_TYPE_SET: // set data
      {
        // The new value is read from request offset 12 before the handler is called, so a throwing
        // set leaves nothing written but the exception data.
        int setDataValue = currentRequest.getIntValueAt(getReqSETDATAValueOffset());

        try
        {
          set(targetHandler, setDataValue);
        }
        catch(Exception e)
        {
          handleExceptions(currentResponse, e);
          return;
        }

        break;
      }
      case DISPLAY_LOCATE: // locate cursor
      {
        // Row and column are read from the first two shorts of the payload.
        short row = currentRequest.getShortValueAt(getReqMsgOffset());
        // The column short sits right after the row, at payload offset 8 + 2 = 10.
        short column = currentRequest.getShortValueAt(getReqMsgOffset() + 2);

        try
        {
          ((DisplayHandler)targetHandler).locate(row, column);
        }
        catch(Exception e)
        {
          handleExceptions(currentResponse, e);
          return;
        }
        break;
      }
      case DISPLAY_CLEAR:
      {
        try
        {
          ((DisplayHandler)targetHandler).clear();
        }
        catch(Exception e)
        {
          handleExceptions(currentResponse, e);
          return;
        }
        break;
      }
      // These four codes share one base call, with the trailing flag passed as true.
      case SERVER_REQUEST_TYPE_OPEN:
      case SERVER_REQUEST_TYPE_CLOSE:
      case SERVER_REQUEST_TYPE_READ:
      case SERVER_REQUEST_TYPE_WRITE:
      {
        // handled by the base parser
        super.parse(currentRequest, currentResponse, targetHandler, function, true);
        break;
      }
      default:
        // The message shows the request's function in hex, so code 31 reads 0x1f.
        throw new IllegalArgumentException(
          "Unknown function code: 0x"
          + Integer.toHexString(currentRequest.getFunction()));
    }

  }

  public int getMessageLength(DMRequest request)
  {
    int length;

    switch (request.getFunction())
    {
      case DISPLAY_LOCATE: // locate cursor
      {
        // Math.max(2,4) is always 4, the two shorts that hold row and column.
        length = Math.max(2,4);
        break;
      }
      case DISPLAY_CLEAR:
      {
        // Clear carries no payload, so its length is zero.
        length = 0;
        break;
      }
      default:
      {
        // Every other function takes its length from the base parser.
        length = super.getMessageLength(request);
        break;
      }
    }
    
    return length;
  }  
}
