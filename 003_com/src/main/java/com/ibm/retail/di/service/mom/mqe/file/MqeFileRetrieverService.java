package com.ibm.retail.di.service.mom.mqe.file;

import com.ibm.mqe.MQeMsgObject;
import com.ibm.mqe.mqemqmessage.MQeMQMsgObject;
import com.ibm.retail.RetailException;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.service.mom.mqe.MqeMessageRetrieverService;
import com.ibm.retail.di.service.util.NamingTools;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class supports services that write the content of retrieved MQe messages to files.
 * The target file and its content are supplied by the concrete service class.  A failed write
 * is retried a configurable number of times, with a configurable pause between attempts.
 */
public abstract class MqeFileRetrieverService extends MqeMessageRetrieverService {
	static String COPYRIGHT = "\n\n(C) Copyright Example Corp. 2002.\n\n"; //$NON-NLS-1$
	/** logger */
	static Log logger = LogFactory.getLog(MqeFileRetrieverService.class);
	/** number of times to retry writing a file */
	int retryCount;
	/** period of time to delay between "fail" responses and retries */
	long retryPause;
	
	private static final String RETRY_COUNT_PROPERTY = "retry.count";
	private static final String RETRY_PAUSE_PROPERTY = "retry.pause";
	
	/** default number of retries at writing a file */
	private static final int DEFAULT_RETRY_COUNT = 3;
	/** default value of wait interval on retries, one minute in milliseconds */
	private static final long DEFAULT_RETRY_PAUSE = 60000L;

	/** number of times to retry writing a file */
	public int getRetryCount() {
		return this.retryCount;
	}

	/** period of time to delay between "fail" responses and retries */
	public long getRetryPause() {
		return this.retryPause;
	}

	/** 
	 * This is the name of the configuration property which defines the number of times to retry a 
	 * file write.
	 * 
	 * @return	the name property
	 */
	public static String getRetryCountProperty() {
		return RETRY_COUNT_PROPERTY;
	}

	/** 
	 * This is the name of the configuration property which defines the wait interval between file
	 * write attempts.
	 * 
	 * @return	the name property
	 */
	public static String getRetryPauseProperty() {
		return RETRY_PAUSE_PROPERTY;
	}

	/** 
	 * This is the default number of times to retry a file write.
	 * 
	 * @return	the default file write retry count
	 */
	public static int getDefaultRetryCount() {
		return DEFAULT_RETRY_COUNT;
	}

	/** 
	 * This is the default file write retry interval, in milliseconds.
	 * 
	 * @return	the default retry interval, in milliseconds
	 */
	public static long getDefaultRetryPause() {
		return DEFAULT_RETRY_PAUSE;
	}

	/**
	 * Return the target file.
	 * <p>
	 * This method must be defined by the concrete agent.
	 * 
	 * @param aMessage	the current message being processed
	 */
	abstract protected File getTargetFile(MQeMsgObject aMessage) throws Exception;

	/**
	 * Return the target content.  Generally, the content is scraped from the current message.
	 * <p>
	 * This method must be defined by the concrete agent.
	 * 
	 * @param aMessage		the current message being processed
	 * @param theTargetFile	the file to be written
	 */
	abstract protected byte[] getContent(MQeMsgObject aMessage, File theTargetFile) throws Exception;

	/**
	 * Write the content to the target file.
	 * 
	 * @param theTargetFile		the file to be written
	 * @param theContent		the file content of the written file
	 * @return	a boolean indicating whether the file was successfully written (true) or not (false)
	 * @throws Exception		any exception encountered while writing the file
	 */
	protected boolean writeTargetFile(File theTargetFile, byte[] theContent)
		throws Exception {

		FileOutputStream out = null;
		try {
			// The target file is created or truncated before writing, so a failed write can leave
			// an empty or partial file behind.
			out = new FileOutputStream(theTargetFile);
			out.write(theContent);
		}
		finally {
			// The stream is closed even when the write fails; an exception from close replaces the
			// original one.
			if (null!=out) out.close();
		}
			
		// This default only returns true; returning false from an override makes onMessage try
		// again without pausing and without using up an attempt.
		return true;
	}
	
