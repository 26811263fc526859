package com.ibm.retail.di.service.diskq;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
	Represents a diskq file.
*/
public class RDIDiskQFile extends DiskQFile {

	/**
	 * Shared by every instance; each open() logs the queue type, name, record length, size and OS
	 * name here.
	 */
	static Log logger = LogFactory.getLog(RDIDiskQFile.class);

	/**
		Size in bytes of a header field, and of the length field of a message.
	*/
	private final int	HEADER_FIELD_SIZE	= 10;
	private final int	LENGTH_FIELD_SIZE	= 8;

	/**
		Constants to represent fields in the file header.
	*/
	private final char	NO_UPDATE_PENDING			= '0';
	private final char	UPDATE_PENDING				= '1';
	private final int	HEADER_PUT_AREA_START_OFFSET			= 0;
	/**
	 * Put area layout: backup next 0-9, backup prev 10-19, backup count 20-29, pending flag 30,
	 * next 31-40, prev 41-50, count 51-60, so HEADER_PUT_AREA_SIZE is 61. Because the area starts
	 * at 0, these offsets double as indexes into the put buffer built in updateHeaderPutArea.
	 */
	private final int	HEADER_BACKUP_NEXT_PUT_OFFSET		= HEADER_PUT_AREA_START_OFFSET;
	private final int	HEADER_BACKUP_PREV_PUT_OFFSET		= HEADER_BACKUP_NEXT_PUT_OFFSET + HEADER_FIELD_SIZE;
	private final int	HEADER_BACKUP_PUT_COUNT			= HEADER_BACKUP_PREV_PUT_OFFSET + HEADER_FIELD_SIZE;
	private final int	HEADER_PUT_UPDATE_PENDING				= HEADER_BACKUP_PUT_COUNT + HEADER_FIELD_SIZE;
	private final int	HEADER_NEXT_PUT_OFFSET			= HEADER_PUT_UPDATE_PENDING + 1;
	private final int	HEADER_PREV_PUT_OFFSET			= HEADER_NEXT_PUT_OFFSET + HEADER_FIELD_SIZE;
	private final int	HEADER_PUT_COUNT			= HEADER_PREV_PUT_OFFSET + HEADER_FIELD_SIZE;
	private final int	HEADER_PUT_AREA_SIZE		= HEADER_PUT_COUNT + HEADER_FIELD_SIZE;

	// The get area fields are relative to HEADER_GET_AREA_START_OFFSET.
	private final int	HEADER_GET_AREA_START_OFFSET			= 150;
	/**
	 * Get area layout, relative to offset 150: backup next 0-9, backup count 10-19, pending flag
	 * 20, next 21-30, count 31-40, so HEADER_GET_AREA_SIZE is 41. The absolute file offset of each
	 * field is 150 plus the value here.
	 */
	private final int	HEADER_BACKUP_NEXT_GET_OFFSET		= 0;
	private final int	HEADER_BACKUP_GET_COUNT			= HEADER_BACKUP_NEXT_GET_OFFSET + HEADER_FIELD_SIZE;
	private final int	HEADER_GET_UPDATE_PENDING				= HEADER_BACKUP_GET_COUNT + HEADER_FIELD_SIZE;
	private final int	HEADER_NEXT_GET_OFFSET			= HEADER_GET_UPDATE_PENDING + 1;
	private final int	HEADER_GET_COUNT			= HEADER_NEXT_GET_OFFSET + HEADER_FIELD_SIZE;
	private final int	HEADER_GET_AREA_SIZE		= HEADER_GET_COUNT + HEADER_FIELD_SIZE;

	/**
	 * A single flag byte that lies outside both the put and the get area, and before the end of
	 * the 512-byte header.
	 */
	private final int	HEADER_COUNT_RESET_PENDING				= 300;
	private int	HEADER_SIZE							= 512;
	/**
	 * Messages start right after the header. Offset 0 therefore never addresses a message, which
	 * is why prevPutOffset can use 0 to mean there is no previous message.
	 */
	private int	DATA_START_OFFSET					= HEADER_SIZE;

	/**
		The message currently referenced by the disq file.
	*/
	private byte[] currMessage = null;

	/**
		The next offset available in the file for adding new messages to the queue.
	*/
	private long nextPutOffset = 0;

	/**
		The offset of the message previously added to the queue.
		If this is the first message in the queue, then this offset is 0(zero).
	*/
	private long prevPutOffset = 0;

