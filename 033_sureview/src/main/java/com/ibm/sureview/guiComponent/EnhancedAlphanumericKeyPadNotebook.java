/*
 * Extends the alphanumeric keypad notebook with one extra page, a special-characters keypad
 * selected by SPECIALCHARS_COMMAND. The pad is created in createNotebookPages and added as a page
 * in initializeKeyPadNotebook, so the base class must call the first before the second. Input
 * components and keypad listeners given to the notebook are also passed to the new pad, and
 * getActiveKeyPad returns it while that page is current.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.util.Hashtable;

public class EnhancedAlphanumericKeyPadNotebook extends AlphanumericKeyPadNotebook
{
    private static final String copyrightNotice = 
            "Licensed Materials - Property of Acme " +
            "Restricted Materials of Acme " +
            "5799-RQQ, 5639-N74 " +
            "(c) Copyright Acme Corp. 1997, 2003  All Rights Reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Acme Corp.";

    public static final String SPECIALCHARS_COMMAND = "SpecialCharacters";
    public static final String ENHANCEDALPHANUMERICID = "EnhancedAlphaNumericActions";

    protected KeyPad specialCharactersKeyPad;

    public EnhancedAlphanumericKeyPadNotebook()
    {
        super();
    }

    public EnhancedAlphanumericKeyPadNotebook(String id, Hashtable attributes)
    {
        // The no-argument constructor runs first, then the id is set and the attributes are
        // applied.
        this();
        this.id = id;
        initializeAttributes(attributes);
    }

    public String getNotebookID()
    {
        return ENHANCEDALPHANUMERICID;
    }

    protected void createNotebookPages()
    {
        super.createNotebookPages();
        specialCharactersKeyPad = FactoryTable.getGUIComponentFactory().makeSpecialCharactersKeyPad(4,4);
    }

    protected void initializeKeyPadNotebook()
    {
        super.initializeKeyPadNotebook();
        addKeyPad(null, specialCharactersKeyPad, null, SPECIALCHARS_COMMAND);
    }

    public void showSpecialCharactersPage()
    {
        displayPage(SPECIALCHARS_COMMAND);
        // currentPage is what getActiveKeyPad checks, so it is set together with the page shown.
        currentPage = SPECIALCHARS_COMMAND;
    }

    public KeyPad getActiveKeyPad()
    {
        KeyPad pad = super.getActiveKeyPad();
        // currentPage must be non-null here; the base class's pad is kept for every other page.
        if(currentPage.equals(SPECIALCHARS_COMMAND))
            pad = specialCharactersKeyPad;

        return pad;
    }

    public void setInputComponent(TouchTextField ttf)
    {
        super.setInputComponent(ttf);
        // Forwarded to both, so typing on any page goes to the same component.
        specialCharactersKeyPad.setInputComponent(ttf);
    }


    public void setInputComponent(TouchComboBox tcb)
    {
        super.setInputComponent(tcb);
        specialCharactersKeyPad.setInputComponent(tcb);
    }

    public void addKeyPadListener(KeyPadListener kpl)
    {
        super.addKeyPadListener(kpl);
        specialCharactersKeyPad.addKeyPadListener(kpl);
    }

    public void removeKeyPadListener(KeyPadListener kpl)
    {
        super.removeKeyPadListener(kpl);
        specialCharactersKeyPad.removeKeyPadListener(kpl);
    }
}
