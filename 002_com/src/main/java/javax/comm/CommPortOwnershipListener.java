package javax.comm;

import java.util.EventListener;

/**
 * Told by CommPortIdentifier when a port is owned, released, or asked for by another owner.
 */
public interface CommPortOwnershipListener extends EventListener {

	public static final int PORT_OWNED = 1;
	public static final int PORT_UNOWNED = 2;
	public static final int PORT_OWNERSHIP_REQUESTED = 3;

	public abstract void ownershipChange(int type);
}
