package msg.w;

import com.ibm.retail.saf.wata.servlet.AbstractServlet;

import java.io.Serializable;

public class Message implements Serializable {

	/**
	 * This is the id of the servlet from which this message
	 * originated.
	 */
	private int sourceServletId = -1;

	/**
	 * Sequence number of the message, taken from a counter that
	 * increases every time a new Message object is instantiated.
	 */
	private int sequenceId = -1;
	/**
	 * Static and shared by every Message in this class loader, so it is not serialized.
	 */
	private static int nextSequenceId = 1;
	/**
	 * Synchronized so that messages created at the same time never get the same number. It wraps
	 * to negative values after Integer.MAX_VALUE.
	 */
	private static synchronized int getNextSequenceId() { 
		return ( nextSequenceId++ ); 
	}

	public Message() { 
		this.sequenceId = Message.getNextSequenceId();
	}

	public int getSequenceId() {
		return sequenceId;
	}

	public int getSourceServletId() {
		return sourceServletId;
	}

	public void setSourceServletId( int sourceServletId ) {
    	// Must be set before a ResponseMessage is built from this request, because the response
    	// copies it at construction.
    	this.sourceServletId = sourceServletId;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer( "[ Message " );
		sb.append( "(sourceServletId=" ).append( this.sourceServletId ).append( ") " );
		sb.append( "(sequenceId=" ).append( this.sequenceId ).append( ") " );
		sb.append( "]" );
		return ( sb.toString() );
	}

	/**
	 * 
	 * @param thisServlet - servlet who holds this message.
	 * @param targetServlet - servlet who this message is supposed to be sent to.
	 * @return whether to send or not send to targetServlet; always true here.
	 */
	public boolean routeTo( AbstractServlet thisServlet, AbstractServlet targetServlet ) {
		// Default sends to every target; subclasses may override to filter.
		return ( true );
	}

}
