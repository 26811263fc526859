/*
 * Stand-in for the embedded HTML browser's HTML renderer (ice.pilots.html4.ThePilot): the Swing
 * JEditorPane of a viewport showing an HTML page, with the page's DOM (DDocument). Mouse actions
 * on the pane are dispatched as DOM mouse events (mousedown, mouseup, click, mouseover, mouseout)
 * at the DOM node under the pointer, with client coordinates relative to the pane. Persistent
 * listeners stay on the document of every page loaded later; adding one again changes nothing.
 */
package ice.pilots.html4;

import ice.storm.Pilot;

import java.awt.event.MouseAdapter;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;

import org.w3c.dom.Node;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.events.MouseEvent;

public class ThePilot extends Pilot {

	private final Vector persistent = new Vector();
	private DDocument document;
	private Node under;

	public ThePilot(JEditorPane editor) {
		super(editor);
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent e) {
				dispatch("mousedown", nodeAt(e), e);
			}
			public void mouseReleased(java.awt.event.MouseEvent e) {
				dispatch("mouseup", nodeAt(e), e);
			}
			public void mouseClicked(java.awt.event.MouseEvent e) {
				dispatch("click", nodeAt(e), e);
			}
			public void mouseMoved(java.awt.event.MouseEvent e) {
				Node n = nodeAt(e);
				if (n != under) {
					dispatch("mouseout", under, e);
					under = n;
					dispatch("mouseover", n, e);
				}
			}
			public void mouseExited(java.awt.event.MouseEvent e) {
				dispatch("mouseout", under, e);
				under = null;
			}
		};
		editor.addMouseListener(mouse);
		editor.addMouseMotionListener(mouse);
	}

	public Object getDocument() {
		return document;
	}

	public void addPersistentDOMEventListener(String type, EventListener listener, boolean useCapture) {
		for (int i = 0; i < persistent.size(); i++) {
			Object[] l = (Object[])persistent.elementAt(i);
			if (l[0].equals(type) && l[1] == listener && ((Boolean)l[2]).booleanValue() == useCapture)
				return;
		}
		persistent.addElement(new Object[] { type, listener, Boolean.valueOf(useCapture) });
		if (document != null)
			document.addEventListener(type, listener, useCapture);
	}

	protected void contentLoaded(Document doc) {
		document = new DDocument((HTMLDocument)doc);
		under = null;
		for (int i = 0; i < persistent.size(); i++) {
			Object[] l = (Object[])persistent.elementAt(i);
			document.addEventListener((String)l[0], (EventListener)l[1], ((Boolean)l[2]).booleanValue());
		}
	}

	private Node nodeAt(java.awt.event.MouseEvent e) {
		if (document == null || !(editor.getDocument() instanceof HTMLDocument))
			return null;
		int pos = editor.viewToModel2D(e.getPoint());
		if (pos < 0)
			return null;
		return document.nodeFor(((HTMLDocument)editor.getDocument()).getCharacterElement(pos));
	}

	private void dispatch(String type, Node target, java.awt.event.MouseEvent e) {
		if (target == null)
			return;
		MouseEvent me = (MouseEvent)document.createEvent("MouseEvents");
		me.initMouseEvent(type, true, true, null, e.getClickCount(), e.getXOnScreen(), e.getYOnScreen(),
			e.getX(), e.getY(), e.isControlDown(), e.isAltDown(), e.isShiftDown(), e.isMetaDown(),
			(short)Math.max(0, e.getButton() - 1), null);
		((EventTarget)target).dispatchEvent(me);
	}
}
