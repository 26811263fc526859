package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.RMATaskScheduler;
import com.ibm.retail.si.mgmt.util.RMATimerTask;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.management.Notification;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a centralized event manager for all of the controllers and COs that can be
 * registered.
 * 
 * <p>
 * When store and forward is enabled the following general algorithm is used:
 * <ol>
 *  <li>Hold off sending any events until a remote agent requests some.
 *  <li>Pull events from memory buffers (FIFO)
 *  <li>Implicitly create EventBuffer instances when a remote agent is detected.
 *  <li>Store all events in memory buffers until they reach either a size threshold or time 
 *      threshold (default 1000 events or 5 minutes)
 *  <li>When a buffer threshold is reached, flush those events to disk.
 *  <li>Create EventQueue instances when a remote agent is detected, start pulling remaining 
 *      events from the EventBuffer to the EventQueue. Any future events go in the EventQueue.
 *  <li>EventQueue pulls events from disk files first, then from the in memory buffer.
 *  <li>Event holding order is oldest on disk (lowest sequence numbers), to buffer, to most recent 
 *      in memory (FIFO, with highest sequence number).
 *  <li>When a Connection is closed, dump the in-memory events to a file, so that they persist
 *      across restarts or bounces. Other buffers remain intact for continued use
 *  <li>Each event has a sequence number that is persisted. The sequence number is used to
 *      restart event sequencing after an agent shutdown/restart.
 * </ol>
 * <p>
 * This implementation uses the following underlying classes to manage the storage of the events:
 * <ul>
 *  <li>EventBuffer: An in-memory buffer that has a size and/or time threshold that causes it
 *      flush the buffered events to disk.
 *  <li>EventQueue: An in-memory queue that manages event flow and storage. When created, retrieve
 *      events from from the EventBuffer.
 *  <li>BufferFileFactory: Creates BufferFile instances.
 *  <li>BufferFile: A file populated with events.
 *  <li>BufferFileCollection: An in-memory collection of BufferFile instances for a given 
 *      remote agent. It has aggregate functions used for accessing and housekeeping the files.
 *  <li>EventBufferData: A class that encapsulates data needed to restart the event buffering
 *      process. It persists the last event sequence number.
 *  <li>BufferFileCollectionStorage: A class that loads and saves the BufferFileCollections.
 * </ul>
 * 
 * The following configuration properties can be tweaked in order to modify the behavior of the
 * various classes mentioned above.
 * <ul>
 *  <li>com.ibm.retail.si.mgmt.eventcontrol.eventStorageRootDir: This is the root location where all
 *      of the event files will be stored.
 *  <li>com.ibm.retail.si.mgmt.eventcontrol.bufferFileFactoryClass: This optional setting lets the
 *      user override the creation class for the BufferFile instances. Must extend BufferFileFactory,
 *      and implement a zero argument public constructor.
 *  <li>com.ibm.retail.si.mgmt.eventcontrol.bufferDataClass: This optional setting lets the
 * 		user override the class EventBufferData instances. Must extend EventBufferData, and
 * 		implement a zero argument constructor.
 *  <li>com.ibm.retail.si.mgmt.eventcontrol.bufferFileCollectionStorageClass: This optional setting 
 *      lets the user override the class BufferFileCollectionStorage instances. Must extend 
 *      BufferFileCollectionStorage, and implement a zero argument public constructor.
 * </ul>
 * 
 */
public class EventManager
{
    /**
     * Copyright
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /**
     * Default location of the event storage root directory
     */
    static final String REL_DATA_DIR = "data/events";
    /**
     * Default max number of events to keep on disk.
     */
    static final String DEF_MAX_EVENTS = "200000";
    /**
     * Default size threshold for the in memory event buffer.
     */
    static final String DEF_BUFFER_SIZE_THRESHOLD = "1000";
    /** 
     * Default time threshold for the in memory buffer events.
     */
    static final String DEF_BUFFER_TIME_THRESHOLD = "300000";
    /**
     * Default expiration cleanup frequency
     */
    static final String DEF_EXPIR_CLNUP_FREQ = "1";
    /**
     * Default expiration timeout in number of days
     */
    static final String DEF_EXPIR_TIMEOUT = "7";
    
    /**
     *  The default buffer key. Key is used as the remote system identifier.
     */
    static final String DEFAULT_BUFFER_KEY = "DEFAULT_BUFFER";

    /**
     * Agent Property to specify the names of a class which extends <code>EventBufferData</code> to use.
     */
    public static final String PROP_EVT_BFR_DATA_CLASS_NAME = "com.ibm.retail.si.mgmt.eventcontrol.bufferDataClass";

    /**
     * Agent Property to specify the names of a class which implements which extends <code>BufferFileFactory</code> to use.
     */
    public static final String PROP_BUFFER_FILE_FACTORY_CLASS_NAME = "com.ibm.retail.si.mgmt.eventcontrol.bufferFileFactoryClass";

    /**
     * Agent Property to specify the names of a class which implements which extends <code>BufferFileCollectionStorage</code> to use.
     */
    public static final String PROP_BUFFER_FILE_COLLECTION_STORAGE_CLASS_NAME = "com.ibm.retail.si.mgmt.eventcontrol.bufferFileCollectionStorageClass";

    private MgmtAgentConfiguration agentConfig = null;
    private BufferFileFactory bufferFileFactory = null;
    private EventBufferData bufferData = null;
    private BufferFileCollectionStorage collectionStorage = null;

    private boolean storeAndFwdEnabled = false;

    private int sizeThreshold = 0;
    private long timeThreshold = 0;
    private int maxEvents = 0;
    private int eventExpirationTimeout = 7;
    private int eventExpirationCleanupFrequency = 1;

    private Map bufferFileIndex = null;
    private Map eventBuffers = null;
    private Map eventQueues = null;

    // Timer for maintinance of buffer files and event queues
    private RMATaskScheduler eventExpirationCleanupTimer = null;
    // The time-out task for maintinance of buffer files and event queues
    private EventExpirationCleanupTask cleanupTimerTask = null;

    // Last value used in an event file name, guarded by fileNameLock
    private long lastFileNameTime = 0;
    private final Object fileNameLock = new Object();

    /**
     * Agent Property to specify the event storage location. This is a directory relative to the agent installation
     * directory. For example, data/events
     */
    public static final String PROP_EVENT_STORAGE_ROOT = "com.ibm.retail.si.mgmt.eventcontrol.eventStorageRootDir";

    private static Log log = LogFactory.getLog(EventManager.class);

    /**
     * Persists the last event sequence number.
     * @param systemId The system id.
     * @param seqNo The last event squence number.
     */
    void persistBufferSequenceNumber(String systemId, long seqNo)
    {
        if (bufferData != null)
        {
            if (log.isTraceEnabled())
            {
                log.trace("persistBufferSequenceNumber(): SystemId: "
                    + systemId + " seq no: " + seqNo);
            }
            bufferData.persistLastEventSequenceNumber(systemId, seqNo);
        }
    }

