/*
 * Stand-in for the embedded HTML browser's multi-line label (ice.browser.MultiLabel), used in the
 * browser's message dialogs. A Swing label that wraps the text at line breaks and after at most
 * maxChars characters per line.
 */
package ice.browser;

import javax.swing.JLabel;

public class MultiLabel extends JLabel {

	public MultiLabel(String text, int maxChars) {
		StringBuffer html = new StringBuffer("<html>");
		int column = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\n' || column >= maxChars) {
				html.append("<br>");
				column = 0;
				if (c == '\n')
					continue;
			}
			if (c == '<')
				html.append("&lt;");
			else if (c == '>')
				html.append("&gt;");
			else if (c == '&')
				html.append("&amp;");
			else
				html.append(c);
			column++;
		}
		setText(html.append("</html>").toString());
	}
}
