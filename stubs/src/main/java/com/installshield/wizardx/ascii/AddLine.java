// Stand-in for com.installshield.wizardx.ascii.AddLine of the installer runtime (not served).
package com.installshield.wizardx.ascii;

import java.util.List;

/*
 * Stand-in for com.installshield.wizardx.ascii.AddLine of the installer runtime (not served): an
 * ASCII file update that adds its text lines at the end of the file.
 */
public class AddLine {
    private String[] textLines = new String[0];

    public void setTextLines(String[] lines) { textLines = lines; }

    public void apply(List lines) {
        for (int i = 0; i < textLines.length; i++) lines.add(textLines[i]);
    }
}