    // -------------------------------------------------------------------------
    // RMA INTERNAL PACKAGE METHODS
    // -------------------------------------------------------------------------
    /**
     * EventManager constructor. If store and forward is disabled, it uses all the default values.
     * 
     * @param agentConfig The agent configuration object.
     * @throws MgmtException If there was a problem instantiating.
     */
	EventManager(MgmtAgentConfiguration agentConfig)
		throws MgmtException
	{
		this.agentConfig = agentConfig;

		// Store and forward is enabled only by an explicit, case-insensitive "true". An absent or
		// any other value selects the disabled path.
		if (agentConfig.containsKey("com.ibm.retail.si.mgmt.eventcontrol.storeandforward")
		        && "true".equalsIgnoreCase(agentConfig.getProperty("com.ibm.retail.si.mgmt.eventcontrol.storeandforward")))
		{			
			if(log.isInfoEnabled())
				log.info("EventControl store and forward is ENABLED");

			boolean persistConfig = false;

			// This local shadows the maxEvents field. The field is only set later through init and
			// setMaxEvents.
			int maxEvents = 0;
			try
			{
			    String maxEventStr = agentConfig.getProperty("com.ibm.retail.si.mgmt.eventcontrol.storeandforward.maxevents", DEF_MAX_EVENTS);
			    // A non-numeric value falls back to the default. A numeric but out-of-range value,
			    // such as a negative number, passes here and is only replaced by the default later
			    // in init.
			    maxEvents = Integer.parseInt(maxEventStr);
			}
			catch (NumberFormatException nfe)
			{
				String msg = "Illegal value for max events, using default value: " + DEF_MAX_EVENTS;
				if(log.isInfoEnabled())
					log.info(msg);
				if(log.isDebugEnabled())
					log.debug(nfe);
				maxEvents = Integer.parseInt(DEF_MAX_EVENTS);
			}

			int sizeThreshold = 0;
			try
			{
		        String bufferSizeThresholdStr = agentConfig.getProperty("com.ibm.retail.si.mgmt.eventcontrol.storeandforward.buffersizethreshold", DEF_BUFFER_SIZE_THRESHOLD);
				sizeThreshold = Integer.parseInt(bufferSizeThresholdStr);
			}
			catch (NumberFormatException nfe)
			{
				String msg = "Illegal value for buffer size threshold, using default value: " + DEF_BUFFER_SIZE_THRESHOLD;
				if(log.isInfoEnabled())
					log.info(msg);
				if(log.isDebugEnabled())
					log.debug(nfe);
				sizeThreshold = Integer.parseInt(DEF_BUFFER_SIZE_THRESHOLD);
			}

			long timeThreshold = 0;
			try
			{
					// The value is in milliseconds. The default of 300000 is 5 minutes.
					timeThreshold = Long.parseLong(agentConfig.getProperty("com.ibm.retail.si.mgmt.eventcontrol.storeandforward.buffertimeoutthreshold", DEF_BUFFER_TIME_THRESHOLD));
			}
			catch (NumberFormatException nfe)
			{
				String msg = "Illegal value for buffer timeout threshold, using default value: " + DEF_BUFFER_TIME_THRESHOLD;
				if(log.isInfoEnabled())
					log.info(msg);
				if(log.isDebugEnabled())
					log.debug(nfe);
				timeThreshold = Long.parseLong(DEF_BUFFER_TIME_THRESHOLD);
			}

			int expirationCleanupFreq = 0;
			try 
			{
				expirationCleanupFreq = Integer.parseInt(agentConfig.getProperty("com.ibm.retail.si.mgmt.eventcontrol.storeandforward.eventExpirationCleanupFrequency", DEF_EXPIR_CLNUP_FREQ));
			}
			catch (NumberFormatException nfe)
			{
				String msg = "Illegal value for event expiration cleanup frequency, using default value: " +  DEF_EXPIR_CLNUP_FREQ;
				if(log.isInfoEnabled())
					log.info(msg);
				if(log.isDebugEnabled())
					log.debug(nfe);
				expirationCleanupFreq = Integer.parseInt(DEF_EXPIR_CLNUP_FREQ);
			}

			int expirationTimeout = 0;
			try 
			{
				// default to 1 week
				expirationTimeout = Integer.parseInt(agentConfig.getProperty("com.ibm.retail.si.mgmt.eventcontrol.storeandforward.eventExpirationTimeout", DEF_EXPIR_TIMEOUT));
			}
			catch (NumberFormatException nfe)
			{
				String msg = "Illegal value for event expiration timeout, using default value: " + DEF_EXPIR_TIMEOUT;
				if(log.isInfoEnabled())
					log.info(msg);
				if(log.isDebugEnabled())
					log.debug(nfe);
				expirationTimeout = Integer.parseInt(DEF_EXPIR_TIMEOUT);
			}

			if(log.isInfoEnabled())
			{
				StringBuffer buf = new StringBuffer("Creating EventManager with values:");
				buf.append(System.getProperty("line.separator")).append(" Max Events: ").append(maxEvents);
				buf.append(System.getProperty("line.separator")).append(" Size Threshold: ").append(sizeThreshold);
				buf.append(System.getProperty("line.separator")).append(" Time Threshold: ").append(timeThreshold);
				log.info(buf.toString());
			}
		
			// Only the expiration cleanup frequency and timeout are written back when absent, so
			// that they appear in the persisted configuration. The value written is the parsed or
			// defaulted one, not the result of the range check in init.
			if(!agentConfig.containsKey("com.ibm.retail.si.mgmt.eventcontrol.storeandforward.eventExpirationCleanupFrequency"))
			{
				agentConfig.setProperty("com.ibm.retail.si.mgmt.eventcontrol.storeandforward.eventExpirationCleanupFrequency", Integer.toString(expirationCleanupFreq));
				persistConfig = true;
			}

			if(!agentConfig.containsKey("com.ibm.retail.si.mgmt.eventcontrol.storeandforward.eventExpirationTimeout"))
			{
				agentConfig.setProperty("com.ibm.retail.si.mgmt.eventcontrol.storeandforward.eventExpirationTimeout", Integer.toString(expirationTimeout));
				persistConfig = true;
			}

			if(persistConfig)
			{
				try
				{
					// A failure to persist is only logged, and construction continues with the
					// in-memory values.
					agentConfig.persist();
				}
				catch(MgmtException e)
				{
					if(log.isWarnEnabled())
						log.warn("Error persisting configuration", e);
				}
			}

			// Layer Store and Forward on the event manager.
			init(true, maxEvents, sizeThreshold, timeThreshold, expirationCleanupFreq, expirationTimeout, agentConfig);
		}
		else
		{
			if(log.isInfoEnabled())
				log.info("EventControl store and forward is DISABLED");

			// The frequency of 1 and timeout of 7 are passed only to pass the range checks in
			// init. With store and forward disabled, no timer is scheduled.
			init(false, 0, 0, 0, 1, 7, agentConfig);
		}
	}

    /**
     * Sets a new event expiration cleanup timer. This method should be called every time the event expiration cleanup frequency
     * is changed. Resets the timer task with a now + frequency and a period of frequency in hours.
     */
	private void resetTimerTask()
	{
		// The previous task is cancelled so that changing the frequency never leaves two cleanup
		// tasks running.
		if(cleanupTimerTask != null)
			cleanupTimerTask.cancel();
		cleanupTimerTask = new EventExpirationCleanupTask(this);
		long now = System.currentTimeMillis();
		// The frequency is in hours. For example, a frequency of 3 gives 3 * 3600000 = 10800000
		// ms. The first run is one full period from now, not immediately.
		long period = 3600000L * eventExpirationCleanupFrequency;
		Date firstTime = new Date(now + period);
		// If the timer is null, this throws NullPointerException. That happens after shutdown, or
		// when store and forward was never enabled.
		eventExpirationCleanupTimer.schedule(cleanupTimerTask, firstTime, period);
	}