	/**
		The number of messages that have been added to the diskq.
	*/
	private long putCount = 0;

	/**
		The offset of the next oldest message that is available for
		retrieval from the queue.
	*/
	private long nextGetOffset = 0;

	/**
		The number of messages retrieved from the diskq.
	*/
	private long getCount = 0;

	/**
		Opens a diskq file so that it can be initialized and used.
		@param filename	The name of the file to open.
		@exception DiskQException if an error occurred opening the file.
	*/
	public synchronized DiskQStatus open(String filename) throws DiskQException {

		// The size check runs before any file is opened, so a zero-size queue never creates or
		// touches a file.
		if (queueFileSize == 0)
			throw new DiskQException("DiskQ size has not been specified");

		String osName = System.getProperty("os.name", "default");
		logger.info("DiskQ: [Type: RDI, Name: " + filename + ", Record Length: " + queueRecordLength + ", Queue Size: " + queueFileSize + ", OS: " + osName + "]");

		// The OS is detected by substring, so any os.name containing 4690 selects the 4690 file
		// I/O and its header update path.
		if (osName.indexOf("4690") >= 0) {
			os4690 = true;			
		}

		DiskQFileIO theFileIO = null;
		if (os4690) {
 			theFileIO = new DiskQ4690FileIO();
		}
		else {
			theFileIO = new DiskQJavaFileIO();
		}

		boolean newFile = theFileIO.open(filename, queueFileSize);
		// fileIO is assigned only after theFileIO.open returns, so an exception thrown by open
		// leaves the previous fileIO in place.
		fileIO = theFileIO;

		/*
			Initialize the header of the file.
			Note that 0 offset is used as a sentinel value: If prevPutOffset
			contains 0, then there is no previous record.
		*/
		if (newFile || (fileIO.length() < HEADER_SIZE)) {
			// Writing '0' across the whole header makes every numeric field parse as 0 and every
			// flag read as no update pending. The next two calls then set both offsets to
			// DATA_START_OFFSET.
			writeString(0, DiskQUtil.createString(NO_UPDATE_PENDING, HEADER_SIZE)); 
			updateHeaderPutArea(DATA_START_OFFSET);
			updateHeaderGetArea(DATA_START_OFFSET);
		}

		lockHeader();
		try {
			performInit();
		}
		finally {
			unlockHeader();
		}

		return status;
	}

	/**
	 * Recovery order matters. The count reset is completed first, then the put area and the get
	 * area are each restored from their backups if their pending flag was left set.
	 */
	private void performInit() throws DiskQException {
		// Complete an interrupted count reset.
		if (isHeaderCountResetPending()) {
			//use the backed up values to update required count fields
			putCount = readHeaderFieldAsLong(HEADER_BACKUP_PUT_COUNT);
			// The backups hold the counts from before the reset, so restoring them undoes a reset
			// that was interrupted. The next wrap of the get offset performs the reset again.
			getCount = readHeaderFieldAsLong(HEADER_GET_AREA_START_OFFSET + HEADER_BACKUP_GET_COUNT);
			writeHeaderField(HEADER_PUT_COUNT, putCount);
			writeHeaderField(HEADER_GET_AREA_START_OFFSET + HEADER_GET_COUNT, getCount);
			writeHeaderCountResetPending(false);
			fileIO.flush();
		}

		// Determine the location of the last put and next location for a put.
		if (isHeaderPutUpdatePending()) {
			//use the backed up values to update required fields
			nextPutOffset = readHeaderFieldAsLong(HEADER_BACKUP_NEXT_PUT_OFFSET);
			// If a put's header update was interrupted, the backups hold the values from before
			// that put, so that put is rolled back.
			prevPutOffset = readHeaderFieldAsLong(HEADER_BACKUP_PREV_PUT_OFFSET);
			putCount = readHeaderFieldAsLong(HEADER_BACKUP_PUT_COUNT);
			writeHeaderField(HEADER_NEXT_PUT_OFFSET, nextPutOffset);
			writeHeaderField(HEADER_PREV_PUT_OFFSET, prevPutOffset);
			writeHeaderField(HEADER_PUT_COUNT, putCount);
			writeHeaderPutUpdatePending(false);
			fileIO.flush();
		}
		else {
			nextPutOffset = readHeaderFieldAsLong(HEADER_NEXT_PUT_OFFSET);
			prevPutOffset = readHeaderFieldAsLong(HEADER_PREV_PUT_OFFSET);
			putCount = readHeaderFieldAsLong(HEADER_PUT_COUNT);
		}

		// Determine the next location for a get.
		if (isHeaderGetUpdatePending()) {
			//use the backed up values to update required fields
			nextGetOffset = readHeaderFieldAsLong(HEADER_GET_AREA_START_OFFSET + HEADER_BACKUP_NEXT_GET_OFFSET);
			getCount = readHeaderFieldAsLong(HEADER_GET_AREA_START_OFFSET + HEADER_BACKUP_GET_COUNT);
			writeHeaderField(HEADER_GET_AREA_START_OFFSET + HEADER_NEXT_GET_OFFSET, nextGetOffset);
			writeHeaderField(HEADER_GET_AREA_START_OFFSET + HEADER_GET_COUNT, getCount);
			writeHeaderGetUpdatePending(false);
			fileIO.flush();
		}
		else {
			nextGetOffset = readHeaderFieldAsLong(HEADER_GET_AREA_START_OFFSET + HEADER_NEXT_GET_OFFSET);
			getCount = readHeaderFieldAsLong(HEADER_GET_AREA_START_OFFSET + HEADER_GET_COUNT);
		}
		updateStatus();
	}

