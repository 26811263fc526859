package com.ibm.retail.di.service.diskq;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.mgmt.RollingAccumulator;
import com.ibm.retail.di.naming.NameNotFoundException;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.net.service.interactive.RunnableService;
import com.ibm.retail.di.service.policy.DiPacingPolicyIntegrator;
import com.ibm.retail.di.service.policy.DiPacingPolicyInterface;
import com.ibm.retail.di.service.util.NamingTools;
import com.ibm.retail.di.xml.messaging.soap.SoapUtil;
import com.ibm.retail.util.TestTools;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.xml.soap.AttachmentPart;
import javax.xml.soap.SOAPMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility for periodically checking a disk queue for a message and then posting it on the
 * DI message bus.  This implementation provides Management interface capabilities through 
 * the DiskQServiceMBean interface.
 * 
 */
public class DiskQService extends RunnableService implements DiskQServiceMBean
{
  static  String COPYRIGHT =
    "\n\n" +
    "(C) Copyright IBM Corp. 2002.\n\n";

  /**
   * The local class logger
   */
  static Log logger   =  
    LogFactory.getLog(DiskQService.class);

  /**
   * The context name for obtaining this service's idle sleep interval, in seconds
   */
  public static final String IDLE_SLEEP_INTERVAL_NAME                   = "idle.sleep.interval";

  /**
   * The context name for obtaining this service's error sleep interval, in seconds
   */
  public static final String ERROR_SLEEP_INTERVAL_NAME                  = "error.sleep.interval";

  /**
   * The context name for obtaining this service's inactivity timeout interval, in seconds
   */
  public static final String INACTIVITY_TIMEOUT_INTERVAL_NAME           = "inactivity.timeout.interval";

  /**
   * The number of seconds to sleep between subsequent disk queue processing checks when the queue is idle.
   */
  protected long idleSleepInterval              = 15;

  /**
   * The number of seconds to sleep between subsequent disk queue processing checks if there was 
   * an error on the preceeding check.
   */
  protected long errorSleepInterval             = 30;

  /**
   * The number of seconds without disk queue activity before onInactivityTimeout() is invoked.
   */
  protected long inactivityTimeoutInterval      = 2 * 60; // Default of 2 minutes

  /**
   * This service's reference to the disk queue.
   */
  protected DiskQ           diskQ               = null;

  /**
   * The last-known values:
   */
  protected DiskQStatus diskQStatus         = null;

  /**
   * An internal timer for tracking incoming message nominal activities
   */
  protected long inactiveTimePeriod         = 0L;

  /**
   * The context name for obtaining the "message field name is the profile ID of the
   * message content, for messages found on the disk queue.  The default value
   * that is used if this property is not explicitly set is "message-profile-id".
   */
  protected String messageProfileIdProperty = "message-profile-id";

  /**
   * The default message profile identifier to use, if the configuration value for
   * messageProfileIdProperty is unavailable.
   */
  protected static final String defaultMessageProfileId = "TLOG";

  /**
   * The payload pacing capability supported by an instance of the service.
   */
  protected DiPacingPolicyInterface thePacingPolicy = null;

  /**
   * Flag indicating whether the Pacing Policy is to be applied during processing.
   * This flag is initialized in doInit(), by checking whether or not there is a
   * property in the configuration data.
   */
  protected boolean thePacingPolicyEnabled = false;

  /**
   * The length of time the pacing policy will sleep, if message doesn't meet pacing policy rules
   */
  protected long  pacingPolicySleepInterval =  1000L;

  /**
   * The number of messages to retrieve from the disk queue at one time.  
   */
  protected int theMessageBundleCount = 0;

  /**
   * Used to determine if the queue needs "cleanup", i.e., removal of messages because
   * they are larger than the message bundle size.
   */
  protected int theQueueCleanupCount = 0;

  /**
   * The property which determines the number of messages to bundle, i.e. to send within one payload.
   */
  public static final String MESSAGE_BUNDLE_COUNT = "MessageBundleCount";