    /**
     * Called from the controller shutdown method to put the EventManager into a safe shutdown state. Stops any background threads that may 
     * be running and queues are flushed to disk.
     */
	protected void shutdown()
	{		
	    if (log.isTraceEnabled())
	    {
	        log.trace("EventManager shutdown");
	    }
		// The scheduler reference is dropped so that a later frequency change cannot reschedule on
		// it. The task is still cancelled explicitly below.
		eventExpirationCleanupTimer = null;
		if(cleanupTimerTask != null)
			cleanupTimerTask.cancel();
		// The flush runs after the cleanup task is cancelled, so expiration cannot remove files
		// while they are being written.
		flushAllEventsToDisk();
	}

    /**
     * Creates the BufferFileFactory implementation instance.
     * @param agentConfig The agent configuration object.
     * @throws MgmtException If there was an error instantiating the class.
     */
	private void createBufferFileFactory(MgmtAgentConfiguration agentConfig)
		throws MgmtException
	{
		if(agentConfig.containsKey(PROP_BUFFER_FILE_FACTORY_CLASS_NAME))
		{
			String factoryClassName = agentConfig.getProperty(PROP_BUFFER_FILE_FACTORY_CLASS_NAME);
			Class clazz;
			try
			{
				clazz = Class.forName(factoryClassName);
				// A configured class needs a public no-argument constructor. Any failure,
				// including a ClassCastException, becomes a MgmtException.
				bufferFileFactory = (BufferFileFactory)clazz.newInstance();
			}
			catch(Exception e)
			{
				throw new MgmtException("Error creating instance of BufferFileFactory class: "
						+ factoryClassName, e);
			}
		}
		else
		{
			try
			{
				// This uses the field rather than the parameter. Both are the same object when
				// called from the constructor.
				bufferFileFactory = new DefaultBufferFileFactory(this.agentConfig);
			}
			catch(Exception e)
			{
				throw new MgmtException("Error creating DefaultBufferFileFactory instance", e);
			}
		}	
	}

    /**
     * Creates the EventBufferData implementation instance.
     * @param agentConfig The agent configuration object.
     * @throws MgmtException If there was an error instantiating the class.
     */
	private void createEventBufferData(MgmtAgentConfiguration agentConfig)
		throws MgmtException
	{
		if(agentConfig.containsKey(PROP_EVT_BFR_DATA_CLASS_NAME))
		{
			String dataClassName = agentConfig.getProperty(PROP_EVT_BFR_DATA_CLASS_NAME);
			Class clazz;
			try
			{
				clazz = Class.forName(dataClassName);
				bufferData = (EventBufferData)clazz.newInstance();
			}
			catch(Exception e)
			{
				throw new MgmtException("Unable to create instance of EventBufferData class:"
						+ dataClassName, e);
			}
		}
		else
		{
		    try
		    {
		        bufferData = new EventBufferDataImpl(agentConfig);
		    }
		    catch(Exception e)
		    {
		        throw new MgmtException("Error creating EventBufferDataImpl instance", e);
		    }
		}	
	}

    /*
     * Restores the BufferFileCollections from their persisted state. 
     */
	private void restoreFromPersistence(MgmtAgentConfiguration agentConfig)
		throws MgmtException
	{
    	if(agentConfig.containsKey(PROP_BUFFER_FILE_COLLECTION_STORAGE_CLASS_NAME))
    	{
    		String storageClassName = agentConfig.getProperty(PROP_BUFFER_FILE_COLLECTION_STORAGE_CLASS_NAME);
    		Class clazz;
    		try
    		{
    			clazz = Class.forName(storageClassName);
    			collectionStorage = (BufferFileCollectionStorage)clazz.newInstance();
    		}
    		catch(Exception e)
    		{
    			throw new MgmtException("Error creating instance of BufferFileCollectionStorage class: "
    					+ storageClassName, e);
    		}
    	}
    	else
    	{
    		// The default storage depends on bufferFileFactory already being created.
    		collectionStorage = new BufferFileCollectionStorageImpl(bufferFileFactory, agentConfig);
    	}

        // restore all of the previously persisted BufferFile instances/collections
        BufferFileCollection[] restoredCollections = collectionStorage.loadCollections();
        for(int i=0; i<restoredCollections.length; i++)
        {
        	if(log.isDebugEnabled())
        		log.debug("Adding restored collection:\r\n" + restoredCollections[i]);
            bufferFileIndex.put(restoredCollections[i].getSystemId(), restoredCollections[i]);
        }
	}

    /**
     * Persists the BufferFileCollection index to disk.
     */
    void persistBufferFileIndex()
    {
    	// The lock on the index keeps the snapshot consistent with concurrent puts and removes on
    	// the synchronized map.
    	synchronized (bufferFileIndex) 
    	{
    		BufferFileCollection[] toStore = 
    			(BufferFileCollection[])bufferFileIndex.values().toArray(
    				new BufferFileCollection[0]);
    		collectionStorage.saveCollections(toStore);
    	}
    }

    /**
     * Adds this event to all of the <code>EventBuffer's</code>.
     * @param event The event to add.
     */
    void addEvent(Notification event)
    {
    	if(log.isTraceEnabled())
    		log.trace("EventManager.addEvent(): " + event.getType() + " seqNo: " + event.getSequenceNumber() + " TS: " + event.getTimeStamp() + " msg: " + event.getMessage());
    	
    	// Every event is copied into every agent's buffer, so each remote agent receives the full
    	// stream independently.
    	synchronized (eventBuffers) 
    	{
    		Iterator iter = eventBuffers.values().iterator();
    		while(iter.hasNext())
    		{
    			EventBuffer buffer = (EventBuffer)iter.next();
    			
    			buffer.addEvent(event);
    	    	
    			if(log.isTraceEnabled())
        			log.trace("Added event to buffer, agent: " + buffer.getSystemId() + " size: " + buffer.size() + " lowest seq no: " + buffer.getConnectionSequenceNumber());
    		}
		}
    }

    /**
     * Retrieves the event queue for this agent, creating it if it does not exist yet.
     * @param systemId The agent id.
     * @return The event queue for this agent.
     */
    EventQueue getEventQueue(String systemId)
    {
        // return new or existing event queue for this agent.
        if (eventQueues.containsKey(systemId))
        {
        	if(log.isTraceEnabled())
        		log.trace("Returning existing EventQueue for agent: " + systemId);
            return (EventQueue)eventQueues.get(systemId);
        }

        // no existing queue, so create a new one.
        long lowestSeqNo = 0;
        if(bufferFileIndex.containsKey(systemId))
        {
            BufferFileCollection index = (BufferFileCollection)bufferFileIndex.get(systemId);
            lowestSeqNo = index.getLowestSeqNo();
        }
        EventQueue newQueue = new EventQueue(this, systemId, lowestSeqNo);
        eventQueues.put(systemId, newQueue);
        
        if(log.isDebugEnabled())
        	log.debug("Added EventQueue for agent: " + systemId);
        return newQueue;
    }

