/*
 * Command request carrying a single boolean freeze flag, set once by the constructor, read through
 * isFreeze and printed ahead of the parent text.
 */
package msg.d;

public class SetFreezeEvent extends CommandRequest {
	private boolean freezeEvent = false;

	public SetFreezeEvent(boolean freezeEvent) {
		this.freezeEvent = freezeEvent;
	}

	public boolean isFreeze() {
		return freezeEvent;
	}

	public String toString(){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("SetFreezeEvent (freezeEvent=");
		sb.append(freezeEvent);
		sb.append(") ");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}
}
