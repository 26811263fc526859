package com.ibm.retail.linux.pos.repository;

import java.text.MessageFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * AuditTrailLogFormatter formats the messages to be logged into the 
 * audit trail.
 * 
 * The formatted output is structured as:
 * 
 * Entry Date Entry Time Logger Name Entry Log Level: Message.
 * 
 */
public class AuditTrailLogFormatter extends Formatter {

    /**
     * Locale default date and time styles, both from argument 0.
     */
    private static final String DATE_FORMAT = "{0,date} {0,time}";
	private static final String NEWLINE = 
	    System.getProperty( "line.separator" );

	private Date date = new Date();
	private Object[] args = new Object[1];
	private MessageFormat msgFormat;
	
	AuditTrailLogFormatter () {
	}	

	/**
	 * Synchronized because the date, args and format fields are reused across calls.
	 */
	public synchronized String format( LogRecord record ) {
		StringBuffer buf = new StringBuffer();
		// Minimize memory allocations here.
		date.setTime( record.getMillis() );
		args[0] = date;
		StringBuffer text = new StringBuffer();
		if ( msgFormat == null ) {
		    msgFormat = new MessageFormat( DATE_FORMAT );
		}
		msgFormat.format( args, text, null );
		buf.append( text );
		buf.append( " " );
		buf.append( record.getLoggerName() );		
		buf.append( " " );
		// Applies the record's resource bundle and parameters to its message.
		String message = formatMessage( record );
		buf.append( record.getLevel().getLocalizedName() );
		buf.append( ": " );		
		buf.append( message );
		buf.append( NEWLINE );
		return buf.toString();
	}   
}