    /**
     * When the <code>EventQueue</code> is empty, it is notified and needs to have
     * its contents refilled. The oldest buffer file on disk is read first; when no
     * buffer files are left, the contents of the in memory <code>EventBuffer</code>
     * are flushed into the queue.
     * @param queue The event queue to refill.
     */
    synchronized void queueEmpty(EventQueue queue)
    {
    	String systemId = queue.getSystemId();
    	synchronized (eventQueues) 
    	{
	        if(!eventQueues.containsKey(systemId))
	        {        	
	        	if(log.isDebugEnabled())
	        		log.debug("No EventQueue for agent: " + systemId);
	        	return;
	        }
		}

        if(storeAndFwdEnabled)
        {
            BufferFileCollection collection = getBufferFileCollection(systemId);
            // The lock on the collection keeps flushToDisk and pruning from changing the file list
            // while the oldest file is read and removed.
            synchronized(collection)
            {
	            BufferFile oldestFile = collection.getOldestBufferFile();
	            if(oldestFile == null)
		        {
		        	if(log.isTraceEnabled())
		        		log.trace("No oldest buffer file exists for agent: " + systemId);
		        }
	            else
	            {
		            try
		            {
			        	if(log.isDebugEnabled())
			        		log.debug("Flushing oldest BufferFileImpl for agent: " + systemId
			        				+ " file: " + oldestFile.getFilePath()
			        				+ " oldestSeqNo: " + oldestFile.getOldestEventSeqNo()
			        				+ " numEvents: " + oldestFile.size()
			        				+ " oldestTS: " + oldestFile.getOldestEventTS());
		            	oldestFile.flush(queue);
		            }
		            catch(Throwable e) 
		            {
		            	if(log.isErrorEnabled())
		            		log.error("Error retrieving buffer file:" + oldestFile + " on agent: " + systemId, e);
		            }
		            finally
		            {
		 	            // The file is removed even when reading it failed. Otherwise the same
		 	            // broken file would be returned at the head on every refill and would
		 	            // block all later events, at the cost of losing that file's events.
		 	            try
		 	            {
		 	                collection.removeBufferFile(oldestFile);
		 	                persistBufferFileIndex();
		 	            }
		 	            catch(Throwable e) 
		 	            {
		 	            	if(log.isErrorEnabled())
		 	            		log.error("Error removing buffer file:" + oldestFile + " on agent: " + systemId, e);	            	
		 	            }
		            }
		            // The call returns after one file, so the in-memory buffer is only read once
		            // no files remain.
		            return;
	            }
            }
        }

        // no buffer files left (or store and forward disabled): flush the in memory buffer.
        try
        {
            if(eventBuffers.containsKey(systemId))
            {
                EventBuffer buffer = (EventBuffer)eventBuffers.get(systemId);
                buffer.flush(queue);
            }
            else
            {
            	if(log.isDebugEnabled())
            		log.debug("No EventBuffer for agent: " + systemId);
            }
        }
        catch(MgmtException e)
        {
        	if(log.isErrorEnabled())
        		log.error  ("Caught MgmtException", e);
        }
    }

    /**
     * Retrieves an existing EventBuffer for the specified systemId, or creates one if it does not already exist.
     * @param systemId The system id.
     * @return An <code>EventBuffer</code> instance.
     */
    protected synchronized EventBuffer getEventBuffer(String systemId)
    {
        if(eventBuffers.containsKey(systemId))
            return (EventBuffer)eventBuffers.get(systemId);

        // check the current buffers to see if we reused the default buffer
        EventBuffer newBuffer = null;
        // The first agent to ask for a buffer inherits the default buffer and its files on disk,
        // so events gathered before any agent connected are delivered to that agent.
        if(eventBuffers.containsKey(DEFAULT_BUFFER_KEY))
        {
        	if(log.isDebugEnabled())
        		log.debug("Switching default event buffer to be the buffer for agent: " + systemId);
            newBuffer = (EventBuffer)eventBuffers.get(DEFAULT_BUFFER_KEY);
            eventBuffers.remove(DEFAULT_BUFFER_KEY);
            newBuffer.setSystemId(systemId);
            // re-index the buffer file index
            if(bufferFileIndex.containsKey(DEFAULT_BUFFER_KEY))
            {
                BufferFileCollection index = (BufferFileCollection)bufferFileIndex.get(DEFAULT_BUFFER_KEY);
                bufferFileIndex.remove(DEFAULT_BUFFER_KEY);
                // - change the key of the index
                index.changeSystemId(systemId);
                // - reset the index
                bufferFileIndex.put(systemId, index);
                // - remove the old default collection directory
                collectionStorage.removeCollectionDirectory(DEFAULT_BUFFER_KEY);
                // - reset the persisted last event sequence number
                bufferData.removeLastEventSequenceNumber(DEFAULT_BUFFER_KEY);
                persistBufferFileIndex();
            }
        }
        else
        {
            long bufferSeqNo = bufferData.getLastEventSequenceNumber(systemId);
            if(log.isDebugEnabled())
            	log.debug("Buffer sequence number for agent: " + systemId + " = " + bufferSeqNo);
            // A value of -1 means no sequence number is persisted for this id, and the buffer
            // starts fresh.
            if(bufferSeqNo == -1)
            {
                newBuffer = new EventBuffer(this, systemId, sizeThreshold, timeThreshold);
            }
            else
            {
                long nextSeqNum = bufferSeqNo;
                newBuffer = new EventBuffer(this, systemId, sizeThreshold, timeThreshold, nextSeqNum);
            }
        }

        eventBuffers.put(systemId, newBuffer);
        return newBuffer;
    }

    /**
     * Retrieves the names of the current EventBuffer instances.
     * @return String[] populated with the names of the buffer instances.
     */
    public String[] getBufferNames()
    {
        String[] names = null;
        synchronized (eventBuffers)
        {
            // The array is sized and filled under the same lock, so a concurrent put cannot
            // overrun it.
            names = new String[eventBuffers.size()];
            int i = 0;
            Iterator iter = eventBuffers.keySet().iterator();
            while(iter.hasNext())
            {
                names[i] = (String)iter.next();
                i++;
            }
        }
        return names;
    }

    /**
     * Checks if the EventBuffer for the specified systemId exists.
     * @param systemId The system id to check.
     * @return boolean indicating yes/no.
     */
    protected boolean containsEventBuffer(String systemId)
    {
        // make sure the value is valid
        if(systemId == null)
            return false;
        return eventBuffers.containsKey(systemId);
    }

    /**
     * Checks if the EventQueue for the specified systemId exists.
     * @param systemId the system id to check.
     * @return boolean indicating yes/no.
     */
    protected boolean containsEventQueue(String systemId)
    {
        // make sure the value is valid
        if(systemId == null)
            return false;
        return eventQueues.containsKey(systemId);
    }

