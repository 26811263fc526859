/*
 * Keeps one shared queue object per upper-cased key in a static table and hands every queue
 * operation to a DiskQFile that does the file work. getEMEInstance uses the key as the filename
 * with EME settings, while getRDIInstance reads the filename, size, record length and
 * synchronization mode from a naming context. Callers must call open() before use; open and close
 * share one lock, while the other calls go straight to the file object. A put wakes one waiting
 * reader unless the file is externally synchronized, in which case readers poll. The consumers in
 * main read the oldest message and then pass it to removeOldestMessage.
 */
package com.ibm.retail.di.service.diskq;

import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.service.util.NamingTools;

import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A FIFO queue of messages (String or byte[]) kept in a file. Instances are
 * shared per key and delegate the file handling to a DiskQFile.
 */
public class DiskQ
{
	static Log logger = LogFactory.getLog(DiskQ.class);

	/**
	 * Maps each upper-cased key to its one DiskQ, whichever factory built it. Every access is
	 * inside synchronized(diskQTable), so two threads asking for the same key get the same
	 * instance.
	 */
	private static Hashtable diskQTable = new Hashtable();

	private String filename = null;
	private DiskQFile diskQFile = null;
	/**
	 * Monitor used only when the file is not externally synchronized: putMessage notifies it, and
	 * getOldestMessageWaitForTimeout waits on it.
	 */
	private Object messageAvailable = new Object();
	/**
	 * Guards only open() and close(), so that an open and a close cannot interleave.
	 */
	private Object diskQFileSyncObject = new Object();

