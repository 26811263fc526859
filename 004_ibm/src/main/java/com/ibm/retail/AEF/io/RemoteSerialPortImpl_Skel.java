/*
 * Receives remote calls for a serial-port server object and routes each one to the matching method
 * on a RemoteSerialPortImpl. dispatch first turns the call into an index from 0 to 59. It does
 * this either by looking up the call's method hash, or by taking the given method number once the
 * interface hash has been checked. That index picks both the signature at the same position in the
 * operations table and the case in the switch that runs. Each case reads any arguments from the
 * call's input stream, releases that stream, invokes the server method, and then opens the result
 * stream to write the return value, if there is one. Stream failures on the way in become
 * UnmarshalException and stream failures on the way out become MarshalException.
 */
package com.ibm.retail.AEF.io;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * Implements the RMI Skeleton contract without any instance fields. Everything a single call needs
 * comes from the arguments passed to dispatch, and the only shared data is the static signature
 * table and the interface hash.
 */
public final class RemoteSerialPortImpl_Skel implements Skeleton
{
    /**
     * Signature table in which position i describes the method that case i of dispatch runs. For
     * example, entry 0 is addEventListener and entry 59 is write(byte[]), giving 60 entries for
     * indices 0 through 59. Reordering or inserting an entry without renumbering the hash branches
     * and the switch cases would make getOperations describe a method other than the one that
     * number actually runs.
     */
    private static final Operation[] operations = new Operation[] {
        new Operation("void addEventListener(com.ibm.retail.AEF.io.RemoteSerialPortEventListener)"),
        new Operation("int available()"),
        new Operation("void close()"),
        new Operation("void closeInputStream()"),
        new Operation("void closeOutputStream()"),
        new Operation("void disableReceiveFraming()"),
        new Operation("void disableReceiveThreshold()"),
        new Operation("void disableReceiveTimeout()"),
        new Operation("void enableReceiveFraming(int)"),
        new Operation("void enableReceiveThreshold(int)"),
        new Operation("void enableReceiveTimeout(int)"),
        new Operation("void flushOutputStream()"),
        new Operation("int getBaudRate()"),
        new Operation("int getDataBits()"),
        new Operation("int getFlowControlMode()"),
        new Operation("int getInputBufferSize()"),
        new Operation("java.lang.String getName()"),
        new Operation("int getOutputBufferSize()"),
        new Operation("int getParity()"),
        new Operation("int getReceiveFramingByte()"),
        new Operation("int getReceiveThreshold()"),
        new Operation("int getReceiveTimeout()"),
        new Operation("int getStopBits()"),
        new Operation("boolean isCD()"),
        new Operation("boolean isCTS()"),
        new Operation("boolean isDSR()"),
        new Operation("boolean isDTR()"),
        new Operation("boolean isRI()"),
        new Operation("boolean isRTS()"),
        new Operation("boolean isReceiveFramingEnabled()"),
        new Operation("boolean isReceiveThresholdEnabled()"),
        new Operation("boolean isReceiveTimeoutEnabled()"),
        new Operation("void markInputStream(int)"),
        new Operation("boolean markSupported()"),
        new Operation("void notifyOnBreakInterrupt(boolean)"),
        new Operation("void notifyOnCTS(boolean)"),
        new Operation("void notifyOnCarrierDetect(boolean)"),
        new Operation("void notifyOnDSR(boolean)"),
        new Operation("void notifyOnDataAvailable(boolean)"),
        new Operation("void notifyOnFramingError(boolean)"),
        new Operation("void notifyOnOutputEmpty(boolean)"),
        new Operation("void notifyOnOverrunError(boolean)"),
        new Operation("void notifyOnParityError(boolean)"),
        new Operation("void notifyOnRingIndicator(boolean)"),
        new Operation("void pingClient()"),
        new Operation("int read()"),
        new Operation("byte read(int)[]"),
        new Operation("void removeEventListener()"),
        new Operation("void resetInputStream()"),
        new Operation("void sendBreak(int)"),
        new Operation("void setDTR(boolean)"),
        new Operation("void setFlowControlMode(int)"),
        new Operation("void setInputBufferSize(int)"),
        new Operation("void setOutputBufferSize(int)"),
        new Operation("void setRTS(boolean)"),
        new Operation("void setRcvFifoTrigger(int)"),
        new Operation("void setSerialPortParams(int, int, int, int)"),
        new Operation("long skip(long)"),
        new Operation("void write(int)"),
        new Operation("void write(byte[])")
    };
    
