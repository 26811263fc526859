package com.ibm.sureview.sa.application;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.sa.factory.SAFactoryTable;

public class SASureviewApplication extends SureviewApplication
{
    ////////////////////////////////////////////////////////////////////
    //       Constructors                                             //
    ////////////////////////////////////////////////////////////////////
    /**
     * Constructs a Sureview Application object
     */
    protected SASureviewApplication()
    {
    }


    ////////////////////////////////////////////////////////////////////
    //       Methods                                                  //
    ////////////////////////////////////////////////////////////////////
    protected void initStateID()
    {
        // Replaces the base state ID setup with the Sale Assist values.
        SAStateID.init();
    }
    protected void initFunctionCode(){
    	SAFunctionCode.init();
    }

    /**
     * Initializes all the customization classes through SAFactoryTable
     * @param none
     * @return none
     */
    protected void initFactoryTable()
    {
        // Factory table set up so later factory lookups return the Sale Assist implementations.
        SAFactoryTable.init();
    }

    protected void makeActionResourceManager()
    {
        // Uses the action factory from SAFactoryTable, so the factory table must already be
        // initialized.
        SAFactoryTable.getActionFactory().makeActionResourceManager();
    }

    /**
     * The getInstance method is also an example of Singleton or Lazy Instantiation.
     * It will create the SASureviewApplication object, if necessary, and
     * return a handle to it.
     * @param  none
     * @exception none
     * @return SureviewApplication
    */
    public static SureviewApplication getInstance()
    {
        // The check and creation are not synchronized; two threads arriving together can each
        // create an instance.
        if( instance == null )
        {
            instance = new SASureviewApplication();
            // initialize() runs after instance is assigned, so a call reentering getInstance
            // during initialization sees the partly set up instance.
            instance.initialize();
        }
        return instance;
    }

}
