package com.ibm.retail.di.service.mom.mqe;

import com.ibm.mqe.MQe;
import com.ibm.mqe.MQeException;
import com.ibm.mqe.MQeMsgObject;
import com.ibm.mqe.MQeQueueManager;
import com.ibm.retail.RetailException;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.service.util.NamingTools;
import com.ibm.retail.di.util.PersistentStore;
import com.ibm.retail.di.util.PersistentStoreException;
import com.ibm.retail.di.util.PersistentStoreFactory;
import com.ibm.retail.util.TestTools;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of the MQe assured once strategy that uses a {@link PersistentStore persistent store} and an optional
 * {@link PersistentStore backup persistent store}.
 * <p/>
 * Provides recovery ({@link #recover()} for the case where a prior event has expected behaviors - i.e., 
 * the uid stored in persistent storage matches the uid of the last message put onto the target queue).  All other
 * failure modes are considered PANIC conditions.  The {@link #getAssuranceId()} method returns the
 * assuranceId value from persistent storage.  Each write to disk is duplicated to backup storage if
 * backup storage has been configured. The state management approach is that of 'synchronous acquisition' - ie: a two
 * phase acquisition of state control. 
 * <p/>
 * This implementation is thread safe for put operations and assuranceId access.
 * </p>
 * The <code>PersistentStoreFactory</code> can be extended by registering a new provider for the protocol
 * of interest.
 * <p/> 
 */
public class MqeAssurancePersistentStoreStrategy
	extends MqeAssuredOnewayStrategy
	implements MqeAssurancePersistentStoreStrategyMBean {

	static String COPYRIGHT = "\n\n(C) Copyright Example Corp. 2002.\n\n";

	static Log logger =
		LogFactory.getLog(MqeAssurancePersistentStoreStrategy.class);

	// Persistent storage states
	protected static int PRE_PUT_STATE = 0;
	protected static int POST_PUT_STATE = 1;
	protected static int CONFIRMED_STATE = 2;

	private PersistentStore store;
	private PersistentStore backup;
	private boolean useAlternateControllerPatch;
	private boolean lastPutSuccessful;
	private ContextEnvelope contextEnvelope;

	public MqeAssurancePersistentStoreStrategy(
		String aMessageProfileId,	// the message profile id
		String theTargetQueueMgr,	// the target queue manager
		String theTargetQueue,		// the target queue name
		MqeInterface aMqeInterface,   // the interface to use
		ContextEnvelope aContextEnvelope)			// used to lookup the persistent store
		throws Exception {
		super(aMessageProfileId, theTargetQueueMgr, theTargetQueue, aMqeInterface);

		this.contextEnvelope = aContextEnvelope;
		this.setPersistentStores();
		
		// Toggle for handling Alternate controllers appropriately		
		String altControllerPatch = System.getProperty("dif.alternate");
		if (altControllerPatch != null) {
			this.useAlternateControllerPatch = Boolean.valueOf(altControllerPatch).booleanValue();
			if (logger.isDebugEnabled()) {
				logger.debug("mqe.aos: using alternate controller patch ["+this.useAlternateControllerPatch+"]");
			}
		}
		// Ensure that prior state is correctly recovered
		boolean didRecover = this.recover();
		if (didRecover) {
			this.forceReprocess();
		}
		
		// Initialize state
		this.lastPutSuccessful = true;
		// The patch flag is cleared once construction ends, so it only affects confirms made
		// during recovery in the constructor.
		this.useAlternateControllerPatch = false;
	}

	/**
	 * Helper method to initialize the persistent storage fields.
	 * <p/>
	 * Primary storage routing is determined using 'state.uri'. If 'state.uri'
	 * is not configured, then a
	 * 'state.uri=file://<profileId>.mqe' is used.
	 * <p/>
	 * Backup storage routing is determined using 'state.backup.uri'. If backup
	 * storage is not configured, then a value of 'null' is set.
	 * @throws Exception Unable to create the storage
	 */
	private void setPersistentStores() throws Exception {
		ContextEnvelope contextEnvelope = getContextEnvelope();
        String storeUri =
            NamingTools.lookupByProfile(
                    contextEnvelope.context,
                    contextEnvelope.contextPrefix,
                    "state.uri",
                    getMessageProfileId(),
                    Context.OPTIONAL);

		if (null == storeUri) {
			storeUri = "file://" + getMessageProfileId() + ".mqe";
		}

		PersistentStoreFactory factory = PersistentStoreFactory.newInstance();

		store = factory.createPersistentStore(storeUri);

        // Lookup for the backup store is optional
        storeUri =
            NamingTools.lookupByProfile(
                    contextEnvelope.context,
                    contextEnvelope.contextPrefix,
                    "state.backup.uri",
                    getMessageProfileId(),
                    Context.OPTIONAL);
		if (storeUri != null) {
			backup = factory.createPersistentStore(storeUri);
		}
	}

	/**
	 * Recover (if necessary).  The recovery process is as follows:
     * <pre>
     *   if no prior state
     *     reset
     *   read store from persistent storage
     *   if READ OK
     *     recover from persistent storage
     *   else
     *     if backup available with content
     *       recover from backup storage
     *       if READ OK
     *         copy backup storage to persistent storage
     *       else
     *         abort (PANIC backup/primary failure)
     *     else
     *       reset (PANIC no backup available)
	 * </pre>
	 * @return A flag to indicate whether a recovery action was performed (false means 
	 *         that no recovery was required) 
	 * @throws Exception
	 */
	protected boolean recover() throws Exception {
	    boolean didRecovery = false;
		if (logger.isDebugEnabled()) {
			logger.debug("mqe.aos: recover: started");
			logger.debug("mqe.aos: recover: retrieving primary MQe state ["+store.toString()+"]");
		}
		try {
		  if (!store.hasContent()) {
			if (logger.isDebugEnabled()) {
				logger.debug("mqe.aos: recover: no prior state");
			}	
			// Ensure that prior state is reset
			this.reset();
			return didRecovery;
		  }
		  try {		  	
		  	// Process the primary store 
		  	didRecovery = this.recover(store);
		  } catch (PersistentStoreException e) {
		    // Determine if a backup persistent store with content is available
            if (null != backup && backup.hasContent()) {
                // -- we have read/write issues afflicting the primary
                // store.  Switch to the backup store and use this to
                // re-synchronize both stores
                logger.warn("Failed to read primary MQe state, trying backup", e);
                if (logger.isDebugEnabled()) {
                    logger.debug("mqe.aos: recover: retrieving backup MQe state ["+backup.toString()+"]");
                }
                try {

                    // read recoverable values from backup store
                    didRecovery = this.recover(backup);
                    if (logger.isDebugEnabled()) {
						logger.debug("mqe.aos: recover: copying backup to primary MQe state");
					}
                    // now copy the state
                    backup.copyTo(store);
                } catch (PersistentStoreException eE) {
                    logger.error(
                        "PANIC: Failed to read backup MQe state; aborting: manually delete persistent store ["
                            + store
                            + "] to continue; a duplicate message is "
                            + "possible",
                        eE);
                    throw eE;
                }
            } else {
                // there is no usable backup state
                // so we must just start over
                logger.error(
                    "PANIC: Failed to read primary MQe state and no backup state is available; resetting state to allow continued processing: duplicate message is possible",
                    e);
                // Resetting deletes the state so processing can go on, with the risk of sending a
                // duplicate.
                reset();
            }
          }
		} finally {
			if (logger.isDebugEnabled()) {
				logger.debug("mqe.aos: recover: complete (does not imply success) [didRecovery: "+didRecovery+"]");
			}	
		}				
		return didRecovery;
	}

	/**
	 * Helper method to perform the actual recovery from a store.
	 * This method results in the conditional execution of an internal put
	 * operation, depending upon the previously recorded phase. It also updates
	 * the cached assuranceId value.  
	 * @param aStore
	 * @return boolean Answers true if a recovery action was performed
	 * @throws Exception Any error found in recovery 
	 */
	protected boolean recover(PersistentStore aStore) throws Exception {

		boolean didRecovery = true;
		
		int phase = aStore.getPhase();
		
		MqeState state = this.getMqeState(aStore);
		if (logger.isDebugEnabled()) {
			logger.debug("mqe.aos: recover: previous state ["+phase+"]");
		}
		
		// Marks the replayed message as a resend; internalPutMessage reads the same flag for
		// logging.
		state.getMessage().putBoolean("¹", true); // Add a 'resend' flag to the message body			
		
		// PRE_PUT means the put may not have happened, so it is put again; POST_PUT means only the
		// confirm is outstanding.
		if (PRE_PUT_STATE == phase) {
			this.internalPutAndConfirm(state);
		} else if (POST_PUT_STATE == phase) {
			// Ensure the origin field is set (normally done on put)
			state.getMessage().putOriginQMgr(getMqeInterface().getQueueManagerName());
			this.internalConfirmMessage(state);			
		} else if (CONFIRMED_STATE == phase) {
			if (logger.isDebugEnabled()) {
				logger.debug("mqe.aos: recover: previous operation performed successfully; no recovery required");
			}		
		  	didRecovery = false;	
		} else {
            throw new RetailException("Unknown state in MQe state file: " + phase);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("mqe.aos: recover: current assurance id ["+state.getAssuranceId()+"]; didRecovery: "+didRecovery);
		}
		this.updateCachedAssuranceId(state.getAssuranceId());
		return didRecovery;
	}

    public synchronized boolean putMessage(MqeOnewayEnvelope aMqeOnewayEnvelope, MQeMsgObject aMessage) throws Exception {
        
        // After a failed put, stored state is recovered first; a replayed operation then aborts
        // this call so the caller processes the message again.
        if (!this.lastPutSuccessful) { 
            if (logger.isDebugEnabled()) {
		        logger.debug("mqe.aos: last put operation failed; trying to recover");
			}        	
            boolean didRecovery = this.recover();
            if (didRecovery) {
            	this.forceReprocess();
            }
        }
        // Cleared first so that an exception from anywhere below leaves it false and forces
        // recovery on the next call.
        this.lastPutSuccessful = false; // Set this before we try the operation
        boolean wasPut = false;
        
        long assuranceId = aMqeOnewayEnvelope.getAssuranceId();
		if (logger.isDebugEnabled()) {
			logger.debug("mqe.aos: attempting put for message with assuranceId ["+assuranceId+"]");
		}
        // Determine whether this message can be put
        if (!this.accept(assuranceId)) {
			if (logger.isDebugEnabled()) {
				logger.debug("mqe.aos: message rejected as a duplicate; current assuranceId="+this.getAssuranceId());
			}            	
            wasPut = false;
        } else {

            // generate a unique confirm id to use for this processing
            long confirmId = MQe.uniqueValue();

            // Update the persistent state to indicate that we are (likely) going to put one
            // of these
            MqeState state = new MqeState(assuranceId, confirmId, aMessage);
			if (logger.isDebugEnabled()) {
				logger.debug("mqe.aos: writing state to persistent storage ["+store+"]");
			}            
			if (TestTools.marksEnabled()) {
				TestTools.mark("mqe-aos", 1, "put: before writing PREPUT state");
			}
            // The PRE_PUT state is written before the put, so a crash between the two can be
            // replayed during recovery.
            store.set(PRE_PUT_STATE, state.toByteArray());
            this.internalPutAndConfirm(state);
            wasPut = true;
        }
        this.lastPutSuccessful = true; // reset the flag (put OK)

        return wasPut;
    }

	/**
	 * Processing has encountered a scenario where recovery was possible from some
	 * error, but prevents the processing from continuing. A {@link RetailException} is thrown
	 * to force a re-processing of the inbound message.
	 * @throws RetailException
	 */
	private void forceReprocess() throws Exception {
		throw new RetailException("Inbound request must be re-processed: Prior failure was recovered");		
	}

    /**
     * Helper method to perform the put operation on behalf of {@link #putMessage(MqeOnewayEnvelope, MQeMsgObject) #putMessage}
     * @param state
     * @throws Exception
     */
    private void internalPutAndConfirm(MqeState state) throws Exception {
        this.internalPutMessage(state);
        // Now confirm the last message (ie: one we just put)
        this.internalConfirmMessage(state);
    }

    private void internalConfirmMessage(MqeState state) throws Exception {
        MQeQueueManager qmgr = this.getQueueManager();
        
        // Now confirm - the order of this is important for ensuring
        // that we can roll back any update (eg database)
        if (logger.isDebugEnabled()) {
			logger.debug("mqe.aos: confirming last message for queue ["+getTargetQueue()+", assuranceId: "+state.getAssuranceId()+"]");
		}        	
        if (TestTools.marksEnabled()) {
			TestTools.mark("mqe-aos", 6, "put: before confirming put"); 
		}
        // Update the internal state with that information prior to performing the
        // operation
        this.setLastAttemptedAssuranceId(state.getAssuranceId());
        try {
	       qmgr.confirmPutMessage(this.getTargetQueueMgr(), this.getTargetQueue(), state.getMessage().getMsgUIDFields());
	    } catch (MQeException mqE) {
	        // Code 6 means the message is already confirmed; without the alternate patch only a
	        // warning is logged and the phase is still set to CONFIRMED below.
	        if (mqE.code() == 6) { // The message has been confirmed already!
				if (this.useAlternateControllerPatch) {
					logger.warn("Failed to confirm last message: running on alternate controller implies that a failover "+
					"has occurred, which may indicate that the last message was lost during the mirroring process (prior "+
					"to the primary controller failure). To ensure no data lost, the last message will be resent. "+
					"This may result in a duplicate message. It is impossible for this process to automatically reconcile "+
					"this situation.");
					// Re-put and confirm the message
					this.internalPutAndConfirm(state);
					if (logger.isDebugEnabled()) {
						logger.debug("mqe.aos: completed the re-put and confirm process successfully");
					}
					this.updateCachedAssuranceId(state.getAssuranceId());					
					return;
				} else {
					// If there is no info as to the current 'position' then we cannot help; defaults to previous defined behavior
					logger.warn("Unable to confirm last message: the message was successfully sent on the "+
					"previous attempt [assuranceId: "+state.getAssuranceId()+"]",
					 mqE);
				}
	        } else { // we really cannot handle other exceptions - pass them on to the supervisor
	            throw mqE; // will force catch block to recover!
	        }
	  	}
        if (TestTools.marksEnabled()) {
				TestTools.mark("mqe-aos", 7, "put: after confirming put");
        }
        
        // Make sure backup state is updated WITHOUT modifying the current assuranceId
        if (this.backup != null) {
			if (logger.isDebugEnabled()) {
				logger.debug("mqe.aos: writing state to backup storage ["+backup+"]");
			}        		
        	// The backup is written before the primary, so if a write fails the primary never
        	// shows a later phase than the backup.
        	backup.setPhase(CONFIRMED_STATE);
            if (TestTools.marksEnabled()) {
				TestTools.mark("mqe-aos", 7, "put: after updating backup state");
            }
        }
			
        // Primary state set for final state mirrored backup value
		if (logger.isDebugEnabled()) {
			logger.debug("mqe.aos: writing state to persistent storage ["+store+"]");
		}        	
        store.setPhase(CONFIRMED_STATE);
        if (TestTools.marksEnabled()) {
			TestTools.mark("mqe-aos", 8, "put: after updating primary state"); 
        }        
		// Update the cache 
        this.updateCachedAssuranceId(state.getAssuranceId());
        
    }

    /**
     * Helper method to perform the put operation on behalf of {@link #putMessage(MqeOnewayEnvelope, MQeMsgObject) #putMessage}
     * @param state
     * @throws Exception
     */
    private void internalPutMessage(MqeState state) throws Exception {

		MQeQueueManager qmgr = this.getQueueManager();
        
		if (logger.isDebugEnabled()) {
			boolean resent = false;
			try {
				resent = state.getMessage().getBoolean("¹");
			} catch (Exception e) {
				// ignore - the resend flag is not present
			}
			logger.debug("mqe.aos: putting message to queue ["+getTargetQueue()+", assuranceId: " +
			 state.getAssuranceId() +", resent: "+resent+"]");
		}    	
        if (TestTools.marksEnabled()) {
			TestTools.mark("mqe-aos", 2, "put: after writing PREPUT state");
        }
		// Update the internal state with that information prior to performing the
		// operation
		this.setLastAttemptedAssuranceId(state.getAssuranceId());
		qmgr.putMessage(
			this.getTargetQueueMgr(),
			this.getTargetQueue(),
			state.getMessage(),
			null,
			state.getConfirmId());
			if (TestTools.marksEnabled()) {
				TestTools.mark("mqe-aos", 3, "put: after putting message");
			}

        // if configured, then back up the store
        if (this.backup != null) {
			if (logger.isDebugEnabled()) {
				logger.debug("mqe.aos: writing state to backup storage ["+backup+"]");
			}        	
        	// The backup receives the full state because it holds no PRE_PUT copy; the primary
        	// only needs its phase changed.
        	backup.set(POST_PUT_STATE, state.toByteArray());
            if (TestTools.marksEnabled()) {
				TestTools.mark("mqe-aos", 4, "put: after saving backup state");
            }
        }
		// Primary state set for final state mirrored backup value
		if (logger.isDebugEnabled()) {
			logger.debug("mqe.aos: writing state to persistent storage ["+store+"]");
		}        	
		store.setPhase(POST_PUT_STATE);
        if (TestTools.marksEnabled()) {
			TestTools.mark("mqe-aos", 5, "put: after saving primary state");
        }
    }

    /**
     * Answer the assuranceId from this context. This method implements the caching strategy.
     * <p/>
     * The cached assuranceId may not be the same
     * as the actual persistent state. If no value is cached, the value is read from
     * persistent storage and cached.
     * <p/>
     * @return long
     * @throws Exception Unable to read the persistent storage data
     */
    public synchronized long getAssuranceId() throws Exception {

		long assuranceId = this.getCachedAssuranceId();
		
		// -2 means nothing is cached yet; any other value, including the reset value, is returned
		// without reading storage.
		if (assuranceId != -2L) {
			return assuranceId;
		}

		// no cached value - return the value from persistent storage
		MqeState state = this.getMqeState(store);
		assuranceId = state.getAssuranceId();
		this.updateCachedAssuranceId(assuranceId);
		return assuranceId;
    }

    /**
     * Retrieve the MqeState from a persistent store.
     * @param aStore The store to use
     * @return MqeState The deserialized state to use
     * @throws PersistentStoreException Unable to deserialize the state
     */
    private MqeState getMqeState(PersistentStore aStore) throws PersistentStoreException {

		if (logger.isDebugEnabled()) {
			logger.debug("mqe.aos: reading mqe state from storage ["+aStore+"]");
		}        
        byte[] b = aStore.getContent();
        MqeState state = null;
        try {
        	state = new MqeState(b);
        } catch (Exception e) {
        	throw new PersistentStoreException("Failed to restore MQeState", e);
        }
		return state;
    }

    public boolean accept(long anAssuranceId, long theCurrentAssuranceId) throws Exception {
        // The id is recorded as attempted even when it is rejected.
        this.setLastAttemptedAssuranceId(anAssuranceId);
        return anAssuranceId > theCurrentAssuranceId;
    }

    /**
     * Reset the state - purge persistent store and set the put assurance id to 'reset'.
     * <p/>
     */
    public void reset() throws Exception {

		if (logger.isDebugEnabled()) {
			logger.debug("mqe.aos: reset the state");
		}
        // Only the primary store is deleted; the backup keeps its last state.
        store.delete();
		this.updateCachedAssuranceId(MqeAssuredOnewayStrategy.RESET_ASSURANCE);
    }
    
    /**
     * Answer the prime persistent store
     * @return PersistentStore
     */
    protected PersistentStore getPersistentStore() {
    	return this.store;
    }
    
    /**
     * Answer the backup store - if a backup store has been configured.
     * @return PersistentStore Answer <code>null</code> if not configured
     */
    protected PersistentStore getBackupStore() {
    	return this.backup;
    }
    
    /**
     * Answer the <code>ContextEnvelope</code> supplied in the constructor,  used to 
     * create the persistent storage
     * @return ContextEnvelope 
     */
    protected ContextEnvelope getContextEnvelope() {
    	return contextEnvelope;
    }
}
