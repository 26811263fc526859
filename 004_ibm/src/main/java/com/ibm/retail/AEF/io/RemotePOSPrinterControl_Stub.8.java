package com.ibm.retail.AEF.io;

import java.io.DataOutput;
import java.io.IOException;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteStub;

import jpos.JposException;

/**
 * A partial RMI stub for the POS printer: each setter forwards one call to the remote object,
 * either through the reflective invoke or through the legacy operation-index protocol, depending
 * on useNewInvoke.
 */
public final class RemotePOSPrinterControl_Stub
    extends RemoteStub
    implements RemotePOSPrinterControl14, RemoteDeviceControl, Remote
{
	// Selects the reflective invoke over the legacy operation-index call.
	private static boolean useNewInvoke;
	/**
	 * Reflective handles for the reflective path; the numeric suffix is the operation index used
	 * by the legacy path for the same method.
	 */
	private static Method $method_setAsyncMode_125;
	private static Method $method_setBitmap_126;
	private static Method $method_setCharacterSet_127;
	private static Method $method_setDeviceEnabled_128;
	private static Method $method_setFlagWhenIdle_129;
	private static Method $method_setFreezeEvents_130;
	private static Method $method_setJrnLetterQuality_131;
	private static Method $method_setJrnLineChars_132;
	private static Method $method_setJrnLineHeight_133;
	private static Method $method_setJrnLineSpacing_134;
	private static Method $method_setLogo_135;
	private static Method $method_setMapMode_136;
	private static Method $method_setPowerNotify_137;
	private static Method $method_setRecLetterQuality_138;
	private static Method $method_setRecLineChars_139;
	private static Method $method_setRecLineHeight_140;
	private static Method $method_setRecLineSpacing_141;
	private static Method $method_setRotateSpecial_142;
	private static Method $method_setSlpLetterQuality_143;
	private static Method $method_setSlpLineChars_144;
	private static Method $method_setSlpLineHeight_145;
	private static Method $method_setSlpLineSpacing_146;
	private static Method $method_transactionPrint_147;
	private static Method $method_validateData_148;
	
	/**
	 * Every method in this class follows one pattern: RuntimeException, RemoteException and
	 * JposException are rethrown unchanged, and any other checked exception is wrapped in
	 * UnexpectedException, because only the first three are declared.
	 */
	public void setAsyncMode(boolean asyncMode)
			throws RemoteException, JposException
	{
			try {
				if (useNewInvoke) 
				{
					// The long is the method hash the server uses to find the target method; it
					// has to match the server's hash for this exact signature, or the call fails
					// on the server side.
					ref.invoke (this, $method_setAsyncMode_125, new Object [] { new Boolean (asyncMode) }, 8572626672913650999L );
				} else 
				{
					// Legacy path: the operation index and this interface hash select the server
					// method, so 125 must match this method's position in the server skeleton's
					// table.
					RemoteCall call = ref.newCall (this, operations, 125, -7601375955686722247L );
					try { ObjectOutput objectOutput = call.getOutputStream ();
					// The order and types written here must match what the skeleton reads; writing
					// an int where it expects a boolean would corrupt the stream.
					objectOutput.writeBoolean (asyncMode);
					}
					catch (IOException ex) {
						// Marshalling failures are wrapped as MarshalException, so callers see a
						// RemoteException rather than a bare IOException.
						throw new MarshalException ("error marshalling arguments", ex); }
					// invoke sends the call and rethrows any exception the server raised,
					// including JposException, before done runs.
					ref.invoke (call);
					// done releases the call's connection; it is skipped when invoke throws.
					ref.done (call);
				}
			}
			catch (RuntimeException runtimeException) { throw runtimeException; }
			catch (RemoteException remoteException) { throw remoteException; }
			catch (JposException ex1) { throw ex1; }
			catch (Exception exception) { throw new UnexpectedException ("undeclared checked exception", exception);
			}
	}
	
	public void setBitmap(int bitmapNumber,int station,String fileName,int width,int alignment) throws RemoteException, JposException
	{
			try
			{
				if (useNewInvoke) 
				{
					// The boxed arguments must be in declaration order; fileName goes through as
					// is, null included.
					ref.invoke(this, $method_setBitmap_126, new Object [] {new Integer (bitmapNumber),new Integer (station),fileName,new Integer (width),new Integer (alignment)}, 8703052929475310716L);
				}else
				{
					// Every legacy call shares the interface hash -7601375955686722247L; only the
					// operation index, here 126, tells the methods apart.
					RemoteCall call = ref.newCall (this, operations, 126, -7601375955686722247L);
					try 
					{ ObjectOutput objectOutput = call.getOutputStream ();
					// Five arguments are written in signature order: four ints with fileName as an
					// object between them. Reordering them would shift every value the server
					// reads.
					objectOutput.writeInt (bitmapNumber);objectOutput.writeInt (station);objectOutput.writeObject (fileName);objectOutput.writeInt (width);objectOutput.writeInt (alignment);
					} catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
					ref.invoke (call);
					ref.done (call);
				}
			} catch (RuntimeException runtimeException) { throw runtimeException; }
			catch (RemoteException remoteException) { throw remoteException; }
			catch (JposException ex1) { throw ex1; }
			catch (Exception exception) { throw new UnexpectedException ("undeclared checked exception", exception);}
	}
	
	public void setCharacterSet(int characterSet) throws RemoteException, JposException
	{
			try 
			{
				if (useNewInvoke) 
				{
					// The boxed Integer is unboxed by the reflective invoke to match the int
					// parameter of the remote method.
					ref.invoke (this, $method_setCharacterSet_127, new Object [] { new Integer (characterSet) }, 5094297919091928768L );
				}else
				{
					// Operation index 127; indices here run in sequence from 125 to 148, in the
					// same order as the method fields above.
					RemoteCall call = ref.newCall (this, operations, 127, -7601375955686722247L);
					try { ObjectOutput objectOutput = call.getOutputStream ();
					objectOutput.writeInt (characterSet); } 
					catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
					ref.invoke (call);
					ref.done (call);
				}
			}catch (RuntimeException runtimeException) { throw runtimeException; }
			catch (RemoteException remoteException) { throw remoteException; }
			catch (JposException ex1) { throw ex1; }
			catch (Exception exception) 
			{ throw new UnexpectedException ("undeclared checked exception", exception);
			}
	}
	
	public void setDeviceEnabled(boolean deviceEnabled) throws RemoteException, JposException
	{
			try 
			{
				if (useNewInvoke) 
				{
					ref.invoke (this, $method_setDeviceEnabled_128, new Object [] { new Boolean (deviceEnabled) }, -8592372050372271680L );
				}	else
				{
					// Index 128 is this method's operation number; renumbering any entry would
					// send calls to the wrong server method.
					RemoteCall call = ref.newCall (this, operations, 128, -7601375955686722247L);
					try 
					{ ObjectOutput objectOutput = call.getOutputStream ();
					objectOutput.writeBoolean (deviceEnabled); } 
					catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
					ref.invoke (call);
					ref.done (call);
				}
			}	catch (RuntimeException runtimeException) { throw runtimeException; }
			catch (RemoteException remoteException) { throw remoteException; }
			catch (JposException ex1) { throw ex1; }
			catch (Exception exception) 
			{ throw new UnexpectedException ("undeclared checked exception", exception);
			}
	}
	
	public void setFlagWhenIdle(boolean flagWhenIdle) throws RemoteException, JposException
	{
			try {
				if (useNewInvoke) 
				{
					ref.invoke (this, $method_setFlagWhenIdle_129, new Object [] { new Boolean (flagWhenIdle) }, -5719264585483607331L );
				}	else 
				{
					RemoteCall call = ref.newCall (this, operations, 129, -7601375955686722247L);
					try { ObjectOutput objectOutput = call.getOutputStream ();
					objectOutput.writeBoolean (flagWhenIdle); } 
					catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
					ref.invoke (call);
					ref.done (call);
				}
			} catch (RuntimeException runtimeException) { throw runtimeException; }
			catch (RemoteException remoteException) { throw remoteException; }
			catch (JposException ex1) { throw ex1; }
			catch (Exception exception) {
				throw new UnexpectedException ("undeclared checked exception", exception);
			}
	}
	
	public void setFreezeEvents(boolean freezeEvents) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	// Same reflective path as the other setters, with its own per-method hash.
	ref.invoke (this, $method_setFreezeEvents_130, new Object [] {new Boolean( freezeEvents) }, 3341393572402809068L ); }
	else { RemoteCall call = ref.newCall (this, operations, 130, -7601375955686722247L);
	// A single boolean is written, so the legacy wire form is one byte.
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeBoolean (freezeEvents); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	public void setJrnLetterQuality(boolean letterQuality) throws RemoteException, JposException
	{
			try
			{
				if (useNewInvoke) 
				{
					ref.invoke (this, $method_setJrnLetterQuality_131, new Object [] { new Boolean (letterQuality) }, -4673157054222837323L );
				}else
				{
					RemoteCall call = ref.newCall (this, operations, 131, -7601375955686722247L);
					try 
					{ ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeBoolean (letterQuality); }  
					catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
					ref.invoke (call);
					ref.done (call);
				}
			}
			catch (RuntimeException runtimeException) { throw runtimeException; }
			catch (RemoteException remoteException) { throw remoteException; }
			catch (JposException ex1) { throw ex1; }
			catch (Exception exception) { throw new UnexpectedException ("undeclared checked exception", exception); }
	}
	
	public void setJrnLineChars(int lineChars) throws RemoteException, JposException {
	try { if (useNewInvoke) { ref.invoke (this, $method_setJrnLineChars_132, new Object [] {  new Integer( lineChars) }, 286265737746675311L ); }
	else { RemoteCall call = ref.newCall (this, operations, 132, -7601375955686722247L);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (lineChars); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) { throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException ("undeclared checked exception", exception); }
	}
	public void setJrnLineHeight(int lineHeight) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setJrnLineHeight_133, new Object [] {  new Integer( lineHeight) }, 5454047623049635018L ); }
	else { RemoteCall call = ref.newCall (this, operations, 133, -7601375955686722247L);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (lineHeight); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	public void setJrnLineSpacing(int lineSpacing) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setJrnLineSpacing_134, new Object [] {  new Integer( lineSpacing) }, 3872335784638550447L ); }
	else { RemoteCall call = ref.newCall (this, operations, 134, -7601375955686722247L);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (lineSpacing); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	public void setLogo(int location, String data) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	// location is boxed and data is passed as is; the server receives data exactly as given,
	// including null.
	ref.invoke (this, $method_setLogo_135, new Object [] {  new Integer( location),data }, -2706617024659028086L ); }
	else { RemoteCall call = ref.newCall (this, operations, 135, -7601375955686722247L);
	// The int is written before the string object; the skeleton reads them back in that order.
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (location);
	// writeObject serialises the String, so a null data reaches the server as null, not as an
	// empty string.
	objectOutput.writeObject (data); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	public void setMapMode(int mapMode) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setMapMode_136, new Object [] {  new Integer( mapMode) }, 5064645925460866549L ); }
	else { RemoteCall call = ref.newCall (this, operations, 136, -7601375955686722247L);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (mapMode); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	public void setPowerNotify(int powerNotify) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setPowerNotify_137, new Object [] {  new Integer( powerNotify) }, -7500966315516310591L ); }
	else { RemoteCall call = ref.newCall (this, operations, 137, -7601375955686722247L);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (powerNotify); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	public void setRecLetterQuality(boolean letterQuality) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setRecLetterQuality_138, new Object [] {  new Boolean( letterQuality) }, 7891870578133319659L ); }
	else { RemoteCall call = ref.newCall (this, operations, 138, -7601375955686722247L);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeBoolean (letterQuality);
	 }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	public void setRecLineChars(int lineChars) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setRecLineChars_139, new Object [] {  new Integer( lineChars) }, -5427821962333876333L ); }
	else { RemoteCall call = ref.newCall (this, operations, 139, -7601375955686722247L);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (lineChars); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	public void setRecLineHeight(int lineHeight) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setRecLineHeight_140, new Object [] {  new Integer( lineHeight) }, -3477368428920184370L ); }
	else { RemoteCall call = ref.newCall (this, operations, 140, -7601375955686722247L);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (lineHeight); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	public void setRecLineSpacing(int lineSpacing) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setRecLineSpacing_141, new Object [] {  new Integer( lineSpacing) }, 8110508963034568601L ); }
	else { RemoteCall call = ref.newCall (this, operations, 141, -7601375955686722247L);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (lineSpacing); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	public void setRotateSpecial(int rotateSpecial) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setRotateSpecial_142, new Object [] {  new Integer( rotateSpecial) }, 7201632278895288361L ); }
	else { RemoteCall call = ref.newCall (this, operations, 142, -7601375955686722247L);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (rotateSpecial); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	public void setSlpLetterQuality(boolean letterQuality) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setSlpLetterQuality_143, new Object [] {  new Boolean( letterQuality) }, -3837793770191555000L ); }
	else { RemoteCall call = ref.newCall (this, operations, 143, -7601375955686722247L);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeBoolean (letterQuality);
	 }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	public void setSlpLineChars(int lineChars) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setSlpLineChars_144, new Object [] {  new Integer( lineChars) }, -8186062153692902515L ); }
	else { RemoteCall call = ref.newCall (this, operations, 144, -7601375955686722247L);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (lineChars); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	public void setSlpLineHeight(int lineHeight) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setSlpLineHeight_145, new Object [] {  new Integer( lineHeight) }, 5801912722856878268L ); }
	else { RemoteCall call = ref.newCall (this, operations, 145, -7601375955686722247L);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (lineHeight); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	public void setSlpLineSpacing(int lineSpacing) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	// This hash is a fixed value that must match the server's method table and cannot be derived
	// from the name here.
	ref.invoke (this, $method_setSlpLineSpacing_146, new Object [] {  new Integer( lineSpacing) }, -82705816694514000L ); }
	else { RemoteCall call = ref.newCall (this, operations, 146, -7601375955686722247L);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (lineSpacing); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}

	
	/**
	 * Unlike the other methods, this one marshals through the DataOutput view of the stream; the
	 * bytes written for the two ints are the same.
	 */
	public void transactionPrint(int station, int control) throws RemoteException, JposException
	{
		try
		{
			if (useNewInvoke) 
			{
				ref.invoke (this, $method_transactionPrint_147, new Object [] {new Integer (station), new Integer (control) }, -4828017114343496960L);
			}else
			{
				RemoteCall call = ref.newCall (this, operations, 147, -7601375955686722247L);
				try 
				{ 
					// station first, then control: two ints, eight bytes on the legacy wire.
					DataOutput dataOutput = call.getOutputStream ();dataOutput.writeInt (station);dataOutput.writeInt (control);
				}catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
				ref.invoke (call);
				ref.done (call);
		  }
	   } 
	catch (RuntimeException runtimeException) { throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException ("undeclared checked exception", exception); }}
	
	/**
	 * Mirrors setLogo: an int station followed by a String, in that wire order.
	 */
	public void validateData(int station, String data) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_validateData_148, new Object [] { new Integer( station),data }, -8176080364412606387L ); }
	else { RemoteCall call = ref.newCall (this, operations, 148, -7601375955686722247L);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (station);
	// data is serialised as an object after the int; a null is sent as null.
	objectOutput.writeObject (data); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
}
