/*
 * Stores one hard-totals file in terminal NVRAM and shares it among the services registered for
 * the same DeviceInfo, with one manager per device kept in a static table by register and
 * deregister. NVRAM holds a header at raw address 1. User data starts at address 33, in regions of
 * 1020 data bytes plus 4 CRC bytes, and a two-region staging area starts at 2048. Reads and writes
 * go through a three-entry region cache that reads a region on a miss and writes the whole region
 * back after a change. A multi-region write is staged, flagged in the header, copied and
 * unflagged, so a manager built after an interruption replays it. Callers register, then claim the
 * device and the file, and the manager's monitor guards this shared state.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;
import com.ibm.OS4690.TerminalApplicationServices;
import com.ibm.jpos.util.OS4690.ArrayUtil;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Vector;

import jpos.HardTotalsConst;
import jpos.JposConst;
import jpos.JposException;

public class HardTotalsManager implements JposConst, HardTotalsConst
{
	/**
	 * While false, debug() prints nothing.
	 */
	static boolean debug;
	static boolean redirect;

	static
	{
		if(redirect && debug)
		{
			try
			{
				System.setOut(new PrintStream(new FileOutputStream("c:\\ht\\out.txt"),true));
				System.setErr(new PrintStream(new FileOutputStream("c:\\ht\\err.txt"),true));
			}
			catch (Exception e)
			{
				System.out.println("error redirecting");
			}
		}
	}

	private static void debug(String method, String s)
	{
		if(debug)
		{
			System.out.print("HardTotalsManager."+method+"(): "+s);
			// With pause set and output not redirected, each message waits for one byte from
			// standard input instead of ending the line.
			if(pause && !redirect)
			{
				try{System.in.read();}catch(Exception e){}
			}
			else
			{
				System.out.println();
			}
		}
	}
	/**
	 * Defaults to true, so enabling debug alone makes every message block on console input.
	 */
	static boolean pause = true;

	/**
	 * The header occupies 32 real bytes, 28 of them data and the last 4 CRC, which is why the
	 * Header cache is HEADER_SIZE-CRC_SIZE long.
	 */
	private static final int HEADER_SIZE = 32;
	/**
	 * Raw NVRAM address of the header, so user data begins at 1+32 = 33 in logical2real.
	 */
	private static final int HEADER_ADDRESS = 1;

	/**
	 * Byte offsets of the int fields inside the header data, used by Header's getters and setters
	 * through ArrayUtil.
	 */
	private static final int INDEX_SIGNATURE = 0;
	private static final int INDEX_LENGTH = 4;
	private static final int INDEX_FLAGS = 8;
	private static final int INDEX_WRITE_OFFSET = 12;
	private static final int INDEX_WRITE_LENGTH = 16;

	/**
	 * Bit values inside the header flags int, so 1, 2 and 256 can be set and cleared
	 * independently.
	 */
	private static final int FLAGS_ERROR_CHECKING = 1;
	private static final int FLAGS_FILE_PRESENT = 2;
	private static final int FLAGS_ATOMIC_WRITE_IN_PROGRESS = 256;

	private static final String SIGNATURE = "JPOS";
	private static final byte[] SIGNATURE_BYTES = {0x4A,0x50,0x4F,0x53}; //JPOS in ascii
	private static final int CRC_SIZE = 4;
	private static final int REGION_DATA_SIZE = 1020;
	/**
	 * A region is 1024 real bytes: 1020 usable bytes followed by a 4-byte CRC.
	 */
	private static final int REGION_SIZE = REGION_DATA_SIZE + CRC_SIZE;
	/**
	 * Staging area for atomic writes, addressed by logical2real with addressType SYSTEM, holding
	 * two regions' worth (2040 bytes) of data.
	 */
	private static final int SYSTEM_SPACE_START = 2048;
	private static final int SYSTEM_SPACE_DATA_SIZE = REGION_DATA_SIZE*2;

	/**
	 * Address-type codes, passed as the last argument of Native4690.read and write and stored in
	 * Cache.addressType.
	 */
	private static final short USER = 0;
	private static final short SYSTEM = 128;

	private static final int READ_FLAGS = 0;
	private static final int WRITE_FLAGS = 0;

	/**
	 * The three specific return codes are mapped by nativeRead to JPOS_ETOT_VALIDATION, and other
	 * read failures become JPOS_E_FAILURE.
	 */
	private static final int ERROR_GENERAL = 0x80000000;
	private static final int ERROR_LEN = 0x808304A3;
	private static final int ERROR_CRC = 0x808304A4;
	private static final int ERROR_EOF = 0x808304A5;

	private static final int MAX_CACHE_NODES = 3;

	/**
	 * One manager per DeviceInfo key, shared by every service registered for that device and
	 * guarded by synchronizing on the table itself.
	 */
	private static Hashtable deviceInfo2FileManager = new Hashtable();

	/**
	 * Increases with each createHandle, so a file deleted and created again gets a different
	 * handle and earlier handles fail checkInvalidHandle.
	 */
	private int handleCounter;
	/**
	 * -1 means no handle has been issued since the manager was built or the file was deleted.
	 */
	private int validHandle = -1;
	/**
	 * Service that currently holds the file claim, or null when the file is free.
	 */
	private OS4690HardTotalsServiceImp fileClaimer;

	//note, due to multithreading issues, you must either (1)synchronize on calls to cacheManager or (2) create a new CacheManager for each thread
	private CacheManager cacheManager = new CacheManager(MAX_CACHE_NODES, REGION_DATA_SIZE);
	/**
	 * Holds the parsed header and a cache of its raw bytes; setters change only memory until
	 * writeHeader is called.
	 */
	private Header header;
	private DeviceInfo deviceInfo;
	/**
	 * Registered services; claim, claimFile and the file operations reject any service not in this
	 * list.
	 */
	private Vector services = new Vector();

	/**
	 * Builds a manager on the first registration for a device, reading or creating the NVRAM
	 * header then. Later registrations join the existing manager, and a service already present
	 * makes addService throw JPOS_E_CLAIMED.
	 */
	public static HardTotalsManager register(OS4690HardTotalsServiceImp os4690)
		throws
		JposException
	{
		synchronized(deviceInfo2FileManager)
		{
			DeviceInfo di = ((OS4690DeviceServiceImp)os4690).getDeviceInfo();
			HardTotalsManager fileManager;
			if(!deviceInfo2FileManager.containsKey(di))
			{
				fileManager = new HardTotalsManager(os4690);
				deviceInfo2FileManager.put(di,fileManager);
			}
			else
			{
				fileManager = (HardTotalsManager)deviceInfo2FileManager.get(di);
				fileManager.addService(os4690);
			}
			return fileManager;
		}
	}

	/**
	 * Unregisters a service and drops the table entry once no services remain, so the next
	 * register builds a fresh manager that reads the header from NVRAM again.
	 */
	public static void deregister(OS4690HardTotalsServiceImp os4690)
		throws
		JposException
	{
		synchronized(deviceInfo2FileManager)
		{
			DeviceInfo di = ((OS4690DeviceServiceImp)os4690).getDeviceInfo();
			if(!deviceInfo2FileManager.containsKey(di))
			{
				throw new JposException(JposConst.JPOS_E_NOTCLAIMED,"No manager exists for "+di.driverName);
			}
			HardTotalsManager hardTotalsManager = (HardTotalsManager)deviceInfo2FileManager.get(di);
			hardTotalsManager.removeService(os4690);
			if(hardTotalsManager.services.size() == 0)
			{
				deviceInfo2FileManager.remove(di);
			}
		}
	}

	private HardTotalsManager(OS4690HardTotalsServiceImp os4690)
		throws
		JposException
	{
		deviceInfo = ((OS4690DeviceServiceImp)os4690).getDeviceInfo();
		header = new Header();
		addService(os4690);
		// A set flag means a staged write was interrupted before its copy finished, so it is
		// replayed before any service can read.
		if(header.isAtomicWriteInProgress())
		{
			executeAtomicWrite();
		}
	}

	private void addService(OS4690HardTotalsServiceImp os4690)
		throws
		JposException
	{
		synchronized(this)
		{
			if(services.contains(os4690))
			{
				throw new JposException(JposConst.JPOS_E_CLAIMED,"Service is already registered with the FileManager");
			}
			services.addElement(os4690);
			// Every service sees the device's total capacity in logical bytes. Free space is
			// either all of it or none, because at most one file exists.
			os4690.getServiceState().setTotalsSize(realSize2logicalSize(header.getNVRAMSize()));
			if(!header.isFilePresent())
			{
				os4690.getServiceState().setFreeData(realSize2logicalSize(header.getNVRAMSize()));
				os4690.getServiceState().setNumberOfFiles(0);
			}
			else
			{
				os4690.getServiceState().setFreeData(0);
				os4690.getServiceState().setNumberOfFiles(1);
			}
		}
	}

	private void removeService(OS4690HardTotalsServiceImp os4690)
		throws
		JposException
	{
		synchronized(this)
		{
			if(!services.contains(os4690))
			{
				throw new JposException(JposConst.JPOS_E_NOTCLAIMED,"Service is not registered with the FileManager");
			}
			// A departing service that holds the file gives it up first, and notifyAll wakes
			// threads blocked in claim or claimFile.
			if(fileClaimer == os4690)
			{
				releaseFile(os4690,validHandle);
			}
			services.removeElement(os4690);
			this.notifyAll();
		}
	}

	/**
	 * Pushes the file count into every registered service's state. A failure for one service is
	 * printed and the loop carries on with the rest.
	 */
	private void updateServiceStateFileCount(int count)
	{
		for(int i=0;i<services.size();i++)
		{
			OS4690HardTotalsServiceImp os4690 = (OS4690HardTotalsServiceImp)services.elementAt(i);
			try
			{
				os4690.getServiceState().setNumberOfFiles(count);
			}
			catch(JposException e)
			{
				e.printStackTrace();
			}
		}
	}

	private void updateServiceStateFreeData(int freeData)
	{
		for(int i=0;i<services.size();i++)
		{
			OS4690HardTotalsServiceImp os4690 = (OS4690HardTotalsServiceImp)services.elementAt(i);
			try
			{
				os4690.getServiceState().setFreeData(freeData);
			}
			catch(JposException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Retries the underlying device claim until it succeeds or the time runs out. A timeout of 0
	 * becomes 1 ms, so at least one attempt is made. Each attempt is given at most 1000 ms, and an
	 * attempt is made only while no other service holds the file. Between attempts the thread
	 * waits on the manager, and release, releaseFile or removeService wake it.
	 */
	public void claim(OS4690HardTotalsServiceImp os4690, int timeout)
		throws
		JposException
	{
		if(timeout < 0 && timeout != JposConst.JPOS_FOREVER)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"Invalid timeout");
		}
		if(timeout == 0)
		{
			timeout = 1;
		}
		long sleepTime = timeout;    //use this variable to decide how much time to actually wait (since while looping this varies)
		synchronized(this)
		{
			checkNotRegistered(os4690);
			while(true)
			{
				// For a finite timeout, elapsed time is subtracted from sleepTime on each pass.
				// Once it reaches zero the loop ends with JPOS_E_TIMEOUT; JPOS_FOREVER never
				// expires here.
				if(timeout != JposConst.JPOS_FOREVER && sleepTime <= 0)
				{
					throw new JposException(JposConst.JPOS_E_TIMEOUT);  //time is up, get out!
				}
				else
				{
					long before = System.currentTimeMillis();
					if(fileClaimer == null || fileClaimer == os4690)
					{
						try
						{
							//set the device as claimed
							os4690.super_Claim((int)(sleepTime < 1000 ? sleepTime : 1000));
							break;
						}
						catch(JposException e)
						{
							//fall through and try again...
						}
					}
					// A failed attempt skips break and lands here, so the loop waits and tries
					// again.
					sleepTime -= (System.currentTimeMillis()-before);
					if(timeout == JposConst.JPOS_FOREVER || sleepTime > 0)
					{
						try
						{
							if(timeout == JposConst.JPOS_FOREVER)
							{
								this.wait();
							}
							else
							{
								this.wait(sleepTime);
							}
						}
						catch(InterruptedException e){}
					}
					sleepTime -= (System.currentTimeMillis()-before);
				}
			}
		}
	}

	/**
	 * Grants the file when the caller already holds the device or the file, or when neither the
	 * device nor the file is held by anyone else. Otherwise the thread waits on the manager until
	 * woken or out of time, and then throws JPOS_E_TIMEOUT.
	 */
	public void claimFile(OS4690HardTotalsServiceImp os4690, int handle, int timeout) throws JposException
	{
		if(timeout < 0 && timeout != JposConst.JPOS_FOREVER)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"Invalid timeout");
		}
		if(timeout == 0)
		{
			timeout = 1;
		}
		long sleepTime = timeout;    //use this variable to decide how much time to actually wait (since while looping this varies)
		synchronized(this)
		{
			checkNotRegistered(os4690);
			
			checkInvalidHandle(handle);
			while(timeout == JposConst.JPOS_FOREVER || sleepTime > 0)
			{
				long before = System.currentTimeMillis();
				// Holding the DeviceInfo lock keeps the device-claim state from changing between
				// the two checks and the assignment.
				synchronized(deviceInfo)
				{
					if(!deviceInfo.getClaimedByThis(os4690) && fileClaimer != os4690 && (deviceInfo.getClaimed(os4690) || fileClaimer != null))
					{
						//someone else has claimed the file
					}
					else
					{
						//okay, get the file claimed
						fileClaimer = os4690;
						return;
					}
				}
				try
				{
					if(timeout == JposConst.JPOS_FOREVER)
					{
						this.wait();
					}
					else
					{
						this.wait(sleepTime);
					}
				}
				catch(InterruptedException e){}
				sleepTime -= (System.currentTimeMillis()-before);
			}
			throw new JposException(JposConst.JPOS_E_TIMEOUT);  //time is up, get out!
		}
	}

	//assumption that device has already been claimed by this service
	public void create(OS4690HardTotalsServiceImp os4690, String filename, int[] handle, int size, boolean errorDetection) throws JposException
	{
		// Checks run before any change, so a rejected create leaves the header and service states
		// untouched. The header is written before the zero fill, which rewrites every region the
		// new size covers.
		synchronized(this)
		{
			checkNotRegistered(os4690);
			checkDeviceClaimedByOther(os4690);
			checkInvalidFilename(filename);
			checkFileExists();
			checkInvalidSize(size);
			handle[0] = createHandle();
			updateServiceStateFileCount(1);
			updateServiceStateFreeData(0);
			header.setAtomicWriteInProgress(false);
			header.setLogicalSize(size);
			header.setFilePresent(true);
			header.setErrorChecking(errorDetection);
			header.writeHeader();
			// The zero fill runs through the public setAll, so it passes the same registration,
			// claim and handle checks with the handle just issued.
			setAll(os4690,handle[0],(byte)0);
		}
	}
	//assumption that device has already been claimed by this service
	public void delete(OS4690HardTotalsServiceImp os4690, String filename) throws JposException
	{
		synchronized(this)
		{
			checkNotRegistered(os4690);
			checkDeviceClaimedByOther(os4690);
			checkFileClaimedByOther(os4690);
			checkInvalidFilename(filename);
			checkNoFileExists();
			// Clearing the handle and claimer makes every earlier handle invalid and leaves the
			// file unclaimed for the next create.
			validHandle = -1;
			fileClaimer = null;
			updateServiceStateFileCount(0);
			updateServiceStateFreeData(realSize2logicalSize(header.getNVRAMSize()));
			header.setFilePresent(false);
			header.setLogicalSize(0);
			header.writeHeader();
		}
	}
	/**
	 * A service counts as blocked only when some other service holds the file, so an unclaimed
	 * file is open to all.
	 */
	public boolean fileClaimedByOther(OS4690HardTotalsServiceImp os4690)
	{
		synchronized(this)
		{
			if(fileClaimer != null && fileClaimer != os4690)
			{
				return true;
			}
			return false;
		}
	}
	//assumption that device has already been claimed by this service
	public void find(OS4690HardTotalsServiceImp os4690, String filename, int[] handle, int[] size) throws JposException
	{
		checkNotRegistered(os4690);
		checkDeviceClaimedByOther(os4690);
		checkInvalidFilename(filename);
		checkNoFileExists();
		if(validHandle == -1)
		{
			createHandle();
		}
		handle[0] = validHandle;
		size[0] = header.getLogicalSize();
	}
	//assumption that device has already been claimed by this service
	public void findByIndex(OS4690HardTotalsServiceImp os4690, int index, String[] filename) throws JposException
	{
		synchronized(this)
		{
			checkNotRegistered(os4690);
			checkDeviceClaimedByOther(os4690);
			// The number of files is 0 or 1, so index 0 is the only accepted value, and only when
			// the file exists. Its name is always the empty string.
			if(index < 0 || index >= os4690.getServiceState().getNumberOfFiles())
			{
				throw new JposException(JposConst.JPOS_E_ILLEGAL);
			}
			filename[0] = "";
		}
	}
	//assumption that device has already been claimed by this service
	public void read(OS4690HardTotalsServiceImp os4690, int handle, byte[] data,int offset, int length) throws JposException
	{
		synchronized(this)
		{
			checkNotRegistered(os4690);
			checkDeviceClaimedByOther(os4690);
			checkFileClaimedByOther(os4690);
			checkInvalidHandle(handle);
			// Bytes are copied into data starting at index 0, so the buffer needs at least length
			// bytes whatever the offset.
			if(offset+length > header.getLogicalSize())
			{
				throw new JposException(JposConst.JPOS_E_ILLEGAL,"Requested read exceeds size of file.");
			}
			else if(data.length < length)
			{
				throw new JposException(JposConst.JPOS_E_ILLEGAL,"Passed-in buffer not large enough for requested read.");
			}
			else if(offset<0)
			{
				throw new JposException(JposConst.JPOS_E_ILLEGAL,"Offset not legal: "+offset);
			}

			int count = 0;
			// Copies region by region. For offset 1000 and length 100, the first pass uses the
			// region at 0 and copies 20 bytes from index 1000. The second uses the region at 1020
			// and copies the remaining 80 from index 0.
			while(count < length)
			{
				Cache cache = cacheManager.getCache(offset+count,USER);
				int sourceOffset = offset+count-cache.address;
				int toRead = REGION_DATA_SIZE - sourceOffset;
				if(toRead > length-count)
				{
					toRead = length-count;
				}
				System.arraycopy(cache.data,sourceOffset,data,count,toRead);
				count += toRead;
			}
		}
	}
	//assumption that device has already been claimed by this service
	public void recalculateValidationData(OS4690HardTotalsServiceImp os4690, int handle) throws JposException
	{
		synchronized(this)
		{
			checkNotRegistered(os4690);
			checkDeviceClaimedByOther(os4690);
			checkFileClaimedByOther(os4690);
			checkInvalidHandle(handle);
			recalculateValidationData_helper();
		}
	}
	public void release(OS4690HardTotalsServiceImp os4690)
	{
		synchronized(this)
		{
			this.notifyAll();
		}
	}
	//assumption that device has already been claimed by this service
	public void releaseFile(OS4690HardTotalsServiceImp os4690, int handle) throws JposException
	{
		synchronized(this)
		{
			checkNotRegistered(os4690);
			checkInvalidHandle(handle);
			if(os4690 != fileClaimer)
			{
				throw new JposException(JposConst.JPOS_E_ILLEGAL,"File not claimed by this service.");
			}
			fileClaimer = null;
			this.notifyAll();
		}
	}
	public void rename(OS4690HardTotalsServiceImp os4690, int handle, String name)
		throws JposException
	{
		throw new JposException(JposConst.JPOS_E_ILLEGAL);
	}
	//assumption that device has already been claimed by this service
	public void setAll(OS4690HardTotalsServiceImp os4690, int handle, byte data) throws JposException
	{
		synchronized(this)
		{
			checkNotRegistered(os4690);
			checkDeviceClaimedByOther(os4690);
			checkFileClaimedByOther(os4690);
			checkInvalidHandle(handle);
			// Each region is filled in full and written back, including bytes past the logical
			// size in the last region. getCache_noSync skips the read because every data byte is
			// overwritten.
			int count=0;
			while(count<header.getLogicalSize())
			{
				Cache cache = cacheManager.getCache_noSync(count,USER);
				for(int i=0;i<REGION_DATA_SIZE;i++)
				{
					cache.data[i] = data;
				}
				nativeWrite(cache);
				count += REGION_DATA_SIZE;
			}
		}
	}
	//assumption that device has already been claimed by this service
	public void validateData(OS4690HardTotalsServiceImp os4690, int handle) throws JposException
	{
		synchronized(this)
		{
			checkNotRegistered(os4690);
			checkDeviceClaimedByOther(os4690);
			checkFileClaimedByOther(os4690);
			checkInvalidHandle(handle);
			try
			{
				// With the limit at 0, getCache throws on the first bad region instead of
				// recalculating it, so validation reports errors rather than repairing them. Both
				// paths restore the default of 1.
				cacheManager.setMaxErrorRecursion(0);
				int count=0;
				while(count<header.getLogicalSize())
				{
					cacheManager.getCache(count,USER);
					count += REGION_DATA_SIZE;
				}
			}
			catch(JposException e)
			{
				//restore the default recursion limit and pass the error on
				cacheManager.setMaxErrorRecursion(1);
				throw e;
			}
			cacheManager.setMaxErrorRecursion(1);
		}
	}
	//Writes of at most SYSTEM_SPACE_DATA_SIZE (2040) bytes that span more than one region are
	//first staged in system space and then copied into user space, so an interrupted write can be
	//completed when the manager is next created.  All other writes go directly to user space.

	//assumption that device has already been claimed by this service
	public void write(OS4690HardTotalsServiceImp os4690, int handle, byte[] data, int offset, int length) throws JposException
	{
		synchronized(this)
		{
			checkNotRegistered(os4690);
			checkDeviceClaimedByOther(os4690);
			checkFileClaimedByOther(os4690);
			checkInvalidHandle(handle);
			if(offset+length > header.getLogicalSize())
			{
				throw new JposException(JposConst.JPOS_E_ILLEGAL,"Write exceeds file size");
			}
			else if(offset<0)
			{
				throw new JposException(JposConst.JPOS_E_ILLEGAL,"Offset not legal: "+offset);
			}
			// Writes of at most 2040 bytes that cross a region boundary take the staged path. For
			// offset 1000 and length 30, regions 0 to 1 make the span 2. Larger writes and writes
			// inside one region go straight to user space.
			boolean overFlowed = length <= SYSTEM_SPACE_DATA_SIZE && getRegionSpan(offset,length)>1;
			if(overFlowed)
			{
				// The offset, length and staged data must all be in NVRAM before the flag is
				// written. A replay after an interruption then copies complete staged data to the
				// recorded place.
				header.setWriteOffset(offset);
				header.setWriteLength(length);
				writeBufferToSystemSpace(data,length);
				header.setAtomicWriteInProgress(true);
				header.writeHeader();
				executeAtomicWrite();
			}
			else
			{
				writeBufferToUserSpace(data,offset,length);
			}
		}
	}

	/**
	 * Only one handle can exist at a time, and a second call while one is valid throws
	 * JPOS_E_EXISTS.
	 */
	private int createHandle() throws JposException
	{
		if(validHandle != -1)
		{
			throw new JposException(JposConst.JPOS_E_EXISTS);
		}
		validHandle = ++handleCounter;
		return validHandle;
	}
	/**
	 * Reads every region of the file with recalculation turned off, so a bad region surfaces as
	 * JPOS_ETOT_VALIDATION. That region is then rewritten as all zeros, and any other error is
	 * passed on. Its data is lost, while good regions keep their contents.
	 */
	private void recalculateValidationData_helper() throws JposException
	{
		cacheManager.setMaxErrorRecursion(0);
		int count=0;
		while(count<header.getLogicalSize())
		{
			try
			{
				cacheManager.getCache(count,USER);
			}
			catch(JposException e)
			{
				if(e.getErrorCodeExtended() == JPOS_ETOT_VALIDATION)
				{
					//errorneous cache detected, zero it out, write it
					Cache cache = cacheManager.getCache_noSync(count,USER);
					for(int i=0;i<REGION_DATA_SIZE;i++)
					{
						cache.data[i] = 0;
					}
					nativeWrite(cache);
				}
				else
				{
					//otherwise, throw
					throw e;
				}
			}
			count += REGION_DATA_SIZE;
		}
		cacheManager.setMaxErrorRecursion(1);
	}
	private void checkInvalidHandle(int handle) throws JposException
	{
		if(validHandle == -1 || handle != validHandle)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"Not a valid handle: 0x"+Integer.toHexString(handle));
		}
	}
	private void checkInvalidFilename(String filename) throws JposException
	{
		// Only the empty-string name is accepted; null and any other name throw.
		if(filename == null || !filename.equals(""))
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"Only \"\" is supported.");
		}
	}
	private void checkFileExists() throws JposException
	{
		if(header.isFilePresent())
		{
			throw new JposException(JposConst.JPOS_E_EXISTS);
		}
	}
	private void checkNoFileExists() throws JposException
	{
		if(!header.isFilePresent())
		{
			throw new JposException(JposConst.JPOS_E_NOEXIST);
		}
	}
	private void checkInvalidSize(int size) throws JposException
	{
		//100 is okay, but 101 not okay for 100 free bytes
		if(size > realSize2logicalSize(header.getNVRAMSize()))
		{
			throw new JposException(JposConst.JPOS_E_EXTENDED,JPOS_ETOT_NOROOM);
		}
	}
	private void checkNotRegistered(OS4690HardTotalsServiceImp os4690) throws JposException
	{
		if(!services.contains(os4690))
		{
			throw new JposException(JposConst.JPOS_E_NOTCLAIMED, "Service not registered with FileManager");
		}
	}
	private void checkFileClaimedByOther(OS4690HardTotalsServiceImp os4690) throws JposException
	{
		if(fileClaimedByOther(os4690))
		{
			throw new JposException(JposConst.JPOS_E_CLAIMED);
		}
	}
	private void checkDeviceClaimedByOther(OS4690HardTotalsServiceImp os4690) throws JposException
	{
		// The device counts as claimed by another service only when it is claimed at all and not
		// by this caller.
		if(deviceInfo.getClaimed(os4690) && !deviceInfo.getClaimedByThis(os4690))
		{
			throw new JposException(JposConst.JPOS_E_CLAIMED);
		}
	}
	/**
	 * Adds 4 CRC bytes for each full region before the address, then the base of the space.
	 * Logical 1500 in user space gives (1500/1020)*4+1500+33 = 1537. Logical 1020 in system space
	 * gives 4+1020+2048 = 3072.
	 */
	private int logical2real(int logical, int addressType)
	{
		//for every 1024 bytes of real data, there is 1020 bytes of logical data + 4 crc bytes
		int real = (logical/REGION_DATA_SIZE)*CRC_SIZE+logical;
		if(addressType == USER)
		{
			real += HEADER_SIZE+HEADER_ADDRESS;
		}
		else
		{
			real += SYSTEM_SPACE_START;
		}
		return real;
	}
	/**
	 * Rounds down to the start of the containing region: 2500 gives 2*1020 = 2040.
	 */
	private int logicalOffset2logicalCacheAddress(int logicalOffset)
	{
		return logicalOffset/REGION_DATA_SIZE * REGION_DATA_SIZE;
	}
	/**
	 * Removes the header, counts only whole 1024-byte regions, and reports their data bytes. 8192
	 * real bytes give 7 regions and 7140 logical bytes.
	 */
	private int realSize2logicalSize(int real)
	{
		return ((real - HEADER_SIZE) / REGION_SIZE) * REGION_DATA_SIZE;
	}
	private int getRegionIndex(int logicalAddress)
	{
		return logicalAddress/REGION_DATA_SIZE;
	}
	private int getRegionSpan(int start, int length)
	{
		int startBlock = getRegionIndex(start);
		// Counts the region holding start through the region holding start+length. For start 1000
		// and length 30 that is regions 0 and 1, a span of 2.
		int end = start+length;
		int endBlock = getRegionIndex(end);
		return endBlock-startBlock+1;
	}
	private void nativeRead(Cache cache) throws JposException
	{
		nativeRead(logical2real(cache.address,cache.addressType),cache.addressType,cache.data);
	}
	/**
	 * The address is real and is passed through unchanged, which lets Header use its raw address
	 * without logical2real.
	 */
	private void nativeRead(int address, int type, byte[] buffer) throws JposException
	{
		try
		{
			int file_flags = READ_FLAGS;
			switch(type)
			{
				case USER:
				{
					Native4690.read(file_flags,deviceInfo.getFnum(),buffer,buffer.length,address,(short)type);
					break;
				}
				case SYSTEM:
				{
					Native4690.read(file_flags,deviceInfo.getFnum(),buffer,buffer.length,address,(short)type);
					break;
				}
				default:
				{
					throw new JposException(JposConst.JPOS_E_ILLEGAL,"Not a valid address mode: " + type);
				}
			}
		}
		catch(FlexosException e)
		{
			System.err.println("Error performing native read: "+Integer.toHexString(e.getReturnCode()));
			// Length, CRC and end-of-file return codes all become JPOS_ETOT_VALIDATION, which the
			// cache and header code treat as recoverable. Any other code becomes JPOS_E_FAILURE.
			switch(e.getReturnCode())
			{
				case ERROR_LEN:
				case ERROR_CRC:
				case ERROR_EOF:
				{
					throw new JposException(JposConst.JPOS_E_EXTENDED,JPOS_ETOT_VALIDATION);
				}
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,"Error reading: 0x"+Integer.toHexString(e.getReturnCode()));
		}
	}
	private void nativeWrite(Cache cache) throws JposException
	{
		nativeWrite(logical2real(cache.address,cache.addressType),cache.addressType,cache.data);
	}
	private void nativeWrite(int address, int type, byte[] buffer) throws JposException
	{
		try
		{
			int file_flags = WRITE_FLAGS;
			switch(type)
			{
				case USER:
				{
					Native4690.write(file_flags,deviceInfo.getFnum(),buffer,buffer.length,address,(short)type);
					break;
				}
				case SYSTEM:
				{
					Native4690.write(file_flags,deviceInfo.getFnum(),buffer,buffer.length,address,(short)type);
					break;
				}
				default:
				{
					throw new JposException(JposConst.JPOS_E_ILLEGAL,"Not a valid address mode: " + type);
				}
			}
		}
		catch(FlexosException e)
		{
			throw new JposException(JposConst.JPOS_E_FAILURE,"Error writing: 0x"+Integer.toHexString(e.getReturnCode()));
		}
	}
	/**
	 * Read-modify-write per region: getCache loads the region, only the requested bytes are
	 * replaced, and the whole region is written back. Neighbouring bytes in that region are
	 * preserved.
	 */
	private void writeBufferToUserSpace(byte[] data, int offset, int length) throws JposException
	{
		synchronized(this)
		{
			int count = 0;
			int remaining=length;
			while(remaining > 0)
			{
				Cache cache = cacheManager.getCache(offset+count,USER);
				int bufferOffset = offset+count-cache.address;
				int writeLength = REGION_DATA_SIZE - bufferOffset;
				if(writeLength > remaining)
				{
					writeLength = remaining;
				}
				System.arraycopy(data,count,cache.data,bufferOffset,writeLength);
				nativeWrite(cache);
				count += writeLength;
				remaining -= writeLength;
			}
		}
	}
	/**
	 * Staged data always starts at system offset 0, and each region is filled from its start. The
	 * region index advances by a full region even after a short final copy, which ends the loop.
	 */
	private void writeBufferToSystemSpace(byte[] data, int length) throws JposException
	{
		synchronized(this)
		{
			int count = 0;
			while(count < length)
			{
				Cache cache = cacheManager.getCache_noSync(count,SYSTEM);
				int toCopy;
				if(length - count < REGION_DATA_SIZE)
				{
					toCopy = length - count;
				}
				else
				{
					toCopy = REGION_DATA_SIZE;
				}
				System.arraycopy(data,count,cache.data,0,toCopy);
				nativeWrite(cache);
				count += REGION_DATA_SIZE;
			}
		}
	}
	//copies up to numBytes from system space into the user region containing userOffset; returns the number of bytes copied
	private int copySystemSpaceIntoUserSpace(int systemOffset, int userOffset, int numBytes) throws JposException
	{
		// Works on one user region per call. For userOffset 1000 and numBytes 100, userBytesAvail
		// is 20, so 20 bytes are copied and 20 returned. The next call begins at user 1020 and
		// system 20.
		int count = 0;
		Cache userCache = cacheManager.getCache(userOffset,USER);
		int userBytesAvail = userCache.address + REGION_DATA_SIZE - userOffset;
		// The inner loop switches system regions when the staged bytes cross a region boundary,
		// while the user region stays fixed.
		while(userBytesAvail > 0 && numBytes > 0)
		{
			Cache systemCache = cacheManager.getCache(systemOffset,SYSTEM);
			int systemBytesAvail = systemCache.address+REGION_DATA_SIZE-systemOffset;
			int toCopy = systemBytesAvail;
			if(toCopy > userBytesAvail)
			{
				toCopy = userBytesAvail;
			}
			if(toCopy > numBytes)
			{
				toCopy = numBytes;
			}
			System.arraycopy(systemCache.data,systemOffset-systemCache.address,userCache.data,userOffset-userCache.address,toCopy);
			count += toCopy;
			userBytesAvail -= toCopy;
			numBytes -= toCopy;
			systemOffset += toCopy;
			userOffset += toCopy;
		}
		// Each call writes the user region back once after all its bytes are copied in.
		nativeWrite(userCache);

		return count;
	}
	/**
	 * Copies the staged bytes region by region into user space at the recorded offset. Any failure
	 * is printed and passed on with the flag left set, so a failed replay is retried on the next
	 * start.
	 */
	private void executeAtomicWrite() throws JposException
	{
		try
		{
			int count = 0;
			int userOffset = header.getWriteOffset();
			int numBytes = header.getWriteLength();
			while(numBytes > 0)
			{
				int written = copySystemSpaceIntoUserSpace(count,userOffset,numBytes);
				count += written;
				userOffset += written;
				numBytes -= written;
			}
		}
		catch(Throwable e)
		{
			 e.printStackTrace();
			 if(e instanceof JposException)
			 {
				 throw (JposException)e;
			 }
			 throw new JposException(JposConst.JPOS_E_FAILURE,"Error copying staged data: "+e);
		}
		// The flag is cleared only after every staged byte has been copied, so an exception above
		// leaves it set.
		header.setAtomicWriteInProgress(false);
		header.writeHeader();
	}
	/**
	 * Formats bytes as two-digit hex values separated by spaces inside braces, for example { 0a ff
	 * }.
	 */
	private static String getString(byte[] data, int offset, int length)
	{
		int total = offset+length;
		StringBuffer buffer = new StringBuffer(3+data.length*3);
		buffer.append("{ ");
		for(int i=offset;i<total;i++)
		{
			if((data[i]&0xFF)<0x10)
			{
				buffer.append('0');
			}
			buffer.append(Integer.toHexString(data[i]&0xFF)+" ");
		}
		buffer.append('}');
		return buffer.toString();
	}

	/**
	 * Mirrors the NVRAM header. Reads go through cacheHeader. Setters update both the field and
	 * the raw bytes, and writeHeader stores the raw bytes.
	 */
	private class Header
	{
		public Header() throws JposException
		{
			try
			{
				// The terminal reports NVRAM size in kilobytes, and the shift by 10 turns it into
				// bytes: 8 becomes 8192.
				nvramSize = Integer.parseInt(TerminalApplicationServices.getTerminalStatus().getNVRAMSize());
				nvramSize <<= 10;
			}
			catch(Exception e)
			{
				System.err.println("ERROR DETERMINING SIZE OF NVRAM!!!");
				e.printStackTrace();
				throw new JposException(JposConst.JPOS_E_FAILURE,"Could not determine size of NVRAM");
			}
			cache = new Cache(HEADER_SIZE-CRC_SIZE);
			cache.address = HEADER_ADDRESS;
			cache.addressType = USER;
			cacheHeader();
			// From here on, a bad header makes cacheHeader throw instead of quietly replacing it.
			initializing = false;
		}

		private boolean initializing = true;
		private Cache cache;
		private int logicalSize;
		private int writeOffset;
		private int writeLength;
		private int flags;
		private int nvramSize;

		/**
		 * Writes the signature and zeroes every field, leaving an empty device with no file and no
		 * pending write.
		 */
		private void createNewHeader() throws JposException
		{
			System.arraycopy(HardTotalsManager.SIGNATURE_BYTES,0,cache.data,INDEX_SIGNATURE,HardTotalsManager.SIGNATURE_BYTES.length);
			setAtomicWriteInProgress(false);
			setErrorChecking(false);
			setFilePresent(false);
			setLogicalSize(0);
			setWriteLength(0);
			setWriteOffset(0);
			writeHeader();
		}

		//the header is read and written at its raw address, without logical translation
		public void cacheHeader() throws JposException
		{
			try
			{
				HardTotalsManager.this.nativeRead(cache.address,cache.addressType,cache.data);
			}
			catch(JposException e)
			{
				// While the manager is being built, an unreadable header, a wrong signature or an
				// out-of-range size is replaced with a fresh empty header. A later reread throws
				// instead.
				if(e.getErrorCodeExtended() == JPOS_ETOT_VALIDATION && initializing)
				{
					createNewHeader();
					return;
				}
				else
				{
					System.err.println("FAILURE IN READING HEADER!!! errorCode="+Integer.toHexString(e.getErrorCodeExtended()));
					throw e;
				}

			}
			if(!new String(cache.data,INDEX_SIGNATURE,SIGNATURE.length()).equals(SIGNATURE))
			{
				if(initializing)
				{
					createNewHeader();
					return;
				}
				else
				{
					System.err.println("HEADER CONTAINS INVALID SIGNATURE!!!");
					throw new JposException(JposConst.JPOS_E_FAILURE,"Invalid signature found in NVRAM header.");
				}
			}
			logicalSize = ArrayUtil.bytesToInt(cache.data,INDEX_LENGTH);
			if(logicalSize > realSize2logicalSize(nvramSize) || logicalSize<0)
			{
				if(initializing)
				{
					createNewHeader();
					return;
				}
				else
				{
					System.err.println("HEADER CONTAINS INVALID LOGICAL SIZE!!!");
					throw new JposException(JposConst.JPOS_E_FAILURE,"Invalid file size found in NVRAM header.");
				}
			}
			flags = ArrayUtil.bytesToInt(cache.data,INDEX_FLAGS);
			writeOffset = ArrayUtil.bytesToInt(cache.data,INDEX_WRITE_OFFSET);
			writeLength = ArrayUtil.bytesToInt(cache.data,INDEX_WRITE_LENGTH);
		}

		public void writeHeader() throws JposException
		{
			HardTotalsManager.this.nativeWrite(cache.address,cache.addressType,cache.data);
		}

		/**
		 * Each setter changes only memory; none of them writes to NVRAM until writeHeader is
		 * called.
		 */
		public void setLogicalSize(int size)
		{
			logicalSize = size;
			ArrayUtil.intToBytes(logicalSize, cache.data, INDEX_LENGTH);
		}
		public int getLogicalSize()
		{
			return logicalSize;
		}
		public void setFilePresent(boolean present)
		{
			if(present)
			{
				flags |= FLAGS_FILE_PRESENT;
			}
			else
			{
				flags &= (~FLAGS_FILE_PRESENT);
			}
			ArrayUtil.intToBytes(flags, cache.data, INDEX_FLAGS);
		}
		public boolean isFilePresent()
		{
			if((flags&FLAGS_FILE_PRESENT) != FLAGS_FILE_PRESENT)
			{
				return false;
			}
			return true;
		}
		public void setErrorChecking(boolean errorChecking)
		{
			if(errorChecking)
			{
				flags |= FLAGS_ERROR_CHECKING;
			}
			else
			{
				flags &= (~FLAGS_ERROR_CHECKING);
			}
			ArrayUtil.intToBytes(flags, cache.data, INDEX_FLAGS);
		}
		public boolean isErrorChecking()
		{
			if((flags&FLAGS_ERROR_CHECKING) != FLAGS_ERROR_CHECKING)
			{
				return false;
			}
			return true;
		}
		public void setAtomicWriteInProgress(boolean atomicWriteInProgress)
		{
			if(atomicWriteInProgress)
			{
				flags |= FLAGS_ATOMIC_WRITE_IN_PROGRESS;
			}
			else
			{
				flags &= (~FLAGS_ATOMIC_WRITE_IN_PROGRESS);
			}
			ArrayUtil.intToBytes(flags, cache.data, INDEX_FLAGS);
		}
		public boolean isAtomicWriteInProgress()
		{
			if((flags&FLAGS_ATOMIC_WRITE_IN_PROGRESS) != FLAGS_ATOMIC_WRITE_IN_PROGRESS)
			{
				return false;
			}
			return true;
		}
		public void setWriteOffset(int writeOffset)
		{
			this.writeOffset = writeOffset;
			ArrayUtil.intToBytes(this.writeOffset, cache.data, INDEX_WRITE_OFFSET);
		}
		public int getWriteOffset()
		{
			return writeOffset;
		}
		public void setWriteLength(int writeLength)
		{
			this.writeLength = writeLength;
			ArrayUtil.intToBytes(this.writeLength, cache.data, INDEX_WRITE_LENGTH);
		}
		public int getWriteLength()
		{
			return writeLength;
		}
		public int getNVRAMSize()
		{
			return nvramSize;
		}
	}

	/**
	 * Keeps at most maxCaches region buffers in most-recently-used order. A buffer is identified
	 * by its region address and address type, so user and system regions never share an entry.
	 */
	private class CacheManager
	{
		//vector that holds caches (in order so that most recently accessed is at beginning)
		private Vector caches;
		private int maxCaches;
		private int cacheSize;
		//used for potential recalculation of cache data after a cache has been detected to be bad
		private int errorRecursion;
		/**
		 * Allows one recalculate-and-retry on a bad region when error checking is off; validation
		 * passes set it to 0 to disable the retry.
		 */
		private int maxErrorRecursion = 1;

		public CacheManager(int maxCaches, int cacheSize)
		{
			caches = new Vector();
			this.maxCaches = maxCaches;
			this.cacheSize = cacheSize;
		}

		public void setMaxErrorRecursion(int max)
		{
			maxErrorRecursion = max;
		}

		/**
		 * A hit returns the buffer without touching NVRAM, and a miss reuses a buffer and reads
		 * the region into it. On a read failure the buffer's address is set to -1, so its partial
		 * contents are never taken as a hit.
		 */
		public Cache getCache(int address, int addressType) throws JposException
		{
			int cacheAddress = logicalOffset2logicalCacheAddress(address);
			Cache cache = getCache_helper(cacheAddress,addressType);
			if(cache.address != cacheAddress || cache.addressType != addressType)
			{
				cache.address = cacheAddress;
				cache.addressType = addressType;
				try
				{
					nativeRead(cache);
				}
				catch(JposException e)
				{
					if(e.getErrorCodeExtended() == JPOS_ETOT_VALIDATION)
					{
						// With error checking on, the bad region is reported to the caller instead
						// of being repaired.
						if(header.isErrorChecking())
						{
							//invalidate the cache and move it to the back of the vector so it is reused first
							cache.address = -1;
							caches.removeElement(cache);
							caches.addElement(cache);
							throw e;
						}
						else
						{
							// errorRecursion counts the recalculate-and-retry passes. A second
							// failure within the limit resets the counter and throws.
							if(errorRecursion++ < maxErrorRecursion)
							{
								//error checking is off: recalculate the validation data and re-read
								recalculateValidationData_helper();
								return getCache(cacheAddress,addressType);
							}
							else
							{
								errorRecursion = 0;
								throw e;
							}
						}
					}
					cache.address = -1;
					throw e;
				}
			}
			// A successful lookup resets the retry counter for the next call.
			errorRecursion = 0;
			return cache;
		}

		//returns a cache for the address without reading its contents from NVRAM
		public Cache getCache_noSync(int address, int addressType)
		{
			// For callers that overwrite the entire buffer: the address is reassigned without
			// reading, so the old bytes stay until they are replaced.
			int cacheAddress = logicalOffset2logicalCacheAddress(address);
			Cache cache = getCache_helper(cacheAddress,addressType);
			cache.address = cacheAddress;
			cache.addressType = addressType;
			return cache;
		}

		/**
		 * Moves a hit to the front. On a miss it creates a buffer while fewer than maxCaches
		 * exist, and otherwise reuses the last, least recently used one.
		 */
		private Cache getCache_helper(int address, int addressType)
		{
			Cache cache = null;
			for(int i=0;i<caches.size();i++)
			{
				cache = (Cache)caches.elementAt(i);
				if(cache.address == address && cache.addressType == addressType)
				{
					caches.removeElement(cache);
					break;
				}
				cache = null;
			}
			if(cache == null)
			{
				if(caches.size()<maxCaches)
				{
					cache = new Cache(cacheSize);
				}
				else
				{
					cache = (Cache)caches.lastElement();
					caches.removeElement(cache);
				}
			}

			//place cache at beginning of the vector (so that it will be detected first when searching)
			caches.insertElementAt(cache,0);
			return cache;
		}
	}

	//wrapper for data
	private class Cache
	{
		public Cache(int size)
		{
			data = new byte[size];
			// An address of -1 matches no real region, so a new or invalidated buffer never counts
			// as a hit.
			address = -1;
			addressType = -1;
		}
		public byte[] data;
		public int address;
		public int addressType;
	}
}
