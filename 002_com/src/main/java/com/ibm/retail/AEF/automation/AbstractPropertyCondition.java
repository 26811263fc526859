package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.AEFPropertyChangeListener;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;

import java.rmi.RemoteException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Condition on a single property identified by category and name; it listens for changes only
 * while eligible.
 */
public abstract class AbstractPropertyCondition extends AbstractCondition implements PropertyCondition, AEFPropertyChangeListener 
{
	private static Log log = LogFactory.getLog( AbstractPropertyCondition.class );
	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
	
	protected String category,
					 name,
					 value;
	
	protected boolean nextOnly = false;
	
	/**
	 * Sets the eligible indicator for the condition.
	 * if set to true, the condition will be in the running, or ON,
	 * if set to false, the condition will not be in the running, or OFF
	 * @param eval flag to indicate whether the condition is ON or OFF
	 */
	public void setEligible( boolean eval )
	{
		if ( eligible == eval )
			return; //already set

		if ( log.isDebugEnabled() )
		{
			try
			{
				log.debug( new AEFMessage( getSession().getTerminalNumber(), this.getClass().getName() + "[id=" + id + "].setEligible(" + eval + ")" ) );
			}
			catch( RemoteException re ) { }
		}  

		eligible = eval;

		// Registration follows eligibility: the listener is added when turned on and removed when
		// turned off. A RemoteException leaves the flag changed without registration.
		if( eligible )
		{
			try{ dataProvider.addAEFPropertyChangeListener( this, category, name ); } catch( RemoteException re ) { }
		}
		else
		{
			try{ dataProvider.removeAEFPropertyChangeListener( this, category, name ); } catch( RemoteException re ) { }
		}
	}

	/** Evaluates the condition using the current value of its property. */
	public boolean evaluate()
	{
		Object newVal = null;
       	// This local provider comes from the thread's current session and hides the field set
       	// through setPOSDataProvider.
       	POSDataProvider dataProvider = null;
    
    	try
		{
			dataProvider = SessionContext.getSession().getPOSDataProvider();
			if( dataProvider != null )
				newVal = dataProvider.getPropertyValue( category, name, false );
		}
		catch( RemoteException re ) { }

	    return evaluate( newVal );
	}

	/**
	 * Always false here; subclasses that compare values are expected to override it.
	 */
	public boolean evaluate( Object newVal )
	{
		return false;
	}

	public String getCategory(){ return category; }

	public String getPropertyName(){ return name; }

	public void currentValues( HashMap values )
	{
		// Key is "category,name"; a key already in the map is not fetched again, so the first
		// stored value wins, even null.
		String key = getCategory() + "," + getPropertyName();
		if ( !values.containsKey( key ) )
		{
			Object value = null;
			try{ value = dataProvider.getPropertyValue( getCategory(), getPropertyName(), false ); } catch( RemoteException re ){ }
			values.put( key, value );
		}
	}

	public boolean getNextOnly(){ return nextOnly; }

	/**
	 * Returns a Double whose value is equivalent to the String parameter
	 * IF the String parameter represents a double.  IF a parsing error
	 * prevents the designated double from creating, null is returned.
	 * @param doubleStr The String representation of the double object
	 * @return Double representation of the String parameter
	 */
	public Double parseDouble( String doubleStr ) throws NumberFormatException
	{
		Double retVal = null;
		
		// A trailing minus sign is moved to the front
		if( doubleStr.indexOf("-", doubleStr.length()-1) > -1)
		{
			doubleStr = "-" + doubleStr.substring(0,doubleStr.length()-1);
		}
		
		// Get the generic instance.  This will handle locale and representation issues
		NumberFormat format = NumberFormat.getInstance();
		
		try
		{
			// Parses with the default locale, so grouping and decimal separators follow it.
			// Unparseable input returns null instead of throwing.
			Number number = format.parse( doubleStr );
			retVal = new Double( number.doubleValue() );
		}
		catch( ParseException nfe )
		{
		}
		
		return retVal;
	}

}
