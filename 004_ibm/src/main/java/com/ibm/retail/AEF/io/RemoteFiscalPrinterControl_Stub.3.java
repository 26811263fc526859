package com.ibm.retail.AEF.io;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import jpos.JposException;

/**
 * RMI stub for the remote fiscal printer control.
 */
public final class RemoteFiscalPrinterControl_Stub
    extends RemoteStub
    implements RemoteFiscalPrinterControl14, RemoteDeviceControl, Remote {

    private static boolean useNewInvoke;
    private static java.lang.reflect.Method $method_beginFiscalDocument_0;
    private static java.lang.reflect.Method $method_beginFiscalReceipt_1;
    private static java.lang.reflect.Method $method_beginFixedOutput_2;
    private static java.lang.reflect.Method $method_beginInsertion_3;
    private static java.lang.reflect.Method $method_beginItemList_4;
    private static java.lang.reflect.Method $method_beginNonFiscal_5;
    private static java.lang.reflect.Method $method_beginRemoval_6;
    private static java.lang.reflect.Method $method_beginTraining_7;
    private static java.lang.reflect.Method $method_checkHealth_8;
    private static java.lang.reflect.Method $method_claim_9;
    private static java.lang.reflect.Method $method_clearError_10;
    private static java.lang.reflect.Method $method_clearOutput_11;
    private static java.lang.reflect.Method $method_close_12;
    private static java.lang.reflect.Method $method_directIO_13;
    private static java.lang.reflect.Method $method_endFiscalDocument_14;
    private static java.lang.reflect.Method $method_endFiscalReceipt_15;
    private static java.lang.reflect.Method $method_endFixedOutput_16;
    private static java.lang.reflect.Method $method_endInsertion_17;
    private static java.lang.reflect.Method $method_endItemList_18;
    private static java.lang.reflect.Method $method_endNonFiscal_19;
    private static java.lang.reflect.Method $method_endRemoval_20;
    private static java.lang.reflect.Method $method_endTraining_21;
    private static java.lang.reflect.Method $method_getAmountDecimalPlace_22;
    private static java.lang.reflect.Method $method_getAsyncMode_23;
    private static java.lang.reflect.Method $method_getCapAdditionalLines_24;
    private static java.lang.reflect.Method $method_getCapAmountAdjustment_25;
    private static java.lang.reflect.Method $method_getCapAmountNotPaid_26;

    /** Construct a new RemoteFiscalPrinterControl_Stub. */
    public RemoteFiscalPrinterControl_Stub() { }

    /** Creates a stub that uses the given remote reference. */
    public RemoteFiscalPrinterControl_Stub(RemoteRef ref) {
        super(ref);
    }

    /**
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or by streaming the arguments through a RemoteCall.
     */
    public void beginFiscalDocument(int documentAmount)
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_beginFiscalDocument_0, new Object[] {
		    new Integer(documentAmount)
		}, 8250757313871538729L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 0,
			    1229751339119313513L);
	    try {
		ObjectOutput out = call.getOutputStream();
                out.writeInt(documentAmount);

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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or by streaming the arguments through a RemoteCall.
     */
    public void beginFiscalReceipt(boolean printHeader)
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_beginFiscalReceipt_1, new Object[] {
		    new Boolean(printHeader)
		}, -5179691599422790135L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 1,
			    1229751339119313513L);
	    try {
		ObjectOutput out = call.getOutputStream();
                out.writeBoolean(printHeader);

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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or by streaming the arguments through a RemoteCall.
     */
    public void beginFixedOutput(int station, int documentType)
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_beginFixedOutput_2, new Object[] {
		    new Integer(station),
		    new Integer(documentType)
		}, -4253916912167442350L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 2,
			    1229751339119313513L);
	    try {
		ObjectOutput out = call.getOutputStream();
                out.writeInt(station);
                out.writeInt(documentType);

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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or by streaming the arguments through a RemoteCall.
     */
    public void beginInsertion(int timeout)
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_beginInsertion_3, new Object[] {
		    new Integer(timeout)
		}, 4608642336942185875L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 3,
			    1229751339119313513L);
	    try {
		ObjectOutput out = call.getOutputStream();
                out.writeInt(timeout);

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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or by streaming the arguments through a RemoteCall.
     */
    public void beginItemList(int vatId)
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_beginItemList_4, new Object[] {
		    new Integer(vatId)
		}, -3119826473439663336L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 4,
			    1229751339119313513L);
	    try {
		ObjectOutput out = call.getOutputStream();
                out.writeInt(vatId);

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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void beginNonFiscal()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_beginNonFiscal_5, null, -2141675799296605003L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 5,
			    1229751339119313513L);
	    	    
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or by streaming the arguments through a RemoteCall.
     */
    public void beginRemoval(int timeout)
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_beginRemoval_6, new Object[] {
		    new Integer(timeout)
		}, -1107047253888109234L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 6,
			    1229751339119313513L);
	    try {
		ObjectOutput out = call.getOutputStream();
                out.writeInt(timeout);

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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void beginTraining()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_beginTraining_7, null, 6930804498512517862L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 7,
			    1229751339119313513L);
	    	    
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or by streaming the arguments through a RemoteCall.
     */
    public void checkHealth(int level)
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_checkHealth_8, new Object[] {
		    new Integer(level)
		}, 5310000997066366062L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 8,
			    1229751339119313513L);
	    try {
		ObjectOutput out = call.getOutputStream();
                out.writeInt(level);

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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or by streaming the arguments through a RemoteCall.
     */
    public void claim(int timeout)
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_claim_9, new Object[] {
		    new Integer(timeout)
		}, -7967699946375992880L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 9,
			    1229751339119313513L);
	    try {
		ObjectOutput out = call.getOutputStream();
                out.writeInt(timeout);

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

    /** Loads a class by name, turning a missing class into an error. */
    static Class class$(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }           
    /**
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void clearError()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_clearError_10, null, -4548072225223802315L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 10,
			    1229751339119313513L);
	    	    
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void clearOutput()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_clearOutput_11, null, -1419795807396741772L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 11,
			    1229751339119313513L);
	    	    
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void close()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_close_12, null, -4742752445160157748L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 12,
			    1229751339119313513L);
	    	    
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or by streaming the arguments through a RemoteCall.
     */
    public void directIO(int command, RemoteMutableNumber number, Serializable object)
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_directIO_13, new Object[] {
		    new Integer(command),
		    number,
		    object
		}, 1691139454469177447L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 13,
			    1229751339119313513L);
	    try {
		ObjectOutput out = call.getOutputStream();
                out.writeInt(command);
                out.writeObject(number);
                out.writeObject(object);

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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void endFiscalDocument()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_endFiscalDocument_14, null, -6786933903826883632L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 14,
			    1229751339119313513L);
	    	    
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or by streaming the arguments through a RemoteCall.
     */
    public void endFiscalReceipt(boolean printHeader)
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_endFiscalReceipt_15, new Object[] {
		    new Boolean(printHeader)
		}, 6335040975659700977L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 15,
			    1229751339119313513L);
	    try {
		ObjectOutput out = call.getOutputStream();
                out.writeBoolean(printHeader);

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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void endFixedOutput()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_endFixedOutput_16, null, 1118995734278850929L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 16,
			    1229751339119313513L);
	    	    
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void endInsertion()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_endInsertion_17, null, -2362731266722691997L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 17,
			    1229751339119313513L);
	    	    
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void endItemList()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_endItemList_18, null, -8451230862595513401L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 18,
			    1229751339119313513L);
	    	    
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void endNonFiscal()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_endNonFiscal_19, null, -1466693987678682076L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 19,
			    1229751339119313513L);
	    	    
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void endRemoval()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_endRemoval_20, null, -3654275623328890206L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 20,
			    1229751339119313513L);
	    	    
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void endTraining()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    ref.invoke(this, $method_endTraining_21, null, -6730171040991012195L);
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 21,
			    1229751339119313513L);
	    	    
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
     * Calls the remote getter through the RemoteRef (ref) and returns its
     * result; on the RemoteCall path RemoteRef.done is called in a finally block.
     */
    public int getAmountDecimalPlace()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    Object $result = ref.invoke(this, $method_getAmountDecimalPlace_22, null, 7491061291762544657L);
	    return ((Integer) $result).intValue();
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 22,
			    1229751339119313513L);
	    	    
	    ref.invoke(call);
	    
	    try {
		Object $result;
		ObjectInput in = call.getInputStream();
                $result = new Integer(in.readInt());

		return ((Integer) $result).intValue();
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

    /**
     * Calls the remote getter through the RemoteRef (ref) and returns its
     * result; on the RemoteCall path RemoteRef.done is called in a finally block.
     */
    public boolean getAsyncMode()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    Object $result = ref.invoke(this, $method_getAsyncMode_23, null, -5835464497481722987L);
	    return ((Boolean) $result).booleanValue();
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 23,
			    1229751339119313513L);
	    	    
	    ref.invoke(call);
	    
	    try {
		Object $result;
		ObjectInput in = call.getInputStream();
                $result = new Boolean(in.readBoolean());

		return ((Boolean) $result).booleanValue();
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

    /**
     * Calls the remote getter through the RemoteRef (ref) and returns its
     * result; on the RemoteCall path RemoteRef.done is called in a finally block.
     */
    public boolean getCapAdditionalLines()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    Object $result = ref.invoke(this, $method_getCapAdditionalLines_24, null, 4783232322830395232L);
	    return ((Boolean) $result).booleanValue();
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 24,
			    1229751339119313513L);
	    	    
	    ref.invoke(call);
	    
	    try {
		Object $result;
		ObjectInput in = call.getInputStream();
                $result = new Boolean(in.readBoolean());

		return ((Boolean) $result).booleanValue();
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

    /**
     * Calls the remote getter through the RemoteRef (ref) and returns its
     * result; on the RemoteCall path RemoteRef.done is called in a finally block.
     */
    public boolean getCapAmountAdjustment()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    Object $result = ref.invoke(this, $method_getCapAmountAdjustment_25, null, -7791914535152172543L);
	    return ((Boolean) $result).booleanValue();
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 25,
			    1229751339119313513L);
	    	    
	    ref.invoke(call);
	    
	    try {
		Object $result;
		ObjectInput in = call.getInputStream();
                $result = new Boolean(in.readBoolean());

		return ((Boolean) $result).booleanValue();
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

    /**
     * Calls the remote getter through the RemoteRef (ref) and returns its
     * result; on the RemoteCall path RemoteRef.done is called in a finally block.
     */
    public boolean getCapAmountNotPaid()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    Object $result = ref.invoke(this, $method_getCapAmountNotPaid_26, null, 328236506130284834L);
	    return ((Boolean) $result).booleanValue();
	} else {
	    RemoteCall call = 
		ref.newCall(this, operations, 26,
			    1229751339119313513L);
	    	    
	    ref.invoke(call);
	    
	    try {
		Object $result;
		ObjectInput in = call.getInputStream();
                $result = new Boolean(in.readBoolean());

		return ((Boolean) $result).booleanValue();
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
}
