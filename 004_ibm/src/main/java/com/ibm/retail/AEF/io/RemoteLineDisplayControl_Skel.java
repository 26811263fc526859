/*
 * Serves remote calls on a line display control object. dispatch receives a RemoteCall, turns the
 * caller's method hash or operation number into an index from 0 to 66, reads that operation's
 * arguments from the call's input stream, invokes the matching method on the
 * RemoteLineDisplayControl target, and writes any return value into the result stream. The index
 * links three things that must stay aligned: the position in the operations table, the number the
 * hash chain assigns, and the switch case. Every case finishes reading and releases the input
 * stream before invoking the target, and opens the result stream only after the target returns.
 * The class keeps no per-call state, and getOperations hands out copies of the static table.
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
 * Skeleton with no instance fields. dispatch works only from its arguments and the two static
 * final values, so one instance can serve any number of calls without sharing mutable state
 * between them.
 */
public final class RemoteLineDisplayControl_Skel
implements Skeleton
{
    /**
     * Signature strings of the 67 operations; the array position is the operation number. For
     * example, entry 7, directIO, is the one case 7 reads as an int followed by two objects.
     * Inserting or reordering entries without renumbering the hash chain and the switch cases
     * would make getOperations describe a different method than dispatch runs for the same number.
     */
    private static final Operation[] operations = {
            new Operation("void checkHealth(int)"),
            new Operation("void claim(int)"),
            new Operation("void clearDescriptors()"),
            new Operation("void clearText()"),
            new Operation("void close()"),
            new Operation("void createWindow(int, int, int, int, int, int)"),
            new Operation("void destroyWindow()"),
            new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"),
            new Operation("void displayText(java.lang.String, int)"),
            new Operation("void displayTextAt(int, int, java.lang.String, int)"),
            new Operation("int getCapBlink()"),
            new Operation("boolean getCapBrightness()"),
            new Operation("int getCapCharacterSet()"),
            new Operation("boolean getCapDescriptors()"),
            new Operation("boolean getCapHMarquee()"),
            new Operation("boolean getCapICharWait()"),
            new Operation("int getCapPowerReporting()"),
            new Operation("boolean getCapVMarquee()"),
            new Operation("int getCharacterSet()"),
            new Operation("java.lang.String getCharacterSetList()"),
            new Operation("java.lang.String getCheckHealthText()"),
            new Operation("boolean getClaimed()"),
            new Operation("int getColumns()"),
            new Operation("int getCurrentWindow()"),
            new Operation("int getCursorColumn()"),
            new Operation("int getCursorRow()"),
            new Operation("boolean getCursorUpdate()"),
            new Operation("int getDeviceBrightness()"),
            new Operation("int getDeviceColumns()"),
            new Operation("int getDeviceDescriptors()"),
            new Operation("boolean getDeviceEnabled()"),
            new Operation("int getDeviceRows()"),
            new Operation("java.lang.String getDeviceServiceDescription()"),
            new Operation("int getDeviceServiceVersion()"),
            new Operation("int getDeviceWindows()"),
            new Operation("boolean getFreezeEvents()"),
            new Operation("int getInterCharacterWait()"),
            new Operation("int getMarqueeFormat()"),
            new Operation("int getMarqueeRepeatWait()"),
            new Operation("int getMarqueeType()"),
            new Operation("int getMarqueeUnitWait()"),
            new Operation("java.lang.String getPhysicalDeviceDescription()"),
            new Operation("java.lang.String getPhysicalDeviceName()"),
            new Operation("int getPowerNotify()"),
            new Operation("int getPowerState()"),
            new Operation("int getRows()"),
            new Operation("int getState()"),
            new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
            new Operation("void pingClient()"),
            new Operation("void refreshWindow(int)"),
            new Operation("void release()"),
            new Operation("void scrollText(int, int)"),
            new Operation("void setCharacterSet(int)"),
            new Operation("void setCurrentWindow(int)"),
            new Operation("void setCursorColumn(int)"),
            new Operation("void setCursorRow(int)"),
            new Operation("void setCursorUpdate(boolean)"),
            new Operation("void setDescriptor(int, int)"),
            new Operation("void setDeviceBrightness(int)"),
            new Operation("void setDeviceEnabled(boolean)"),
            new Operation("void setFreezeEvents(boolean)"),
            new Operation("void setInterCharacterWait(int)"),
            new Operation("void setMarqueeFormat(int)"),
            new Operation("void setMarqueeRepeatWait(int)"),
            new Operation("void setMarqueeType(int)"),
            new Operation("void setMarqueeUnitWait(int)"),
            new Operation("void setPowerNotify(int)")
    };
    
    /**
     * Checked only on the operation-number path. A caller that passes a non-negative opnum must
     * pass exactly this value in hash, or dispatch throws SkeletonMismatchException before the
     * target is touched; the per-method hash path never compares against it.
     */
    private static final long interfaceHash = 7376444715004604303L;
    
    /**
     * Runs one remote call to completion in three phases: resolve the operation number, read the
     * arguments and invoke the target, then write the result. Exceptions thrown by the target
     * propagate unchanged. Stream failures are wrapped as UnmarshalException on input and
     * MarshalException on output, keeping the IOException as the cause.
     */
    @Override
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
            throws Exception
    {
        // A negative opnum means the caller names the method by a per-method hash instead of by
        // index, so hash is looked up in the chain below and replaced by the matching index; on
        // this path the interface hash is never checked.
        if (opnum < 0) {
            // Each constant maps to one index, in the order of the operations table. For example,
            // a call carrying 5310000997066366062L becomes opnum 0 and runs checkHealth(int). A
            // hash that matches no branch fails with UnmarshalException before any argument is
            // read or the target is cast. A new method needs its branch here with the same index
            // it gets in the table and the switch.
            if (hash == 5310000997066366062L) opnum = 0;
            else if (hash == -7967699946375992880L) opnum = 1;
            else if (hash == -4575370876296944125L) opnum = 2;
            else if (hash == -702606975789233110L) opnum = 3;
            else if (hash == -4742752445160157748L) opnum = 4;
            else if (hash == -1921513277480477022L) opnum = 5;
            else if (hash == -7296792204194341863L) opnum = 6;
            else if (hash == 1691139454469177447L) opnum = 7;
            else if (hash == -6576514328477054237L) opnum = 8;
            else if (hash == -1169432072464937718L) opnum = 9;
            else if (hash == 4944950381539494489L) opnum = 10;
            else if (hash == -7615347485978118076L) opnum = 11;
            else if (hash == -1617090311277028072L) opnum = 12;
            else if (hash == 7446789305927848185L) opnum = 13;
            else if (hash == -521069101451564669L) opnum = 14;
            else if (hash == -1348126146483762182L) opnum = 15;
            else if (hash == -8556731077296890237L) opnum = 16;
            else if (hash == 7807155435999770440L) opnum = 17;
            else if (hash == 6581651803084410456L) opnum = 18;
            else if (hash == 1066389642033205982L) opnum = 19;
            else if (hash == -1008507534864314892L) opnum = 20;
            else if (hash == 3830579513443942783L) opnum = 21;
            else if (hash == -5530889258713351358L) opnum = 22;
            else if (hash == 5542588277026101004L) opnum = 23;
            else if (hash == -2521959248243544617L) opnum = 24;
            else if (hash == 8390860034740033382L) opnum = 25;
            else if (hash == -5265336629759441087L) opnum = 26;
            else if (hash == -5659104922959065566L) opnum = 27;
            else if (hash == -4851088544347712170L) opnum = 28;
            else if (hash == -1143290230680878703L) opnum = 29;
            else if (hash == 7884264897127946545L) opnum = 30;
            else if (hash == 665531071391079951L) opnum = 31;
            else if (hash == -4738270092026062322L) opnum = 32;
            else if (hash == 4801591821662518099L) opnum = 33;
            else if (hash == 6206103616557165907L) opnum = 34;
            else if (hash == -7757083268933793451L) opnum = 35;
            else if (hash == -8313915475864563144L) opnum = 36;
            else if (hash == 3545208542170977145L) opnum = 37;
            else if (hash == 8352816931034236315L) opnum = 38;
            else if (hash == -6938873770164963447L) opnum = 39;
            else if (hash == 5597428499665967372L) opnum = 40;
            else if (hash == -3302057025558817579L) opnum = 41;
            else if (hash == -1115749967077393786L) opnum = 42;
            else if (hash == 6620525865758225831L) opnum = 43;
            else if (hash == -3728788755570864299L) opnum = 44;
            else if (hash == 6000168302077962449L) opnum = 45;
            else if (hash == 905183520575560769L) opnum = 46;
            else if (hash == -2415887218385402784L) opnum = 47;
            else if (hash == 8432377978486078303L) opnum = 48;
            else if (hash == -7250622251384911919L) opnum = 49;
            else if (hash == 8576058822482212403L) opnum = 50;
            else if (hash == -6861699696263413391L) opnum = 51;
            else if (hash == 5094297919091928768L) opnum = 52;
            else if (hash == 7541893466434906444L) opnum = 53;
            else if (hash == -6206205426246209516L) opnum = 54;
            else if (hash == -8018718384923611954L) opnum = 55;
            else if (hash == 5499729788150511421L) opnum = 56;
            else if (hash == -2556990338179679166L) opnum = 57;
            else if (hash == 9107927616071223541L) opnum = 58;
            else if (hash == -8592372050372271680L) opnum = 59;
            else if (hash == 3341393572402809068L) opnum = 60;
            else if (hash == 1231450681106364468L) opnum = 61;
            else if (hash == -9001057047563611502L) opnum = 62;
            else if (hash == 1918201823845275978L) opnum = 63;
            else if (hash == 949870916528500957L) opnum = 64;
            else if (hash == -3175941885282395466L) opnum = 65;
            else if (hash == -7500966315516310591L) opnum = 66;
            else throw new UnmarshalException("invalid method hash");
        } else {
            // Here opnum is taken as given and only the interface hash is verified, so an
            // out-of-range number such as 67 passes this check and is rejected later by the
            // default case.
            if (hash != interfaceHash)
                throw new SkeletonMismatchException("interface hash mismatch");
        }
        
        // The cast comes after operation resolution, so an unknown hash or an interface mismatch
        // is reported before a wrong target type could raise ClassCastException; no argument bytes
        // have been read yet.
        RemoteLineDisplayControl server = (RemoteLineDisplayControl) obj;
        // Each case reads its arguments in the exact parameter order of its signature, because the
        // input stream carries the values back to back with no names or tags to match them by.
        switch (opnum) {
        // checkHealth(int): one int argument and no return value; this case is the template most
        // others follow.
        case 0:
            {
                int $param_int_1;
                try {
                    ObjectInput in = call.getInputStream();
                    // readInt consumes four bytes; if the stream ends early, the resulting
                    // IOException reaches the caller as an argument unmarshalling failure.
                    $param_int_1 = in.readInt();
                }
                catch (IOException e) {
                    // The original IOException is kept as the cause, so the caller's
                    // UnmarshalException still shows the stream failure; the target has not been
                    // invoked when this is thrown.
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    // Runs whether reading succeeded or failed, so the input side of the call is
                    // released before the target runs or before the exception leaves dispatch.
                    call.releaseInputStream();
                }
                // Called only after the input stream is released; an exception thrown here skips
                // the result stream request below and leaves dispatch as it is.
                server.checkHealth($param_int_1);
                try {
                    // Nothing is written for a void method; requesting the result stream with true
                    // is what reports a normal return to the caller, so this call must stay even
                    // though no value follows.
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    // The target has already run when this is thrown, so a MarshalException here
                    // reports a failure that happened after the method's effects took place.
                    throw new MarshalException("error marshalling return", e);
                }
            }
            // Ends the case; without it, control would fall into case 1 and try to read an
            // argument from a stream already released.
            break;

        // claim(int): same shape as case 0; the int is forwarded exactly as read, with no range
        // check in this class.
        case 1:
            {
                int $param_int_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_int_1 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.claim($param_int_1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // clearDescriptors takes no arguments, so the input stream is released without being
        // opened, keeping the rule that input is finished before the target runs.
        case 2:
            {
                call.releaseInputStream();
                server.clearDescriptors();
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // clearText: no arguments and a void result; the flow is identical to case 2 apart from
        // the target method.
        case 3:
            {
                call.releaseInputStream();
                server.clearText();
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // close: no arguments. The success reply is requested only after close returns, so an
        // exception from close reaches the caller instead of a normal reply.
        case 4:
            {
                call.releaseInputStream();
                server.close();
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // createWindow takes six ints, all read with readInt. Because every parameter has the same
        // type, swapping two reads would still run but would hand values to the wrong parameters.
        case 5:
            {
                int $param_int_1;
                int $param_int_2;
                int $param_int_3;
                int $param_int_4;
                int $param_int_5;
                int $param_int_6;
                try {
                    ObjectInput in = call.getInputStream();
                    // The six values occupy 24 bytes on the stream, in the order the caller listed
                    // them, first argument first.
                    $param_int_1 = in.readInt();
                    $param_int_2 = in.readInt();
                    $param_int_3 = in.readInt();
                    $param_int_4 = in.readInt();
                    $param_int_5 = in.readInt();
                    $param_int_6 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                // The values go to the target in the order they were read: $param_int_1 is the
                // first parameter and $param_int_6 the last.
                server.createWindow($param_int_1, $param_int_2, $param_int_3, $param_int_4, $param_int_5, $param_int_6);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // destroyWindow: no arguments and a void result; compare createWindow in case 5, which
        // carries the six int parameters.
        case 6:
            {
                call.releaseInputStream();
                server.destroyWindow();
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // directIO mixes a primitive and two serialized objects. readObject can also fail with
        // ClassNotFoundException when a received class cannot be loaded, so that exception has its
        // own catch with the same wrapping.
        case 7:
            {
                int $param_int_1;
                RemoteMutableNumber $param_RemoteMutableNumber_2;
                Serializable $param_Serializable_3;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_int_1 = in.readInt();
                    // A null on the stream casts without error and reaches the target as null. An
                    // object of another class raises ClassCastException, which is not wrapped here
                    // but still triggers the finally release.
                    $param_RemoteMutableNumber_2 = (RemoteMutableNumber) in.readObject();
                    $param_Serializable_3 = (Serializable) in.readObject();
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
                // The int, the number object and the payload are passed in signature order,
                // exactly as they came off the stream.
                server.directIO($param_int_1, $param_RemoteMutableNumber_2, $param_Serializable_3);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // displayText(String, int): the string is read as an object first and the int second,
        // matching the signature; a null string arrives at the target as null.
        case 8:
            {
                String $param_String_1;
                int $param_int_2;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_int_2 = in.readInt();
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
                server.displayText($param_String_1, $param_int_2);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // displayTextAt(int, int, String, int): two ints, then an object, then an int; this read
        // sequence must match the order the caller wrote, or the values land in the wrong
        // parameters or the object read fails.
        case 9:
            {
                int $param_int_1;
                int $param_int_2;
                String $param_String_3;
                int $param_int_4;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_int_1 = in.readInt();
                    $param_int_2 = in.readInt();
                    $param_String_3 = (String) in.readObject();
                    $param_int_4 = in.readInt();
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
                server.displayTextAt($param_int_1, $param_int_2, $param_String_3, $param_int_4);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getCapBlink: no arguments; the int result is written with writeInt, which sends four
        // bytes.
        case 10:
            {
                call.releaseInputStream();
                // The getter runs after the input stream is released and before any output exists,
                // so if it throws, dispatch leaves with nothing written.
                int $result = server.getCapBlink();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getCapBrightness: the boolean result is written with writeBoolean, matching the boolean
        // return type listed in the operations table.
        case 11:
            {
                call.releaseInputStream();
                boolean $result = server.getCapBrightness();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getCapCharacterSet: int getter, same flow as case 10.
        case 12:
            {
                call.releaseInputStream();
                int $result = server.getCapCharacterSet();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getCapDescriptors: boolean getter, same flow as case 11.
        case 13:
            {
                call.releaseInputStream();
                boolean $result = server.getCapDescriptors();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getCapHMarquee: boolean getter. The write method must match the return type: writeInt
        // here would send four bytes where the caller reads one.
        case 14:
            {
                call.releaseInputStream();
                boolean $result = server.getCapHMarquee();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getCapICharWait: boolean getter, sent with writeBoolean.
        case 15:
            {
                call.releaseInputStream();
                boolean $result = server.getCapICharWait();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getCapPowerReporting: int getter, sent with writeInt.
        case 16:
            {
                call.releaseInputStream();
                int $result = server.getCapPowerReporting();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getCapVMarquee: boolean getter, the vertical counterpart of case 14 with the same flow.
        case 17:
            {
                call.releaseInputStream();
                boolean $result = server.getCapVMarquee();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getCharacterSet: int getter; the matching setter is case 52.
        case 18:
            {
                call.releaseInputStream();
                int $result = server.getCharacterSet();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getCharacterSetList returns a String, which is written with writeObject; a null result
        // is sent as a null reference rather than raising an error.
        case 19:
            {
                call.releaseInputStream();
                String $result = server.getCharacterSetList();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getCheckHealthText: String getter, sent with writeObject like case 19.
        case 20:
            {
                call.releaseInputStream();
                String $result = server.getCheckHealthText();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getClaimed: boolean getter, sent with writeBoolean.
        case 21:
            {
                call.releaseInputStream();
                boolean $result = server.getClaimed();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getColumns: int getter, sent with writeInt.
        case 22:
            {
                call.releaseInputStream();
                int $result = server.getColumns();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getCurrentWindow: int getter; the matching setter is case 53.
        case 23:
            {
                call.releaseInputStream();
                int $result = server.getCurrentWindow();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getCursorColumn: int getter; the matching setter is case 54.
        case 24:
            {
                call.releaseInputStream();
                int $result = server.getCursorColumn();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getCursorRow: int getter; the matching setter is case 55.
        case 25:
            {
                call.releaseInputStream();
                int $result = server.getCursorRow();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getCursorUpdate: boolean getter; the matching setter is case 56.
        case 26:
            {
                call.releaseInputStream();
                boolean $result = server.getCursorUpdate();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getDeviceBrightness: int getter; the matching setter is case 58.
        case 27:
            {
                call.releaseInputStream();
                int $result = server.getDeviceBrightness();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getDeviceColumns: int getter with no matching setter in the table.
        case 28:
            {
                call.releaseInputStream();
                int $result = server.getDeviceColumns();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getDeviceDescriptors: int getter, sent with writeInt.
        case 29:
            {
                call.releaseInputStream();
                int $result = server.getDeviceDescriptors();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getDeviceEnabled: boolean getter; the matching setter is case 59.
        case 30:
            {
                call.releaseInputStream();
                boolean $result = server.getDeviceEnabled();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getDeviceRows: int getter with no matching setter in the table.
        case 31:
            {
                call.releaseInputStream();
                int $result = server.getDeviceRows();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getDeviceServiceDescription: String getter, sent with writeObject.
        case 32:
            {
                call.releaseInputStream();
                String $result = server.getDeviceServiceDescription();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getDeviceServiceVersion: int getter, sent with writeInt.
        case 33:
            {
                call.releaseInputStream();
                int $result = server.getDeviceServiceVersion();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getDeviceWindows: int getter, sent with writeInt.
        case 34:
            {
                call.releaseInputStream();
                int $result = server.getDeviceWindows();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getFreezeEvents: boolean getter; the matching setter is case 60.
        case 35:
            {
                call.releaseInputStream();
                boolean $result = server.getFreezeEvents();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getInterCharacterWait: int getter; the matching setter is case 61.
        case 36:
            {
                call.releaseInputStream();
                int $result = server.getInterCharacterWait();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getMarqueeFormat: int getter; the matching setter is case 62.
        case 37:
            {
                call.releaseInputStream();
                int $result = server.getMarqueeFormat();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getMarqueeRepeatWait: int getter; the matching setter is case 63.
        case 38:
            {
                call.releaseInputStream();
                int $result = server.getMarqueeRepeatWait();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getMarqueeType: int getter; the matching setter is case 64.
        case 39:
            {
                call.releaseInputStream();
                int $result = server.getMarqueeType();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getMarqueeUnitWait: int getter; the matching setter is case 65.
        case 40:
            {
                call.releaseInputStream();
                int $result = server.getMarqueeUnitWait();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getPhysicalDeviceDescription: String getter, sent with writeObject.
        case 41:
            {
                call.releaseInputStream();
                String $result = server.getPhysicalDeviceDescription();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getPhysicalDeviceName: String getter, sent with writeObject.
        case 42:
            {
                call.releaseInputStream();
                String $result = server.getPhysicalDeviceName();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getPowerNotify: int getter; the matching setter is case 66.
        case 43:
            {
                call.releaseInputStream();
                int $result = server.getPowerNotify();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getPowerState: int getter with no setter in the table.
        case 44:
            {
                call.releaseInputStream();
                int $result = server.getPowerState();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getRows: int getter, sent with writeInt.
        case 45:
            {
                call.releaseInputStream();
                int $result = server.getRows();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // getState: int getter, sent with writeInt.
        case 46:
            {
                call.releaseInputStream();
                int $result = server.getState();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt($result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // open(String, RemoteEventCallbacks): both arguments are read as objects. Each read may
        // fail with IOException or ClassNotFoundException, which are wrapped as
        // UnmarshalException, and each cast may fail with ClassCastException, which is not
        // wrapped.
        case 47:
            {
                String $param_String_1;
                RemoteEventCallbacks $param_RemoteEventCallbacks_2;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_String_1 = (String) in.readObject();
                    $param_RemoteEventCallbacks_2 = (RemoteEventCallbacks) in.readObject();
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
                // The callback object is passed on as it came off the stream; this class keeps no
                // reference to it after the call.
                server.open($param_String_1, $param_RemoteEventCallbacks_2);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // pingClient: no arguments and a void result; a normal reply is requested only after it
        // returns.
        case 48:
            {
                call.releaseInputStream();
                server.pingClient();
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // refreshWindow(int): one int, forwarded unchanged.
        case 49:
            {
                int $param_int_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_int_1 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.refreshWindow($param_int_1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // release: no arguments and a void result; the flow is identical to case 2.
        case 50:
            {
                call.releaseInputStream();
                server.release();
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // scrollText(int, int): both ints are read in order and forwarded in that order; both
        // parameters share a type, so only the read order decides which value is which.
        case 51:
            {
                int $param_int_1;
                int $param_int_2;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_int_1 = in.readInt();
                    $param_int_2 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.scrollText($param_int_1, $param_int_2);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // setCharacterSet(int): one int, forwarded unchanged; case 18 reads the value back.
        case 52:
            {
                int $param_int_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_int_1 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.setCharacterSet($param_int_1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // setCurrentWindow(int): one int; case 23 reads the value back.
        case 53:
            {
                int $param_int_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_int_1 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.setCurrentWindow($param_int_1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // setCursorColumn(int): one int; case 24 reads the value back.
        case 54:
            {
                int $param_int_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_int_1 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.setCursorColumn($param_int_1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // setCursorRow(int): one int; case 25 reads the value back.
        case 55:
            {
                int $param_int_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_int_1 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.setCursorRow($param_int_1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // setCursorUpdate(boolean): read with readBoolean, a single byte, so the caller must have
        // written a boolean and not an int in this position.
        case 56:
            {
                boolean $param_boolean_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_boolean_1 = in.readBoolean();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.setCursorUpdate($param_boolean_1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // setDescriptor(int, int): two ints of the same type, so the read order alone decides
        // which value reaches which parameter.
        case 57:
            {
                int $param_int_1;
                int $param_int_2;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_int_1 = in.readInt();
                    $param_int_2 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.setDescriptor($param_int_1, $param_int_2);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // setDeviceBrightness(int): one int, forwarded without a range check.
        case 58:
            {
                int $param_int_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_int_1 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.setDeviceBrightness($param_int_1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // setDeviceEnabled(boolean): one boolean, read with readBoolean.
        case 59:
            {
                boolean $param_boolean_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_boolean_1 = in.readBoolean();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.setDeviceEnabled($param_boolean_1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // setFreezeEvents(boolean): one boolean, read with readBoolean.
        case 60:
            {
                boolean $param_boolean_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_boolean_1 = in.readBoolean();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.setFreezeEvents($param_boolean_1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // setInterCharacterWait(int): one int, forwarded unchanged.
        case 61:
            {
                int $param_int_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_int_1 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.setInterCharacterWait($param_int_1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // setMarqueeFormat(int): one int, forwarded unchanged.
        case 62:
            {
                int $param_int_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_int_1 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.setMarqueeFormat($param_int_1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // setMarqueeRepeatWait(int): one int, forwarded unchanged.
        case 63:
            {
                int $param_int_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_int_1 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.setMarqueeRepeatWait($param_int_1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // setMarqueeType(int): one int, forwarded unchanged.
        case 64:
            {
                int $param_int_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_int_1 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.setMarqueeType($param_int_1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // setMarqueeUnitWait(int): one int, forwarded unchanged.
        case 65:
            {
                int $param_int_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_int_1 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.setMarqueeUnitWait($param_int_1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // setPowerNotify(int): the last entry of the table. An operation appended after it would
        // take index 67 and need its own hash branch and its own case here.
        case 66:
            {
                int $param_int_1;
                try {
                    ObjectInput in = call.getInputStream();
                    $param_int_1 = in.readInt();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                finally {
                    call.releaseInputStream();
                }
                server.setPowerNotify($param_int_1);
                try {
                    ObjectOutput out = call.getResultStream(true);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;

        // Reached only through the number path, because every resolved hash yields 0 to 66. An
        // opnum of 67 or more with a matching interface hash ends here, after the target cast but
        // before any target method runs.
        default:
            throw new UnmarshalException("invalid method number");
        }
    }
    
    /**
     * Returns a copy of the table so a caller cannot replace entries in the shared static array;
     * the copy is shallow, so the Operation instances themselves are shared.
     */
    @Override
    public Operation[] getOperations()
    {
        return operations.clone();
    }
}