  /**
   * The property which determines whether or not the file contents are compressed.
   */
  public static final String MESSAGE_COMPRESSION_PROPERTY = "MessageCompression";

  /**
   * The maximum number of processing failures to be allowed before the service "gives up" and stops.
   */
  private static final int MAX_PROCESSING_FAILURES = 4;

  /**
   * Used to provide a one-time logging statement of the fact that the number of messages available 
   * was not the number required - to prevent filling logs with excessive logging.
   */
  private boolean noMessagesFlag = false;

  /**
   * A configuration-controlled flag for enabling compression support.
   */
  protected boolean isCompressionEnabled = false;

  /**
   * A table of compressed size thresholds.  The index of the first non-zero entry that is
   * not smaller than the compressed size is used as the compression factor; zero entries
   * are skipped.
   */
  protected int[] compressionFactorTable = { 0,
                                             0,
                                             0,
                                             2300,
                                             3500,
                                             4700,
                                             6000,
                                             9600,
                                             14000,
                                             0,
                                             17000,
                                             22000,
                                             26000,
                                             0,
                                             0,
                                             0,
                                             0,
                                             49000,
                                             0,
                                             73000,
                                             0,
                                             100000,
                                             0,
                                             130000,
                                             0,
                                             0,
                                             250000,
                                             0,
                                             530000,
                                             0,
                                             2600000,
                                        };

  // Mgmt Interface metrics gathering.
  //
  // A word about information that is gathered: We didn't want to introduce 
  // multi-threaded protection for values that were gathered, so we should 
  // implement a "rolling" internal system for gathering this data. This
  // rolling implementation is accomplished by gathering a "total" value in 
  // an internal variable, onMessage() and updating the "last" value only
  // in onManagementInterval(), thus providing a snap-shot of the values
  // for an interval T_i = 1 mgmt interval and another for T_(i+1).
  //
  private static final String UNKNOWN               = "None logged";
  private long   mgmt_startTS                       = System.currentTimeMillis();
  private long   mgmt_lastActivityTS                = -1L;
  private long   mgmt_lastSuccessfulSendTS          = -1L;
  private Throwable mgmt_lastError                  = null;
  private long   mgmt_lastErrorTS                   = -1L;
  private RollingAccumulator mgmt_MessagesPerHour   = null;
  private int    mgmt_MessagesPerHourCount          = 0;

  
  protected void doInit() 
    throws Exception
  {
    super.doInit();

    // Initialize the intervals:
    idleSleepInterval = getContextLong(IDLE_SLEEP_INTERVAL_NAME, idleSleepInterval);
    errorSleepInterval = getContextLong(ERROR_SLEEP_INTERVAL_NAME, errorSleepInterval);
    inactivityTimeoutInterval = getContextLong(INACTIVITY_TIMEOUT_INTERVAL_NAME, inactivityTimeoutInterval);
    if (logger.isInfoEnabled())
    {
      logger.info("DiskQService: Intervals [Idle Sleep: " + idleSleepInterval +
        ", Error Sleep: " + errorSleepInterval +
        ", Inactivity Timeout: " + inactivityTimeoutInterval + "]");
    }
    // Convert all times to milliseconds:
    idleSleepInterval *= 1000L;
    errorSleepInterval *= 1000L;
    inactivityTimeoutInterval *= 1000L;

    // Grab a reference to our disk queue:
    diskQ = createDiskQ();
    // Open the disk queue, letting it do any initialization
    // through the implementor of the interface.  This also
    // provides information about the queue's status:  
    diskQStatus = diskQ.open();

    //
    // PACING POLICY ENABLED?
    //
    try
    {
      thePacingPolicyEnabled = getContextBoolean("PacingPolicy.Enabled");
    }
    catch (NameNotFoundException ne)
    {
      thePacingPolicyEnabled = false;
    }

    // Do we need a payload pacing policy instance?
    if ((thePacingPolicyEnabled) && (thePacingPolicy == null))
    {
      // Only fetched once; a policy instance that is already set is kept across re-initialisation.
      thePacingPolicy = DiPacingPolicyIntegrator.getInstance().getThePacingPolicyInstance();
      // Don't forget to let the service manager know that it's fully ready to go.
      thePacingPolicy.enablePacing();
    }
    if (logger.isInfoEnabled())
    {
      if (thePacingPolicy == null)
      {
        logger.info("DiskQService: Pacing policy disabled");
      }
      else
      {
        logger.info("DiskQService: Pacing policy enabled");
      }
    }

    //
    // MESSAGE BUNDLING
    //
    try
    {
      // 0 means no bundling; processDiskQ then fetches one message at a time.
      theMessageBundleCount = getContextInt(MESSAGE_BUNDLE_COUNT, 0);
    }
    catch (NameNotFoundException ne)
    {
      theMessageBundleCount = 0;
    }
    if (logger.isDebugEnabled())
    {
      logger.debug("diskq: using bundle count [" + theMessageBundleCount + "]");
    }

    //
    // COMPRESSION
    //
    try
    {
      isCompressionEnabled = getContextBoolean(MESSAGE_COMPRESSION_PROPERTY, false);
    }
    catch (NameNotFoundException ne)
    {
      isCompressionEnabled = false;
    }
    if (logger.isDebugEnabled())
    {
      logger.debug("diskq: compression enabled [" + isCompressionEnabled + "]");
    }

    // Byte[] mode sends only the first element of the message vector, so any bundle count above
    // zero is rejected at startup rather than dropping messages silently.
    if ((isSoapDisabled()) &&
        (theMessageBundleCount > 0))
    {
      // If the user is attempting to configure bundled messages, but wants
      // byte processing instead of SOAP processing, STOP IT!
      throw new RetailException("Unsupported Configuration: Bundling with Byte[] processing");
    }

  }

