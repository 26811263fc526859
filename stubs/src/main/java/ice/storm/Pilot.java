/*
 * Stand-in for the embedded HTML browser's content renderer (ice.storm.Pilot): here a Swing
 * JEditorPane showing one viewport's content.
 */
package ice.storm;

import javax.swing.JEditorPane;
import javax.swing.text.Document;

public class Pilot {

	protected final JEditorPane editor;

	public Pilot(JEditorPane editor) {
		this.editor = editor;
	}

	/** Called on the event thread when a new document has been loaded into the editor. */
	protected void contentLoaded(Document doc) {
	}
}
