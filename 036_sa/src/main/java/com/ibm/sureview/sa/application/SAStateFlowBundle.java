/*
 * Loads state-flow resources from the shared StateFlow base plus a Sale Assist bundle. The
 * constructor names the base, and getBaseBundle lets the superclass load it before appending the
 * SA bundle to the inherited vectorBundle.
 */
package com.ibm.sureview.sa.application;

import com.ibm.sureview.resource.Bundle;

import java.util.ResourceBundle;

public class SAStateFlowBundle extends Bundle
{
    ////////////////////////////////////////////////////////////////////
    //       Constructors                                             //
    ////////////////////////////////////////////////////////////////////
    public SAStateFlowBundle()
    {
       super( "com.ibm.sureview.application.StateFlow" );
    }


    ////////////////////////////////////////////////////////////////////
    //       Methods and Functions                                    //
    ////////////////////////////////////////////////////////////////////
    protected void  getBaseBundle(String fileName)
    {
        super.getBaseBundle( fileName );

        // ResourceBundle.getBundle throws MissingResourceException if this bundle is not on the
        // classpath, so the SA resource file must ship with this class.
        vectorBundle.addElement( ResourceBundle.getBundle( "com.ibm.sureview.sa.application.SAStateFlow" ) );
    }
}
