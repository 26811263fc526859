/*
 * Reply to a ServiceMemberQueryRequest carrying member names; the parent copies the request's ids
 * so the requester can match it.
 */
package msg.w;

public class ServiceMemberQueryResponse extends ResponseMessage {

	/**
	 * Starts empty rather than null, but setMemberNames may store null.
	 */
	private String[] memberNames = new String[ 0 ];

	public ServiceMemberQueryResponse( ServiceMemberQueryRequest request ) {
		super( request );
	}

	public String[] getMemberNames() {
		return ( memberNames );
	}

	public void setMemberNames( String[] names ) {
		memberNames = names;
	}

	/**
	 * Linear search using equals on the argument; a null list or name gives false, and null
	 * entries never match.
	 */
	public boolean hasMember( String memberName ) {
		if (( memberNames == null ) || ( memberName == null )) { return false; }
		for ( int i = 0; i < memberNames.length; i++ ) {
			if ( memberName.equals( memberNames[ i ] )) {
				return ( true );
			}
		}
		return ( false );
	}

	public String toString() {
		StringBuffer sb = new StringBuffer( "[ ServiceMemberResponse " );
		sb.append( "(memebers=" );
		// With a null list the text ends here and leaves out the parent's fields.
		if ( memberNames == null ) {
			sb.append( "null) ]" );
			return ( sb.toString() );
		}
		for ( int i = 0; i < memberNames.length; i++ ) {
			sb.append( memberNames[ i ] ).append( " " );
		}
		sb.append( ") " );
		sb.append( super.toString() );
		sb.append( " ]" );
		return ( sb.toString() );
	}
}