  public long getManagementTimerInterval()
  {
	  // One minute (60* 1 second)
	  return 60L*1000L;
  }
    
  /**
   * Access to the disk queue currently being serviced.
   */
  protected DiskQ createDiskQ()
    throws Exception
  {
    return DiskQ.getEMEInstance("DIFQUEUE");
  }
  
  /* (non-Javadoc)
   * @see com.ibm.retail.di.net.service.interactive.RunnableService#run()
   */
  public void run()
  {
    long sleepTime = 0L;
    int processFailures = 0;
    while (!isStopping())
    {
      try
      {
        // A successful pass resets the failure count, so only MAX_PROCESSING_FAILURES consecutive
        // exceptions from processDiskQ stop the service; exceptions from onMessage are caught
        // inside processDiskQ and never count here.
        sleepTime = processDiskQ();
        processFailures = 0;  // Since we have recovered.

        // Update the nominal activity period:
        if (inactiveTimePeriod > inactivityTimeoutInterval)
        {
          try
          {
            onInactivityTimeout();
          }
          catch (Exception e)
          {
            logger.error("Error processing disk queue inactivity timeout", e);
          }

          inactiveTimePeriod = 0L;
        }

        if (sleepTime > 0L)
        {
          pause(sleepTime);
          // Only sleep time is counted toward inactivity, and processDiskQ clears it whenever
          // messages are fetched. With the 15 s idle default and a 120 s timeout, the callback
          // fires after nine empty polls, because the check needs strictly more than 120000 ms.
          inactiveTimePeriod += sleepTime;
        }
      }
      catch (Exception e)
      {
        // Log the error message if this is the first iteration during processing:
        if (0 == processFailures)
        {
          logger.error("DiskQ processing failure, retrying every " +
                  errorSleepInterval + "ms (up to " + MAX_PROCESSING_FAILURES +
              "attempts)", e);
        }

        processFailures++;
        // With a limit of 4, the first three failures each pause for errorSleepInterval and the
        // fourth stops the service with no further pause.
        if (processFailures >= MAX_PROCESSING_FAILURES)
        {
          logger.fatal("DiskQService has experienced multiple processing failures (" +
                  processFailures + ") and cannot continue; aborting", e);

          // Invoke the callback to allow external handling:
          try
          {
            onFatalException(e);
          }
          catch (Exception e1)
          {
            logger.warn(e);
          }

          // Pacing is disabled here and again after the loop exits, so on a fatal stop
          // disablePacing() is called twice.
          if(thePacingPolicyEnabled)
          {
          	thePacingPolicy.disablePacing();
          }
            
          // Now simply user our basic stop() logic:
          if (!isStopping())
          {
            stop();
          }
        }
        else
        {
          // Else, pause for a bit and try again
          pause(errorSleepInterval);
        }
      }
    }

    try
    {
      diskQ.close();
    }
    catch (Exception e)
    {
      logger.warn(e);
    }
    // Make sure we let the start/stop manager know that we're going away.
    if(thePacingPolicyEnabled)
	{
		thePacingPolicy.disablePacing();
	}
  }

