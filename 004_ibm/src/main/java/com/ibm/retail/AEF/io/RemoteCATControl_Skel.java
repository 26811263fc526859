/*
 * Receives incoming remote calls for a RemoteCATControl server object. For each call it decodes
 * the arguments from the call's input stream, invokes the matching method on that object and
 * writes the outcome back on the result stream. dispatch first turns the caller's operation number
 * and hash into an index into the operations table. One switch case per index then reads the
 * arguments in signature order, releases the input stream, calls the server method and sends any
 * return value. The operations table and interface hash are static, shared by all calls and never
 * reassigned, so the table's index order, the hash-to-index chain and the switch cases must stay
 * in step. Read failures become UnmarshalException, write failures become MarshalException, and
 * exceptions from the server methods leave dispatch unchanged.
 */
package com.ibm.retail.AEF.io;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * Declares no instance fields, so all per-call data lives in local variables of dispatch and one
 * instance can serve any number of calls.
 */
public final class RemoteCATControl_Skel
implements Skeleton {
    /**
     * Compared against the hash that accompanies a non-negative operation number. A caller whose
     * interface hash differs is rejected with SkeletonMismatchException before anything is read,
     * because its numbering may not match this table.
     */
    private static final long interfaceHash = 2021837012929167891L;
    /**
     * The position of each entry is its operation number: entry 0 is accessDailyLog and entry 57
     * is setTrainingMode, matching case 0 and case 57 in dispatch. There are 58 entries, each
     * holding the method's return type, name and parameter types. Inserting or reordering entries
     * shifts every later number, so the hash chain and the switch cases would have to move with
     * it.
     */
    private static final Operation[] operations = new Operation[]{new Operation("void accessDailyLog(int, int, int)"), new Operation("void authorizeCompletion(int, long, long, int)"), new Operation("void authorizePreSales(int, long, long, int)"), new Operation("void authorizeRefund(int, long, long, int)"), new Operation("void authorizeSales(int, long, long, int)"), new Operation("void authorizeVoid(int, long, long, int)"), new Operation("void authorizeVoidPreSales(int, long, long, int)"), new Operation("void checkCard(int, int)"), new Operation("void checkHealth(int)"), new Operation("void claim(int)"), new Operation("void clearOutput()"), new Operation("void close()"), new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"), new Operation("java.lang.String getAccountNumber()"), new Operation("java.lang.String getAdditionalSecurityInformation()"), new Operation("java.lang.String getApprovalCode()"), new Operation("boolean getAsyncMode()"), new Operation("boolean getCapAdditionalSecurityInformation()"), new Operation("boolean getCapAuthorizeCompletion()"), new Operation("boolean getCapAuthorizePreSales()"), new Operation("boolean getCapAuthorizeRefund()"), new Operation("boolean getCapAuthorizeVoid()"), new Operation("boolean getCapAuthorizeVoidPreSales()"), new Operation("boolean getCapCenterResultCode()"), new Operation("boolean getCapCheckCard()"), new Operation("int getCapDailyLog()"), new Operation("boolean getCapInstallments()"), new Operation("boolean getCapPaymentDetail()"), new Operation("boolean getCapTaxOthers()"), new Operation("boolean getCapTrainingMode()"), new Operation("boolean getCapTransactionNumber()"), new Operation("java.lang.String getCardCompanyID()"), new Operation("java.lang.String getCenterResultCode()"), new Operation("java.lang.String getCheckHealthText()"), new Operation("boolean getClaimed()"), new Operation("java.lang.String getDailyLog()"), new Operation("boolean getDeviceEnabled()"), new Operation("java.lang.String getDeviceServiceDescription()"), new Operation("int getDeviceServiceVersion()"), new Operation("boolean getFreezeEvents()"), new Operation("int getPaymentCondition()"), new Operation("java.lang.String getPaymentDetail()"), new Operation("java.lang.String getPhysicalDeviceDescription()"), new Operation("java.lang.String getPhysicalDeviceName()"), new Operation("int getSequenceNumber()"), new Operation("java.lang.String getSlipNumber()"), new Operation("int getState()"), new Operation("boolean getTrainingMode()"), new Operation("java.lang.String getTransactionNumber()"), new Operation("int getTransactionType()"), new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"), new Operation("void pingClient()"), new Operation("void release()"), new Operation("void setAdditionalSecurityInformation(java.lang.String)"), new Operation("void setAsyncMode(boolean)"), new Operation("void setDeviceEnabled(boolean)"), new Operation("void setFreezeEvents(boolean)"), new Operation("void setTrainingMode(boolean)")};

    /**
     * Returns a copy of the table, so a caller that modifies the returned array cannot change the
     * shared static one. The copy is shallow: the Operation objects themselves are the same
     * instances as in the table.
     */
    public Operation[] getOperations() {
        try {
            return RemoteCATControl_Skel.operations.clone();
        }
        catch (Throwable thrown) {
            // Any throwable from the clone is passed on unchanged through rethrow. The throw
            // keyword is needed only so the method visibly ends, since rethrow never returns
            // normally.
            throw RemoteCATControl_Skel.rethrow(thrown);
        }
    }

    /**
     * obj is the target and must implement RemoteCATControl, or the cast below throws
     * ClassCastException. call supplies the argument and result streams, and opnum plus hash
     * select the method. Exceptions thrown by the server methods are not caught here and propagate
     * out of dispatch as they are.
     */
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash) throws Exception {
        // A negative operation number means the caller identifies the method by its hash.
        if (opnum < 0) {
            // Each known hash maps to the same index as that method's entry in operations. For
            // example, the first hash selects 0 (accessDailyLog) and the last selects 57
            // (setTrainingMode). The chain is tested top to bottom until one matches, so resolving
            // the last method takes 58 comparisons.
            if (hash == -6046448210548244290L) {
                opnum = 0;
            } else if (hash == 1226032168419769997L) {
                opnum = 1;
            } else if (hash == -161047268231104722L) {
                opnum = 2;
            } else if (hash == 1164949300634545132L) {
                opnum = 3;
            } else if (hash == 4501850199697641874L) {
                opnum = 4;
            } else if (hash == -7466860188130103781L) {
                opnum = 5;
            } else if (hash == 6023796020231720314L) {
                opnum = 6;
            } else if (hash == 1282215372294370461L) {
                opnum = 7;
            } else if (hash == 5310000997066366062L) {
                opnum = 8;
            } else if (hash == -7967699946375992880L) {
                opnum = 9;
            } else if (hash == -1419795807396741772L) {
                opnum = 10;
            } else if (hash == -4742752445160157748L) {
                opnum = 11;
            } else if (hash == 1691139454469177447L) {
                opnum = 12;
            } else if (hash == 5169082640888249564L) {
                opnum = 13;
            } else if (hash == -1332823018955035253L) {
                opnum = 14;
            } else if (hash == 6301930171448087601L) {
                opnum = 15;
            } else if (hash == -5835464497481722987L) {
                opnum = 16;
            } else if (hash == 7540728458018412951L) {
                opnum = 17;
            } else if (hash == 6003230224886765040L) {
                opnum = 18;
            } else if (hash == 8870876643173827490L) {
                opnum = 19;
            } else if (hash == -4596907169368160584L) {
                opnum = 20;
            } else if (hash == 3130786303784626509L) {
                opnum = 21;
            } else if (hash == -7945199873057908378L) {
                opnum = 22;
            } else if (hash == 6901228209611889498L) {
                opnum = 23;
            } else if (hash == 1424602841079478420L) {
                opnum = 24;
            } else if (hash == 3101048119709751830L) {
                opnum = 25;
            } else if (hash == 4393286756359831466L) {
                opnum = 26;
            } else if (hash == -1495651664537641809L) {
                opnum = 27;
            } else if (hash == 3554963801528934475L) {
                opnum = 28;
            } else if (hash == -4109380057788402150L) {
                opnum = 29;
            } else if (hash == -8835178607574776978L) {
                opnum = 30;
            } else if (hash == 8612455601207612415L) {
                opnum = 31;
            } else if (hash == -7020988622254206989L) {
                opnum = 32;
            } else if (hash == -1008507534864314892L) {
                opnum = 33;
            } else if (hash == 3830579513443942783L) {
                opnum = 34;
            } else if (hash == 6865427237828515984L) {
                opnum = 35;
            } else if (hash == 7884264897127946545L) {
                opnum = 36;
            } else if (hash == -4738270092026062322L) {
                opnum = 37;
            } else if (hash == 4801591821662518099L) {
                opnum = 38;
            } else if (hash == -7757083268933793451L) {
                opnum = 39;
            } else if (hash == 5427260951220269831L) {
                opnum = 40;
            } else if (hash == -4610743594719014315L) {
                opnum = 41;
            } else if (hash == -3302057025558817579L) {
                opnum = 42;
            } else if (hash == -1115749967077393786L) {
                opnum = 43;
            } else if (hash == 3178889491944067241L) {
                opnum = 44;
            } else if (hash == -6607095571262421137L) {
                opnum = 45;
            } else if (hash == 905183520575560769L) {
                opnum = 46;
            } else if (hash == -6538001973089988495L) {
                opnum = 47;
            } else if (hash == -3509253244810616792L) {
                opnum = 48;
            } else if (hash == -4239951975537949286L) {
                opnum = 49;
            } else if (hash == -2415887218385402784L) {
                opnum = 50;
            } else if (hash == 8432377978486078303L) {
                opnum = 51;
            } else if (hash == 8576058822482212403L) {
                opnum = 52;
            } else if (hash == -3009873690243539630L) {
                opnum = 53;
            } else if (hash == 8572626672913650999L) {
                opnum = 54;
            } else if (hash == -8592372050372271680L) {
                opnum = 55;
            } else if (hash == 3341393572402809068L) {
                opnum = 56;
            } else if (hash == 3377283548266523252L) {
                opnum = 57;
            } else {
                // An unmatched hash names a method this skeleton does not know. Nothing has been
                // read from the call when this is thrown, and no server method runs.
                throw new UnmarshalException("invalid method hash");
            }
        } else if (hash != interfaceHash) {
            // Reached only for a non-negative opnum. The number is trusted as an index only when
            // the accompanying hash equals interfaceHash.
            throw new SkeletonMismatchException("interface hash mismatch");
        }
        // The cast happens after the method is resolved, so an unknown hash or a hash mismatch is
        // reported before the type of obj matters.
        RemoteCATControl server = (RemoteCATControl)obj;
        // Every case follows the same order: read the arguments if any, release the input stream,
        // call the server, then call getResultStream(true) and write the return value if any. The
        // break sits inside the try, so a case finishes only after the result stream was obtained;
        // if marshalling fails, it throws instead.
        switch (opnum) {
            // accessDailyLog takes three ints, each read as 4 bytes, so 12 bytes of primitive data
            // in all.
            case 0: {
                int _arg1;
                int _arg2;
                int _arg3;
                // The reads must follow the parameter order of the signature, because the stream
                // carries no parameter names. Swapping two reads of the same type would silently
                // swap the values passed to the server.
                try {
                    ObjectInput in = call.getInputStream();
                    _arg1 = in.readInt();
                    _arg2 = in.readInt();
                    _arg3 = in.readInt();
                }
                catch (IOException e) {
                    // An IOException, such as the stream ending before all 12 bytes arrive, is
                    // wrapped so the caller sees an unmarshalling failure. The server method is
                    // then never called.
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    // Runs whether the reads succeed or fail. The input stream is therefore
                    // released before the server method starts, or before the exception leaves
                    // dispatch, which lets the transport free the incoming side early.
                    call.releaseInputStream();
                }
                // If accessDailyLog throws, the exception leaves dispatch here and the result
                // stream is never opened by this case.
                server.accessDailyLog(_arg1, _arg2, _arg3);
                try {
                    // Passing true marks a normal return. For a void method nothing else is
                    // written, and the result header alone tells the caller the call completed.
                    call.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // authorizeCompletion reads int, long, long, int in that order: 4 + 8 + 8 + 4 = 24
            // bytes of primitive data.
            case 1: {
                int _arg1;
                long _arg2;
                long _arg3;
                int _arg4;
                try {
                    ObjectInput in = call.getInputStream();
                    _arg1 = in.readInt();
                    _arg2 = in.readLong();
                    _arg3 = in.readLong();
                    _arg4 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                // The server receives the values exactly as read. No range or sign check happens
                // here, so a negative long arrives as negative.
                server.authorizeCompletion(_arg1, _arg2, _arg3, _arg4);
                try {
                    call.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // Same 24-byte layout as case 1 (int, long, long, int), but the values go to
            // authorizePreSales.
            case 2: {
                int _arg1;
                long _arg2;
                long _arg3;
                int _arg4;
                try {
                    ObjectInput in = call.getInputStream();
                    _arg1 = in.readInt();
                    _arg2 = in.readLong();
                    _arg3 = in.readLong();
                    _arg4 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.authorizePreSales(_arg1, _arg2, _arg3, _arg4);
                try {
                    call.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // authorizeRefund uses the same int, long, long, int layout. Only the server method
            // called differs from cases 1 and 2.
            case 3: {
                int _arg1;
                long _arg2;
                long _arg3;
                int _arg4;
                try {
                    ObjectInput in = call.getInputStream();
                    _arg1 = in.readInt();
                    _arg2 = in.readLong();
                    _arg3 = in.readLong();
                    _arg4 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.authorizeRefund(_arg1, _arg2, _arg3, _arg4);
                try {
                    call.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // authorizeSales, again four primitives totalling 24 bytes. If the stream ends early,
            // the UnmarshalException below is thrown and authorizeSales does not run.
            case 4: {
                int _arg1;
                long _arg2;
                long _arg3;
                int _arg4;
                try {
                    ObjectInput in = call.getInputStream();
                    _arg1 = in.readInt();
                    _arg2 = in.readLong();
                    _arg3 = in.readLong();
                    _arg4 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.authorizeSales(_arg1, _arg2, _arg3, _arg4);
                try {
                    call.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // authorizeVoid shares the 24-byte layout. The two longs are read with readLong, so
            // each must be sent as a full 8-byte value.
            case 5: {
                int _arg1;
                long _arg2;
                long _arg3;
                int _arg4;
                try {
                    ObjectInput in = call.getInputStream();
                    _arg1 = in.readInt();
                    _arg2 = in.readLong();
                    _arg3 = in.readLong();
                    _arg4 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.authorizeVoid(_arg1, _arg2, _arg3, _arg4);
                try {
                    call.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // authorizeVoidPreSales is the last of the six cases (1 to 6) with the int, long,
            // long, int layout.
            case 6: {
                int _arg1;
                long _arg2;
                long _arg3;
                int _arg4;
                try {
                    ObjectInput in = call.getInputStream();
                    _arg1 = in.readInt();
                    _arg2 = in.readLong();
                    _arg3 = in.readLong();
                    _arg4 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.authorizeVoidPreSales(_arg1, _arg2, _arg3, _arg4);
                try {
                    call.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // checkCard reads two ints, 8 bytes in all, first then second as in its signature.
            case 7: {
                int _arg1;
                int _arg2;
                try {
                    ObjectInput in = call.getInputStream();
                    _arg1 = in.readInt();
                    _arg2 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.checkCard(_arg1, _arg2);
                try {
                    call.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // checkHealth reads a single int, 4 bytes, and returns nothing.
            case 8: {
                int _arg1;
                try {
                    ObjectInput in = call.getInputStream();
                    _arg1 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.checkHealth(_arg1);
                try {
                    call.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // claim takes one int argument of 4 bytes. Its result, like every void case, is only
            // the normal-return header.
            case 9: {
                int _arg1;
                try {
                    ObjectInput in = call.getInputStream();
                    _arg1 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.claim(_arg1);
                try {
                    call.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // clearOutput has no parameters, so the input stream is released at once without being
            // read. Only the result header is sent back.
            case 10: {
                call.releaseInputStream();
                server.clearOutput();
                try {
                    call.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // close follows the same no-argument pattern as clearOutput: release, call, then send
            // the normal-return header.
            case 11: {
                call.releaseInputStream();
                server.close();
                try {
                    call.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // directIO mixes one primitive and two objects. The int is read first, then the two
            // objects are deserialized in parameter order.
            case 12: {
                int _arg1;
                RemoteMutableNumber _arg2;
                Serializable _arg3;
                try {
                    ObjectInput in = call.getInputStream();
                    _arg1 = in.readInt();
                    // If the deserialized object is of another type, this cast throws
                    // ClassCastException rather than UnmarshalException, since only IOException
                    // and ClassNotFoundException are caught.
                    _arg2 = (RemoteMutableNumber)in.readObject();
                    _arg3 = (Serializable)in.readObject();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                // Nothing is written back after directIO returns. The result stream carries only
                // the normal-return marker, even though two of the arguments are objects.
                server.directIO(_arg1, _arg2, _arg3);
                try {
                    call.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // Getter cases 13 to 49 read no arguments and write exactly one value after the result
            // header. String results go through writeObject, so a null String is sent as a null
            // reference.
            case 13: {
                call.releaseInputStream();
                String _result = server.getAccountNumber();
                try {
                    // The value must be written with the stream method matching the declared
                    // return type (writeObject, writeBoolean or writeInt), because the caller
                    // reads it back with the matching read method.
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 14: {
                call.releaseInputStream();
                String _result = server.getAdditionalSecurityInformation();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // getApprovalCode returns a String written as an object, like cases 13 and 14.
            case 15: {
                call.releaseInputStream();
                String _result = server.getApprovalCode();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // boolean results such as getAsyncMode are written with writeBoolean as a single byte.
            case 16: {
                call.releaseInputStream();
                boolean _result = server.getAsyncMode();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // Cases 17 to 24 and 26 to 30 are capability getters that each write one boolean byte.
            // Case 25 breaks the run with an int.
            case 17: {
                call.releaseInputStream();
                boolean _result = server.getCapAdditionalSecurityInformation();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 18: {
                call.releaseInputStream();
                boolean _result = server.getCapAuthorizeCompletion();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 19: {
                call.releaseInputStream();
                boolean _result = server.getCapAuthorizePreSales();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 20: {
                call.releaseInputStream();
                boolean _result = server.getCapAuthorizeRefund();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 21: {
                call.releaseInputStream();
                boolean _result = server.getCapAuthorizeVoid();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 22: {
                call.releaseInputStream();
                boolean _result = server.getCapAuthorizeVoidPreSales();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 23: {
                call.releaseInputStream();
                boolean _result = server.getCapCenterResultCode();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 24: {
                call.releaseInputStream();
                boolean _result = server.getCapCheckCard();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // getCapDailyLog returns an int, unlike its boolean neighbours, so it is written with
            // writeInt as 4 bytes. Reading it back as a boolean would misalign the stream.
            case 25: {
                call.releaseInputStream();
                int _result = server.getCapDailyLog();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 26: {
                call.releaseInputStream();
                boolean _result = server.getCapInstallments();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 27: {
                call.releaseInputStream();
                boolean _result = server.getCapPaymentDetail();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 28: {
                call.releaseInputStream();
                boolean _result = server.getCapTaxOthers();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 29: {
                call.releaseInputStream();
                boolean _result = server.getCapTrainingMode();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 30: {
                call.releaseInputStream();
                boolean _result = server.getCapTransactionNumber();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // getCardCompanyID returns a String and is written as an object, so the reference may
            // be null.
            case 31: {
                call.releaseInputStream();
                String _result = server.getCardCompanyID();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 32: {
                call.releaseInputStream();
                String _result = server.getCenterResultCode();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 33: {
                call.releaseInputStream();
                String _result = server.getCheckHealthText();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // getClaimed writes one boolean byte.
            case 34: {
                call.releaseInputStream();
                boolean _result = server.getClaimed();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 35: {
                call.releaseInputStream();
                String _result = server.getDailyLog();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 36: {
                call.releaseInputStream();
                boolean _result = server.getDeviceEnabled();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 37: {
                call.releaseInputStream();
                String _result = server.getDeviceServiceDescription();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // getDeviceServiceVersion returns an int, written as 4 bytes; the value is passed
            // through unchanged, with no range check.
            case 38: {
                call.releaseInputStream();
                int _result = server.getDeviceServiceVersion();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 39: {
                call.releaseInputStream();
                boolean _result = server.getFreezeEvents();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // getPaymentCondition returns an int, 4 bytes.
            case 40: {
                call.releaseInputStream();
                int _result = server.getPaymentCondition();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 41: {
                call.releaseInputStream();
                String _result = server.getPaymentDetail();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 42: {
                call.releaseInputStream();
                String _result = server.getPhysicalDeviceDescription();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 43: {
                call.releaseInputStream();
                String _result = server.getPhysicalDeviceName();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // getSequenceNumber returns an int, written with writeInt like the other int getters
            // (25, 38, 40, 46 and 49).
            case 44: {
                call.releaseInputStream();
                int _result = server.getSequenceNumber();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // getSlipNumber returns a String, written as an object.
            case 45: {
                call.releaseInputStream();
                String _result = server.getSlipNumber();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // getState returns an int, 4 bytes, passed back exactly as the server reports it.
            case 46: {
                call.releaseInputStream();
                int _result = server.getState();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 47: {
                call.releaseInputStream();
                boolean _result = server.getTrainingMode();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // getTransactionNumber returns a String and getTransactionType below returns an int,
            // so the two neighbouring cases use different write methods.
            case 48: {
                call.releaseInputStream();
                String _result = server.getTransactionNumber();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // getTransactionType is the last getter; index 50 onward reads arguments or returns
            // nothing.
            case 49: {
                call.releaseInputStream();
                int _result = server.getTransactionType();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt(_result);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // open takes a String and a RemoteEventCallbacks, both read as objects in that order.
            case 50: {
                String _arg1;
                RemoteEventCallbacks _arg2;
                try {
                    ObjectInput in = call.getInputStream();
                    _arg1 = (String)in.readObject();
                    _arg2 = (RemoteEventCallbacks)in.readObject();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                // The callbacks object passed to open is whatever was deserialized. This skeleton
                // keeps no reference to it after the call.
                server.open(_arg1, _arg2);
                try {
                    call.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // pingClient takes no arguments and returns nothing. The call completes once the
            // normal-return header is sent.
            case 51: {
                call.releaseInputStream();
                server.pingClient();
                try {
                    call.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // release follows the same no-argument pattern as close and clearOutput.
            case 52: {
                call.releaseInputStream();
                server.release();
                try {
                    call.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // setAdditionalSecurityInformation reads its String argument as an object, so a null
            // sent by the caller arrives as null.
            case 53: {
                String _arg1;
                try {
                    ObjectInput in = call.getInputStream();
                    _arg1 = (String)in.readObject();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.setAdditionalSecurityInformation(_arg1);
                try {
                    call.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // Setter cases 54 to 57 each read one boolean, a single byte, and return nothing.
            // setAsyncMode is the first of them.
            case 54: {
                boolean _arg1;
                try {
                    ObjectInput in = call.getInputStream();
                    _arg1 = in.readBoolean();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.setAsyncMode(_arg1);
                try {
                    call.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // setDeviceEnabled reads its flag the same way. The read must finish before the input
            // stream is released, which the finally block ensures.
            case 55: {
                boolean _arg1;
                try {
                    ObjectInput in = call.getInputStream();
                    _arg1 = in.readBoolean();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.setDeviceEnabled(_arg1);
                try {
                    call.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // setFreezeEvents passes its single boolean straight to the server.
            case 56: {
                boolean _arg1;
                try {
                    ObjectInput in = call.getInputStream();
                    _arg1 = in.readBoolean();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.setFreezeEvents(_arg1);
                try {
                    call.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // setTrainingMode is the last entry; its index 57 is the highest valid operation
            // number.
            case 57: {
                boolean _arg1;
                try {
                    ObjectInput in = call.getInputStream();
                    _arg1 = in.readBoolean();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.setTrainingMode(_arg1);
                try {
                    call.getResultStream(true);
                    break;
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // Reached for a non-negative opnum above 57 (or any other value outside the cases)
            // whose interface hash matched. Nothing has been read from the stream at that point.
            default: {
                throw new UnmarshalException("invalid method number");
            }
        }
    }

    // Rethrows any throwable without the caller having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and not checked at run time, so the original throwable is thrown
        // unchanged. At the call site T is inferred as an unchecked type, which is why
        // getOperations needs no throws clause. The declared RuntimeException return is never
        // produced; it only lets callers write throw rethrow(x).
        throw (T)thrown;
    }
}
