/*
 * Receives remote calls for a signature capture control and runs them on a local object. The RMI
 * runtime passes dispatch a call, an operation number and a hash. When a method hash is given,
 * dispatch turns it into an index into the operations table; when an index is given, it checks the
 * interface hash instead. It then reads the arguments in order, releases the input stream, invokes
 * the matching method on the target and writes any return value to the result stream.
 * getOperations hands out a copy of the table, whose order is the numbering dispatch uses.
 */
package com.ibm.retail.AEF.io;

import java.awt.Point;
import java.io.IOException;
import java.io.Serializable;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * Keeps no instance fields: each call's data lives in locals and the RemoteCall passed in, and the
 * two static fields are only read after initialization.
 */
public final class RemoteSignatureCaptureControl_Skel implements Skeleton {

	/**
	 * Expected interface hash for calls that address methods by number. dispatch compares it to
	 * the incoming hash only when opnum is zero or more, and a different value ends the call with
	 * SkeletonMismatchException before any argument is read.
	 */
	private static final long interfaceHash = -4710451030805619338L;
	/**
	 * Signature table whose positions are the operation numbers, matching the case labels in
	 * dispatch and its hash-to-number chain. Entry 0 is beginCapture and entry 38 is
	 * setRealTimeDataEnabled, so inserting or reordering an entry shifts every later number and
	 * must be mirrored in both places.
	 */
	private static final Operation[] operations = { 
		new Operation("void beginCapture(java.lang.String)"), 
		new Operation("void checkHealth(int)"), 
		new Operation("void claim(int)"), 
		new Operation("void clearInput()"), 
		new Operation("void close()"), 
		new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"), 
		new Operation("void endCapture()"), 
		new Operation("boolean getAutoDisable()"), 
		new Operation("boolean getCapDisplay()"), 
		new Operation("int getCapPowerReporting()"), 
		new Operation("boolean getCapRealTimeData()"), 
		new Operation("boolean getCapUserTerminated()"), 
		new Operation("java.lang.String getCheckHealthText()"), 
		new Operation("boolean getClaimed()"), 
		new Operation("int getDataCount()"), 
		new Operation("boolean getDataEventEnabled()"), 
		new Operation("boolean getDeviceEnabled()"), 
		new Operation("java.lang.String getDeviceServiceDescription()"), 
		new Operation("int getDeviceServiceVersion()"), 
		new Operation("boolean getFreezeEvents()"), 
		new Operation("int getMaximumX()"), 
		new Operation("int getMaximumY()"), 
		new Operation("java.lang.String getPhysicalDeviceDescription()"), 
		new Operation("java.lang.String getPhysicalDeviceName()"), 
		new Operation("java.awt.Point getPointArray()[]"), 
		new Operation("int getPowerNotify()"), 
		new Operation("int getPowerState()"), 
		new Operation("byte getRawData()[]"), 
		new Operation("boolean getRealTimeDataEnabled()"), 
		new Operation("int getState()"), 
		new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"), 
		new Operation("void pingClient()"), 
		new Operation("void release()"), 
		new Operation("void setAutoDisable(boolean)"), 
		new Operation("void setDataEventEnabled(boolean)"), 
		new Operation("void setDeviceEnabled(boolean)"), 
		new Operation("void setFreezeEvents(boolean)"), 
		new Operation("void setPowerNotify(int)"), 
		new Operation("void setRealTimeDataEnabled(boolean)") 
	};

