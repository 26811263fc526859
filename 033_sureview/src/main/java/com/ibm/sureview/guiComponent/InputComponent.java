package com.ibm.sureview.guiComponent;

/**
 * An input component that reads key pad input into a text field or
 * combo box and notifies key pad listeners.
 */
public interface InputComponent {
    /** Copyright Notice */									
    public final static String copyrightNotice = "Licensed Materials - Property of Examplesoft Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 (c) Copyright Examplesoft 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";


    /**
     * Set the component that receives the input.
     *
     * @param field    GUI component to which to read Key Pad input
     */
    public void setInputComponent(SureviewTextField field);

    /**
     * Set the component that receives the input.
     *
     * @param combo    GUI component to which to read Key Pad input
     */
    public void setInputComponent(TouchComboBox combo);

    /**
     * Add listener to react to key pad events.
     */
    public void addKeyPadListener(KeyPadListener l);
    
    /**
     * Remove a listener for key pad events.
     */
    public void removeKeyPadListener(KeyPadListener l);

    /**
     * Close this InputComponent.
     */
    public void close();

}
