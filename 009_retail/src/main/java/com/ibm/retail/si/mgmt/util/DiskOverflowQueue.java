package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A synchronized first-in-first-out queue with overflow to disk.<br>
 * Elements are added to the end of the queue and taken from the front of the queue. 
 * At most "integer capacity" objects are kept in memory before further objects overflow to disk storage.<br>
 * The overflow storage is external to the instance and may be reused by a later instance,
 * see the DiskOverflowQueue(int, String) constructor below.
 */
public class DiskOverflowQueue{
    
    /**
     * COPYRIGHT statement.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT;
    
    /** Logger reference. */
    private static Log log = LogFactory.getLog( DiskOverflowQueue.class );

    /**
     * Will be non-null after initialization, contains the objects queued in memory.
     */
    private List memQueue = null;
    
    /**
     * Max number of elements to keep in memory in memQueue
     */
    private int capacity = 0;
    
    /**
     * Contains storage data after capacity is reached
     */
    private DiskOverflowStorage storage = null;
    
    /**
     * False or true depending on whether storage has been used
     */
    private boolean overflow = false;
    
    /**
     * False until closeQueue is called at which point it gets set to true.
     */
    private boolean closed = false;
    
    /**
     * Constructor.
     * @param capacity the size of the internal memory queue (using Java objects)
     * @param filePath the file path of the overflow storage. If you wish to use an existing
     * queue storage, then pass in the path to the existing storage.
     * @throws MgmtException 
     */
    public DiskOverflowQueue( int capacity, String filePath ) throws MgmtException{
        this(capacity, new DiskOverflowStorageImpl(filePath));
    }
    
    /**
     * Constructor using the given overflow storage, restoring any memory queue saved in it.
     */
    DiskOverflowQueue( int capacity, DiskOverflowStorage storage ) throws MgmtException{
        this.capacity = capacity;
        this.storage = storage;
        
        memQueue = storage.restoreMemoryQueue();
        
        // A restored memory queue already at capacity, or leftover blocks on disk, means new adds
        // must go to disk so FIFO order is kept behind the older data.
        if( memQueue.size() >= capacity || !storage.isEmpty() ){
            if( log.isDebugEnabled() ){
                log.debug( "Initializing with overflow set to true" );
            }
            overflow = true;
        }
    }

    /**
     * Returns false until closeQueue is called at which point it get set to true.
     * @return true if closeQueue has been called, false otherwise
     */
    public synchronized boolean isClosed(){
        return closed;
    }
    
    /**
     * Saves the o to the internal queue of objects or to disk storage
     * if the internal queue is at capacity.
     * @return false if queue is closed.
     */
    public synchronized boolean add( Serializable o ) throws MgmtException{
        if( closed )
            return false;
        
        if( !overflow ){
            // Once the memory queue fills, every later add goes to disk until storage drains, even
            // if get() frees memory slots; this keeps older disk blocks ahead of newer objects.
            if( memQueue.size() == capacity) {
                if( log.isInfoEnabled() ){
                    log.info( "Memory queue at capacity, switching to overflow" );
                }
                overflow = true;
            }
        }
        
        // Each object is serialized on its own stream, so each disk block holds exactly one object
        // and can be read back independently.
        if( overflow ){
            try{
                ByteArrayOutputStream baOut = new ByteArrayOutputStream();
                ObjectOutputStream objOut = new ObjectOutputStream( baOut );
                objOut.writeObject( o );
                
                byte[] objData = baOut.toByteArray();
                
                storage.insertDataBlock( objData );
                
                if( log.isTraceEnabled() ){
                    log.trace( "Added data block to storage" );
                }
                
            }catch( IOException e ){
                // Serialization failures, including a non-serializable object graph, surface as
                // MgmtException and nothing is stored.
                throw new MgmtException( e );
            }
        }else{
            memQueue.add( o );
            if( log.isTraceEnabled() ){
                log.trace( "Added object to memory, memory queue size: " + memQueue.size() );
            }
        }
        return true;
    }
    