	public synchronized DiskQStatus getStatus() throws DiskQException {

		lockHeader();
		try {
			refreshHeaderValues();
			updateStatus();
			return status;
		}
		finally {
			unlockHeader();
		}
	}

	/**
		Places a message in the diskq file.
		@param bytes	An array of bytes representing the message.
		@exception DiskQFullException if the diskq is full and the message
			cannot be added to the file.
		@return	The status of the disq.
	*/
	public synchronized DiskQStatus put(byte[] bytes)
		throws DiskQException {

		lockHeader();
		try {
			refreshHeaderValues();
			return performPut(bytes);
		}
		finally {
			unlockHeader();
		}
	}

	/**
	 * The caller must hold the header lock and must have refreshed the header values first.
	 */
	private DiskQStatus performPut(byte[] bytes) throws DiskQException {

		long getOffset = nextGetOffset;
		if (bytes == null)
			throw new DiskQException("Attempt to put a null message");

		if (bytes.length == 0)
			throw new DiskQException("Attempt to put a zero length message");

		// Each record holds a 10-byte previous-put offset, then an 8-byte length, then the
		// payload.
		int putSize = HEADER_FIELD_SIZE + LENGTH_FIELD_SIZE + bytes.length;

		// Pad the record up to the record length.
		if (queueRecordLength > 0)
			putSize += queueRecordLength - (putSize % queueRecordLength);

		long futurePutOffset = nextPutOffset + putSize;

		/*
			If the next put offset is less than the next get offset, the message must be fully
			contained between the two offsets.
			Otherwise the queue is full only if the message does not fit before the end of
			the file and the next get offset is at the start of the data area.
		*/
		if (nextPutOffset >= getOffset) {
			if ((futurePutOffset > queueFileSize)
				&& (getOffset == DATA_START_OFFSET))
				throw new DiskQFullException("DiskQ is Full");
		}
		else {
			// The put must end strictly before the get offset. If nextPut reached nextGet, the
			// queue would look empty.
			if (futurePutOffset >= getOffset)
				throw new DiskQFullException("DiskQ is Full");
		}

		// On a wrap, the record is still written at nextPutOffset. Only the following put goes to
		// the data start.
		if (futurePutOffset > queueFileSize)
			futurePutOffset = DATA_START_OFFSET;

		byte[] putBuffer = new byte[putSize];
		String offsetStr = DiskQUtil.fillLongToString(prevPutOffset, HEADER_FIELD_SIZE);
		System.arraycopy(offsetStr.getBytes(), 0, putBuffer, 0, HEADER_FIELD_SIZE);

		String lengthStr = DiskQUtil.fillIntToString(bytes.length, LENGTH_FIELD_SIZE);
		System.arraycopy(lengthStr.getBytes(), 0, putBuffer, HEADER_FIELD_SIZE, LENGTH_FIELD_SIZE);

		System.arraycopy(bytes, 0, putBuffer, HEADER_FIELD_SIZE + LENGTH_FIELD_SIZE, bytes.length);

		// The record is written before the header, so the message becomes visible only once the
		// header points past it.
		fileIO.write(nextPutOffset, putBuffer);
		updateHeaderPutArea(futurePutOffset);

		return status;
	}