    /**
     * Flushes all of the events in the EventSource to the appropriate 
     * BufferFileCollection. Used to clear out any existing EventBuffer
     * or EventQueue events when the corresponding connection has been closed.
     * @param source The event source to flush to disk.
     */
    void flushToDisk(EventSource source)
    {
    	if(log.isInfoEnabled())
    		log.info("Flushing EventQueue to disk for agent: " + source.getSystemId());
    	
    	// An empty source creates no file.
    	if(source.size() == 0)
    	{
        	if(log.isTraceEnabled())
        		log.trace("Skipping the flush of empty EventQueue for agent: " + source.getSystemId());
        	return;
    	}
    	
        // create the new file info object
        StringBuffer eventFilePath = new StringBuffer();
        // The file name comes from the current millisecond, raised when needed so that every
        // flush gets a later name than the one before.
        eventFilePath.append("events_").append(nextFileNameTime()).append(".dat");
    	if(log.isDebugEnabled())
    		log.debug("Constructed file name: " + eventFilePath.toString());
        BufferFile newFile = bufferFileFactory.createNewBufferFile(source.getSystemId(),
            eventFilePath.toString());

        // flush the out the events to the new file
        try
        {
            // On failure the events already written stay in the file, and the size check below
            // decides whether the file is kept.
            source.flush(newFile);
        }
        catch (MgmtException e)
        {
           	if(log.isErrorEnabled())
           		log.error("Error occurred flushing events to disk for master agent: " + source.getSystemId(), e);
        }

        // only write the file info to the index if there are events
        if (newFile.size() > 0)
        {
            BufferFileCollection collection = getBufferFileCollection(source.getSystemId());
            if(log.isTraceEnabled())
            	log.trace("Collection, before add: \r\n" + collection.toString());

            synchronized (collection) 
            {
	            collection.addBufferFile(newFile);

	            // Check to make sure we do not exceed our max number of events	
	            if(collection.getNumberTotalEvents() > maxEvents)
	            {
	                int numberToPrune = collection.getNumberTotalEvents() - maxEvents;
	                if(log.isInfoEnabled())
	                	log.info("Collection for agent: " + collection.getSystemId() + " has " + collection.getNumberTotalEvents() + " events, pruning " + numberToPrune + " to get down to the maximum of " + maxEvents);
	                try
	                {
	                    collection.prune(numberToPrune);
	                }
	                catch (MgmtException e)
	                {
	                   	if(log.isErrorEnabled())
	                   		log.error("Error pruning BufferFileCollection for agent: " + collection.getSystemId(), e);
	                }
	            }
            }
            persistBufferFileIndex();
        }
        else
        	newFile.clearFile();
    }

    /**
     * Returns the current time in millis, or one more than the last returned value if
     * the clock has not moved past it.
     * @return The value to use in the next event file name.
     */
    private long nextFileNameTime()
    {
        synchronized (fileNameLock)
        {
            long now = System.currentTimeMillis();
            if(now <= lastFileNameTime)
                now = lastFileNameTime + 1;
            lastFileNameTime = now;
            return now;
        }
    }

    /**
     * Flush all of the events to disk. This is used primarily at
     * server/client shutdown time.
     */
    synchronized void flushAllEventsToDisk()
    {
    	if(log.isDebugEnabled())
    		log.debug("flushAllEventsToDisk called");
    	int i = 0;
    	
    	EventSource[] sources = null;
    	// The sources are copied under the lock and flushed outside it. The flush goes back into
    	// getBufferFileCollection and persistence, which should not run while the map's lock is
    	// held.
    	synchronized (eventQueues) 
    	{
	        sources = new EventSource[eventQueues.size()];
	        Iterator iter = eventQueues.values().iterator();
		    while(iter.hasNext())
		        sources[i++] = (EventSource)iter.next();
		    i = 0;
		}
        // Queues are flushed before buffers, so the queued events, which are older, are written to
        // files with earlier names.
        for(; i<sources.length; i++)
            flushToDisk(sources[i]);

        i = 0;
        synchronized (eventBuffers) 
    	{
	        sources = new EventSource[eventBuffers.size()];
	        Iterator iter = eventBuffers.values().iterator();
		    while(iter.hasNext())
		        sources[i++] = (EventSource)iter.next();
        }
        for(i=0; i<sources.length; i++)
            flushToDisk(sources[i]);
    }

    /**
     * Checks if the BufferFileCollection for the specified systemId exists.
     * @param systemId The system id to check.
     * @return boolean indicating yes/no.
     */
    protected boolean containsBufferFileCollection(String systemId)
    {
        if(systemId == null)
            return false;
        return bufferFileIndex.containsKey(systemId);
    }

    /**
     * Retrieves the BufferFileCollection associated with the systemId.
     * If the BufferFileCollection does not exist, it is created and added
     * to the EventManager, when most likely will call for
     * an update to the configuration when the index is persisted.
     * @param systemId The system id the collection is for.
     * @return A <code>BufferFileCollection</code> instance.
     */
    protected BufferFileCollection getBufferFileCollection(String systemId)
    {
        BufferFileCollection fileCollection = null;
        // The check and the put are not done under one lock. Callers such as queueEmpty and
        // flushToDisk rely on the synchronized methods of this class to avoid duplicate
        // collections.
        if (bufferFileIndex.containsKey(systemId))
        {
            fileCollection = (BufferFileCollection)bufferFileIndex.get(systemId);
        }
        else
        {
            // Create a new collection.
            fileCollection = new BufferFileCollection( systemId, 0);
            bufferFileIndex.put(systemId, fileCollection);
        }
        return fileCollection;
    }

    /**
     * Retrieves all of the BufferFile collection entries.
     * @return BufferFileCollection[] populated with all the managed collections.
     */
    protected BufferFileCollection[] getBufferFileCollections()
    {
        return (BufferFileCollection[])bufferFileIndex.values().toArray(
            new BufferFileCollection[0]);
    }

    /**
     * Retrieves the EventBufferData instance.
     * @return EventBufferData
     */
    protected EventBufferData getEventBufferData()
    {
        return bufferData;
    }

    /**
     * Retrieves the BufferFileFactory implemenation instance.
     * @return BufferFileFactory
     */
    protected BufferFileFactory getBufferFileFactory()
    {
        return bufferFileFactory;
    }

    /**
     * Retrieves the BufferFileCollectionStorage implementation instance.
     * @return BufferFileCollectionStorage
     */
    protected BufferFileCollectionStorage getBufferFileCollectionStorage()
    {
    	return collectionStorage;
    }

    /**
     * Retrieves the EventExpirationCleanupTask instance.
     * @return EventExpirationCleanupTask
     */
    protected EventExpirationCleanupTask getCleanupTimerTask()
    {
		return cleanupTimerTask;
	}