 	// **********
 	// Test driver
 	// **********
	public static void main(String args[])
   		throws Exception
   	{
		// Command flags
		boolean create = false;
		boolean tltdump = false;
		boolean fill = false;
		boolean empty = false;
		boolean stats = false;
		boolean newest = false;
		boolean get = false;
		boolean read = false;
		boolean write = false;
		boolean remove = false;
		boolean test = false;
		String testFilename = null;

		// Process parameters
		for (int n = 0; n < args.length; n++) {
			if (args[n].equalsIgnoreCase("create")) {
				create = true;
			} else if (args[n].equalsIgnoreCase("tltdump")) {
				tltdump = true;
			} else if (args[n].equalsIgnoreCase("empty")) {
				empty = true;
			} else if (args[n].equalsIgnoreCase("fill")) {
				fill = true;
			} else if (args[n].equalsIgnoreCase("status")) {
				stats = true;
			} else if (args[n].equalsIgnoreCase("newest")) {
				newest = true;
			} else if (args[n].equalsIgnoreCase("get")) {
				get = true;
			} else if (args[n].equalsIgnoreCase("read")) {
				read = true;
			} else if (args[n].equalsIgnoreCase("write")) {
				write = true;
			} else if (args[n].equalsIgnoreCase("remove")) {
				// remove also sets get, so the get branch runs testGet with remove=true.
				remove = true;
				get = true;
			} else if (args[n].equalsIgnoreCase("test")) {
				test = true;
			} else if (args[n].indexOf(".") >= 0) {
				testFilename = args[n];
			} else {
				System.out.println("Unknown parameter: " + args[n]);
				// An unknown parameter stops the program with exit status 0.
				System.exit(0);
			}
		}

		// Instantiate DiskQ.
	    DiskQ diskQ = DiskQ.getEMEInstance("TLTQUEUE");
	    // The queue is opened before any command runs, so "create" only opens the file (creating
	    // it if absent) and then closes it.
	    diskQ.open();

		// Process commands
		if (create) {
			System.out.println("DiskQ closed");
			diskQ.close();
		} else if (tltdump) {
		    // Runs until an exception. Each message must hold a 16-byte header and a 4-byte offset
		    // before its text, and is removed only after its text is written. A message shorter
		    // than 20 bytes gives a negative text size and throws.
		    try {
				RandomAccessFile randomAccessFile = null;
				while (true) {
					byte[] message = diskQ.getOldestMessage();
					if (message == null) {
						System.out.println("No messages...");
						// While the queue is empty, the dump file is closed. It is reopened at its
						// end when the next message arrives.
						if (randomAccessFile != null) {
							randomAccessFile.close();
							randomAccessFile = null;
						}
						DiskQUtil.sleepSeconds(5);
					} else {
						// Split header, offset, and text
						byte[] header = new byte[16];
						System.arraycopy(message,0,header,0,header.length);
						byte[] offset = new byte[4];
						System.arraycopy(message,header.length,offset,0,offset.length);
						byte[] text = new byte[message.length-header.length-offset.length];
						System.arraycopy(message,header.length+offset.length,text,0,text.length);
						// Convert offset to String
				        int iOffset = DiskQUtil.convertCIntToJInt(offset);
				        String sOffset = Integer.toString(iOffset);
						// If needed, open the text file destination
						if (randomAccessFile == null) {
							String outputFilename = "TLTDUMP.DAT";
							randomAccessFile = new RandomAccessFile(outputFilename,"rw");
							// Seeks to the end, so earlier dump runs are appended to rather than
							// overwritten.
							randomAccessFile.seek(randomAccessFile.length());
						}
						System.out.println("Message found from tlog offset " + sOffset);
						randomAccessFile.write(text);
						System.out.println("Message dumped");
						diskQ.removeOldestMessage(message);
						System.out.println("Message removed from queue");
					}
				}
		    } catch (Exception e) {
			    System.out.println(e);
			    throw e;
		    }
		} else if (testFilename != null) {
			// Queues the file in chunks. Math.random()*5120 truncates to 0..5119, and 0 is raised
			// to 1. Example: at offset 10000 of a 12000-byte file, a draw of 4000 is cut to 2000.
			if (read) {
			    try {
					RandomAccessFile randomAccessFile = new RandomAccessFile(testFilename,"r");
					long offset = 0;
					long fileLength = randomAccessFile.length();
					while (offset < fileLength) {
						// Queue the file in chunks of random length
						long numBytes = (long)(Math.random() * 5120);
						if (numBytes == 0) {
							numBytes = 1;
						}
						if (offset + numBytes > fileLength) {
							numBytes = fileLength-offset;
						}
						byte[] bytes = new byte[(int)numBytes];
						try {
							randomAccessFile.seek(offset);
							randomAccessFile.readFully(bytes);
							diskQ.putMessage(bytes);
							offset = offset + numBytes;
						} catch (DiskQFullException diskQFullException) {
							System.out.println(diskQFullException);
							DiskQUtil.sleepSeconds(3);
						} catch (Exception exception2) {
							System.out.println(exception2);
							System.out.println("Offset=" + offset + " length=" + bytes.length + " fileLength=" + fileLength);
							throw exception2;
						}
					}
					// Sentinel that tells the write branch to stop.
					diskQ.putMessage("123 DONE 321");
					randomAccessFile.close();
			    } catch (Exception e) {
				    System.out.println(e);
				    throw e;
			    }
			} else if (write) {
			    try {
					// Opened without a seek, so output starts at offset 0 over any existing
					// content.
					RandomAccessFile randomAccessFile = new RandomAccessFile(testFilename,"rw");
					while (true) {
						// Read next and write to file
						byte[] bytes = diskQ.getOldestMessage();
						if (bytes == null) {
							System.out.println("No messages...");
							DiskQUtil.sleepSeconds(1);
						} else {
							// The sentinel is removed but not written. new String uses the default
							// charset, the same one getBytes uses in putMessage(String).
							if (new String(bytes).equals("123 DONE 321")) {
								diskQ.removeOldestMessage(bytes);
								break;
							}
							randomAccessFile.write(bytes);
							diskQ.removeOldestMessage(bytes);
						}
					}
					randomAccessFile.close();
			    } catch (Exception e) {
				    System.out.println(e);
				    throw e;
			    }
			}
		} else if (stats) {
		    DiskQStatus diskQStatus = diskQ.getStatus();
			System.out.println("Status:");
		    System.out.println("   DiskQ free space = " + diskQStatus.getFreeSpace());
		    System.out.println("   DiskQ message depth = " + diskQStatus.getMessageDepthCount());
		    System.out.println("   DiskQ % used = " + diskQStatus.getPercentageUsed());
		} else if (newest) {
			// Only reads the newest message and prints up to 25 characters of it.
			byte[] messageBytes = diskQ.getNewestMessage();
			if (messageBytes == null) {
				System.out.println("No messages exist");
			} else {
				System.out.println("Newest length=" + messageBytes.length + " <" + DiskQUtil.substringLeft(new String(messageBytes),25) + ">");
			}
		} else if (get) {
		    testGet(diskQ,remove);
		} else if (test) {
		    // "test" starts a consumer unless "fill" is given, and a producer unless "empty" is
		    // given. Both threads get the same cached TLTQUEUE instance.
		    if (!fill) {
			    // Open DiskQ test consumer thread
			    class Consumer implements Runnable {
		        	public void run() {
		                try {
						    DiskQ diskQ = DiskQ.getEMEInstance("TLTQUEUE");
						    // Test loop
						    long count = 0;
						    while (true) {
						    	byte[] messageBytes = diskQ.getOldestMessageWaitForever();
						    	// A null here ends the consumer. It can occur on the wait/notify
						    	// path, where a wakeup leads to a single read.
						    	if (messageBytes == null) {
						    		System.out.println("NO MESSAGE QUEUED");
						    		break;
						    	}
								count++;
								// Remove current message
						        DiskQStatus diskQStatus = diskQ.removeOldestMessage(messageBytes);
								System.out.println(
										"Get " + count +
										" length=" + messageBytes.length +
										" <" + DiskQUtil.substringLeft(new String(messageBytes),10) + "...>" +
										" free=" + diskQStatus.getFreeSpace() +
										" depth=" + diskQStatus.getMessageDepthCount() +
										" %=" + diskQStatus.getPercentageUsed()
										);
		                	}
		                } catch (Exception exception) {
		                	System.err.println(exception);
		                	StringWriter stringWriter = new StringWriter();
		                	PrintWriter printWriter = new PrintWriter(stringWriter);
		                	exception.printStackTrace(printWriter);
		                	System.err.println(stringWriter);
		                }
		        	}
			    }
			    // Start consumer threads
			    new Thread(new Consumer()).start();
		    }

		    if (!empty) {
			    // Open DiskQ test producer thread
			    class Producer implements Runnable {
			    	private int id = 0;
			    	Producer(int i) { id = i; }
		        	public void run() {
		                try {
						    DiskQ diskQ = DiskQ.getEMEInstance("TLTQUEUE");
						    // Initialize test messages
						    byte[] fillMessageA = new byte[5*1024];  // 5 kilobytes
						    for (int i=0; i<fillMessageA.length; i++) {
						    	if (i == 0)
						    		fillMessageA[i] = '1';
						    	else
						    		fillMessageA[i] = 'a';
						    }
						    byte[] fillMessageB = new byte[5*1024];  // 5 kilobytes
						    for (int i=0; i<fillMessageB.length; i++) {
						    	if (i == 0)
						    		fillMessageB[i] = '2';
						    	else
						    		fillMessageB[i] = 'b';
						    }
						    // Test loop
						    long count = 0;
						    long totalTime = 0;
						    DiskQStatus diskQStatus = null;
						    String filledIndicator = " ";
						    while (true) {
						    	count++;
								long startTime = System.currentTimeMillis();

								// Fill with filler
								int length = (int)(Math.random() * (5*1024));
								// The random length is 0..5119 and is raised to at least 21 bytes.
								// Only that many leading template bytes are copied.
								if (length < 21)
									length = 21;
								byte[] testMessage = new byte[length];
								if (count % 2 == 0)
									System.arraycopy(fillMessageA, 0, testMessage, 0, testMessage.length);
								else
									System.arraycopy(fillMessageB, 0, testMessage, 0, testMessage.length);
								// Add message to queue
						        try {
						            diskQStatus = diskQ.putMessage(testMessage);
						        } catch (DiskQFullException diskQFullException) {
									// On a full queue the thread sleeps 5 seconds and skips the
									// stats. From then on every line is prefixed with "*".
									System.out.println(diskQFullException);
				                	System.out.println("I filled the DiskQ all up and now I must wait");
									// Simulate a wait
									DiskQUtil.sleepSeconds(5);
									// Mark later output as having hit a full queue
									filledIndicator = "*";
						            // count was already incremented, so skipped attempts still
						            // raise the averageTime divisor while adding nothing to
						            // totalTime.
						            continue;
								}
								// Display stats
								long elapsedTime = System.currentTimeMillis() - startTime;
								totalTime = totalTime + elapsedTime;
								System.out.println(
										filledIndicator + "Put" + id + " " + count +
										" length=" + testMessage.length +
										" elapsedTime=" + elapsedTime +
										" averageTime=" + (totalTime/count) +
										" free=" + diskQStatus.getFreeSpace() +
										" depth=" + diskQStatus.getMessageDepthCount() +
										" %=" + diskQStatus.getPercentageUsed()
										);
						    }
		    			} catch (DiskQException exception) {
		    				System.err.println(exception);
		                	StringWriter stringWriter = new StringWriter();
		                	PrintWriter printWriter = new PrintWriter(stringWriter);
		                	exception.printStackTrace(printWriter);
		                	System.err.println(stringWriter);
		    			}
		    		}
			    }
			    // Start producer threads
			    new Thread(new Producer(1)).start();
		    }
		} else {
			System.out.println("It appears you have not asked me to do anything.");
		}
	}

