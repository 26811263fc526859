/*
 * Event announcing that a member left a service, holding its name.
 */
package msg.w;

public class ServiceMemberRemoved extends EventMessage {

    private String member;

    public ServiceMemberRemoved( String memberName ) {
        // Null becomes an empty string, so getMemberName never returns null here and toString
        // prints nothing after member=.
        if ( memberName == null ) { memberName = ""; }
        this.member = memberName;
    }

    public String getMemberName() {
        return ( this.member );
    }

	public String toString() {
		StringBuffer sb = new StringBuffer( "[ ServiceMemberRemoved " );
		sb.append( "(member=" ).append( this.member ).append( ") " );
		sb.append( super.toString() );
		sb.append( " ]" );
		return ( sb.toString() );
	}

}