	/**
		Get status of disk Q.
		@return true if there are messages available in the queue, false otherwise
	*/
	public synchronized boolean isMessageAvailable() throws DiskQException {
		lockHeader();
		try {
			refreshHeaderValues();
			// Equal offsets mean the queue is empty. This works because performPut never lets
			// nextPut catch up to nextGet.
			if (nextGetOffset != nextPutOffset)
				return true;
			else            
				return false;
		}
		finally {
			unlockHeader();
		}
	}

	/**
		Returns a reference to the oldest message in the diskq.
		In order to advance the queue, the removeOldestMessage() method must
		subsequently be called.  Only one message at a time may be read
		from the queue in this manner.
		@return The oldest message, or null if there are no messages available.
	*/
	public synchronized byte[] getOldestMessage() throws DiskQException {

		lockHeader();
		try {
			refreshHeaderValues();
			return performGetOldestMessage();
		}
		finally {
			unlockHeader();
		}
	}

	private byte[] performGetOldestMessage() throws DiskQException {

		// Clearing currMessage before each read means a failed or empty read leaves nothing that
		// removeOldestMessage could accept.
		currMessage = null;
		if (nextGetOffset == nextPutOffset) {
			return null;
		}

		try {
			int length = Integer.parseInt(
				new String(fileIO.read(nextGetOffset + HEADER_FIELD_SIZE, LENGTH_FIELD_SIZE)));

			currMessage =
				fileIO.read(nextGetOffset + HEADER_FIELD_SIZE + LENGTH_FIELD_SIZE, length);

			return currMessage;
		}
		catch (java.lang.NumberFormatException e) {
			currMessage = null;
			throw new DiskQException(
				"Oldest DiskQ message at offset " + nextGetOffset
				+ " has corrupt length field", e);
		}
	}

	/**
		Removes the oldest message in the queue.
		A message must have previously been returned by getOldestMessage(),
		and that message must have been the one to be removed.
	*/
	public synchronized DiskQStatus removeOldestMessage(byte[] bytes)
		throws DiskQException {

		lockHeader();
		try {
			refreshHeaderValues();
			return performRemoveOldestMessage(bytes);
		}
		finally {
			unlockHeader();
		}
	}

	private DiskQStatus performRemoveOldestMessage(byte[] bytes)
		throws DiskQException {

		// The check is on the reference, not the content: only the exact array returned by
		// getOldestMessage may be removed.
		if (currMessage == null)
			throw new DiskQException("Error: no message was previously retrieved");
		else if (bytes != currMessage)
			throw new DiskQException(
				"Error: reference of message to remove not equal to reference of message previously retrieved");

		// This repeats the record-size arithmetic from performPut, so the get offset steps over
		// the same padding the put added.
		long futureGetOffset = HEADER_FIELD_SIZE + LENGTH_FIELD_SIZE + currMessage.length;

		// Skip the padding up to the record length.
		if (queueRecordLength > 0)
			futureGetOffset += queueRecordLength - (futureGetOffset % queueRecordLength);
		futureGetOffset += nextGetOffset;

		if (futureGetOffset > queueFileSize)
			futureGetOffset = DATA_START_OFFSET;

		updateHeaderGetArea(futureGetOffset);
		currMessage = null;

		return status;
	}

	/**
		Returns a copy of the newest message in the diskq without removing it.
		@return The newest message, or null if no message has been put.
	*/
	public synchronized byte[] getNewestMessage() throws DiskQException {

		lockHeader();
		try {
			refreshHeaderValues();
			return performGetNewestMessage();
		}
		finally {
			unlockHeader();
		}
	}

	private byte[] performGetNewestMessage() throws DiskQException {

		// A prevPutOffset of 0 means nothing has been put since the header was created. A message
		// that has already been removed can still be returned.
		long getOffset = prevPutOffset;
		if (getOffset == 0)
			return null;

		try {
			int length = Integer.parseInt(
				new String(fileIO.read(getOffset + HEADER_FIELD_SIZE, LENGTH_FIELD_SIZE)));

			return fileIO.read(
				getOffset + HEADER_FIELD_SIZE + LENGTH_FIELD_SIZE, length);
		}
		catch (java.lang.NumberFormatException e) {
			throw new DiskQException(
				"Newest DiskQ message at offset "
				+ getOffset + " has corrupt length field", e);
		}
	}