  /**
   * Periodically invoked by run() to process the disk queue.
   * @return long The number of milliseconds to sleep before invoking processDiskQ() again.
   * @throws Exception
   */
  protected long processDiskQ()
    throws Exception
  {
    long sleepTime      = 0;                // Mostly assume that we are not going to sleep this cycle.
    Exception onMessageException = null;
    Vector msgVector    = null;
    int numToGet        = theMessageBundleCount;
    long messageDepth   = 0;

    if (diskQ.isMessageAvailable())
    {
      messageDepth = diskQ.getStatus().getMessageDepthCount();
      if (theMessageBundleCount == 0)
      {
        // numToGet stays at zero when the queue is empty, which only affects the log message
        // below.
        numToGet = 1;
      }

      // A short queue is tolerated for at most numToGet passes, since theQueueCleanupCount counts
      // up to numToGet and then forces a retrieval of whatever is present. With a bundle count of
      // 5 and 2 queued messages, five idle cycles pass before those 2 are sent as a partial
      // bundle.
      if ((messageDepth < numToGet) &&
          (theQueueCleanupCount < numToGet))
      {
        // Message bundle size not reached; clean up queue.
        // Increment cleanup count and then drop down to 
        // "fall thru" logic to determine if we can go home now.
        theQueueCleanupCount++;
        logger.debug("diskq: theQueueCleanupCount=" + theQueueCleanupCount);
      }
      else
      {
        // It is time to process some messages:
        // (1) Get the next message off the queue:
        if (TestTools.marksEnabled())
        {
          TestTools.resetMarks();
        }
        if (TestTools.marksEnabled())
        {
          TestTools.mark("diskq", 1, "before getting message(s)");
        }
        // Do not leave the messages in the store, at least during processing.  
        // We'll explicitly commit them later.
        msgVector = diskQ.getMultipleOldestMessages(numToGet);

        if (TestTools.marksEnabled())
        {
          TestTools.mark("diskq", 2, "after getting message(s)");
        }

        // reset our on behalf count - clean up is done.
        theQueueCleanupCount = 0;     
        if (logger.isDebugEnabled())
        {
          logger.debug("diskq: retrieved " + msgVector.size() + 
                       " messages");
        }
      }
    }

    // CHECK FOR CLEANUP OF QUEUE, AND EARLY EXIT/"GO HOME"
    // time condition  
    if (msgVector == null)
    {
      // No message to process, so setup to sleep for the
      // idle interval before we try again.  Also we know
      // that cleanup is complete, since our message bundle
      // done count was reset above, so there's no need to 
      // do anything here to indicate "cleanup complete".
      if (logger.isDebugEnabled() && !noMessagesFlag)
      {
        // Set only while debug logging is enabled and cleared when messages are fetched, so the
        // log appears once per idle stretch.
        noMessagesFlag = true; // One-shot flag:
        logger.debug("diskq: not enough messages available for bundle [" +
          numToGet + " required, " + messageDepth + " available]");
      }

      sleepTime = idleSleepInterval;
    }
    else
    {
      // Else, we have a message to process, so lets do so:
      // (1) Reset history items we track:
      noMessagesFlag = false;
      // Any fetched batch counts as activity, even if pacing refuses it or the send fails.
      inactiveTimePeriod = 0L;

      boolean okToSend = true;
      // For time-based pacing implementations, we should to check with the pacing 
      // manager and ask for permission to send this message:
      if (thePacingPolicyEnabled)
      {
        int msgSize = 0;
        msgSize = calcSizeOfMsgBundle(msgVector);
        // The depth passed here comes from the cached status, which is only refreshed after a
        // removal or a failed send, so it can lag behind the live depth read above.
        okToSend = thePacingPolicy.evaluateRules(msgSize, (int)diskQStatus.getMessageDepthCount());
        logger.debug("diskq: pacing policy allows send: " + okToSend);
        logger.debug("diskq: pacing policy message size: " + msgSize);
        logger.debug("diskq: queue depth: " + diskQStatus.getMessageDepthCount());
      }

      if (okToSend)
      {
        SOAPMessage soapResponse = null;
        try
        {
          mgmt_lastActivityTS = System.currentTimeMillis();
          // (2) Let the subclass process it:
          onMessage(msgVector);
        }
        catch (Exception e)
        {
          mgmt_lastError = e;
          mgmt_lastErrorTS = System.currentTimeMillis();
          // Simply log the error:
          logger.error("Error processing disk queue message", e);

          // Remember this exception for further processing:
          onMessageException = e;
        }

        // (3) If the processing succeeded, then we are ready to do some
        //     disk queue maintenance.  Note that if the processing did NOT
        //     succeed, we do not remove the message and leave it at the front of the queue.
        if (onMessageException == null)
        {
          // Be sure to reset the last-successful-send timestamp as well:
          mgmt_lastSuccessfulSendTS = System.currentTimeMillis();
          // Update the msgs sent count:
          mgmt_MessagesPerHourCount += msgVector.size();
          if (logger.isDebugEnabled())
          {
            logger.debug("diskq: adding to message count [" + msgVector.size() +
              ", total: " + mgmt_MessagesPerHourCount + "]");
          }

          // Remove the message from the disk queue as the last step:
          if (TestTools.marksEnabled())
          {
            TestTools.mark("diskq", 3, "before committing message");
          }

          // Removal happens only after onMessage succeeded, so a failed send leaves the messages
          // at the head of the queue to be fetched again on the next pass. The returned status
          // replaces the cached one that the management getters read.
          diskQStatus = diskQ.removeMultipleOldestMessages(msgVector);

          if (TestTools.marksEnabled())
          {
            TestTools.mark("diskq", 4, "after committing message");
          }

          if (TestTools.marksEnabled())
          {
            // Print out our details
            Enumeration e = TestTools.getMarkSummaryEnum();
            while (e.hasMoreElements())
            {
              String markSummary = (String)e.nextElement();
              logger.info(markSummary);
            }
          }

          if (logger.isDebugEnabled())
          {
            logger.debug("diskq: committed removal of message(s); queue depth: " +
              diskQ.getStatus().getMessageDepthCount());
          }
        }
        else
        {
          // Re-load the disk queue status:
          diskQStatus = diskQ.getStatus();
          // Setup for longer-than-normal sleep interval:
          sleepTime = errorSleepInterval;
          if (logger.isDebugEnabled())
          {
            logger.debug("diskq: failed to process message; message not removed");
          }
        }
      }
      else
      {
        // Pacing policy disallowed this message in the current processing window, so
        // we need to get (and keep) out of here until the axe is lifted.  Mark our
        // last attempt as the cleanup count, so that we know which messages need to 
        // be processed as soon as possible.  This guarantees its processing because
        // this message is retained off the queue until pacing policy clears up.
        theQueueCleanupCount = numToGet;
        sleepTime = pacingPolicySleepInterval;
      }
    }

    if (logger.isDebugEnabled())
    {
      logger.debug("diskq: requesting sleep [" + sleepTime + "ms]");
    }

    return sleepTime;
  }