	/**
	 * Reads the oldest message, prints up to 25 characters of it and removes it only when remove
	 * is true. Returns the message, or null if the queue is empty.
	 */
	private static byte[] testGet(DiskQ diskQ, boolean remove)
		throws DiskQException, InterruptedException {
	    byte[] messageBytes = diskQ.getOldestMessage();
		if (messageBytes == null) {
			System.out.println("No messages exist");
		} else {
			System.out.println("Message length=" + messageBytes.length + " <" + DiskQUtil.substringLeft(new String(messageBytes),25) + ">");
	    	if (remove) {
		        diskQ.removeOldestMessage(messageBytes);
			}
	    }
	    return messageBytes;
	}

	// ********************************
	// Retrieve DiskQ instances
	// ********************************

	// For EME logging:
	// * The key is used directly as the queue filename, with the EME queue settings.
	public static DiskQ getEMEInstance(String theKey) {
		synchronized(diskQTable) {
			// The key is upper-cased, so "tltqueue" and "TLTQUEUE" share one instance whose
			// filename is "TLTQUEUE". An instance cached earlier by getRDIInstance under the same
			// key is returned as it is. The file is not opened here.
			String key = theKey.toUpperCase();
			DiskQ diskQ = (DiskQ)diskQTable.get(key);
			if (diskQ == null) {
				String filename = key;
				diskQ = new DiskQ(filename, new EMEDiskQFile());
				diskQTable.put(key, diskQ);
			}
			return diskQ;
		}
	}