	/**
		Not supported by this queue type.
		@exception DiskQException always.
	*/
	public synchronized Vector getMultipleOldestMessages(int numMsgs)
		throws DiskQException {

		throw new DiskQException("getMultipleOldestMessages Not Supported ");
	}

	/**
		Not supported by this queue type.
		@exception DiskQException always.
	*/
	public synchronized DiskQStatus removeMultipleOldestMessages(
		Vector msgVec)
		throws DiskQException {

		throw new DiskQException("removeMultipleOldestMessages Not Supported ");
	}

	/**
		Closes the file.
		@exception DiskQException if an error occurred closing the file.
	*/
	public synchronized void close() throws DiskQException {

		lockHeader();
		try {
			fileIO.close();
			fileIO = null;
		}
		finally {
			if (fileIO != null)
				unlockHeader();
		}
	}

	/**
	 * The caller must hold the header lock. The put count is incremented as part of this header
	 * update.
	 */
	private void updateHeaderPutArea(long futurePutOffset) throws DiskQException {

		/*
			On 4690 only the current put fields are written.
			On other OSs the current values are first saved in the backup fields
			and the update pending flag is set, so that an interrupted update
			can be completed on the next open.
		*/
		if (os4690) {
			// On 4690 a single 30-byte write covers next, prev and count at offset 31.
			byte[] buffer = new byte[HEADER_PUT_AREA_SIZE - HEADER_NEXT_PUT_OFFSET];
			String field = null;
			field = DiskQUtil.fillLongToString(futurePutOffset, HEADER_FIELD_SIZE);
			System.arraycopy(field.getBytes(), 0, buffer, 0, HEADER_FIELD_SIZE);
			field = DiskQUtil.fillLongToString(nextPutOffset, HEADER_FIELD_SIZE);
			System.arraycopy(field.getBytes(), 0, buffer, HEADER_FIELD_SIZE, HEADER_FIELD_SIZE);
			putCount++;
			field = DiskQUtil.fillLongToString(putCount, HEADER_FIELD_SIZE);
			System.arraycopy(field.getBytes(), 0, buffer, HEADER_FIELD_SIZE * 2, HEADER_FIELD_SIZE);
			fileIO.write(HEADER_NEXT_PUT_OFFSET, buffer);	
		}
		else {
			// Backups, the pending flag and the new values all go out in one 61-byte write. The
			// flag is then cleared, so open() can tell whether this write finished.
			byte[] buffer = new byte[HEADER_PUT_AREA_SIZE - HEADER_PUT_AREA_START_OFFSET];
			String field = null;
			field = DiskQUtil.fillLongToString(nextPutOffset, HEADER_FIELD_SIZE);
			System.arraycopy(field.getBytes(), 0, buffer, 0, HEADER_FIELD_SIZE);

			field = DiskQUtil.fillLongToString(prevPutOffset, HEADER_FIELD_SIZE);
			System.arraycopy(field.getBytes(), 0, buffer, HEADER_FIELD_SIZE, HEADER_FIELD_SIZE);

			field = DiskQUtil.fillLongToString(putCount, HEADER_FIELD_SIZE);
			System.arraycopy(field.getBytes(), 0, buffer, HEADER_FIELD_SIZE * 2, HEADER_FIELD_SIZE);

			buffer[HEADER_PUT_UPDATE_PENDING] = UPDATE_PENDING;

			field = DiskQUtil.fillLongToString(futurePutOffset, HEADER_FIELD_SIZE);
			System.arraycopy(field.getBytes(), 0, buffer, HEADER_NEXT_PUT_OFFSET, HEADER_FIELD_SIZE);

			field = DiskQUtil.fillLongToString(nextPutOffset, HEADER_FIELD_SIZE);
			System.arraycopy(field.getBytes(), 0, buffer, HEADER_PREV_PUT_OFFSET, HEADER_FIELD_SIZE);

			putCount++;
			field = DiskQUtil.fillLongToString(putCount, HEADER_FIELD_SIZE);
			System.arraycopy(field.getBytes(), 0, buffer, HEADER_PUT_COUNT, HEADER_FIELD_SIZE);

			fileIO.write(HEADER_PUT_AREA_START_OFFSET, buffer);
			writeHeaderPutUpdatePending(false);
		}

		fileIO.flush();
		// The in-memory offsets change only after the flush. An exception thrown earlier leaves
		// memory unchanged.
		prevPutOffset = nextPutOffset;
		nextPutOffset = futurePutOffset;
		updateStatus();
	}

