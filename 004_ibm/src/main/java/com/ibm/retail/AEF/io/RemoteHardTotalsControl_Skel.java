/*
 * Serves incoming remote calls for a hard-totals control object: it works out which operation a
 * call names, reads that operation's arguments from the call's input stream, invokes the matching
 * method on the target object, and opens the result stream, writing the return value when there is
 * one. dispatch first turns the caller's method number or per-method hash into an index into the
 * operations table, and then a switch on that index does the per-method work. The table, the hash
 * chain and the switch cases share one numbering, so all three must change together. Stream
 * failures become UnmarshalException while reading arguments and MarshalException while writing
 * results; exceptions thrown by the target's own methods leave dispatch unwrapped.
 */
package com.ibm.retail.AEF.io;

import java.io.DataInput;
import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * Implements java.rmi.server.Skeleton and keeps no instance fields, only static constant tables,
 * so dispatch works purely on its parameters and locals and one instance can serve calls for any
 * target that is a RemoteHardTotalsControl.
 */
public final class RemoteHardTotalsControl_Skel
    implements Skeleton
{
    /**
     * Operation signatures indexed by method number: entry i is the method that case i of dispatch
     * invokes and that the i-th hash test in the chain maps to. Entries run in alphabetical order
     * of method name. Inserting or removing an entry shifts every later index, which would make
     * the hash chain and the switch call the wrong method unless both are renumbered too. For
     * example, entry 30 is open(String, RemoteEventCallbacks), which is what case 30 calls.
     */
    private static final Operation[] operations = new Operation[] {
        new Operation("void beginTrans()"),
        new Operation("void checkHealth(int)"),
        new Operation("void claim(int)"),
        new Operation("void claimFile(int, int)"),
        new Operation("void close()"),
        new Operation("void commitTrans()"),
        new Operation("void create(java.lang.String, int[], int, boolean)"),
        new Operation("void delete(java.lang.String)"),
        new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"),
        new Operation("void find(java.lang.String, int[], int[])"),
        new Operation("void findByIndex(int, java.lang.String[])"),
        new Operation("boolean getCapErrorDetection()"),
        new Operation("int getCapPowerReporting()"),
        new Operation("boolean getCapSingleFile()"),
        new Operation("boolean getCapTransactions()"),
        new Operation("java.lang.String getCheckHealthText()"),
        new Operation("boolean getClaimed()"),
        new Operation("boolean getDeviceEnabled()"),
        new Operation("java.lang.String getDeviceServiceDescription()"),
        new Operation("int getDeviceServiceVersion()"),
        new Operation("int getFreeData()"),
        new Operation("boolean getFreezeEvents()"),
        new Operation("int getNumberOfFiles()"),
        new Operation("java.lang.String getPhysicalDeviceDescription()"),
        new Operation("java.lang.String getPhysicalDeviceName()"),
        new Operation("int getPowerNotify()"),
        new Operation("int getPowerState()"),
        new Operation("int getState()"),
        new Operation("int getTotalsSize()"),
        new Operation("boolean getTransactionInProgress()"),
        new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
        new Operation("void pingClient()"),
        new Operation("void read(int, byte[], int, int)"),
        new Operation("void recalculateValidationData(int)"),
        new Operation("void release()"),
        new Operation("void releaseFile(int)"),
        new Operation("void rename(int, java.lang.String)"),
        new Operation("void rollback()"),
        new Operation("void setAll(int, byte)"),
        new Operation("void setDeviceEnabled(boolean)"),
        new Operation("void setFreezeEvents(boolean)"),
        new Operation("void setPowerNotify(int)"),
        new Operation("void validateData(int)"),
        new Operation("void write(int, byte[], int, int)")
    };
    
    /**
     * Hash for the whole remote interface. A caller that sends a non-negative method number must
     * send exactly this value as methodHash, otherwise dispatch rejects the call before reading
     * any argument or touching the target.
     */
    private static final long interfaceHash = -7894548406537252027L;
    
    /**
     * Handles one call. methodNumberCandidate and methodHash mean different things depending on
     * the sign of the first: negative means methodHash picks the method, and non-negative means
     * methodNumberCandidate is the index and methodHash must equal interfaceHash. After resolving
     * the index it casts remote, so a target that is not a RemoteHardTotalsControl fails with
     * ClassCastException before any argument is read. Any exception from the target method
     * propagates to the caller of dispatch as is.
     */
    public void dispatch(Remote remote, RemoteCall call, int methodNumberCandidate, long methodHash)
        throws Exception
    {
        // Assigned on every path that does not throw, so the switch below always sees a definite
        // index.
        int methodNumber;
        
        // A negative method number means the operation is identified by its method hash.
        if (methodNumberCandidate < 0) {
            // Each test compares against one fixed per-method hash and yields that method's table
            // index. The first test yields 0, which is beginTrans in the operations table. Tests
            // run top to bottom, so the last method, write at index 43, is found only after 44
            // comparisons.
            if (methodHash == 1933546694706743189L) {
                methodNumber = 0;
            } else if (methodHash == 5310000997066366062L) {
                methodNumber = 1;
            } else if (methodHash == -7967699946375992880L) {
                methodNumber = 2;
            } else if (methodHash == 4621975563059285389L) {
                methodNumber = 3;
            } else if (methodHash == -4742752445160157748L) {
                methodNumber = 4;
            } else if (methodHash == 1384983115632950344L) {
                methodNumber = 5;
            } else if (methodHash == 9157507769728094483L) {
                methodNumber = 6;
            } else if (methodHash == -5341333926771897608L) {
                methodNumber = 7;
            } else if (methodHash == 1691139454469177447L) {
                methodNumber = 8;
            } else if (methodHash == 3921391926075376605L) {
                methodNumber = 9;
            } else if (methodHash == -5964680044254070228L) {
                methodNumber = 10;
            } else if (methodHash == -5279396671752706437L) {
                methodNumber = 11;
            } else if (methodHash == -8556731077296890237L) {
                methodNumber = 12;
            } else if (methodHash == -1891030479805155639L) {
                methodNumber = 13;
            } else if (methodHash == 3684908850645546998L) {
                methodNumber = 14;
            } else if (methodHash == -1008507534864314892L) {
                methodNumber = 15;
            } else if (methodHash == 3830579513443942783L) {
                methodNumber = 16;
            } else if (methodHash == 7884264897127946545L) {
                methodNumber = 17;
            } else if (methodHash == -4738270092026062322L) {
                methodNumber = 18;
            } else if (methodHash == 4801591821662518099L) {
                methodNumber = 19;
            } else if (methodHash == 4405437915227687744L) {
                methodNumber = 20;
            } else if (methodHash == -7757083268933793451L) {
                methodNumber = 21;
            } else if (methodHash == 7900910110163288836L) {
                methodNumber = 22;
            } else if (methodHash == -3302057025558817579L) {
                methodNumber = 23;
            } else if (methodHash == -1115749967077393786L) {
                methodNumber = 24;
            } else if (methodHash == 6620525865758225831L) {
                methodNumber = 25;
            } else if (methodHash == -3728788755570864299L) {
                methodNumber = 26;
            } else if (methodHash == 905183520575560769L) {
                methodNumber = 27;
            } else if (methodHash == -3855699223648115103L) {
                methodNumber = 28;
            } else if (methodHash == -5973331358532728774L) {
                methodNumber = 29;
            } else if (methodHash == -2415887218385402784L) {
                methodNumber = 30;
            } else if (methodHash == 8432377978486078303L) {
                methodNumber = 31;
            } else if (methodHash == 542812958623773896L) {
                methodNumber = 32;
            } else if (methodHash == 5995537002162084569L) {
                methodNumber = 33;
            } else if (methodHash == 8576058822482212403L) {
                methodNumber = 34;
            } else if (methodHash == 5949799414878123824L) {
                methodNumber = 35;
            } else if (methodHash == 2721136128669231772L) {
                methodNumber = 36;
            } else if (methodHash == -2202008398766919932L) {
                methodNumber = 37;
            } else if (methodHash == 5312296197699342439L) {
                methodNumber = 38;
            } else if (methodHash == -8592372050372271680L) {
                methodNumber = 39;
            } else if (methodHash == 3341393572402809068L) {
                methodNumber = 40;
            } else if (methodHash == -7500966315516310591L) {
                methodNumber = 41;
            } else if (methodHash == -7228920874814618057L) {
                methodNumber = 42;
            } else if (methodHash == 7871618092055801877L) {
                methodNumber = 43;
            } else {
                // An unknown hash ends the call here, before the input stream is read or released
                // and before the target is cast or called. On this path the interface hash is
                // never compared.
                throw new UnmarshalException("invalid method hash");
            }
        } else if (methodHash != interfaceHash) {
            throw new SkeletonMismatchException("interface hash mismatch");
        } else {
            // Taken as is with no range check here. A value of 44 or more falls through to the
            // default case, and negative values never reach this branch.
            methodNumber = methodNumberCandidate;
        }
        
        // One cast shared by every case below, so each case calls the target through the same
        // typed reference.
        RemoteHardTotalsControl server = (RemoteHardTotalsControl) remote;
        
        // Every case follows the same order: read the arguments, release the input stream, call
        // the target, then open the result stream with getResultStream(true), which marks a normal
        // return. When arguments are read, the release sits in a finally block so it also happens
        // when reading fails. The result stream is opened even for void methods, and it is never
        // reached if the target throws.
        switch (methodNumber) {
          case 0:
            {
                // beginTrans takes no arguments, so the input stream is released at once without
                // being read.
                call.releaseInputStream();
                server.beginTrans();
                try {
                    // Opening the result stream with nothing written is the whole reply for a void
                    // method.
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 1:
            {
                // Holds the only argument of checkHealth, an int read as a primitive.
                int something;
                try {
                    // A plain DataInput view is enough here because only a primitive is read and
                    // readObject is not needed.
                    DataInput data = call.getInputStream();
                    
                    something = data.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    // Runs whether or not readInt succeeded, so the input stream is released
                    // before the UnmarshalException above propagates.
                    call.releaseInputStream();
                }
                
                // Reached only after a successful read; the int goes to the target unchanged, with
                // no range check in this class.
                server.checkHealth(something);
                
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 2:
            {
                int fileNumber;
                try {
                    DataInput data = call.getInputStream();
                    
                    // The single int goes to claim as is.
                    fileNumber = data.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                
                server.claim(fileNumber);
                
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 3:
            {
                int fileNumber;
                int timeout;
                try {
                    DataInput data = call.getInputStream();
                    
                    // The two ints are read in the order claimFile declares them. Both are ints,
                    // so swapping these reads would not fail; it would silently pass the timeout
                    // as the file number and the file number as the timeout.
                    fileNumber = data.readInt();
                    timeout = data.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                
                server.claimFile(fileNumber, timeout);
                
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 4:
            {
                // close takes no arguments; the release comes before the call, as in every case.
                call.releaseInputStream();
                server.close();
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 5:
            {
                // commitTrans follows the same no-argument, void pattern as beginTrans.
                call.releaseInputStream();
                server.commitTrans();
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 6:
            {
                java.lang.String name;
                int[] sizes;
                int version;
                boolean destructive;
                try {
                    // ObjectInput is needed because this call mixes objects with primitives. Reads
                    // must follow the sender's write order exactly: String, int[], int, boolean.
                    ObjectInput data = call.getInputStream();
                    
                    // A null name or sizes array passes the cast and reaches create as null, since
                    // this class checks neither.
                    name = (java.lang.String) data.readObject();
                    sizes = (int[]) data.readObject();
                    version = data.readInt();
                    destructive = data.readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                
                server.create(name, sizes, version, destructive);
                
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 7:
            {
                java.lang.String name;
                try {
                    ObjectInput data = call.getInputStream();
                    
                    // The only argument, a String read as an object, so a null name is passed on
                    // to delete as is.
                    name = (java.lang.String) data.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                
                server.delete(name);
                
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 8:
            {
                int command;
                RemoteMutableNumber statusCode;
                java.io.Serializable dynamicData;
                try {
                    ObjectInput data = call.getInputStream();
                    
                    // The command int comes first, then the two object arguments, in the order
                    // directIO declares them.
                    command = data.readInt();
                    // If the object in the stream is not a RemoteMutableNumber, this cast throws
                    // ClassCastException. That is neither an IOException nor a
                    // ClassNotFoundException, so it leaves dispatch unwrapped, after the finally
                    // block releases the stream.
                    statusCode = (RemoteMutableNumber) data.readObject();
                    dynamicData = (java.io.Serializable) data.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                
                server.directIO(command, statusCode, dynamicData);
                
                // Nothing is written to the result stream after directIO returns; the reply
                // carries no value for statusCode or dynamicData.
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 9:
            {
                java.lang.String searchField;
                int[] searchValues;
                int[] usedData;
                try {
                    ObjectInput data = call.getInputStream();
                    
                    // Three objects are read in declared order: the search field, then two int
                    // arrays.
                    searchField = (java.lang.String) data.readObject();
                    searchValues = (int[]) data.readObject();
                    usedData = (int[]) data.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                
                server.find(searchField, searchValues, usedData);
                
                try {
                    // Nothing is written back after find returns, including the contents of either
                    // int array.
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 10:
            {
                int fileNumber;
                // The String array argument is held in a local named data, so the stream variable
                // below is named data2 to avoid the clash.
                java.lang.String[] data;
                try {
                    ObjectInput data2 = call.getInputStream();
                    
                    // The int comes before the array, matching the order of findByIndex(int,
                    // String[]).
                    fileNumber = data2.readInt();
                    data = (java.lang.String[]) data2.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                
                server.findByIndex(fileNumber, data);
                
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 11:
            {
                // Getter cases read no arguments. The target is called before the result stream is
                // opened, so an exception from the getter means no result is written at all.
                call.releaseInputStream();
                boolean result = server.getCapErrorDetection();
                try {
                    // A boolean result is written as a single primitive with writeBoolean.
                    call.getResultStream(true).writeBoolean(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 12:
            {
                call.releaseInputStream();
                int result = server.getCapPowerReporting();
                try {
                    // An int result is written with writeInt; the int getters below use the same
                    // pattern.
                    call.getResultStream(true).writeInt(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 13:
            {
                call.releaseInputStream();
                // Same boolean pattern as the getter above, for getCapSingleFile.
                boolean result = server.getCapSingleFile();
                try {
                    call.getResultStream(true).writeBoolean(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 14:
            {
                call.releaseInputStream();
                // Same boolean pattern, for getCapTransactions.
                boolean result = server.getCapTransactions();
                try {
                    call.getResultStream(true).writeBoolean(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 15:
            {
                call.releaseInputStream();
                java.lang.String result = server.getCheckHealthText();
                try {
                    // String results go out with writeObject rather than a primitive writer, so a
                    // null return from the getter is carried back as null.
                    call.getResultStream(true).writeObject(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 16:
            {
                call.releaseInputStream();
                // Same boolean pattern, for getClaimed.
                boolean result = server.getClaimed();
                try {
                    call.getResultStream(true).writeBoolean(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 17:
            {
                call.releaseInputStream();
                // Same boolean pattern, for getDeviceEnabled.
                boolean result = server.getDeviceEnabled();
                try {
                    call.getResultStream(true).writeBoolean(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 18:
            {
                call.releaseInputStream();
                // Same String pattern as getCheckHealthText, written with writeObject.
                java.lang.String result = server.getDeviceServiceDescription();
                try {
                    call.getResultStream(true).writeObject(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 19:
            {
                call.releaseInputStream();
                // Same int pattern, for getDeviceServiceVersion.
                int result = server.getDeviceServiceVersion();
                try {
                    call.getResultStream(true).writeInt(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 20:
            {
                call.releaseInputStream();
                // Same int pattern, for getFreeData.
                int result = server.getFreeData();
                try {
                    call.getResultStream(true).writeInt(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 21:
            {
                call.releaseInputStream();
                // Same boolean pattern, for getFreezeEvents.
                boolean result = server.getFreezeEvents();
                try {
                    call.getResultStream(true).writeBoolean(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 22:
            {
                call.releaseInputStream();
                // Same int pattern, for getNumberOfFiles.
                int result = server.getNumberOfFiles();
                try {
                    call.getResultStream(true).writeInt(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 23:
            {
                call.releaseInputStream();
                // Same String pattern, for getPhysicalDeviceDescription.
                java.lang.String result = server.getPhysicalDeviceDescription();
                try {
                    call.getResultStream(true).writeObject(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 24:
            {
                call.releaseInputStream();
                // Same String pattern, for getPhysicalDeviceName.
                java.lang.String result = server.getPhysicalDeviceName();
                try {
                    call.getResultStream(true).writeObject(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 25:
            {
                call.releaseInputStream();
                // Same int pattern, for getPowerNotify.
                int result = server.getPowerNotify();
                try {
                    call.getResultStream(true).writeInt(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 26:
            {
                call.releaseInputStream();
                // Same int pattern, for getPowerState.
                int result = server.getPowerState();
                try {
                    call.getResultStream(true).writeInt(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 27:
            {
                call.releaseInputStream();
                // Same int pattern, for getState.
                int result = server.getState();
                try {
                    call.getResultStream(true).writeInt(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 28:
            {
                call.releaseInputStream();
                // Same int pattern, for getTotalsSize.
                int result = server.getTotalsSize();
                try {
                    call.getResultStream(true).writeInt(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 29:
            {
                call.releaseInputStream();
                // Same boolean pattern, for getTransactionInProgress.
                boolean result = server.getTransactionInProgress();
                try {
                    call.getResultStream(true).writeBoolean(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 30:
            {
                java.lang.String logicalName;
                RemoteEventCallbacks client;
                try {
                    // Both arguments of open are objects, read name first and callback object
                    // second.
                    ObjectInput data = call.getInputStream();
                    
                    logicalName = (java.lang.String) data.readObject();
                    // A stream object that is not a RemoteEventCallbacks fails this cast with
                    // ClassCastException, which is not wrapped in UnmarshalException.
                    client = (RemoteEventCallbacks) data.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                
                server.open(logicalName, client);
                
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 31:
            {
                call.releaseInputStream();
                // pingClient takes no arguments and returns nothing, so the reply is only the
                // opened result stream.
                server.pingClient();
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 32:
            {
                int fileNumber;
                byte[] data;
                int index;
                int length;
                try {
                    ObjectInput data2 = call.getInputStream();
                    
                    // Reads the file number, then the byte array, then index and length, in the
                    // order of read(int, byte[], int, int). Mixing readInt and readObject on one
                    // stream only works if the sender wrote them in exactly this order.
                    fileNumber = data2.readInt();
                    data = (byte[]) data2.readObject();
                    index = data2.readInt();
                    length = data2.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                
                server.read(fileNumber, data, index, length);
                
                try {
                    // Nothing is written to the result stream after read returns, so the reply
                    // carries no bytes back.
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 33:
            {
                int fileNumber;
                try {
                    DataInput data = call.getInputStream();
                    
                    // One int, passed unchanged to recalculateValidationData.
                    fileNumber = data.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                
                server.recalculateValidationData(fileNumber);
                
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 34:
            {
                // release takes no arguments; same pattern as close.
                call.releaseInputStream();
                server.release();
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 35:
            {
                int fileNumber;
                try {
                    DataInput data = call.getInputStream();
                    
                    // One int, passed unchanged to releaseFile.
                    fileNumber = data.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                
                server.releaseFile(fileNumber);
                
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 36:
            {
                int fileNumber;
                java.lang.String newName;
                try {
                    ObjectInput data = call.getInputStream();
                    
                    // The int comes before the String, matching rename(int, String). A null new
                    // name is passed through unchecked.
                    fileNumber = data.readInt();
                    newName = (java.lang.String) data.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                
                server.rename(fileNumber, newName);
                
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 37:
            {
                // rollback takes no arguments; same pattern as commitTrans.
                call.releaseInputStream();
                server.rollback();
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 38:
            {
                int length;
                byte value;
                try {
                    DataInput data = call.getInputStream();
                    
                    // An int followed by exactly one byte via readByte, matching setAll(int,
                    // byte).
                    length = data.readInt();
                    value = data.readByte();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                
                server.setAll(length, value);
                
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 39:
            {
                boolean willBeEnabled;
                try {
                    DataInput data = call.getInputStream();
                    
                    // A single primitive boolean, passed to setDeviceEnabled as read.
                    willBeEnabled = data.readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                
                server.setDeviceEnabled(willBeEnabled);
                
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 40:
            {
                boolean ff;
                try {
                    DataInput data = call.getInputStream();
                    
                    // A single boolean, held in ff and passed to setFreezeEvents unchanged.
                    ff = data.readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                
                server.setFreezeEvents(ff);
                
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 41:
            {
                int level;
                try {
                    DataInput data = call.getInputStream();
                    
                    // A single int, passed to setPowerNotify unchanged with no range check here.
                    level = data.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                
                server.setPowerNotify(level);
                
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 42:
            {
                int fileNumber;
                try {
                    DataInput data = call.getInputStream();
                    
                    // One int, passed unchanged to validateData.
                    fileNumber = data.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                
                server.validateData(fileNumber);
                
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          case 43:
            {
                int fileNumber;
                byte[] data;
                int index;
                int length;
                try {
                    ObjectInput data2 = call.getInputStream();
                    
                    // Same argument layout as the read case: an int, a byte array object, then two
                    // ints. The two cases must stay in step with their signatures.
                    fileNumber = data2.readInt();
                    data = (byte[]) data2.readObject();
                    index = data2.readInt();
                    length = data2.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                
                server.write(fileNumber, data, index, length);
                
                try {
                    // As with every void case, only the result stream is opened; write returns
                    // nothing.
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            
          // Reached only from the numbered path with an index of 44 or more, because the hash
          // chain only produces values from 0 to 43.
          default:
            throw new UnmarshalException("invalid method number");
        }
    }
    
    /**
     * Returns a copy of the table, so callers cannot reorder or replace entries in the shared
     * static array. The copy is shallow and shares the same Operation objects. The catch blocks
     * rethrow the same Error or RuntimeException unchanged, so the outcome is the same as with no
     * handlers.
     */
    public Operation[] getOperations()
    {
        try {
            return operations.clone();
        } catch (final Error t) {
            throw rethrow(t);
        } catch (final RuntimeException t) {
            throw rethrow(t);
        }
    }
    
    // Rethrows the given throwable unchanged, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown)
        throws T
    {
        // The cast to T is unchecked and erased, so the throwable leaves as the same object and
        // type it came in as, with no wrapping. The RuntimeException return type lets call sites
        // write throw rethrow(t), so that statement ends the code path even though the method
        // never returns normally.
        throw (T) thrown;
    }
}
