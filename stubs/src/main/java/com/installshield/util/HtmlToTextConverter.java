// Stand-in for com.installshield.util.HtmlToTextConverter of the installer runtime (not served).
package com.installshield.util;

/*
 * Stand-in for com.installshield.util.HtmlToTextConverter of the installer runtime (not served):
 * HTML to plain text (line breaks for br/p/li/tr/headings, tags dropped, entities decoded).
 */
public class HtmlToTextConverter {
    public String convertText(String html) {
        String text = html.replaceAll("\\r?\\n", " ");
        text = text.replaceAll("(?i)<(br|/p|p|/li|/tr|/h[1-6]|/div)(\\s[^>]*)?/?>", "\n");
        text = text.replaceAll("<[^>]*>", "");
        text = text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
        return text.replaceAll("[ \\t]*\\n[ \\t]*", "\n");
    }
}