  /**
   * Retrieves the local DiskQ status as a conveneince.
   * @return  DiskQStatus 
   */
  protected  DiskQStatus  getStatus()
  {
    return diskQStatus;
  }
  
  /**
   * Invoked when a disk queue message is available for processing.
   * By default, all messages are sent as SOAP attachments.
   */
  protected void onMessage(Vector aMsgVector)
      throws Exception
  {
    int contentTransferSize = 0;
    
    if (isSoapDisabled())
    {
      MessageHeaders requestHeaders = new MessageHeaders();
      MessageHeaders responseHeaders = new MessageHeaders();

      // The profile property is read with no fallback in this branch, unlike createSoapMsg, which
      // falls back to defaultMessageProfileId.
      String profileId = getContextString(messageProfileIdProperty, true);
      NamingTools.setMessageProfileId(requestHeaders, profileId);
      // Only the first element is sent; doInit guarantees bundling is off in this mode.
      doInteraction(requestHeaders, (byte[])aMsgVector.elementAt(0), responseHeaders);
      if (SoapUtil.getHeaderFaultCount(responseHeaders) > 0)
      {
        throw new RetailException(
            "doInteraction (byte[]) failed. Count: "
            + SoapUtil.getHeaderFaultCount(responseHeaders)
            + " Error: "
            + responseHeaders.getHeaderField(
              MessageHeaders.getFaultMessageFieldName()));
      }
      String contentTransferSizeStr
          = responseHeaders.getHeaderField(MessageHeaders.getContentTransferSizeFieldName());
      if (contentTransferSizeStr != null)
      {
        // A non-numeric value throws here and fails the whole send, whereas the SOAP branch only
        // logs a warning.
        contentTransferSize = Integer.parseInt(contentTransferSizeStr);
      }
    }
    else 
    {
      SOAPMessage soapResponse = doInteraction(createSoapMsg(aMsgVector));
      if (SoapUtil.getHeaderFaultCount(soapResponse) > 0)
      {
        String[] faultMessage = soapResponse.getMimeHeaders().getHeader(
          MessageHeaders.getFaultMessageFieldName());
        String faultMsgStr = " ";
        if ((faultMessage != null) &&
            (faultMessage.length > 0))
        {
          faultMsgStr = faultMessage[0];
        }

        throw new RetailException(
          "doInteraction (SOAPMessagep) failed. Count: "
            + SoapUtil.getHeaderFaultCount(soapResponse)
            + " Error: "
            + faultMsgStr);
      }

      String[] contentTransferSizeStr
        = soapResponse.getMimeHeaders().getHeader(
          MessageHeaders.getContentTransferSizeFieldName());
      if ((contentTransferSizeStr != null) &&
          (contentTransferSizeStr.length > 0) &&
          (contentTransferSizeStr[0] != null))
      {
        try
        {
          // Content size before compression in case of failure.
          contentTransferSize = Integer.parseInt(contentTransferSizeStr[0]);
        }
        catch (Exception e)
        {
          logger.warn("Failed to parse content transfer size", e);
        }
        if (logger.isDebugEnabled())
        {
          logger.debug("dq: last message content transfer size: " +
            contentTransferSizeStr[0]);
        }
      }
    }  
    
    // The size reported by the server is zero when no content-transfer-size header is present, so
    // pacing is then charged nothing.
    if (thePacingPolicyEnabled) 
    {
      if (isCompressionEnabled)
      {
        // Adjust it for compression:
        contentTransferSize = getCompressionAdjustedSize(contentTransferSize);
      }

      thePacingPolicy.adjustByteCount(contentTransferSize);  
    }
  }