    /**
     * If store and forward is enabled, this method executes within a synchronized block
     * on a configurable schedule, looking for old events to remove from disk.
     * <p>
     * If the oldest event in the oldest <code>BufferFile</code> of an agent is older than the
     * defined expiration timeout, the agent's files are removed, its in memory buffers are
     * cleared and its persisted sequence number is removed. This also performs 'self-repair'
     * of the system by re-adding an empty 'DEFAULT_BUFFER' if no entries exist in the collection list.
     */
    synchronized void cleanupAgentBuffersAndFiles()
    {
    	if(log.isInfoEnabled())
    		log.info("Performing cleanup of BufferFileCollections");

        // check the timestamp on all of the collections and delete some if necessary
    	BufferFileCollection[] collections = 
    		(BufferFileCollection[])bufferFileIndex.values().toArray(new BufferFileCollection[0]);
    	
    	// The long cast comes before the multiplication overflows int. For example, 7 days gives
    	// 604800000 ms subtracted from now.
    	long xDaysAgo = System.currentTimeMillis() - (1000 * 60 * 60 * 24 * ((long)eventExpirationTimeout));
    	if(log.isDebugEnabled())
    		log.debug("Expiration timeout: " + eventExpirationTimeout + " date: " + new Date(xDaysAgo));
    	
    	BufferFileCollection c = null;
    	for(int i=0; i<collections.length; i++)
    	{
    		c = collections[i];
    		// Don't remove the 'default' agent.
    		if(DEFAULT_BUFFER_KEY.equals(c.getSystemId()))
    			continue;
    			
    		BufferFile oldestFile = c.getOldestBufferFile();
    		if(oldestFile == null)
    			continue;

    		// Expiry is judged only by the oldest event in the oldest file. A single stale file
    		// removes the agent's whole collection, including newer files.
    		if(oldestFile.getOldestEventTS() < xDaysAgo)
    		{
            	if(log.isInfoEnabled())
            		log.info("Deleting expired BufferFileCollection for remote: " + c.getSystemId() + " oldest event TS: " + new Date(oldestFile.getOldestEventTS()));

	            // removing all the files/metadata from the agent
            	// - remove any memory buffers
	            if(eventBuffers.containsKey(c.getSystemId()))
	            {
	                EventBuffer buffer = (EventBuffer)eventBuffers.get(c.getSystemId());
	                buffer.clear();
	                eventBuffers.remove(c.getSystemId());
	            }
	            // - remove any queues 
	            synchronized (eventQueues) 
	            {
	    			if(eventQueues.containsKey(c.getSystemId()))
	    			{
	    				EventQueue queue = (EventQueue)eventQueues.remove(c.getSystemId());
	    				queue.clear();
	    			}	            	
				}
	            // - remove any buffer files 
	            c.clear();
	            bufferFileIndex.remove(c.getSystemId());
	            // - remove the directory and contents for the agent
	            bufferFileFactory.deleteAgentBufferFileDirectory(c.getSystemId());
	            persistBufferFileIndex();
	            // - remove the persisted last global event sequence number
	            bufferData.removeLastEventSequenceNumber(c.getSystemId());
    		}
    	}
    	
    	// self repair
        if(bufferFileIndex.size() == 0)
        {
        	if(log.isInfoEnabled())
        		log.info("No BufferFileCollections, Restoring Default Event Buffer");
            EventBuffer defaultEventBuffer = new EventBuffer(this, 
            		DEFAULT_BUFFER_KEY, sizeThreshold, timeThreshold);
            eventBuffers.put(DEFAULT_BUFFER_KEY, defaultEventBuffer);
        }
	}

    /**
     * If store and forward is enabled, this method removes all old
     * memory buffers and associate persisted files on disk.
     *  
     * @param systemId The system id of the agent.
     */
    synchronized void clearAgentBuffersAndFiles(String systemId)
    {
        if(eventBuffers.containsKey(systemId))
        {
            // Because the key is known to exist, this returns the existing buffer. It never
            // triggers the default-buffer takeover.
            EventBuffer buffer = getEventBuffer(systemId);
            // remove any events from the buffer
            buffer.clear();
        }

		if(eventQueues.containsKey(systemId))
		{
			// The queue is looked up only after the containsKey check, so no new queue is created
			// here.
			EventQueue queue = getEventQueue(systemId);
			// remove any pending events from the queue
			queue.clear();
		}
		
		if(bufferFileIndex.containsKey(systemId))
		{
			// The collection is only cleared, not removed, so the agent keeps an empty index
			// entry.
			BufferFileCollection collection = getBufferFileCollection(systemId);
			// remove any files on disk 
			collection.clear();
			persistBufferFileIndex();
		}
    }

    /**
     * If store and forward is enabled, this method removes all of
     * the resources for a specific agent. It should only be called
     * if the agent connection itself is no longer needed. This method
     * removes any events on disk and triggers the removal of the stored
     * information as well.
     * 
     * @param systemId The system id of the agent.
     */
    synchronized void deleteAgentResources(String systemId)
    {
    	if(log.isDebugEnabled())
    		log.debug("deleteAgentResources: " + systemId);
    	
    	// Buffers and queues are dropped without flushing, so their pending events are discarded.
    	// The persisted sequence number is left in place.
    	if(eventBuffers.containsKey(systemId))
        	eventBuffers.remove(systemId);
		
		synchronized (eventQueues) 
    	{
	        if(eventQueues.containsKey(systemId))
	        	eventQueues.remove(systemId);
		}
		
		if(bufferFileIndex.containsKey(systemId))
		{
			// Unlike clearAgentBuffersAndFiles, the index change is not persisted here.
			BufferFileCollection collection = (BufferFileCollection)bufferFileIndex.remove(systemId);
			collection.clear();
			bufferFileFactory.deleteAgentBufferFileDirectory(systemId);
		}
		else if(log.isTraceEnabled())
			log.trace("No BufferFileIndex entry for agent: " + systemId);
    }

    /**
     * If store and forward is enabled, this method is called when
     * a connection is made to a remote agent. It creates the event buffer.
     * @param systemId The estalished agent connection id.
     */
    void connectionOpened(String systemId)
    {
    	// Opening a connection only ensures a buffer exists. The queue is created lazily by
    	// getEventQueue.
    	getEventBuffer(systemId);
    }

    /**
     * Upon connection close, flush the event queue corresponding to the 
     * remote agent to disk, so the events are kept until the agent
     * connects again.
     *
     * @param systemId The agent id.
     */
    synchronized void connectionClosed(String systemId)
    {
    	if(log.isDebugEnabled())
    		log.debug("EventManager.connectionClosed(): systemId: " + systemId);

        EventQueue queue = null;
        if(storeAndFwdEnabled)
        {
			synchronized (eventQueues)
			{
				// The queue is removed before flushing, so queueEmpty for this id returns early
				// and a later getEventQueue builds a fresh queue from the files.
				if(eventQueues.containsKey(systemId))
				{
					// remove the queue from the collection and batch up the flush
					queue = (EventQueue)eventQueues.remove(systemId);
				}
			}
        }

        // With store and forward disabled, the queue is left in place and nothing is written to
        // disk.
        if(queue != null)
            flushToDisk(queue);
    }

    /**
     * Retrieves the maximum number of events the manager will 
     * keep on disk per remote agent.
     * @return int The maximum number of events.
     */
    public synchronized int getMaxEvents()
    {
        return maxEvents;
    }