	private void updateHeaderGetArea(long futureGetOffset)
		throws DiskQException {
		/*
			When the get offset wraps around, the counts are reset so that
			getCount starts again from 0 and putCount keeps the message depth.
			The old counts are backed up and the reset pending flag is set
			while the reset is in progress.
		*/
		if (futureGetOffset < nextGetOffset) {
			//use the backed up values to update required final count
			writeHeaderField(HEADER_BACKUP_PUT_COUNT, putCount);
			writeHeaderField(HEADER_GET_AREA_START_OFFSET + HEADER_BACKUP_GET_COUNT, getCount);
			writeHeaderCountResetPending(true);
			putCount = putCount - getCount;
			getCount = 0;
			writeHeaderField(HEADER_PUT_COUNT, putCount);
			writeHeaderField(HEADER_GET_AREA_START_OFFSET + HEADER_GET_COUNT, getCount);
			writeHeaderCountResetPending(false);
			fileIO.flush();
		}

		if (os4690) {
			// On 4690 a single 20-byte write covers next and count at offset 171.
			byte[] buffer = new byte[HEADER_GET_AREA_SIZE - HEADER_NEXT_GET_OFFSET];
			String field = null;
			field = DiskQUtil.fillLongToString(futureGetOffset, HEADER_FIELD_SIZE);
			System.arraycopy(field.getBytes(), 0, buffer, 0, HEADER_FIELD_SIZE);
			getCount++;
			field = DiskQUtil.fillLongToString(getCount, HEADER_FIELD_SIZE);
			System.arraycopy(field.getBytes(), 0, buffer, HEADER_FIELD_SIZE, HEADER_FIELD_SIZE);
			fileIO.write(HEADER_GET_AREA_START_OFFSET + HEADER_NEXT_GET_OFFSET, buffer);
		}
		else {
			// Buffer indexes here are relative to the get area, and the buffer is written at
			// offset 150.
			byte[] buffer = new byte[HEADER_GET_AREA_SIZE];

			String field = null;
			field = DiskQUtil.fillLongToString(nextGetOffset, HEADER_FIELD_SIZE);
			System.arraycopy(field.getBytes(), 0, buffer, 0, HEADER_FIELD_SIZE);

			field = DiskQUtil.fillLongToString(getCount, HEADER_FIELD_SIZE);
			System.arraycopy(field.getBytes(), 0, buffer, HEADER_FIELD_SIZE, HEADER_FIELD_SIZE);

			buffer[HEADER_GET_UPDATE_PENDING] = UPDATE_PENDING;

			field = DiskQUtil.fillLongToString(futureGetOffset, HEADER_FIELD_SIZE);
			System.arraycopy(field.getBytes(), 0, buffer, HEADER_NEXT_GET_OFFSET, HEADER_FIELD_SIZE);

			getCount++;
			field = DiskQUtil.fillLongToString(getCount, HEADER_FIELD_SIZE);
			System.arraycopy(field.getBytes(), 0, buffer, HEADER_GET_COUNT, HEADER_FIELD_SIZE);

			fileIO.write(HEADER_GET_AREA_START_OFFSET, buffer);
			writeHeaderGetUpdatePending(false);
		}

		fileIO.flush();
		nextGetOffset = futureGetOffset;
		updateStatus();
	}

	private void updateStatus() {

		// Example: with a size of 10000, DATA_START_OFFSET 512, nextPut 3000 and nextGet 1000,
		// free space is 7000 + 488 = 7488.
		if (nextPutOffset == nextGetOffset)
			status.setFreeSpace(queueFileSize - DATA_START_OFFSET);
		else if (nextPutOffset > nextGetOffset)
			status.setFreeSpace(
				(queueFileSize - nextPutOffset) + (nextGetOffset - DATA_START_OFFSET));
		else
			status.setFreeSpace(nextGetOffset - nextPutOffset);

		status.setMessageDepthCount(putCount - getCount);

		// Percentage used is measured against the whole file size, header included, and is
		// truncated to an int.
		float percentUsed = ((float) (queueFileSize - status.getFreeSpace()) / queueFileSize) * 100;
		status.setPercentageUsed((int) percentUsed);
	}