  /**
   * Invoked if the service does not have any detected disk queue activity
   * for a preconfigured amount of time.  If an extension of 
   * this class needs to perform some extended activity when 
   * there hasn't been any disk queue activity for a "long time", then
   * it should override this implementation.
   * @throws Exception
   */
  protected void onInactivityTimeout()
    throws Exception
  {
  }

  /**
   * Invoked if a fatal exception occurs that prevents the service from 
   * being able to successfully process disk queue items from the disk
   * queue.  This callback allows the service to perform any clean up or
   * alert operations.  If the service does perform some action, it should
   * fully replace the implementation of this method.
   * </p>
   *  Note that this implementation invoking this callback implies that the
   * service will automatically stop() immediately thereafter.
   * 
   * @param e The exception that caused the fatal error.
   * @throws Exception
   */
  protected void onFatalException(Exception e) throws Exception
  {
    // By default, nothing happens here.
  }

  /**
   * Calculates the size of a message bundle based on the byte contents of each
   * of the message elements.  
   * @param msgBundle  Each element of the Vector is a byte array which is one
   * of the contents of the message bundle.  If this Vector is empty, a zero
   * integer value is returned.
   * @return  int The total size of the message bundle, in bytes.
   */
  protected int calcSizeOfMsgBundle(Vector msgBundle)
  {
    int numBytes = 0;
    
    for (int i=0; i < msgBundle.size(); i++)
    {
      byte[] bytes = (byte[])msgBundle.elementAt(i);
      // An int sum; bundles whose total exceeds Integer.MAX_VALUE bytes would wrap negative.
      numBytes+= bytes.length;
    }
    
    logger.debug("diskq: bundle byte size: " + numBytes);
    return(numBytes);
  }

