/*
 * Request whose source servlet id and sequence number a ResponseMessage copies, so replies can be
 * matched.
 */
package msg.w;

public class RequestMessage extends Message {

	public RequestMessage() { }

	public String toString() {
		StringBuffer sb = new StringBuffer( "[ RequestMessage " );
		sb.append( super.toString() );
		sb.append( " ]" );
		return ( sb.toString() );
	}

	
	/**
	 * Compares against the copied values; the source id must be set before the response is built.
	 */
	public boolean isResponse( ResponseMessage response ) {
		return ( this.getSourceServletId() == response.getRequestSourceServletId() &&
				 this.getSequenceId()      == response.getRequestSequenceId() );
	}


}