	// For RDI use:
	// * Filename and queue settings are looked up in the naming context under "DiskQ.<key>.*".
	public static DiskQ getRDIInstance(String theKey, Context theContext)
		throws DiskQException {
		synchronized(diskQTable) {
			// The upper-cased key also forms the lookup names, e.g. key "tlog" reads
			// "DiskQ.TLOG.filename". If the key is already cached, theContext is ignored.
			String key = theKey.toUpperCase();
			DiskQ diskQ = (DiskQ)diskQTable.get(key);
			if (diskQ == null) {
				// Any lookup or setup failure is wrapped in a DiskQException and nothing is
				// cached, so a later call tries again.
				try {
					String filename = NamingTools.lookup(theContext, "DiskQ." + key + ".filename", true);
					int sizeInMegabytes = NamingTools.lookupInt(0, theContext, null, "DiskQ." + key + ".sizeInMegabytes", true);
					int recordLength = NamingTools.lookupInt(0, theContext, null, "DiskQ." + key + ".recordLength", true);
					boolean externalSynchronization = NamingTools.lookupBoolean(false, theContext, null, "DiskQ." + key + ".externalSynchronization", true);
					diskQ = new DiskQ(filename, new RDIDiskQFile());
					diskQ.diskQFile.setExternalSynchronization(externalSynchronization);
					diskQ.diskQFile.setQueueRecordLength(recordLength);
					// Megabytes use 1024000 bytes, so 2 gives 2048000. The long literal keeps
					// large sizes from overflowing int.
					diskQ.diskQFile.setQueueFileSize(sizeInMegabytes * 1024000L);  // 1 megabyte=1024000 bytes
					diskQTable.put(key, diskQ);
				} catch (Exception e) {
					throw new DiskQException("Error creating DiskQ RDI Instance:" + key, e);
				}
			}
			return diskQ;
		}
	}

	/**
	 * Private, so instances exist only through the two factories and their shared table.
	 */
	private DiskQ(String aFilename, DiskQFile aDiskQFile) {
		filename = aFilename;
		diskQFile = aDiskQFile;
		logger.info(toString());
	}

	// ********************************
	// public accessors
	// ********************************

	// This should be called before accessing the queue
	public DiskQStatus open()
		throws DiskQException {
		// Can be called repeatedly: if the file is already open, it only returns the current
		// status; otherwise it opens the file by filename.
		synchronized(diskQFileSyncObject) {
			DiskQStatus diskQStatus = null;
			if (diskQFile.isOpen()) {
				diskQStatus = diskQFile.getStatus();
			} else {
				diskQStatus = diskQFile.open(filename);
			}
			return diskQStatus;
		}
	}

	// ********************************
	// Accessors for status flags and variables
	// ********************************

	public DiskQStatus getStatus()
		throws DiskQException {
		// Not under diskQFileSyncObject. The same holds for the put, get and remove calls below.
		return diskQFile.getStatus();
	}

	public boolean isMessageAvailable()
		throws DiskQException {
		return diskQFile.isMessageAvailable();
	}

	// ***********************************
	// DiskQ interface definitions
	// ***********************************

