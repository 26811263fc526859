/*
 * Base type for event messages; adds no state, only tags Message's text.
 */
package msg.w;

public class EventMessage extends Message {

	public EventMessage() { }

	public String toString() {
		StringBuffer sb = new StringBuffer( "[ EventMessage " );
		sb.append( super.toString() );
		sb.append( " ]" );
		return ( sb.toString() );
	}
}
