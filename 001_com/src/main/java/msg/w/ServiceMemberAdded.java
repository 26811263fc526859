/*
 * Event announcing that a member joined a service, holding its name.
 */
package msg.w;

public class ServiceMemberAdded extends EventMessage {

	private String member;

	/**
	 * The name is stored as given, so it may be null, unlike ServiceMemberRemoved.
	 */
	public ServiceMemberAdded( String member ) { 
		this.member = member;
	}

	public String getMemberName() {
		return ( member );
	}

	public String toString() {
		StringBuffer sb = new StringBuffer( "[ ServiceMemberAdded " );
		sb.append( "(member=" ).append( this.member ).append( ") " );
		sb.append( super.toString() );
		sb.append( " ]" );
		return ( sb.toString() );
	}

}
