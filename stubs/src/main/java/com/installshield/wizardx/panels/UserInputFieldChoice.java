// Stand-in for com.installshield.wizardx.panels.UserInputFieldChoice of the installer runtime (not served).
package com.installshield.wizardx.panels;

/*
 * Stand-in for com.installshield.wizardx.panels.UserInputFieldChoice of the installer runtime (not
 * served): one choice of a field, a label and its value.
 */
public class UserInputFieldChoice {
    private String displayName = "";
    private String value = "";

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
