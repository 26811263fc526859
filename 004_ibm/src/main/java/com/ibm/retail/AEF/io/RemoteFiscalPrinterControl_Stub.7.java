package com.ibm.retail.AEF.io;

import java.io.IOException;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteStub;

import jpos.JposException;

/**
 * Client-side proxy for the remote fiscal printer control. Every method forwards its call over RMI
 * through ref. Each method chooses the call path from useNewInvoke.
 */
public final class RemoteFiscalPrinterControl_Stub
    extends RemoteStub
    implements RemoteFiscalPrinterControl14, RemoteDeviceControl, Remote
{
  /**
   * One reflective Method per remote operation. The new-style path passes these with a per-method
   * hash, and the hash must match the server's view of the same method signature.
   */
  private static Method $method_getRecNearEnd_104;
  private static Method $method_getRemainingFiscalMemory_105;
  private static Method $method_getReservedWord_106;
  private static Method $method_getSlipSelection_107;
  private static Method $method_getSlpEmpty_108;
  private static Method $method_getSlpNearEnd_109;
  private static Method $method_getState_110;
  private static Method $method_getTotalizer_111;
  private static Method $method_getTrainingModeActive_112;
  private static Method $method_getVatEntry_113;
  private static Method $method_open_114;
  private static Method $method_pingClient_115;
  private static Method $method_printDuplicateReceipt_116;
  private static Method $method_printFiscalDocumentLine_117;
  private static Method $method_printFixedOutput_118;
  private static Method $method_printNormal_119;
  private static Method $method_printPeriodicTotalsReport_120;
  private static Method $method_printPowerLossReport_121;
  private static Method $method_printRecItem_122;
  private static Method $method_printRecItemAdjustment_123;
  private static Method $method_printRecMessage_124;
  private static Method $method_printRecNotPaid_125;
  private static Method $method_printRecRefund_126;
  private static Method $method_printRecSubtotal_127;

  // true: invoke by method hash; false: legacy call by operation number and interface hash
  private static boolean useNewInvoke;

  /**
   * Each method follows the same pattern. New-style calls box the arguments into an Object[] and
   * pass a per-method hash. Legacy calls send the operation number plus the shared interface hash,
   * stream the arguments in declaration order, and read any result back.
   */
  public boolean getRecNearEnd()
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // The result arrives boxed, so it is cast to Boolean and unboxed. The long literal
        // identifies this exact method signature to the server.
        Object $result = ref.invoke(this,$method_getRecNearEnd_104,null,-1424032016600030318L);
        return ((Boolean) $result).booleanValue();
      } else {
        // Operation 104 indexes the operations table. The numbers 104 to 127 used below must keep
        // the same positions the server uses, or calls will reach the wrong method.
        // 1229751339119313513L is the interface hash, and every legacy call here passes the same
        // value.
        RemoteCall call = ref.newCall(this, operations, 104, 1229751339119313513L);
        ref.invoke(call);
        try {
          // A boolean return is read as a raw primitive, so the server must have written exactly
          // one boolean.
          return call.getInputStream().readBoolean();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          // The call is released in finally, so it is freed whether the read succeeds or fails.
          ref.done(call);
        }
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public int getRemainingFiscalMemory()
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this,$method_getRemainingFiscalMemory_105,null,-6605849939430211157L);
        return ((Integer) $result).intValue();
      } else {
        RemoteCall call = ref.newCall(this, operations, 105, 1229751339119313513L);
        ref.invoke(call);
        try {
          // An int return is read with readInt, which matches the primitive the server wrote.
          return call.getInputStream().readInt();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public String getReservedWord()
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this,$method_getReservedWord_106,null,-66419415174976249L);
        // A String result may be null on this path. The cast is the only conversion applied.
        return ((String) $result);
      } else {
        RemoteCall call = ref.newCall(this, operations, 106, 1229751339119313513L);
        ref.invoke(call);
        try {
          // Object returns go through readObject. That can fail with ClassNotFoundException as
          // well as IOException, so both are reported as unmarshalling errors.
          return (String) call.getInputStream().readObject();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } catch (ClassNotFoundException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public int getSlipSelection()
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this,$method_getSlipSelection_107,null,-417163173958792074L);
        return ((Integer) $result).intValue();
      } else {
        RemoteCall call = ref.newCall(this, operations, 107, 1229751339119313513L);
        ref.invoke(call);
        try {
          return call.getInputStream().readInt();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public boolean getSlpEmpty()
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this,$method_getSlpEmpty_108,null,1306973187975953503L);
        return ((Boolean) $result).booleanValue();
      } else {
        RemoteCall call = ref.newCall(this, operations, 108, 1229751339119313513L);
        ref.invoke(call);
        try {
          return call.getInputStream().readBoolean();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public boolean getSlpNearEnd()
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this,$method_getSlpNearEnd_109,null,-1261642493958096050L);
        return ((Boolean) $result).booleanValue();
      } else {
        RemoteCall call = ref.newCall(this, operations, 109, 1229751339119313513L);
        ref.invoke(call);
        try {
          return call.getInputStream().readBoolean();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public int getState()
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this,$method_getState_110,null,905183520575560769L);
        return ((Integer) $result).intValue();
      } else {
        RemoteCall call = ref.newCall(this, operations, 110, 1229751339119313513L);
        ref.invoke(call);
        try {
          return call.getInputStream().readInt();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void getTotalizer(int vatId, int optArgs, String[] data)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // Primitive arguments are boxed for the new-style path. The array is passed as one element
        // of the argument list, after vatId and optArgs.
        ref.invoke(this,$method_getTotalizer_111,new Object[] { new Integer(vatId),new Integer(optArgs),data },-5106002369347751553L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 111, 1229751339119313513L);
        try {
          // Arguments are written in parameter order: vatId, optArgs, then data. The server must
          // read them in the same order and with the same primitive widths.
          ObjectOutput out = call.getOutputStream();
          out.writeInt(vatId);
          out.writeInt(optArgs);
          out.writeObject(data);
        } catch (IOException e) {
          // A write failure here means the request never reached the server. It is reported as
          // MarshalException, which is a RemoteException.
          throw new MarshalException("error marshalling arguments", e);
        }
        // Methods with no return value call done right after invoke, because nothing remains to
        // read.
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public boolean getTrainingModeActive()
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this,$method_getTrainingModeActive_112,null,8867060741303327064L);
        return ((Boolean) $result).booleanValue();
      } else {
        RemoteCall call = ref.newCall(this, operations, 112, 1229751339119313513L);
        ref.invoke(call);
        try {
          return call.getInputStream().readBoolean();
        } catch (IOException e) {
          throw new UnmarshalException("error unmarshalling return", e);
        } finally {
          ref.done(call);
        }
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void getVatEntry(int vatId, int optArgs, int[] vatRate)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // Same layout as getTotalizer: two ints boxed, then the int array as a single object
        // argument.
        ref.invoke(this,$method_getVatEntry_113,new Object[] { new Integer(vatId),new Integer(optArgs),vatRate },-994871124006424038L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 113, 1229751339119313513L);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeInt(vatId);
          out.writeInt(optArgs);
          // The int[] is written as one serialized object, not element by element.
          out.writeObject(vatRate);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void open(java.lang.String logicalName, RemoteEventCallbacks callbacks)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // Both arguments are objects and are written with writeObject, logicalName first and then
        // callbacks.
        ref.invoke(this,$method_open_114,new Object[] { logicalName,callbacks },-2415887218385402784L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 114, 1229751339119313513L);
        try {
          ObjectOutput out = call.getOutputStream();
          // logicalName may be null here. writeObject serializes the null and the server receives
          // it in the same position.
          out.writeObject(logicalName);
          out.writeObject(callbacks);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  /**
   * pingClient declares only RemoteException. That is why it has no JposException catch, and a
   * JposException reaching this code would be wrapped as unexpected.
   */
  public void pingClient()
    throws RemoteException
  {

    try {
      if (useNewInvoke) {
        // A no-argument call passes null rather than an empty array.
        ref.invoke(this,$method_pingClient_115,null,8432377978486078303L);
      } else {
        // With no arguments and no return value, the legacy path has nothing to stream. Only the
        // operation number and interface hash are sent.
        RemoteCall call = ref.newCall(this, operations, 115, 1229751339119313513L);
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void printDuplicateReceipt()
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        ref.invoke(this,$method_printDuplicateReceipt_116,null,-6065446106954488623L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 116, 1229751339119313513L);
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void printFiscalDocumentLine(java.lang.String documentLine)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        ref.invoke(this,$method_printFiscalDocumentLine_117,new Object[] { documentLine },1771676816381633238L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 117, 1229751339119313513L);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject(documentLine);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void printFixedOutput(int documentType, int lineNumber, java.lang.String data)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // The order here is documentType, lineNumber, then data, and it must match the streamed
        // order below.
        ref.invoke(this,$method_printFixedOutput_118,new Object[] { new Integer(documentType),new Integer(lineNumber),data },6971862119754260735L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 118, 1229751339119313513L);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeInt(documentType);
          out.writeInt(lineNumber);
          out.writeObject(data);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void printNormal(int station, java.lang.String data)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // The station is boxed as Integer and data is passed as-is.
        ref.invoke(this,$method_printNormal_119,new Object[] { new Integer(station),data },-625149461943728782L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 119, 1229751339119313513L);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeInt(station);
          out.writeObject(data);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void printPeriodicTotalsReport(java.lang.String date1, java.lang.String date2)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // date1 and date2 are sent as Strings without any parsing or validation here.
        ref.invoke(this,$method_printPeriodicTotalsReport_120,new Object[] { date1,date2 },3111480163567364476L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 120, 1229751339119313513L);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject(date1);
          out.writeObject(date2);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void printPowerLossReport()
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        ref.invoke(this,$method_printPowerLossReport_121,null,-5287530208197497278L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 121, 1229751339119313513L);
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void printRecItem(java.lang.String description, long price, int quantity, int vatInfo, long unitPrice, java.lang.String unitName)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // Money values (price, unitPrice) travel as long and counts as int. The box types must
        // match the remote signature's primitives, or the method hash would refer to a different
        // method.
        ref.invoke(this,$method_printRecItem_122,new Object[] { description,new Long(price),new Integer(quantity),new Integer(vatInfo),new Long(unitPrice),unitName },5737831184521207019L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 122, 1229751339119313513L);
        try {
          // The write order is description, price, quantity, vatInfo, unitPrice, unitName. The two
          // longs must go through writeLong so the server reads 8 bytes for each. For example,
          // writing price with writeInt would shift every later field by 4 bytes.
          ObjectOutput out = call.getOutputStream();
          out.writeObject(description);
          out.writeLong(price);
          out.writeInt(quantity);
          out.writeInt(vatInfo);
          out.writeLong(unitPrice);
          out.writeObject(unitName);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void printRecItemAdjustment(int adjustmentType, java.lang.String description, long amount, int vatInfo)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // adjustmentType comes first here, ahead of description, unlike the other receipt calls.
        ref.invoke(this,$method_printRecItemAdjustment_123,new Object[] { new Integer(adjustmentType),description,new Long(amount),new Integer(vatInfo) },265624565135733458L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 123, 1229751339119313513L);
        try {
          ObjectOutput out = call.getOutputStream();
          // This order of int, String, long, int must match the server's read order exactly.
          out.writeInt(adjustmentType);
          out.writeObject(description);
          out.writeLong(amount);
          out.writeInt(vatInfo);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void printRecMessage(java.lang.String message)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        ref.invoke(this,$method_printRecMessage_124,new Object[] { message },682498362674475528L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 124, 1229751339119313513L);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject(message);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void printRecNotPaid(java.lang.String description, long amount)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // The amount is boxed as Long for the new-style path and written with writeLong on the
        // legacy path.
        ref.invoke(this,$method_printRecNotPaid_125,new Object[] { description,new Long(amount) },-4086668407507619158L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 125, 1229751339119313513L);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject(description);
          out.writeLong(amount);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void printRecRefund(java.lang.String description, long amount, int vatInfo)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // description, amount and vatInfo are sent in that order on both paths.
        ref.invoke(this,$method_printRecRefund_126,new Object[] { description,new Long(amount),new Integer(vatInfo) },6757585291585400010L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 126, 1229751339119313513L);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject(description);
          out.writeLong(amount);
          out.writeInt(vatInfo);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void printRecSubtotal(long amount)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // The only argument is the subtotal amount, boxed as Long.
        ref.invoke(this,$method_printRecSubtotal_127,new Object[] { new Long(amount) },-6380437606873416742L);
      } else {
        RemoteCall call = ref.newCall(this, operations, 127, 1229751339119313513L);
        try {
          ObjectOutput out = call.getOutputStream();
          // The amount is written as a single 8-byte long, with no other arguments.
          out.writeLong(amount);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        ref.done(call);
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (JposException e) {
      throw e;
    } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

}