  /**
   * Creates a SOAPMessage object from the first parameter.  If the SOAP
   * Profile ID is set via a header (data, or a property), use it.  Otherwise
   * assume the default, as defined by the <code>defaultMessageProfileId</code>
   * attribute.
   * @param aMsgVector The Vector of byte arrays that are to be placed in the SOAPMessage
   * object.
   * @return SOAPMessage  The created SOAPMesssage object.
   * @throws Exception
   */
  protected SOAPMessage createSoapMsg(Vector aMsgVector) throws Exception
  {
    Vector vector = aMsgVector;
    AttachmentPart part = null;
    SOAPMessage soapMsg = null;
    String profileId = null;

    try
    {
      profileId =
          getContextString(messageProfileIdProperty, true);
    }
    catch (RetailException re)
    {
      // Use the default value that has been defined
      profileId = defaultMessageProfileId;
    }

    // Create a SOAP message:
    soapMsg = SoapUtil.createSoapMessage(getMessageFactory(), profileId);

    // Now for each item in the message bundle, copy the byte array as an attachment
    // into the SOAP message.
    for (int i=0; i < vector.size(); i++)
    {
      byte[] b = (byte[])vector.elementAt(i);
      // createSoapAttachment adds the part to the message itself
      part = createSoapAttachment(soapMsg, b);
    }

    logger.debug("diskq: created SOAP message: " + soapMsg);

    return soapMsg;
  }

  /**
   * Creates an AttachmentPart object from the two input parameters.
   * @param aSoapMessage The SOAP message to which the content is to be added.
   * @param theContent The contents to be loaded on the SOAP message.
   * @return AttachmentPart The SOAP message atachment created from the content.
   * @throws Exception  
   */
  protected AttachmentPart createSoapAttachment(SOAPMessage aSoapMessage, 
                             byte[] theContent) throws Exception
  {
    AttachmentPart part = 
      SoapUtil.addSoapAttachment(aSoapMessage, theContent, null);

    return part;
  }

  /**
   * Returns the adjusted size of the contents transmitted to the server, assuming
   * that the contents were compressed before being committed across the wire, thus
   * resulting in a smaller-than-real size for the logical contents.
   * @param theOriginalSize  The size of the contents as measured before the transmission, which
   * includes the affects of any compression.
   * @return  int  The actual size of the contents as measured before any compression was applied.
   */
  protected int getCompressionAdjustedSize(int theOriginalSize)
  {
    int i = 0;
    int theAdjustedSize = 0;

    // Calculate the actual size by dividing by whatever the compression factor should be:
    // the index of the first matching table entry.
    for (i=0; i < compressionFactorTable.length; i++)
    {
      if ((compressionFactorTable[i] != 0) &&
          (theOriginalSize <= compressionFactorTable[i]))
      {
        // Divides by the table index rather than the threshold value, so index i is the factor.
        // Example: a reported size of 4000 skips indices 0-3 (2300 is too small) and stops at
        // index 5 (4700), giving 4000 / 5 = 800. Index 0 is never reached here because entry 0 is
        // zero, so this division never divides by zero.
        theAdjustedSize = theOriginalSize / i;
        break;
      }
    }
    // No entry matched, so use the table length as the compression factor.
    if (i >= compressionFactorTable.length)
    {
      // Reached only when the size exceeds the last non-zero threshold; the table has 31 entries,
      // so 3000000 becomes 3000000 / 31 = 96774. A zero or negative size always matches the first
      // non-zero entry (index 3) and is divided by 3.
      theAdjustedSize = theOriginalSize / compressionFactorTable.length;
    }

    logger.debug("diskq: applying compression factor [original: " +
      theOriginalSize + ", adjusted: " + theAdjustedSize + 
      ", factor: " + i + "]");

    return theAdjustedSize;
  }


