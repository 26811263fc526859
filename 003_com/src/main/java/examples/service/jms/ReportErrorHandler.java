/*
 * Records SAX parse problems: error and fatalError set the public hadError flag and log line,
 * column, system id and message, while warning only logs at warn level, so a caller reads hadError
 * after parsing to tell whether any error was reported.
 */
package examples.service.jms;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class ReportErrorHandler extends DefaultHandler
{     
  static Logger logger = Logger.getLogger(ReportErrorHandler.class);
        /**
         * Only ever set to true here, so one instance reused across parses keeps an earlier error.
         */
        public boolean hadError = false;
	
	public void error(SAXParseException e) throws SAXException
	{
	  hadError = true;
	  logger.error("Line# " + e.getLineNumber() + " " +
			   "Column# " + e.getColumnNumber() + " " +
			   e.getSystemId() + " " +
			   e.getLocalizedMessage()
			   );
	}
		
	public void fatalError(SAXParseException e) throws SAXException
	{
	  hadError = true;
	  logger.error("Line# " + e.getLineNumber() + " " +
			   "Column# " + e.getColumnNumber() + " " +
			   e.getSystemId() + " " +
			   e.getLocalizedMessage()
			   );
	}
		
	public void warning(SAXParseException e)
	{
	  logger.warn("Line# " + e.getLineNumber() + " " +
			  "Column# " + e.getColumnNumber() + " " +
			  e.getSystemId() + " " +
			  e.getLocalizedMessage()
			  );
	}
}