	private long readHeaderFieldAsLong(long offset) throws DiskQException {
		try {
			String field = new String(fileIO.read(offset, HEADER_FIELD_SIZE));
			return Long.parseLong(field);
		}
		catch (java.lang.NumberFormatException e) {
			throw new DiskQException(
				"DiskQ has corrupt header field on read at offset "
				+ offset, e);
		}
	}

	private long extractHeaderFieldAsLong(String header, long offset) throws DiskQException {

		try {
			// Parsing is done with Long.parseLong on the exact 10 characters of the field, so any
			// non-digit character in it is reported as a corrupt header field.
			String field = header.substring((int)offset, (int)offset+HEADER_FIELD_SIZE);
			return Long.parseLong(field);
		}
		catch (java.lang.NumberFormatException e) {
			throw new DiskQException(
				"DiskQ has corrupt header field on extract at offset "
				+ offset, e);
		}
	}

	private void writeHeaderField(long offset, long offsetValue) throws DiskQException  {
		writeString(offset, DiskQUtil.fillLongToString(offsetValue, HEADER_FIELD_SIZE));
	}

	private void writeHeaderPutUpdatePending(boolean b) throws DiskQException {
		char c = NO_UPDATE_PENDING;
		if (b) {
			c = UPDATE_PENDING;
		}

		fileIO.write(HEADER_PUT_UPDATE_PENDING, c);
	}

	private boolean isHeaderPutUpdatePending() throws DiskQException {
		char c = (char)fileIO.read(HEADER_PUT_UPDATE_PENDING);
		if (c == UPDATE_PENDING) {
			return true;
		}
		else {
			return false;
		}
	}

	private void writeHeaderGetUpdatePending(boolean b) throws DiskQException {
		char c = NO_UPDATE_PENDING;
		if (b) {
			c = UPDATE_PENDING;
		}

		fileIO.write(HEADER_GET_AREA_START_OFFSET + HEADER_GET_UPDATE_PENDING, c);
	}

	private boolean isHeaderGetUpdatePending() throws DiskQException {
		char c = (char)fileIO.read(HEADER_GET_AREA_START_OFFSET + HEADER_GET_UPDATE_PENDING);
		if (c == UPDATE_PENDING) {
			return true;
		}
		else {
			return false;
		}
	}

	private void writeHeaderCountResetPending(boolean b) throws DiskQException {
		char c = NO_UPDATE_PENDING;
		if (b) {
			c = UPDATE_PENDING;
		}

		fileIO.write(HEADER_COUNT_RESET_PENDING, c);
	}

	private boolean isHeaderCountResetPending() throws DiskQException {
		char c = (char)fileIO.read(HEADER_COUNT_RESET_PENDING);
		if (c == UPDATE_PENDING) {
			return true;
		}
		else {
			return false;
		}
	}

	private void refreshHeaderValues() throws DiskQException {

		// The header is re-read only under external synchronization, when another process may have
		// changed the header since the last call.
		if (externalSynchronization) {
			String header = new String(fileIO.read(0, HEADER_SIZE));
			nextPutOffset = extractHeaderFieldAsLong(header, HEADER_NEXT_PUT_OFFSET);
			prevPutOffset = extractHeaderFieldAsLong(header, HEADER_PREV_PUT_OFFSET);
			putCount = extractHeaderFieldAsLong(header, HEADER_PUT_COUNT);
			nextGetOffset = extractHeaderFieldAsLong(header, HEADER_GET_AREA_START_OFFSET + HEADER_NEXT_GET_OFFSET);
			getCount = extractHeaderFieldAsLong(header, HEADER_GET_AREA_START_OFFSET + HEADER_GET_COUNT);
		}
	}

	private void lockHeader() throws DiskQException {

		// The lock covers bytes 0 up to queueRecordLength.
		if (externalSynchronization)
			fileIO.lock(0, queueRecordLength);
	}

	private void unlockHeader() throws DiskQException {

		if (externalSynchronization)
			fileIO.unlock(0, queueRecordLength);
	}

	private void writeString(long offset, String theString) throws DiskQException {
		fileIO.write(offset, theString.getBytes());
	}

}