    /**
     * Returns the next element in the queue.
     * @return the element at the front of this queue, or null if there is none.
     * @throws MgmtException if an error occurs accessing the queue
     */
    public synchronized Object get() throws MgmtException{
        if( closed )
            throw new MgmtException( "Queue closed" );
        
        // Memory is always drained first; while overflow is on, memory holds only objects added
        // before the switch, so they are older than anything on disk.
        if( memQueue.size() > 0 ){
            if( log.isTraceEnabled() ){
                log.trace( "Retrieving object from memory, memQueue size before removal: " + memQueue.size() );
            }
            return memQueue.remove( 0 );
        }
        
        if( storage.isEmpty() )
            return null;
            
        byte[] objData = storage.retrieveDataBlock();
        // A null block is reported as an empty queue rather than an error.
        if( objData == null ){
            if( log.isTraceEnabled() ){
                log.trace( "Data returned from storage is null" );
            }
            return null;
        }
        if( log.isDebugEnabled() ){
            log.debug( "Retrieved data block from storage, storage.isEmpty(): " + storage.isEmpty());
        }
        try{
            ByteArrayInputStream baIn = new ByteArrayInputStream( objData );
            ObjectInputStream objIn = new ObjectInputStream( baIn );
            
            return objIn.readObject();
        
        }catch( IOException e ){
                throw new MgmtException( e );
        
        }catch( ClassNotFoundException e ){
            throw new MgmtException( e );
        }finally{
            // Runs even when deserialization throws, so a block that cannot be read is still
            // consumed and overflow can end once the disk side is drained.
            if( storage.isEmpty() ){
                if( log.isInfoEnabled() ){
                    log.info( "Storage is empty, setting overflow to false" );
                }
                overflow = false;
                // Replacing drained storage lets later adds go back to memory; if recreating
                // fails, the MgmtException from here replaces any return value or earlier
                // exception.
                resetStorage();
            }
        }
    }
    
    /**
     * Calling this method will disable additional elements to be added to this queue.
     * Also, the internal memory queue will be stored to the overflow storage
     * for later use.
     * @see DiskOverflowQueue for more information.
     */
    public synchronized void closeQueue(){
        if( log.isTraceEnabled() ){
            log.trace( "closeQueue called" );
        }
        // Set before saving so concurrent callers see the queue closed; a failed save is only
        // logged and the in-memory objects are lost.
        closed = true;
        try {
            storage.saveMemoryQueue( memQueue );
        } catch (MgmtException e) {
            if( log.isErrorEnabled() ){
                log.error( "Error saving memory queue", e );
            }
        }
        storage.closeOverflowStorage();
    }
    
    /**
     * @return true if there are no objects waiting to be received.
     */
    public synchronized boolean isEmpty(){
        return (memQueue.size() == 0 && storage.isEmpty());
    }

    /**
     * Call this method to reset the disk overflow storage.
     * <br>
     * Closes the current storage and replaces it with a recreated one,
     * switching to overflow if the memory queue is at capacity or the
     * new storage is not empty.
     * @throws MgmtException 
     */
    public synchronized void resetStorage() throws MgmtException{
        if( log.isDebugEnabled() ){
            log.debug( "Attempting to reset overflow storage" );
        }
        storage.closeOverflowStorage();
        storage = storage.recreateStorage();
        
        // Overflow is only ever turned on here, never off, so a caller resetting while overflow is
        // active stays in overflow.
        if( memQueue.size() >= capacity || !storage.isEmpty() ){
            if( log.isInfoEnabled() ){
                log.info( "Resetting with overflow set to true" );
            }
            overflow = true;
            
        }
    }

    /**
     * Package-private view of the overflow flag, with no lock taken.
     */
    boolean inOverflow(){
        return overflow;
    }
}
