package msg.w;

public class ResponseMessage extends Message {

	/**
	 * This is the response's request objects sourceserlvetid and sequenceid.
	 * When the response matches this sourceServetId and sequenceID, then it
	 * means that the requesting servlet originated this response.
	 */
	private int requestSourceServletId = -1;
	/**
	 * Stays -1 only if the request's own field was -1, for example when its source servlet was
	 * never set.
	 */
	private int requestSequenceId = -1;


	/**
	 * The response message requires the request message be passed
	 * into the constructor. The soruceServletId and SequenceID
	 * will be copied from the request message so the request servlet
	 * can match the response to the request.
	 */
	public ResponseMessage( RequestMessage request ) { 
		// Copies the ids once, at construction; later changes to the request do not reach this
		// response. A null request throws NullPointerException. The response also gets its own new
		// sequenceId from Message.
		setRequestSourceServletId( request.getSourceServletId() );
		setRequestSequenceId( request.getSequenceId() );
	}

	private void setRequestSourceServletId( int requestSourceServletId ) {
		this.requestSourceServletId = requestSourceServletId;
	}

	public int getRequestSourceServletId() {
		return ( this.requestSourceServletId );
	}

	private void setRequestSequenceId( int requestSequenceId ) {
		this.requestSequenceId = requestSequenceId;
	}

	public int getRequestSequenceId() {
		return ( this.requestSequenceId );
	}


	public String toString() {
		StringBuffer sb = new StringBuffer( "[ ResponseMessage " );
		sb.append( "(requestSourceServletId=" ).append( this.getRequestSourceServletId() ).append( ") " );
		sb.append( "(requestSequenceId=" ).append( this.getRequestSequenceId() ).append( ") " );
		sb.append( super.toString() );
		sb.append( " ]" );
		return ( sb.toString() );
	}

}
