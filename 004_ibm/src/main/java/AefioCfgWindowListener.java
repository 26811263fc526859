import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Handles window closing events.
 *
 */
class AefioCfgWindowListener extends WindowAdapter
{
	/** The AefioCfg whose window receives events that this listener responds to. */
	private final AefioCfg outer;

	/**
	 * Constructs a AefioCfgWindowListener for the specified
	 * AefioCfg.
	 * @param outer the AefioCfg whose window receives events
	 * 	that this listener responds to
	 */
	AefioCfgWindowListener(AefioCfg outer)
	{
		this.outer = outer;
	}

	
	/**
	 * The method called when the AefioCfg window is being closed.
	 * @param windowEvent contains the event data.  Ignored.
	 */
	public void windowClosing(WindowEvent windowEvent)
	{
		// run the exit action first; it is given no event
		outer.exitAction.actionPerformed(null);

		// The exit action runs before this, so its work is done before the JVM stops; a non-zero
		// status is never reported from here.
		System.exit(0);
	}
}