    /**
     * The single value a caller must send alongside a non-negative method number. dispatch
     * compares against it and throws SkeletonMismatchException for any other value, instead of
     * acting on a number it cannot vouch for.
     */
    private static final long interfaceHash = -3910874345133938489L;
    
    /**
     * Runs one remote call to completion on the calling thread. obj must be a
     * RemoteSerialPortImpl, because it is cast to that type before any case runs. The declared
     * Exception lets anything thrown by the server method itself pass out of dispatch unchanged;
     * only stream failures around that call are wrapped into RMI exceptions.
     */
    public void dispatch(Remote obj, RemoteCall call, int op, long hash)
	throws Exception
    {
	// A negative op means the caller named the method by hash instead of by number. In that case
	// the hash is looked up in the chain below and its index replaces op. A non-negative op is
	// used as given, but only after the interface hash check in the else branch.
	if (op < 0) {
	    // Each branch maps one method hash to the index of its entry in operations, and the
	    // indices run 0 to 59 in step with the table. Example: a call arriving with op -1 and hash
	    // 7570688310412395555L leaves this chain with op 0 and runs the addEventListener case.
	    // Hash 3094630799168190275L yields 59, which runs the write(byte[]) case.
	    if (hash == 7570688310412395555L) {
		op = 0;
	    } else if (hash == -2481797889266269180L) {
		// Index 1 selects the available() case, which reads no arguments and sends back one int.
		op = 1;
	    } else if (hash == -4742752445160157748L) {
		op = 2;
	    } else if (hash == -5484969809816840262L) {
		op = 3;
	    } else if (hash == -2505843701665402416L) {
		op = 4;
	    } else if (hash == -3484302767783085888L) {
		op = 5;
	    } else if (hash == 7933983434597566691L) {
		op = 6;
	    } else if (hash == -5312919618068185003L) {
		op = 7;
	    } else if (hash == -8474448338331059616L) {
		op = 8;
	    } else if (hash == 3764341329132676062L) {
		op = 9;
	    } else if (hash == 8058243172002025108L) {
		op = 10;
	    } else if (hash == -5945101130223825388L) {
		op = 11;
	    } else if (hash == 2663347107282730328L) {
		op = 12;
	    } else if (hash == 2435826680519604999L) {
		op = 13;
	    } else if (hash == -6305225935749443867L) {
		op = 14;
	    } else if (hash == -5168170518630844780L) {
		op = 15;
	    } else if (hash == 6317137956467216454L) {
		op = 16;
	    } else if (hash == 218153401883808600L) {
		op = 17;
	    } else if (hash == 6517004961263126511L) {
		op = 18;
	    } else if (hash == -4268568801333491092L) {
		op = 19;
	    } else if (hash == -1867466919468965901L) {
		op = 20;
	    } else if (hash == 5602809689162489767L) {
		op = 21;
	    } else if (hash == 7819798803998059913L) {
		op = 22;
	    } else if (hash == -6456837355065568804L) {
		op = 23;
	    } else if (hash == -2307512609710787849L) {
		op = 24;
	    } else if (hash == 8439833616729217938L) {
		op = 25;
	    } else if (hash == -8197991887466651789L) {
		op = 26;
	    } else if (hash == 5740359737905978211L) {
		op = 27;
	    } else if (hash == -6755419519224262394L) {
		op = 28;
	    } else if (hash == -5299651851883514927L) {
		op = 29;
	    } else if (hash == 1066691999262307768L) {
		op = 30;
	    } else if (hash == -2951143477566323020L) {
		op = 31;
	    } else if (hash == -196130167563852365L) {
		op = 32;
	    } else if (hash == -7089082702626677323L) {
		op = 33;
	    } else if (hash == 2550620853266329517L) {
		op = 34;
	    } else if (hash == 3544454796298141332L) {
		op = 35;
	    } else if (hash == 2417982230079037133L) {
		op = 36;
	    } else if (hash == -7139308888302795481L) {
		op = 37;
	    } else if (hash == 8574468368278536693L) {
		op = 38;
	    } else if (hash == -4724199981721183805L) {
		op = 39;
	    } else if (hash == -3068837064423041L) {
		op = 40;
	    } else if (hash == 6727148669884876745L) {
		op = 41;
	    } else if (hash == -2278820475805008154L) {
		op = 42;
	    } else if (hash == 9199211033514360835L) {
		op = 43;
	    } else if (hash == 8432377978486078303L) {
		op = 44;
	    } else if (hash == 7185478378342678703L) {
		op = 45;
	    } else if (hash == -918606272172419861L) {
		op = 46;
	    } else if (hash == 607955447693136415L) {
		op = 47;
	    } else if (hash == -939595940117145180L) {
		op = 48;
	    } else if (hash == 6796151159303045227L) {
		op = 49;
	    } else if (hash == 4106181093043415644L) {
		op = 50;
	    } else if (hash == -615870346720429978L) {
		op = 51;
	    } else if (hash == 4619250044002437519L) {
		op = 52;
	    } else if (hash == -1917046546973285411L) {
		op = 53;
	    } else if (hash == -5210800041816097224L) {
		op = 54;
	    } else if (hash == -9208969629744503049L) {
		op = 55;
	    } else if (hash == 5541276659896727214L) {
		op = 56;
	    } else if (hash == -6657565146902442675L) {
		op = 57;
	    } else if (hash == 1985515759536595603L) {
		op = 58;
	    } else if (hash == 3094630799168190275L) {
		op = 59;
	    } else {
		// A hash with no branch is rejected before obj is cast or either stream is touched, so no
		// server method runs and no result is written for it.
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    // With an explicit method number, the interface hash guards against a caller whose
	    // numbering belongs to another method list. For example, op 5 with hash equal to
	    // interfaceHash runs disableReceiveFraming, while op 5 with any other hash throws here.
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	
	// The cast happens only after the index is settled, and every case below shares this typed
	// reference to call the server.
	RemoteSerialPortImpl server = (RemoteSerialPortImpl) obj;
	switch (op) {
	case 0: // addEventListener(RemoteSerialPortEventListener)
	{
	    RemoteSerialPortEventListener eventListener;
	    // The listener arrives as a serialized object. readObject can therefore fail either on I/O
	    // or on class loading, and both failures become UnmarshalException with the original cause
	    // attached.
	    try {
		ObjectInput in = call.getInputStream();
		eventListener = (RemoteSerialPortEventListener) 
		    in.readObject();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		// Released in finally so the input side is given back whether or not the argument was read
		// successfully. The server method is called only after this release.
		call.releaseInputStream();
	    }
	    // If the server method throws, dispatch is left here before any result stream is
	    // requested, so the exception rather than a normal reply goes back up.
	    server.addEventListener(eventListener);
	    try {
		// For a void method the result stream is opened with true, meaning a normal return, and
		// nothing is written to it. Opening it is still what marks the call as completed
		// successfully.
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 1: // available()
	{
	    // Methods without arguments release the input stream immediately, since nothing has to be
	    // read before the server is invoked.
	    call.releaseInputStream();
	    int $result = server.available();
	    try {
		ObjectOutput out = call.getResultStream(true);
		// The result is written as a primitive int, so the receiving side must read exactly one
		// int with readInt to stay aligned with the stream.
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 2: // close()
	    // Cases 2 through 7 share one shape: release the input, call the server method, then open
	    // an empty normal-return result stream.
	    call.releaseInputStream();
	    server.close();
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	    
	case 3: // closeInputStream()
	    call.releaseInputStream();
	    server.closeInputStream();
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	    
	case 4: // closeOutputStream()
	    call.releaseInputStream();
	    server.closeOutputStream();
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	    
	case 5: // disableReceiveFraming()
	    call.releaseInputStream();
	    server.disableReceiveFraming();
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	    
	case 6: // disableReceiveThreshold()
	    call.releaseInputStream();
	    server.disableReceiveThreshold();
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	    
	case 7: // disableReceiveTimeout()
	    call.releaseInputStream();
	    server.disableReceiveTimeout();
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	    
	case 8: // enableReceiveFraming(int)
	{
	    int f;
	    try {
		ObjectInput in = call.getInputStream();
		// Integer arguments use readInt, which throws only IOException. That is why, unlike case
		// 0, there is no ClassNotFoundException handler here.
		f = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		// The finally release follows the same ordering as case 0: the input is handed back before
		// the server method runs, even when readInt fails.
		call.releaseInputStream();
	    }
	    server.enableReceiveFraming(f);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 9: // enableReceiveThreshold(int)
	{
	    int thresh;
	    try {
		ObjectInput in = call.getInputStream();
		thresh = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    // The threshold value goes to the server exactly as read, with no check in this class.
	    server.enableReceiveThreshold(thresh);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 10: // enableReceiveTimeout(int)
	{
	    int time;
	    try {
		ObjectInput in = call.getInputStream();
		time = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    // The timeout value is likewise forwarded without any range test here.
	    server.enableReceiveTimeout(time);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 11: // flushOutputStream()
	    call.releaseInputStream();
	    // The flush returns nothing, so completing the result stream is the caller's only
	    // acknowledgement that it finished without an exception.
	    server.flushOutputStream();
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	    
	case 12: // getBaudRate()
	{
	    call.releaseInputStream();
	    // Cases 12 through 22, apart from case 16, each send back one int from a getter, written
	    // with writeInt after the server call.
	    int $result = server.getBaudRate();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 13: // getDataBits()
	{
	    call.releaseInputStream();
	    int $result = server.getDataBits();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 14: // getFlowControlMode()
	{
	    call.releaseInputStream();
	    int $result = server.getFlowControlMode();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 15: // getInputBufferSize()
	{
	    call.releaseInputStream();
	    int $result = server.getInputBufferSize();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 16: // getName()
	{
	    call.releaseInputStream();
	    java.lang.String $result = server.getName();
	    try {
		ObjectOutput out = call.getResultStream(true);
		// getName yields a String, which is an object, so it is sent with writeObject instead of a
		// primitive write.
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 17: // getOutputBufferSize()
	{
	    call.releaseInputStream();
	    int $result = server.getOutputBufferSize();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 18: // getParity()
	{
	    call.releaseInputStream();
	    int $result = server.getParity();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 19: // getReceiveFramingByte()
	{
	    call.releaseInputStream();
	    int $result = server.getReceiveFramingByte();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 20: // getReceiveThreshold()
	{
	    call.releaseInputStream();
	    int $result = server.getReceiveThreshold();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 21: // getReceiveTimeout()
	{
	    call.releaseInputStream();
	    int $result = server.getReceiveTimeout();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 22: // getStopBits()
	{
	    call.releaseInputStream();
	    int $result = server.getStopBits();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 23: // isCD()
	{
	    call.releaseInputStream();
	    // Cases 23 to 31, plus case 33, each return one boolean, written with writeBoolean as a
	    // single primitive.
	    boolean $result = server.isCD();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeBoolean($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 24: // isCTS()
	{
	    call.releaseInputStream();
	    boolean $result = server.isCTS();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeBoolean($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 25: // isDSR()
	{
	    call.releaseInputStream();
	    boolean $result = server.isDSR();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeBoolean($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 26: // isDTR()
	{
	    call.releaseInputStream();
	    boolean $result = server.isDTR();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeBoolean($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 27: // isRI()
	{
	    call.releaseInputStream();
	    boolean $result = server.isRI();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeBoolean($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 28: // isRTS()
	{
	    call.releaseInputStream();
	    boolean $result = server.isRTS();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeBoolean($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 29: // isReceiveFramingEnabled()
	{
	    call.releaseInputStream();
	    boolean $result = server.isReceiveFramingEnabled();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeBoolean($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 30: // isReceiveThresholdEnabled()
	{
	    call.releaseInputStream();
	    boolean $result = server.isReceiveThresholdEnabled();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeBoolean($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 31: // isReceiveTimeoutEnabled()
	{
	    call.releaseInputStream();
	    boolean $result = server.isReceiveTimeoutEnabled();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeBoolean($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 32: // markInputStream(int)
	{
	    int readLimit;
	    try {
		ObjectInput in = call.getInputStream();
		// The read limit arrives as one int and the call returns nothing, so only an empty
		// normal-return result stream follows.
		readLimit = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.markInputStream(readLimit);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 33: // markSupported()
	{
	    call.releaseInputStream();
	    // markSupported takes no argument despite sitting among the stream methods, so the input
	    // is released at once.
	    boolean $result = server.markSupported();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeBoolean($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 34: // notifyOnBreakInterrupt(boolean)
	{
	    boolean enable;
	    try {
		ObjectInput in = call.getInputStream();
		// Cases 34 through 43 each read one boolean flag with readBoolean and pass it to the
		// matching notifyOn method. None of them writes a result value.
		enable = in.readBoolean();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.notifyOnBreakInterrupt(enable);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 35: // notifyOnCTS(boolean)
	{
	    boolean enable;
	    try {
		ObjectInput in = call.getInputStream();
		enable = in.readBoolean();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.notifyOnCTS(enable);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 36: // notifyOnCarrierDetect(boolean)
	{
	    boolean enable;
	    try {
		ObjectInput in = call.getInputStream();
		enable = in.readBoolean();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.notifyOnCarrierDetect(enable);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 37: // notifyOnDSR(boolean)
	{
	    boolean enable;
	    try {
		ObjectInput in = call.getInputStream();
		enable = in.readBoolean();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.notifyOnDSR(enable);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 38: // notifyOnDataAvailable(boolean)
	{
	    boolean enable;
	    try {
		ObjectInput in = call.getInputStream();
		enable = in.readBoolean();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.notifyOnDataAvailable(enable);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 39: // notifyOnFramingError(boolean)
	{
	    boolean enable;
	    try {
		ObjectInput in = call.getInputStream();
		enable = in.readBoolean();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.notifyOnFramingError(enable);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 40: // notifyOnOutputEmpty(boolean)
	{
	    boolean enable;
	    try {
		ObjectInput in = call.getInputStream();
		enable = in.readBoolean();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.notifyOnOutputEmpty(enable);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 41: // notifyOnOverrunError(boolean)
	{
	    boolean enable;
	    try {
		ObjectInput in = call.getInputStream();
		enable = in.readBoolean();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.notifyOnOverrunError(enable);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 42: // notifyOnParityError(boolean)
	{
	    boolean enable;
	    try {
		ObjectInput in = call.getInputStream();
		enable = in.readBoolean();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.notifyOnParityError(enable);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 43: // notifyOnRingIndicator(boolean)
	{
	    boolean enable;
	    try {
		ObjectInput in = call.getInputStream();
		enable = in.readBoolean();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.notifyOnRingIndicator(enable);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 44: // pingClient()
	    // pingClient takes and returns nothing, so the normal-return result stream is the whole
	    // reply.
	    call.releaseInputStream();
	    server.pingClient();
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	    
	case 45: // read()
	{
	    call.releaseInputStream();
	    // The single-value read sends its int result back through writeInt.
	    int $result = server.read();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 46: // read(int)
	{
	    int serialBufferLength;
	    try {
		ObjectInput in = call.getInputStream();
		serialBufferLength = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    // serialBufferLength is only forwarded to the server method; the array written back is
	    // whatever that method returns. Because the array goes out through writeObject, its length
	    // travels with it.
	    byte[] $result = server.read(serialBufferLength);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 47: // removeEventListener()
	    // Cases 47 and 48 follow the argument-less void pattern of cases 2 through 7.
	    call.releaseInputStream();
	    server.removeEventListener();
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	    
	case 48: // resetInputStream()
	    call.releaseInputStream();
	    server.resetInputStream();
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	    
	case 49: // sendBreak(int)
	{
	    int duration;
	    try {
		ObjectInput in = call.getInputStream();
		duration = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    // The break duration is forwarded as read, with no conversion or check in this class.
	    server.sendBreak(duration);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 50: // setDTR(boolean)
	{
	    boolean state;
	    try {
		ObjectInput in = call.getInputStream();
		// The boolean state is read with readBoolean before the stream is released, and the same
		// pattern repeats for setRTS in case 54.
		state = in.readBoolean();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.setDTR(state);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 51: // setFlowControlMode(int)
	{
	    int flowcontrol;
	    try {
		ObjectInput in = call.getInputStream();
		flowcontrol = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    // The flow-control value is passed through unchanged, and its meaning is left to the
	    // server method.
	    server.setFlowControlMode(flowcontrol);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 52: // setInputBufferSize(int)
	{
	    int size;
	    try {
		ObjectInput in = call.getInputStream();
		// The size is forwarded as read; the server method alone decides what sizes it accepts.
		size = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.setInputBufferSize(size);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 53: // setOutputBufferSize(int)
	{
	    // The braces around each case give it its own scope, which is why size can be declared
	    // again here after case 52 without a clash.
	    int size;
	    try {
		ObjectInput in = call.getInputStream();
		size = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.setOutputBufferSize(size);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 54: // setRTS(boolean)
	{
	    boolean state;
	    try {
		ObjectInput in = call.getInputStream();
		state = in.readBoolean();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.setRTS(state);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 55: // setRcvFifoTrigger(int)
	{
	    int trigger;
	    try {
		ObjectInput in = call.getInputStream();
		trigger = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    // The trigger value reaches the server exactly as it was read from the call.
	    server.setRcvFifoTrigger(trigger);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 56: // setSerialPortParams(int, int, int, int)
	{
	    int b;
	    int d;
	    int s;
	    int p;
	    try {
		// The four ints are read in the fixed order b, d, s, p and passed in that same order. A
		// sender that wrote them in any other order would have its values land in the wrong
		// parameters without any error being raised.
		ObjectInput in = call.getInputStream();
		b = in.readInt();
		d = in.readInt();
		s = in.readInt();
		p = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.setSerialPortParams(b, d, s, p);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 57: // skip(long)
	{
	    long n;
	    try {
		ObjectInput in = call.getInputStream();
		// skip is the only case that uses long in both directions: the count is read with
		// readLong, and the result is written with writeLong.
		n = in.readLong();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    long $result = server.skip(n);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeLong($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 58: // write(int)
	{
	    int b;
	    try {
		ObjectInput in = call.getInputStream();
		// The argument is read as a full int and handed over unchanged, so any narrowing to a byte
		// is up to the server method.
		b = in.readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.write(b);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 59: // write(byte[])
	{
	    byte[] buffer;
	    try {
		ObjectInput in = call.getInputStream();
		// The buffer arrives as a serialized object, so, as in case 0, a ClassNotFoundException is
		// also turned into UnmarshalException.
		buffer = (byte[]) in.readObject();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.write(buffer);
	    try {
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	// Reached only with a non-negative op of 60 or more whose interface hash matched, because
	// every hash branch yields a value from 0 to 59.
	default:
	    throw new UnmarshalException("invalid method number");
	}
    }
    /**
     * Returns the signature table. The clone gives the caller a new array, so replacing its slots
     * cannot reorder the shared static table that the method numbers are described by.
     */
    public Operation[] getOperations()
    {
	return operations.clone();
    }
}
