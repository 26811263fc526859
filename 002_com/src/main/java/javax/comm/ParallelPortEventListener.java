package javax.comm;

import java.util.EventListener;

/**
 * Receives the events of a parallel port.
 */
public interface ParallelPortEventListener extends EventListener {

	public abstract void parallelEvent(ParallelPortEvent ev);
}