  public void onManagementInterval()
  {
    // Now, prepare the metrics for the current interval, and then 
    // add the rolling metrics:
    if (mgmt_MessagesPerHour == null)
    {
      // Expect an entry every minute for an hour.
      mgmt_MessagesPerHour = new RollingAccumulator(60);
    }

    mgmt_MessagesPerHour.add(mgmt_MessagesPerHourCount);
    logger.debug("diskq: mgmt: " + mgmt_MessagesPerHour);

    // Now reset the counter for messages sent for the rolling interval:
    mgmt_MessagesPerHourCount = 0;
  }

  public Long getDiskQueueDepth()
  {
    Long depth = null;
    if (diskQStatus != null)
    {
      depth = new Long(diskQStatus.getMessageDepthCount());
    }
    else
    {
      // -1 means no status has been obtained yet, before doInit opens the queue.
      depth = new Long(-1);
    }
    return depth;
  }

  public Integer getDiskQueuePercentUsed()
  {
    Integer pct = null;
    if (diskQStatus != null)
    {
      pct = new Integer(diskQStatus.getPercentageUsed());
    }
    else
    {
      pct = new Integer(-1);
    }
    return pct;
}

  public String getLastSuccessfulSendTimeStampText()
  {
    String dateTime = UNKNOWN;
    if (mgmt_lastSuccessfulSendTS > -1L)
    {
      dateTime = getMgmtInterface().getDateFormat().format(new Date(mgmt_lastSuccessfulSendTS));
    }
    return dateTime;
  }

  public Long getLastSuccessfulSendTimeStamp()
  {
    return new Long(mgmt_lastSuccessfulSendTS);
  }

  public Long getIdleTimeSeconds()
  {
    Long idleTime = null;

    // Falls back to the service start time until the first send attempt.
    if (mgmt_lastActivityTS > 0L)
    {
      long idleSeconds = (System.currentTimeMillis() - mgmt_lastActivityTS) / 1000L;
      idleTime = new Long(idleSeconds);
    }
    else
    {
      long idleSeconds = (System.currentTimeMillis() - mgmt_startTS) / 1000L;
      idleTime = new Long(idleSeconds);
    }

    return idleTime;
  }

  public String getLastError()
  {
    String lastError = UNKNOWN;
    if (mgmt_lastError != null)
    {
      // Stringify the exception's root causes and return the string:
      StringWriter sw = new StringWriter();
      mgmt_lastError.printStackTrace(new PrintWriter(sw));

      lastError = sw.toString();
    }
    return lastError;
  }

  public String getLastErrorTimeStampText()
  {
    String dateTime = UNKNOWN;
    if (mgmt_lastErrorTS > -1L)
    {
      dateTime = getMgmtInterface().getDateFormat().format(new Date(mgmt_lastErrorTS));
    }
    return dateTime;
  }

  public Long getLastErrorTimeStamp()
  {
    return new Long(mgmt_lastErrorTS);
  }

  public Integer getMessagesSentLastHour()
  {
    // -1 until the first management interval has created the accumulator.
    int count = -1;
    if (mgmt_MessagesPerHour != null)
    {
      count = (int)mgmt_MessagesPerHour.sum();
    }

    return new Integer(count);
  }
  
  public Integer getMessageBundleCount()
  {    
    return new Integer(theMessageBundleCount);
  }
}