    /**
     * Sets the maximuim number of events the manager will keep
     * on disk per remote agent. This setting is ignored when store
     * and forward is disabled. Use care in setting this value. Each 
     * <code>EventBuffer</code> will hold <code>sizeThreshold</code> events 
     * in memory before flushing to disk. When this is factored
     * into the calculation, the JVM heap size may have to be increased.
     * 
     * @param maxEvents The maximum number of events, must not be negative and
     *        must be at least the buffer size threshold.
     */
    public synchronized void setMaxEvents(int maxEvents)
    {
        // Zero is allowed here only because the disabled path passes 0 for both max events and
        // size threshold.
        if(maxEvents < 0)
            throw new IllegalArgumentException("Invalid number of maximum events: " + maxEvents);

        // max events must be greater than or equal to the buffer threshold or else we do not
        // accumulate up to that threshold before we flush
        if(maxEvents < sizeThreshold)
            throw new IllegalArgumentException("The maximum number of events: " + maxEvents
                + " must be at least the buffer size threshold: " + sizeThreshold);

        this.maxEvents = maxEvents;
    }

    /**
     * Retrieves the current size threshold for an event buffer.
     * @return The size threshold.
     * @see #setMaxEvents(int)
     */
    public int getSizeThreshold()
    {
        return sizeThreshold;
    }

    /**
     * Sets the size threshold for an <code>EventBuffer</code>. Use care in setting this value. Each 
     * <code>EventBuffer</code> will hold <code>sizeThreshold</code> events 
     * in memory before flushing to disk. When this is factored
     * into the calculation, the JVM heap size may have to be increased.
     * 
     * @param sizeThreshold The new threshold setting.
     */
    public synchronized void setBufferSizeThreshold(int sizeThreshold)
    {
        if(sizeThreshold < 0)
            throw new IllegalArgumentException("Invalid size threshold: " + sizeThreshold);

        // make sure we do not exceed our max events
        if(maxEvents < sizeThreshold)
            throw new IllegalArgumentException("The buffer size threshold: " + sizeThreshold
                + " must be at least the maximum number of events: " + maxEvents);

        this.sizeThreshold = sizeThreshold;
    }

    /**
     * Retrieves the current time threshold.
     * @return The timeout threshold in milliseconds
     * @see #setBufferTimeoutThreshold(long)
     * @see #DEF_BUFFER_TIME_THRESHOLD
     */
    public long getTimeThreshold()
    {
        return timeThreshold;
    }

    /**
     * Sets the time event timeout threshold. If any events hang around this long,
     * they are flushed out to disk. Use care in setting this value.
     * @param timeThreshold The new threshhold value.
     */
    public synchronized void setBufferTimeoutThreshold(long timeThreshold)
    {
        if(timeThreshold < 0)
            throw new IllegalArgumentException("Invalid time threshold: " + timeThreshold);
        this.timeThreshold = timeThreshold;
    }

    /**
     * Retrieves whether store-and-forward behavior is turned on or not.
     * @return boolean indicating whether store and forward is enabled.
     */
    public boolean isStoreAndForwardEnabled()
    {
        return storeAndFwdEnabled;
    }

    /**
     * Turns on or off store and forward behavior. Enabling of this feature should happen 
     * before any connections are established.
     * 
     * @param isStoreAndForwardEnabled The new setting.
     */
    public synchronized void setIsStoreAndForwardEnabled(boolean isStoreAndForwardEnabled)
    {
        this.storeAndFwdEnabled = isStoreAndForwardEnabled;

        // Defaults are filled only for values that are still 0, so values already set are kept
        // when the feature is re-enabled.
        if(storeAndFwdEnabled && maxEvents == 0)
        {
            setMaxEvents(Integer.parseInt(DEF_MAX_EVENTS));
        }
        if(storeAndFwdEnabled && sizeThreshold == 0)
        {
            setBufferSizeThreshold(Integer.parseInt(DEF_BUFFER_SIZE_THRESHOLD));
        }
        if(storeAndFwdEnabled && timeThreshold == 0)
        {
            setBufferTimeoutThreshold(Long.parseLong(DEF_BUFFER_TIME_THRESHOLD));
        }
    }
    
    /**
     * Get the length in days after which buffer files are considered to be 'expired'
     * and should be deleted.
     * 
     * @return int The number of days to remove old files/buffers, default is 7
     */
	public int getEventExpirationTimeout() 
	{
		return eventExpirationTimeout;
	}

	/**
	 * This API will allow you to set the timeout.
	 * 
	 * @param eventExpirationTimeout The length in days after which to remove old files
	 */
	public void setEventExpirationTimeout(int eventExpirationTimeout) 
	{
		// The minimum of one day keeps the cleanup from treating every file as expired.
		if(eventExpirationTimeout < 1)
			throw new IllegalArgumentException("eventExpirationTimeout cannot be less than 1");
		this.eventExpirationTimeout = eventExpirationTimeout;
	}
    
    /**
     * Retrieves the frequency at which potential old agent connections are checked for deletion. 
     * @return The cleanup frequency.  Default is DEF_EXPIR_CLNUP_FREQ hours.
     */
    public int getEventExpirationCleanupFrequency()
    {
        return eventExpirationCleanupFrequency;
    }
    
    /**
     * Sets the frequency that the cleanup task checks for old agent connections.  Units are in 
     * units of 1 hour for ease of use.  The lowest value is 1, the max value is there is no max.
     * @param frequency The new frequency interval in hours. Cannot be less than one.
     */
    public void setEventExpirationCleanupFrequency(int frequency)
    {
    	if(frequency < 1)
    		throw new IllegalArgumentException("Invalid expiration cleanup frequency: " + frequency);

    	eventExpirationCleanupFrequency = frequency;
    	// This reschedules on the timer, so it is only valid while store and forward is enabled
    	// and before shutdown.
    	resetTimerTask();
    }

