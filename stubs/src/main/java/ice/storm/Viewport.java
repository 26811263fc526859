/*
 * Stand-in for the embedded HTML browser's viewport (ice.storm.Viewport): one named browser
 * window of a StormBase, shown in the container its ViewportCallback gave.
 */
package ice.storm;

import java.awt.Container;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

public class Viewport {

	private final String id;
	final JEditorPane editor = new JEditorPane();
	final JScrollPane scroller = new JScrollPane(editor);
	Container topLevelContainer;
	Pilot pilot;
	ContentLoader current;

	Viewport(String id) {
		this.id = id;
		editor.setEditable(false);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return id;
	}

	public Pilot getPilot() {
		return pilot;
	}

	public Container getTopLevelContainer() {
		return topLevelContainer;
	}
}
