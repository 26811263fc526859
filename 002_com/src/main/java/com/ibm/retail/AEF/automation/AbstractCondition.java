package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.thread.ConditionLockManager;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for conditions: holds eligibility, lock wiring, data provider, session and evaluate
 * listeners. Subclasses override setEligible to hook or unhook their own sources.
 */
public abstract class AbstractCondition implements Condition
{
    private static Log log = LogFactory.getLog( AbstractCondition.class );

    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /** Index of this condition by the associated automation priority. */
    protected int index;
                                    
    /** ConditionLock used to suspend or notify threads. */
    protected ConditionLock lock;

    protected boolean eligible = false;

    /** POSDataProvider to get information/values for this condition. */
    protected POSDataProvider dataProvider;

    /** Identifying number this condition. */
    public static int idCounter = 0;
    public static Object counterLock = new Object();
    public int id;

    public AEFSession session;

    public ConditionLockManager manager;

                    
      // maintain a vector of listeners
    protected Collection listeners = new Vector();

    /**
     * Sets the eligible indicator for the condition.
     * if set to true, the condition will be in the running, or ON,
     * if set to false, the condition will not be in the running, or OFF
     * @param eval flag to indicate whether the condition is ON or OFF
     */
    public void setEligible( boolean eval )
    {
        // Repeated calls with the same value return early, so subclasses relying on this guard do
        // not double-register or double-remove.
        if ( eval == this.eligible )
            return; //already set to value, no need to change

        if ( log.isTraceEnabled() )
        {
            // A failed remote lookup of the terminal number only skips the trace line; the flag is
            // still updated below.
            try
            {
                log.trace( new AEFMessage( getSession().getTerminalNumber(), this.getClass().getName() + "[id=" + id + "].setEligible(" + eval + ")" ) );
            }
            catch( RemoteException re ) { }
        }
        this.eligible = eval;

    }

    /**
     * Returns the eligible indicator for the condition.
     * @return eligible indicates whether the condition is ON or OFF
     */
    public boolean isEligible(){ return eligible; }

    /**
     * Sets the ConditionLock to suspend or notify threads, when values have changed.
     * @param lock contains a Mutex used to suspend threads based on evaluating this condition.
     */
    public void setConditionLock( ConditionLock lock )
    {
        this.lock = lock;
    }

    /**
     * Sets the ConditionLockManager to suspend or notify threads, when values have changed.
     * @param manager manager used to notify threads blocked on evaluating this condition.
     */
    public void setLockManager( ConditionLockManager manager )
    {
        this.manager = manager;
    }

    /**
     * Sets the POSDataProvider to use to evaluate this condition.
     * @param provider provider used to evaluate this condition.
     */
    public void setPOSDataProvider( POSDataProvider provider )
    {
        this.dataProvider = provider;
    }

    public POSDataProvider getPOSDataProvider(){ return dataProvider; }

    /**
     * Sets the index of this condition
     * by the associated automation priority.
     * @param index and integer representing the index of this condition
     * by the associated automation priority.
     */
    public void setIndex( int index )
    {
        this.index = index;
    }

    /**
     * Gets the index of this condition
     * by the associated automation priority.
     * @return the integer index of this condition
     * by the associated automation priority.
     */
    public int getIndex(){ return index; }


    /**
     * Sets the AEFSession used by this condition.
     * @param session session used to evaluate this condition.
     */
    public void setSession( AEFSession session )
    {
        this.session = session;
    }

    /**
     * Gets the AEFSession used by this condition.
     * @return AEFSession used by this condition.
     */
    public AEFSession getSession(){ return session; }


    public void setID( int id )
    {
        this.id = id;
    }

    /**
     * Ids come from one static counter shared by every condition, guarded by counterLock. After
     * Integer.MAX_VALUE the next id is 0, so ids are unique only until the counter wraps.
     */
    public int getNextID()
    {
        int retVal = 0;
        // Wrap the counter back to 0 once it reaches Integer.MAX_VALUE
        synchronized( counterLock )
        {
            // Checked before incrementing so the counter never overflows to a negative value.
            if( idCounter == Integer.MAX_VALUE )
                idCounter = 0;
            else
                idCounter++;

            retVal = idCounter;
        }
        return retVal;
    }

    public int getID()
    {
        return id;
    }

       /**
     * Adds a listener to get notified when a condition has been evaluated.
     */
    public synchronized void addEvaluateListener(EvaluateConditionListener list )
    {
        // A listener already present is not added twice, so it is notified once per evaluation.
        if (!this.listeners.contains(list))
        {
            this.listeners.add(list);
        }
    }

    /**
     * Removes a listener so it is no longer notified when this
     * condition has been evaluated.
     */
    public synchronized void removeEvaluateListener(EvaluateConditionListener list)
    {
        if (this.listeners.contains(list))
        {
            this.listeners.remove(list);
        }
    }

    /**
     * Notifies all listeners that this Condition has been evaluated.
     * @param cond - the condition that was evaluated.
     * @param value - the result of the evaluation.
     */
    public void notifyEvaluateConditionListeners( Condition cond, boolean value )
    {

        //copy the Vector so that we are not locking it while notifying
        Collection<EvaluateConditionListener> copyOfListeners =
            new Vector<EvaluateConditionListener>();

        // Copy under the same monitor that add and remove use, then notify outside it, so a
        // listener may add or remove listeners during the callback without blocking or disturbing
        // the loop.
        synchronized( this )
        {
            copyOfListeners.addAll( this.listeners );
        }

        for ( Iterator<EvaluateConditionListener> it = copyOfListeners.iterator();it.hasNext(); )
            it.next().conditionEvaluated(cond, value );
    }

    /**
     * Returns null when no session is set or the remote call fails; callers must accept a null
     * terminal number.
     */
    public String getTerminalNumber()
    {
        String retVal = null;
        if( session != null )
        {
            try{ retVal = session.getTerminalNumber(); } catch( RemoteException re ) { }
        }
        return retVal;
    }
}
