package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * True only when every contained condition is true. It listens to its children so that a child
 * turning true triggers a check of the others.
 */
public class AndCondition extends AbstractCondition implements Condition, EvaluateConditionListener {

	private static Log log = LogFactory.getLog( AndCondition.class );

	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
	/* list of conditions combined into this one and condition */
	protected Condition[] conditions;

	/**
	 * Constructs an AndCondition given the set of desired
	 * conditions used by this condition.
	 * @param conditions the Condition objects
	 * used by this AndCondition.
	 */
	public AndCondition( Condition[] conditions )
	{
		// The session is taken from the constructing thread's context.
		setSession( SessionContext.getSession() );
		this.conditions = conditions;
		setID( getNextID() );
	}

	public void setPOSDataProvider( POSDataProvider dataProvider )
	{
		super.setPOSDataProvider( dataProvider );

		for( int i = 0; i < conditions.length; i++)
		{
			conditions[i].setPOSDataProvider( dataProvider );
		}
	}

	/**
	 * Only a child turning true can make the AND true, so false results are ignored.
	 */
	public void conditionEvaluated( Condition condition, boolean value )
	{
		if ( eligible && value )
			evaluateValues( condition );
	
	}

	public void setEligible( boolean eval )
	{
		if ( eval == eligible )
			return; //already set to value, no need to change

		// Children are switched on or off and (un)subscribed before this condition's own flag
		// changes.
		for(int i = 0; i < conditions.length; i++)
		{
			// propagate eligibility to each contained condition
			conditions[i].setEligible( eval );
			if ( eval )
				conditions[i].addEvaluateListener( this );
			else
				conditions[i].removeEvaluateListener( this );
			
		}
	
		super.setEligible( eval );

	}


	/**
	 * Evaluates the value of all the conditions that are 'anded' together.
	 * If any of the conditions return false, this returns false,
	 * otherwise it returns true.
	 * @return evaluation of all the conditions, returns false if any of the
	 * conditions return false, otherwise it returns true.
	 */
	public boolean evaluate()
	{
		// An empty array gives true, since trueCount 0 equals length 0.
		boolean retVal = false;

		// Set the base case.
		int trueCount = 0;

		boolean val = false;
		for(int i = 0; i < conditions.length; i++)
		{
			val = conditions[i].evaluate();

			if( val )
				trueCount++;

		}

		// IF the base case is the same as the number of True values,
		// then all the conditions are True so we can
		// return the true value.
		if( trueCount == conditions.length )
			retVal = true;

		if ( log.isTraceEnabled() )
			log.trace( new AEFMessage( getTerminalNumber(), "AndCondition[id=" + getID() + "].evaluate() = " + retVal ) );
  
		return retVal;
	}

	/**
	 * Evaluates the value of all the conditions that are 'anded' together,
	 * excluding the True condition passed in as a parameter.
	 * If any of the conditions return false, this returns false,
	 * otherwise it returns true.
	 * This is used to test whether all other conditions are true
	 * given the recent change to the condition passed in as a parameter.
	 * @param truecond the Condition that has recently changed to true, so 
	 *        is evaluated to true.
	 * @return evaluation of all the conditions, excluding the condition passed
	 * as a parameter, returning false if any of the conditions return false,
	 * otherwise it returns true.
	 */
	public boolean evaluate( Condition truecond )
	{
		boolean retVal = false;

		// Set the base case.
		int trueCount = 0;

		boolean val = false;
		for(int i = 0; i < conditions.length; i++)
		{
			// Matched by identity. The changed child is counted as true without re-evaluating it.
			// If truecond is not a child, every child is evaluated, and the result needs length
			// minus one trues.
			if( conditions[i] != truecond )
			{
				val = conditions[i].evaluate();

				if( val )
				{
					trueCount++;
				}
				else
					break; // because we already know this And is false

			}
		}

		// We are subtracting by 1 for the condition passed in as param,
		// because it is assumed to be true.
		if( trueCount == conditions.length-1 )
			retVal = true;

		if ( log.isTraceEnabled() )
			log.trace( new AEFMessage( getTerminalNumber(), "AndCondition[id=" + getID() + "].evaluate() = " + retVal ) );

		return retVal;
	}


	public boolean evaluateValues( Condition truecond )
	{
		boolean retVal = false;

		//turn off from us since we will notify if we are true
		for(int i = 0; i < conditions.length; i++)
			conditions[i].removeEvaluateListener(this);  

		retVal = evaluate( truecond );
		notifyEvaluateConditionListeners( this, retVal );  

		for(int i = 0; i < conditions.length; i++) 
			conditions[i].addEvaluateListener(this); 

 
		// Wakes threads blocked on this condition's priority index only when the AND became true.
		if ( retVal && manager != null )
		{
			if ( log.isTraceEnabled() )
				log.trace( new AEFMessage( getTerminalNumber(), "AndCondition[id=" + id + "] notifying any blocked thread." ) );  
			manager.notifyLock( getIndex() );
		}

		return retVal;
	
	}

	/**
	 * Makes a condition that is opposite of this AndCondition: an
	 * OrCondition of the opposites of all the contained conditions.
	 * @return the opposite equivalent of this AndCondition.
	 */
	public Condition makeOpposite()
	{

		// De Morgan: not (A and B) equals (not A) or (not B).
		Condition[] opConditions = new Condition[conditions.length];
		
		for(int i = 0; i < conditions.length; i++)
		{
			opConditions[i] = conditions[i].makeOpposite();
		}
		return new OrCondition( opConditions );
	}

	/**
	 * Explains the logic of this condition.
	 */
	public String explain()
	{
		String retVal = null;
		StringBuffer strBuf = new StringBuffer( "AndCondition[id=" );
		strBuf.append( id );
		strBuf.append( "] : \n[\n" );
		for(int i = 0; i < conditions.length; i++)
		{
			// Describes all the collected conditions.
			strBuf.append( conditions[i].explain() );
			if( i < conditions.length-1 )
				strBuf.append( "\n - AND -\n" );
		}
		strBuf.append( "\n]" );

		retVal = new String( strBuf );
		return retVal;
	}

	/**
	 * Sets the current known values of the properties used by the condition.
	 * Values are stored into the passed in HashMap.
	 * @param values HashMap of names and their values.
	 */
	public void currentValues( HashMap values )
	{
		for( int i = 0; i < conditions.length; i++ )
		{
			conditions[i].currentValues( values );
		}
	}
	/**
	 * The lock is passed only to the children and is not stored on this condition.
	 */
	public void setConditionLock( ConditionLock lock )
	{
		if( conditions == null )
		{
			return;
		}
	
		for( int index = 0; index < conditions.length; index ++ )
		{
			conditions[index].setConditionLock( lock );
		}
	}
}