	// putMessage
 	public DiskQStatus putMessage(String message)
   		throws DiskQException {
 		// Encodes with the platform default charset.
 		byte[] bytes = message.getBytes();
 		return putMessage(bytes);
	}

 	public DiskQStatus putMessage(byte[] bytes)
   		throws DiskQException {
 		DiskQStatus diskQStatus = diskQFile.put(bytes);

	    // If not externally synchronized, signal to getOldestMessageWaitForever()
		// that a message is queued.
	    if (!diskQFile.isExternalSynchronization()) {
	        synchronized(messageAvailable) {
	        	messageAvailable.notify();
	        }
	    }
 		return diskQStatus;
 	}

 	// getOldestMessage
	public byte[] getOldestMessage()
   		throws DiskQException {
		return diskQFile.getOldestMessage();
	}

	// getOldestMessageWaitForever
    public byte[] getOldestMessageWaitForever()
    	throws DiskQException, InterruptedException {
    	// Any negative value selects the wait-forever behaviour.
    	return getOldestMessageWaitForTimeout(-1);
	}

    // getOldestMessageWaitForTimeout
    //  timeout < 0 will wait forever or until interrupted,
    //              = 0 will return currently available message or null
    //              > 0 will wait at most timeout milliseconds before returning
    //                  a message or null if timeout reached without a message.
    public byte[] getOldestMessageWaitForTimeout(long timeoutMillis)
    	throws DiskQException, InterruptedException {
    	byte[] message = null;
    	// Polls every 10 seconds when a timeout is given or the file is externally synchronized. A
    	// negative timeout with external synchronization polls without end.
    	if (timeoutMillis >= 0 || diskQFile.isExternalSynchronization()) {
    		long defaultSleepTime = 10000;
    		if (timeoutMillis < 0) {
        		// Wait forever until message is available
        		while (true) {
        			message = diskQFile.getOldestMessage();
        			if (message != null) {
        				break;
        			}
        			Thread.sleep(defaultSleepTime);
        		}
        	} else {
        		// Wait until message is available or not to exceed timeout
        		long endTimeMillis = System.currentTimeMillis() + timeoutMillis;
        		while (true) {
        			message = diskQFile.getOldestMessage();
        			if (message != null) {
        				break;
        			}
        			long timeRemaining = endTimeMillis - System.currentTimeMillis();
        			if (timeRemaining <= 0) {
        				break;
        			}
        			if (timeRemaining < defaultSleepTime) {
        				Thread.sleep(timeRemaining);
        			} else {
        				Thread.sleep(defaultSleepTime);
        			}
        		}
        	}
       	} else {
	  		// Wait until message is available using wait/notify mechanism
	  		synchronized(messageAvailable) {
	   			// Waits at most once, with no loop. After a wakeup the read below may return null,
	   			// and callers must handle that.
	   			if (!isMessageAvailable()) {
	   				logger.debug("diskq: waiting for messages");
	   				messageAvailable.wait();
	   			}
	    	}
		    // Transfer ready message from disk to memory
		    message = diskQFile.getOldestMessage();
 		}
		return message;
	}

    // removeOldestMessage
	public DiskQStatus removeOldestMessage(byte[] bytes)
   		throws DiskQException {
	   	// Expects the bytes returned by a get call, as main does.
	   	return diskQFile.removeOldestMessage(bytes);
	}

	// getMultipleOldestMessages
	public Vector getMultipleOldestMessages(int num)
   		throws DiskQException {
		return diskQFile.getMultipleOldestMessages(num);
	}

	// removeMultipleOldestMessages
	public DiskQStatus removeMultipleOldestMessages(Vector thrVectorOfMessages)
   		throws DiskQException {
		// Takes a Vector of messages to remove, with the same get-then-remove pattern for several
		// messages at once.
		return diskQFile.removeMultipleOldestMessages(thrVectorOfMessages);
	}

    // getNewestMessage
	public byte[] getNewestMessage()
   		throws DiskQException {
		return diskQFile.getNewestMessage();
	}

 	// close
    public void close()
    	throws DiskQException {
    	synchronized(diskQFileSyncObject) {
	    	// Closes only the file. The instance stays in diskQTable, so later factory calls
	    	// return this closed instance and open() must be called again.
	    	if (diskQFile != null) {
	    		diskQFile.close();
	    	}
    	}
    }

    // ********************************
    // Debug
    // ********************************

    public String toString() {
    	// Includes Object's identity form, so the constructor's log line tells instances apart.
    	return "Using DiskQ [" + super.toString() + "]";
    }

}