	/**
	 * This is the primary entry point into the service.  The message is preprocessed, then the
	 * target file and content are determined and the file is written, retrying on failure until
	 * the service stops or the retries are used up.
	 * 
	 * @param aMessage	the message received for this object
	 * @throws Exception	any exception encountered during the construction or use of the service
	 */
	protected void onMessage(MQeMsgObject aMessage) throws Exception {

		// One first attempt plus the configured retries, so a retry count of 3 allows up to 4
		// writes and a count of 0 allows exactly one.
		int attempts = 1 + getRetryCount();
		File targetFile = null;
		byte[] content = null;
		Exception exception = null;
		boolean successful = false;
		
		// The preprocessed message replaces the original for every attempt and for the failure
		// report.
		aMessage = preprocessMessage(aMessage);

		// The loop ends on stop, on success, or when attempts reach zero; a stop request before
		// the first pass means nothing is written and no failure is reported.
		while (! isStopping() && !successful && 0 < attempts){
			try {
				targetFile = getTargetFile(aMessage);
				content = getContent(aMessage, targetFile);
				successful = writeTargetFile(targetFile, content);
			} catch (Exception e) {
				exception = e;
				if (logger.isDebugEnabled()){
					logger.debug("pausing before retrying: " + getRetryPause());
				}
				// The pause is also taken after the last failed attempt, so the failure is
				// reported only after one more pause.
				waitForLocalStateChange(getRetryPause());
				attempts--;
			}
		}
		// A stop with no exception yet recorded ends quietly; a stop after a failed attempt still
		// reports that failure.
		if (!successful && null != exception){
			writeFailed(aMessage, targetFile, content, exception);
		}

	}
	
	/**
	 * Any subclass that has to modify the input message must override this implementation.
	 * By default, an inbound MQeMQ message is converted back to an MQe message; any other
	 * message, or one that cannot be converted, is returned as it is.  The returned object is
	 * used in all subsequent calls.
	 *
	 * @param aMessage	the message received for this object
	 * @return the a message that can be used for downstream processing
	 * @throws Exception	any exception encountered during the construction or use of the service
	 */
	protected MQeMsgObject preprocessMessage(MQeMsgObject aMessage)	throws Exception {

		if (aMessage instanceof MQeMQMsgObject){
			MQeMQMsgObject mqMsg = (MQeMQMsgObject) aMessage;
			byte[] dump = mqMsg.getData();
			if (logger.isDebugEnabled()){
				logger.debug("converting inbound MQeMQ message to an MQe message");
			}
			try {
				// The MQ payload is expected to hold a serialized MQe message; on failure the
				// original MQeMQ message is kept and processing continues.
				aMessage = new MQeMsgObject(dump);
			} catch (Exception e) {
				logger.warn("Failed to restore MQe message from MQ message:", e);
			}
		} 
			
		return aMessage;
	}

	/**
	 * Whenever the target file could not be written this method is invoked.
	 * By default, it throws a RetailException describing the target file and content size.
	 * 
	 * @param aMessage		the message received for this object
	 * @param theTargetFile	the target file that was not used
	 * @param theContent	the file content that was not written to the target file
	 * @param theException	the exception thrown during processing
	 * @throws Exception	the exception reporting the failed write
	 */
	protected void writeFailed(MQeMsgObject aMessage, File theTargetFile, byte[] theContent, 
		Exception theException) throws Exception{

		// A null target means the failure happened before a file was chosen; a null content is
		// reported as 0 bytes. Backslashes become forward slashes so the path reads the same on
		// every platform.
		throw new RetailException("Failed to write inbound file [" +
			((theTargetFile == null) ?
				"(null)" : 
				(theTargetFile.getAbsolutePath().replace('\\', '/') + ", " + 
					((theContent == null) ? 
						"0" :
						("" + theContent.length)) + " bytes")) +
			"]", theException);
	}
	
	/**
	 * Reads the retry count and retry pause from the configuration, using the defaults when
	 * they are not configured.
	 * 
	 * @throws Exception	any exception encountered while executing this method 
	 */
	protected void doInit() throws Exception {
		// The superclass is initialised first so the context and name used in the lookups are
		// available.
		super.doInit();
		String value;
		
		value = NamingTools.lookupByPrefix(getContext(), this.getName(), 
			getRetryCountProperty(), Context.OPTIONAL);
		
		if (null == value){
			setRetryCount(getDefaultRetryCount());
		} else {
			// A value that is not an integer makes initialisation fail with a
			// NumberFormatException; negative values are accepted, and a count below -1 means no
			// write is ever attempted.
			int retryCount = Integer.parseInt(value);
			setRetryCount(retryCount);
		}
		
		value = NamingTools.lookupByPrefix(getContext(), this.getName(), 
			getRetryPauseProperty(), Context.OPTIONAL);
		
		if (null == value){
			setRetryPause(getDefaultRetryPause());
		} else {
			// Parsed as an int before widening to long, so pauses above about 24.8 days in
			// milliseconds cannot be configured. For example, "30000" gives a 30 second pause.
			int retryPause = Integer.parseInt(value);
			setRetryPause(retryPause);
		}
	}
	
	/** number of times to retry writing a file */
	private void setRetryCount(int aCount) {
		this.retryCount = aCount;
	}
	
	/** period of time to delay between "fail" responses and retries */
	private void setRetryPause(long aPause) {
		this.retryPause = aPause;
	}

}
