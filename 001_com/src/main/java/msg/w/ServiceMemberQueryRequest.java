/*
 * Asks for the current service members; the matching ServiceMemberQueryResponse is built from this
 * request.
 */
package msg.w;

public class ServiceMemberQueryRequest extends RequestMessage {

	public ServiceMemberQueryRequest() { }

	public String toString() {
		StringBuffer sb = new StringBuffer( "[ ServiceMemberQueryRequest " );
        sb.append( super.toString() );
		sb.append( " ]" );
		return ( sb.toString() );
	}

}
