// Stand-in for com.installshield.wizardx.panels.UserInputField of the installer runtime (not served).
package com.installshield.wizardx.panels;

/*
 * Stand-in for com.installshield.wizardx.panels.UserInputField of the installer runtime (not
 * served): one field of a user input panel, with its type, value, choices and validator.
 */
public class UserInputField {
    private int type;
    private String value = "";
    private UserInputFieldChoice[] choices = new UserInputFieldChoice[0];
    private UserInputFieldValidator validator;
    private UserInputPanel panel;

    public UserInputField() {}

    /** A field holding the given value (the form a project file gives fields in). */
    public UserInputField(String value) { this.value = value; }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public UserInputFieldChoice[] getChoices() { return choices; }
    public void setChoices(UserInputFieldChoice[] choices) { this.choices = choices; }

    public UserInputFieldValidator getValidator() { return validator; }

    public void setValidator(UserInputFieldValidator validator) {
        this.validator = validator;
        if (validator != null) validator.setField(this);
    }

    public UserInputPanel getPanel() { return panel; }
    void setPanel(UserInputPanel panel) { this.panel = panel; }
}
