package com.ibm.retail.AEF.util;

import java.text.DateFormat;
import java.util.TimeZone;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/******************************************************************************/
/**
 * SessionTraceMemoryFormatter extends the logging Formatter formatter interface to display
 * records currently in the circular buffer which are output to standard output during
 * development or display in the V-Term
 */
public class SessionTraceMemoryFormatter extends Formatter
{
	//
	// Standard copyright function
	//
	static String copyright()
	{
		return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
	}

	//
	// SessionTraceMemoryFormatter class implementation:
	//
	// Standard DateFormat is output with the message, example:
	// 10:53:59 AM: Hello World.
	// 10:54:14 AM: SIFactory() initializing.
	//

	//
	// Warning:  DateFormat is not thread-safe
	//

	static DateFormat timeForm = DateFormat.getTimeInstance(DateFormat.LONG);

	static
	{
		// The zone is read once, at class load, so later changes to the default zone are not
		// reflected.
		timeForm.setTimeZone(TimeZone.getDefault());
    }

    // Override of the format() to format the log output message
    public String format(LogRecord record)
    {
		// DateFormat.format(Object) accepts a Number as epoch millis, so the time is boxed. The
		// raw message is appended, so any parameters in it are not substituted.
		Long timeMillis = new Long(record.getMillis());
		return(timeForm.format(timeMillis) + ": " + record.getMessage());
    }
}