	/**
	 * Throws Exception so that any checked exception raised by the target method passes out
	 * unchanged. Only failures while reading arguments or writing results are wrapped, as
	 * UnmarshalException and MarshalException.
	 */
	@Override
	public void dispatch(Remote remote, RemoteCall call, int opnum, long hash)	throws Exception {
		
		// A negative operation number means the method is identified by its hash
		if(opnum < 0) {
			// Each known method hash is swapped for its table index, so both addressing styles
			// reach the same switch. For example, a hash matching the eighth comparison yields
			// opnum 7, which is then served as getAutoDisable. The interfaceHash field is not
			// checked on this path.
			if (hash == -1285020766418846897L) {
				opnum = 0;
			} else if (hash == 5310000997066366062L) {
				opnum = 1;
			} else if (hash == -7967699946375992880L) {
				opnum = 2;
			} else if (hash == 4307519785235364821L) {
				opnum = 3;
			} else if (hash == -4742752445160157748L) {
				opnum = 4;
			} else if (hash == 1691139454469177447L) {
				opnum = 5;
			} else if (hash == -1188050694676854277L) {
				opnum = 6;
			} else if (hash == -6394258989152413670L) {
				opnum = 7;
			} else if (hash == -8129818761064580467L) {
				opnum = 8;
			} else if (hash == -8556731077296890237L) {
				opnum = 9;
			} else if (hash == -3918943997504916993L) {
				opnum = 10;
			} else if (hash == 4189166375601113673L) {
				opnum = 11;
			} else if (hash == -1008507534864314892L) {
				opnum = 12;
			} else if (hash == 3830579513443942783L) {
				opnum = 13;
			} else if (hash == 5328148590058116621L) {
				opnum = 14;
			} else if (hash == 9025869131809285062L) {
				opnum = 15;
			} else if (hash == 7884264897127946545L) {
				opnum = 16;
			} else if (hash == -4738270092026062322L) {
				opnum = 17;
			} else if (hash == 4801591821662518099L) {
				opnum = 18;
			} else if (hash == -7757083268933793451L) {
				opnum = 19;
			} else if (hash == -1249615866995721309L) {
				opnum = 20;
			} else if (hash == -709962223453982417L) {
				opnum = 21;
			} else if (hash == -3302057025558817579L) {
				opnum = 22;
			} else if (hash == -1115749967077393786L) {
				opnum = 23;
			} else if (hash == -7601209644632999775L) {
				opnum = 24;
			} else if (hash == 6620525865758225831L) {
				opnum = 25;
			} else if (hash == -3728788755570864299L) {
				opnum = 26;
			} else if (hash == -6340629535662171839L) {
				opnum = 27;
			} else if (hash == 7892775002583281438L) {
				opnum = 28;
			} else if (hash == 905183520575560769L) {
				opnum = 29;
			} else if (hash == -2415887218385402784L) {
				opnum = 30;
			} else if (hash == 8432377978486078303L) {
				opnum = 31;
			} else if (hash == 8576058822482212403L) {
				opnum = 32;
			} else if (hash == 2796818063088189438L) {
				opnum = 33;
			} else if (hash == -91619464101829148L) {
				opnum = 34;
			} else if (hash == -8592372050372271680L) {
				opnum = 35;
			} else if (hash == 3341393572402809068L) {
				opnum = 36;
			} else if (hash == -7500966315516310591L) {
				opnum = 37;
			} else if (hash == -1072247636396459439L) {
				opnum = 38;
			} else {
				// A negative number with an unrecognised hash is rejected before the target object
				// is touched or the input stream is read.
				throw new UnmarshalException("invalid method hash");
			}
		} else {
			// With a non-negative opnum, the number is used as given once the interface hash
			// matches. A value past 38 still reaches the switch and falls to the default case.
			if (hash != interfaceHash) {
				throw new SkeletonMismatchException("interface hash mismatch");
			}
		}
		// The cast happens after the hash checks, so a mismatched call fails with an RMI
		// exception. If remote does not implement RemoteSignatureCaptureControl, a
		// ClassCastException leaves dispatch instead.
		RemoteSignatureCaptureControl remRemoteSignatureCaptureControlObj = (RemoteSignatureCaptureControl) remote;
		
		
		// Every case follows the same order: read the arguments, release the input stream, invoke
		// the target, then obtain the result stream with true for a normal return and write the
		// value if there is one. Because the input stream is released before the target runs, the
		// call's arguments cannot be read after that point.
		switch(opnum) {
		
		case 0:
			{String unmarshalled_m1;
			try {
				// Arguments must be read in the same order and form the client used to write them;
				// here that is one String object, which may arrive as null.
				unmarshalled_m1 = (String) call.getInputStream().readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				// Releasing in finally frees the input stream even when reading fails, before the
				// exception is wrapped and thrown.
				call.releaseInputStream();
			}
			remRemoteSignatureCaptureControlObj .beginCapture(unmarshalled_m1);
			
			try {
				// Passing true marks a normal return, and for void methods nothing further is
				// written. An exception from beginCapture above skips this step and propagates out
				// of dispatch.
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
				
		case 1:
			{int unmarshalled_m1;
			try {
				// A primitive int argument is read with readInt rather than readObject, so
				// ClassNotFoundException cannot occur and only IOException is caught.
				unmarshalled_m1 = call.getInputStream().readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}finally {
				call.releaseInputStream();
			}
			remRemoteSignatureCaptureControlObj .checkHealth(unmarshalled_m1);
			
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
				
		case 2:
			{int unmarshalled_m1;
			try {
				unmarshalled_m1 = call.getInputStream().readInt();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}finally {
				call.releaseInputStream();
			}
			remRemoteSignatureCaptureControlObj .claim(unmarshalled_m1);
			
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
				
		case 3:
			// With no arguments there is nothing to read, but the stream is still released before
			// the target is called, so the release-then-result sequence holds in every case.
			call.releaseInputStream();
			remRemoteSignatureCaptureControlObj .clearInput();
			
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			
			break;
				
		case 4:
			call.releaseInputStream();
			remRemoteSignatureCaptureControlObj .close();
			
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			
			break;
				
		case 5:
			{int unmarshalled_m1;
			RemoteMutableNumber unmarshalled_m2;
			Serializable unmarshalled_m3;
			try {
				java.io.ObjectInput in = call.getInputStream();
				// The three arguments arrive as an int followed by two objects, and the order int,
				// RemoteMutableNumber, Serializable must match entry 5 of the table. A wrong
				// object type in the stream surfaces as ClassCastException rather than
				// UnmarshalException, since only IOException and ClassNotFoundException are
				// caught.
				unmarshalled_m1 = in.readInt();
				unmarshalled_m2 = (RemoteMutableNumber) in.readObject();
				unmarshalled_m3 = (Serializable) in.readObject();
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			// Only the call's completion is reported back; the second and third arguments are not
			// written to the result stream after directIO returns.
			remRemoteSignatureCaptureControlObj .directIO(unmarshalled_m1, unmarshalled_m2, unmarshalled_m3);
			
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
				
		case 6:
			call.releaseInputStream();
			remRemoteSignatureCaptureControlObj .endCapture();
			
			try {
				call.getResultStream(true);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			
			break;
				
		case 7:
			{call.releaseInputStream();
			boolean m1 = remRemoteSignatureCaptureControlObj .getAutoDisable();
			try {
				// Primitive results are written with the matching primitive method, here
				// writeBoolean, so the client must read them back as the same type.
				// getResultStream is reached only after the target returns, so a failure in
				// getAutoDisable sends no result from this case.
				call.getResultStream(true).writeBoolean(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
				
		case 8:
			{call.releaseInputStream();
			boolean m1 = remRemoteSignatureCaptureControlObj .getCapDisplay();
			try {
				call.getResultStream(true).writeBoolean(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
				
		case 9:
			{call.releaseInputStream();
			int m1 = remRemoteSignatureCaptureControlObj .getCapPowerReporting();
			try {
				call.getResultStream(true).writeInt(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
				
		case 10:
			{call.releaseInputStream();
			boolean m1 = remRemoteSignatureCaptureControlObj .getCapRealTimeData();
			try {
				call.getResultStream(true).writeBoolean(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
				
		case 11:
			{call.releaseInputStream();
			boolean m1 = remRemoteSignatureCaptureControlObj .getCapUserTerminated();
			try {
				call.getResultStream(true).writeBoolean(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
				
		case 12:
			{call.releaseInputStream();
			String m1 = remRemoteSignatureCaptureControlObj .getCheckHealthText();
			try {
				// String results go through writeObject, so a null returned by getCheckHealthText
				// is written as null instead of failing.
				call.getResultStream(true).writeObject(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 13:
			{call.releaseInputStream();
			boolean m1 = remRemoteSignatureCaptureControlObj .getClaimed();
			try {
				call.getResultStream(true).writeBoolean(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 14:
			{call.releaseInputStream();
			int m1 = remRemoteSignatureCaptureControlObj .getDataCount();
			try {
				call.getResultStream(true).writeInt(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 15:
			{call.releaseInputStream();
			boolean m1 = remRemoteSignatureCaptureControlObj .getDataEventEnabled();
			try {
				call.getResultStream(true).writeBoolean(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 16:
			{call.releaseInputStream();
			boolean m1 = remRemoteSignatureCaptureControlObj .getDeviceEnabled();
			try {
				call.getResultStream(true).writeBoolean(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 17:
			{call.releaseInputStream();
			String m1 = remRemoteSignatureCaptureControlObj .getDeviceServiceDescription();
			try {
				call.getResultStream(true).writeObject(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 18:
			{call.releaseInputStream();
			int m1 = remRemoteSignatureCaptureControlObj .getDeviceServiceVersion();
			try {
				call.getResultStream(true).writeInt(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 19:
			{call.releaseInputStream();
			boolean m1 = remRemoteSignatureCaptureControlObj .getFreezeEvents();
			try {
				call.getResultStream(true).writeBoolean(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 20:
			{call.releaseInputStream();
			int m1 = remRemoteSignatureCaptureControlObj .getMaximumX();
			try {
				call.getResultStream(true).writeInt(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 21:
			{call.releaseInputStream();
			int m1 = remRemoteSignatureCaptureControlObj .getMaximumY();
			try {
				call.getResultStream(true).writeInt(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 22:
			{call.releaseInputStream();
			String m1 = remRemoteSignatureCaptureControlObj .getPhysicalDeviceDescription();
			try {
				call.getResultStream(true).writeObject(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 23:
			{call.releaseInputStream();
			String m1 = remRemoteSignatureCaptureControlObj .getPhysicalDeviceName();
			try {
				call.getResultStream(true).writeObject(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 24:
			{call.releaseInputStream();
			// The Point array is sent as one object with writeObject; java.awt.Point is
			// serializable, so the array and its elements travel in a single write.
			Point[] m1 = remRemoteSignatureCaptureControlObj .getPointArray();
			try {
				call.getResultStream(true).writeObject(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 25:
			{call.releaseInputStream();
			int m1 = remRemoteSignatureCaptureControlObj .getPowerNotify();
			try {
				call.getResultStream(true).writeInt(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 26:
			{call.releaseInputStream();
			int m1 = remRemoteSignatureCaptureControlObj .getPowerState();
			try {
				call.getResultStream(true).writeInt(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 27:
			{call.releaseInputStream();
			// Raw bytes are likewise written as one array object, not byte by byte.
			byte[] m1 = remRemoteSignatureCaptureControlObj .getRawData();
			try {
				call.getResultStream(true).writeObject(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 28:
			{call.releaseInputStream();
			boolean m1 = remRemoteSignatureCaptureControlObj .getRealTimeDataEnabled();
			try {
				call.getResultStream(true).writeBoolean(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 29:
			{call.releaseInputStream();
			int m1 = remRemoteSignatureCaptureControlObj .getState();
			try {
				call.getResultStream(true).writeInt(m1);
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 30:
			{String unmarshalled_m1;
			RemoteEventCallbacks unmarshalled_m2;
			try {
				java.io.ObjectInput in = call.getInputStream();
				// open takes a String and a RemoteEventCallbacks, read as two objects in that
				// order. The fully qualified String here names the same type the other cases use.
				unmarshalled_m1 = (java.lang.String) in.readObject();
				unmarshalled_m2 = (RemoteEventCallbacks) in.readObject();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			remRemoteSignatureCaptureControlObj.open(unmarshalled_m1, unmarshalled_m2);
			try {
				call.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 31:
			// pingClient and release take no arguments and return nothing, so their cases only
			// release the input stream, call the target and open the result stream.
			call.releaseInputStream();
			remRemoteSignatureCaptureControlObj.pingClient();
			try {
				call.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		case 32:
			call.releaseInputStream();
			remRemoteSignatureCaptureControlObj.release();
			try {
				call.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			break;
		case 33:
			{
			boolean unmarshalled_m1;
			try {
				java.io.ObjectInput in = call.getInputStream();
				// Boolean setters read one primitive with readBoolean; cases 33 to 36 and 38
				// differ only in which setter they call.
				unmarshalled_m1 = in.readBoolean();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			remRemoteSignatureCaptureControlObj.setAutoDisable(unmarshalled_m1);
			try {
				call.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 34:
			{
			boolean unmarshalled_m1;
			try {
				java.io.ObjectInput in = call.getInputStream();
				unmarshalled_m1 = in.readBoolean();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			remRemoteSignatureCaptureControlObj.setDataEventEnabled(unmarshalled_m1);
			try {
				call.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;			
		case 35:
			{
			boolean unmarshalled_m1;
			try {
				java.io.ObjectInput in = call.getInputStream();
				unmarshalled_m1 = in.readBoolean();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			remRemoteSignatureCaptureControlObj.setDeviceEnabled(unmarshalled_m1);
			try {
				call.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 36:
			{
			boolean unmarshalled_m1;
			try {
				java.io.ObjectInput in = call.getInputStream();
				unmarshalled_m1 = in.readBoolean();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			remRemoteSignatureCaptureControlObj.setFreezeEvents(unmarshalled_m1);
			try {
				call.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 37:
			{
			int unmarshalled_m1;
			try {
				java.io.ObjectInput in = call.getInputStream();
				// setPowerNotify is the one setter taking an int, so this case uses readInt
				// instead.
				unmarshalled_m1 = in.readInt();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			remRemoteSignatureCaptureControlObj.setPowerNotify(unmarshalled_m1);
			try {
				call.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;
		case 38:
			{
			boolean unmarshalled_m1;
			try {
				java.io.ObjectInput in = call.getInputStream();
				unmarshalled_m1 = in.readBoolean();
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}
			remRemoteSignatureCaptureControlObj.setRealTimeDataEnabled(unmarshalled_m1);
			try {
				call.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
			}break;			
			
		// Reached only by a non-negative opnum outside 0 to 38 whose interface hash matched, since
		// every negative opnum is mapped or rejected earlier. For example, opnum 39 ends here.
		default:
			throw new UnmarshalException("invalid method number");
		}
	}

	
	/**
	 * Part of the Skeleton contract; it returns the signatures in operation-number order.
	 */
	public Operation[] getOperations() {
		try {
			 // Cloning gives each caller its own array, so replacing an element in the returned
			 // copy leaves the shared static table behind dispatch numbering untouched. The
			 // Operation objects inside are shared, since an array clone is shallow.
			 return operations.clone();
		 } catch (Throwable t) {
			 throw rethrow(t);
		 }
	}

	
	/**
	 * Throws its argument with its original type without requiring a throws clause at the call
	 * site. T is inferred as an unchecked type there, and the unchecked cast performs no runtime
	 * check.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The declared RuntimeException return value is never produced. It only lets a caller
		// write throw rethrow(t) so the compiler treats that statement as ending the path.
		throw (T) thrown;
	}
}
