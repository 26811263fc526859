/*
 * Stand-in for the embedded HTML browser's HTML DOM document (ice.pilots.html4.DDocument): a DOM
 * (Xerces, with DOM events) built from the Swing HTML document of the page shown, element for
 * element with the HTML attributes; text runs become text nodes, inside an "a" element when they
 * are a link. Remembers which DOM node stands for each Swing leaf element, for the mouse events.
 */
package ice.pilots.html4;

import java.util.Enumeration;
import java.util.IdentityHashMap;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Node;

public class DDocument extends DocumentImpl {

	private final IdentityHashMap nodes = new IdentityHashMap();

	DDocument(HTMLDocument html) {
		Element root = html.getDefaultRootElement();
		org.w3c.dom.Element top = createElement("html");
		appendChild(top);
		nodes.put(root, top);
		addChildren(html, root, top);
	}

	/** The DOM node for a leaf element of the Swing document, or null. */
	Node nodeFor(Element leaf) {
		return (Node)nodes.get(leaf);
	}

	private void addChildren(HTMLDocument html, Element parent, Node into) {
		for (int i = 0; i < parent.getElementCount(); i++) {
			Element e = parent.getElement(i);
			Object tag = e.getAttributes().getAttribute(StyleConstants.NameAttribute);
			if (tag == HTML.Tag.CONTENT) {
				Node target = into;
				Object link = e.getAttributes().getAttribute(HTML.Tag.A);
				if (link instanceof AttributeSet) {
					org.w3c.dom.Element a = createElement("a");
					copyAttributes((AttributeSet)link, a);
					into.appendChild(a);
					target = a;
				}
				try {
					Node text = createTextNode(html.getText(e.getStartOffset(),
						e.getEndOffset() - e.getStartOffset()));
					target.appendChild(text);
					nodes.put(e, text);
				} catch (BadLocationException ex) {
					throw new IllegalStateException(ex);
				}
			} else {
				org.w3c.dom.Element child;
				try {
					child = createElement(e.getName());
				} catch (org.w3c.dom.DOMException ex) {
					child = createElement("span");
				}
				copyAttributes(e.getAttributes(), child);
				into.appendChild(child);
				nodes.put(e, child);
				addChildren(html, e, child);
			}
		}
	}

	private static void copyAttributes(AttributeSet from, org.w3c.dom.Element to) {
		for (Enumeration names = from.getAttributeNames(); names.hasMoreElements();) {
			Object name = names.nextElement();
			if (name instanceof HTML.Attribute)
				to.setAttribute(name.toString(), String.valueOf(from.getAttribute(name)));
		}
	}
}