    // -------------------------------------------------------------------------
    // PRIVATE METHODS
    // -------------------------------------------------------------------------
    /**
     * Called from the constructor to globally initialize store and forward if enabled.
     * If store and forward is enabled, then files are read up and restored. 
     * 
     * @param storeAndFwdEnabled Set to true if store and forward is enabled.
     * @param maxEvents Maximum number of events to store per agent.
     * @param sizeThreshold Number of events to keep in memory before flushing to disk.
     * @param timeThreshold Time in millis to keep events in memory.
     * @param expirationCleanupFrequency Frequency in hours the cleanup task checks for buffers.
     * @param expirationTimeout Time in days to keep buffers around before deleting them.
     * @param agentConfig The agent configuration object.
     * @throws MgmtException If there was a problem initializing store and forward.
     */
    private void init(boolean storeAndFwdEnabled, int maxEvents, int sizeThreshold, 
        long timeThreshold, int expirationCleanupFrequency, int expirationTimeout, 
        MgmtAgentConfiguration agentConfig)
        throws MgmtException
    {
        // Store and forward is set first so that a zero max-events, size or time threshold is
        // replaced by its default before the explicit setters below run; the calls that follow
        // then overwrite those defaults with the passed values.
        this.setIsStoreAndForwardEnabled(storeAndFwdEnabled);
        
        try
        {
            // The size threshold is set before max events because setBufferSizeThreshold rejects a
            // threshold above the current maxEvents. When disabled, both are 0, so 0 passes. When
            // enabled, maxEvents already holds the default of 200000 from the call above, so any
            // threshold up to that value is accepted.
            this.setBufferSizeThreshold(sizeThreshold);
        }
        catch(IllegalArgumentException iae)
        {
            String msg = "Illegal value for buffer size threshold: " + sizeThreshold 
            	+ ", using default value: " + DEF_BUFFER_SIZE_THRESHOLD;
            // A rejected threshold falls back to 1000. This itself throws if maxEvents is below
            // 1000 at that point, and the exception escapes init.
            this.setBufferSizeThreshold(Integer.parseInt(DEF_BUFFER_SIZE_THRESHOLD));
            if(log.isInfoEnabled())
            	log.info  (msg);
            if(log.isDebugEnabled())
            	log.debug (iae);
        }
        
        try
        {
            this.setBufferTimeoutThreshold(timeThreshold);
        }
        catch(IllegalArgumentException iae)
        {
            String msg = "Illegal value for buffer timeout threshold: " + timeThreshold 
            	+ ", using default value: " + DEF_BUFFER_TIME_THRESHOLD;
            this.setBufferTimeoutThreshold(Long.parseLong(DEF_BUFFER_TIME_THRESHOLD));
            if(log.isInfoEnabled())
            	log.info  (msg);
            if(log.isDebugEnabled())
            	log.debug (iae);
        }

        try
        {
            // setMaxEvents rejects a value below the size threshold just set. For example, a
            // threshold of 1000 with maxevents configured as 500 falls back to 200000.
            this.setMaxEvents(maxEvents);
        }
        catch(IllegalArgumentException iae)
        {
            String msg = "Illegal value for max events: " + maxEvents
            	+ ", using default value: " + DEF_MAX_EVENTS;
            this.setMaxEvents(Integer.parseInt(DEF_MAX_EVENTS));
            if(log.isInfoEnabled())
            	log.info  (msg);
            if(log.isDebugEnabled())
            	log.debug (iae);
        }

        try
        {
        	this.setEventExpirationTimeout(expirationTimeout);
        }
        catch(IllegalArgumentException iae)
        {
        	String msg = "Illegal value for event expiration timeout: " + expirationTimeout 
        		+ ", using default value: " + DEF_EXPIR_TIMEOUT;
        	this.setEventExpirationTimeout(Integer.parseInt(DEF_EXPIR_TIMEOUT));
        	if(log.isInfoEnabled())
        		log.info  (msg);
        	if(log.isDebugEnabled())
	        	log.debug (iae);
        }

        // The maps, factory, buffer data, storage and timer are only created when store and
        // forward is enabled. With it disabled, they stay null, and methods such as addEvent,
        // getEventQueue or flushToDisk would fail on them.
        if(storeAndFwdEnabled)
        {
        	// The maps are synchronized wrappers, but compound check-then-act steps and iteration
        	// still need an explicit lock on the map, as done in addEvent and
        	// flushAllEventsToDisk.
        	eventBuffers = Collections.synchronizedMap(new HashMap());
    		eventQueues = Collections.synchronizedMap(new HashMap());
    		// The maps must exist before restoreFromPersistence, which fills bufferFileIndex.
    		bufferFileIndex = Collections.synchronizedMap(new HashMap());
            // create the buffer file factory and event buffer data provider
    		createBufferFileFactory(agentConfig);
    		// The factory must exist before restoreFromPersistence, because the default storage
    		// implementation is built with it.
    		createEventBufferData(agentConfig);

            // restore persisted buffer file directories
    		restoreFromPersistence(agentConfig);

            // create in-memory event buffers
            List remoteAgentIds = Arrays.asList(bufferData.getSystemIds());
            // initialize 'default' buffer directory if it has not been initialized
            if(remoteAgentIds.size() == 0)
            {
                // create basic EventBuffer instance and store in the directory
                EventBuffer defaultEventBuffer = new EventBuffer(this, DEFAULT_BUFFER_KEY,
                    sizeThreshold, timeThreshold);
                // With no persisted system ids, all events go into a single default buffer until
                // the first remote agent connects and getEventBuffer takes this buffer over for
                // that agent.
                eventBuffers.put(DEFAULT_BUFFER_KEY, defaultEventBuffer);
            }
            else if(remoteAgentIds.contains(DEFAULT_BUFFER_KEY))
            {
            	// restore persisted state
                // restore the last sequence number to continue from where this
                // agent last left off. If there is no info, that means no elements
                // have been processed in this directory yet
                // - first check the collection
                BufferFileCollection defaultCollection = (BufferFileCollection)bufferFileIndex.get(DEFAULT_BUFFER_KEY);
                EventBuffer defaultEventBuffer = null;
                if(defaultCollection != null)
                {
                	// - get the next event sequence number
                    long firstEventSeqNo = defaultCollection.getLowestSeqNo() + defaultCollection.getNumberTotalEvents();
                    defaultEventBuffer = new EventBuffer(this, DEFAULT_BUFFER_KEY,
                    	sizeThreshold, timeThreshold, firstEventSeqNo);
                }
                else
                {
                	defaultEventBuffer = new EventBuffer(this, DEFAULT_BUFFER_KEY, sizeThreshold,
                		timeThreshold);
                }
                eventBuffers.put(DEFAULT_BUFFER_KEY, defaultEventBuffer);
            }

            // Populate any previous event buffers
            String key = null;
            Iterator iter = remoteAgentIds.iterator();
            while(iter.hasNext())
            {
                key = (String)iter.next();
                // The default buffer was already handled above. Calling getEventBuffer for it
                // would wrongly rename it to its own key.
                if(DEFAULT_BUFFER_KEY.equals(key))
                    continue;
                // getting creates the needed buffer
                getEventBuffer(key);
            }

            // initialize the expiration timer
            eventExpirationCleanupTimer = RMATaskScheduler.getInstance();

            try
            {
            	// The timer must be assigned before this call, because the setter calls
            	// resetTimerTask, which schedules on it.
            	this.setEventExpirationCleanupFrequency(expirationCleanupFrequency);
            }
            catch(IllegalArgumentException iae)
            {
            	String msg = "Illegal value for event expiration cleanup frequency: " + expirationCleanupFrequency
            		+ ", using default value: " + DEF_EXPIR_CLNUP_FREQ;
            	// The default frequency of 1 hour cannot fail this check.
            	this.setEventExpirationCleanupFrequency(Integer.parseInt(DEF_EXPIR_CLNUP_FREQ));
            	if(log.isInfoEnabled())
            		log.info  (msg);
            	if(log.isDebugEnabled())
    	        	log.debug (iae);
            }
        }
    }

    // -------------------------------------------------------------------------
    // INNER CLASSES
    // -------------------------------------------------------------------------
    /**
     * An inner class used with the <code>RMATaskScheduler</code>.
     * This task is executed every <code>eventExpirationCleanupFrequency</code> hours
     * and checks all of the buffer files for deletion.
     */
    static class EventExpirationCleanupTask extends RMATimerTask
    {
    	private EventManager eventMgr = null;
    	
    	/**
    	 * Creates the cleanup task for the given EventManager.
    	 * 
    	 * @param eventMgr The EventManager object managing the buffers. 
    	 */
    	EventExpirationCleanupTask(EventManager eventMgr)
    	{
    		this.eventMgr = eventMgr;
    	}
    	
        public void run()
        {
        	if(log.isDebugEnabled())
        		log.debug("EventExpirationCleanupTask executing");
            // This runs on the scheduler's thread and takes the manager's lock, so it waits for
            // any running flush or refill.
            eventMgr.cleanupAgentBuffersAndFiles();
        }
    }
}
