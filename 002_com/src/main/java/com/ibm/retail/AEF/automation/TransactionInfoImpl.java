/*
 * Holds transaction identity and refreshes its date from transaction status events. update first
 * lets the base class handle the event, then joins the event's date and time strings and parses
 * them with the shared transaction-date format. The ID lives in the inherited properties map under
 * "id", while the date and voided flag are plain fields that the map does not see.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.POSAppEvent;
import com.ibm.retail.AEF.event.TransactionStatusEvent;
import com.ibm.retail.AEF.util.FormatContext;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TransactionInfoImpl extends BaseInfoImpl implements TransactionInfo {

    protected boolean isVoided;
    protected Date date;
    private static Log log = LogFactory.getLog(TransactionInfoImpl.class);
    
    static String copyright() {
	return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
    } 

    /**
     * Assumes evt is a TransactionStatusEvent; any other event type throws ClassCastException
     * after super.update has already run.
     */
    public void update(POSAppEvent evt) {

	super.update(evt);
	TransactionStatusEvent transEvt = (TransactionStatusEvent) evt;
	// This local shadows the date field; the field changes only through setTransactionDate.
	Date date = null;
	try {
	    // Date and time are joined with no separator, so the FormatContext pattern must cover both
	    // parts back to back; on ParseException the error is logged and the previous date is kept.
	    date = FormatContext.getTransDateInstance().parse(transEvt.getDate() + transEvt.getTime());
            setTransactionDate(date);
	} catch (ParseException pe) {
	    log.error("Error: Invalid date or time format sent from application on TransactionStatusEvent.  Date/time value = " + transEvt.getDate() + transEvt.getTime());
	}
    }

    public String getTransactionID() {

        // Returns null until "id" has been stored in the inherited properties.
        return (String) properties.get("id");
    }

    public void setTransactionID(String id) {

	properties.put("id", id);
    }

    public Date getTransactionDate() {
        
        return date;
    }

    public void setTransactionDate(Date date) {

	this.date = date;
    }

    public boolean getIsVoided() {

        return isVoided;
    }

    public void setIsVoided(boolean flag) {

	isVoided = flag;
    }

    public String toString() {

	StringBuffer buf = new StringBuffer();
	buf.append("TransactionInfoImpl [ID="); buf.append(getTransactionID());
	buf.append(", date="); buf.append(getTransactionDate());
	buf.append(", isVoided="); buf.append(getIsVoided());
	buf.append("]");
	return new String(buf);
    }

}
