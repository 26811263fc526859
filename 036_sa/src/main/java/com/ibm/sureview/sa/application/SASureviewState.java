package com.ibm.sureview.sa.application;

import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.inputSequences.InputSequences;

import java.util.Properties;

/**
 * Sale Assist state handler that builds its state table from the states array.
 */
public class SASureviewState extends SureviewState
{
    ////////////////////////////////////////////////////////////////////
    //       Constructors                                             //
    ////////////////////////////////////////////////////////////////////

    /**
     * Initializes the state transition table used by the Sale Assist SureviewState
     * @param  none
     * @exception none
     * @return none
    */
    public SASureviewState()
    {
        initializeStateTable();
    }

    ////////////////////////////////////////////////////////////////////
    //       Methods and Functions                                    //
    ////////////////////////////////////////////////////////////////////

    /**
     * Creates the state table from the states array
     * @param none
     * @exception none
     * @return none
     */
    protected void initializeStateTable()
    {
        // states holds key/value pairs one after another
        stateTable = new Properties();
        // states must have an even length; an odd length throws ArrayIndexOutOfBoundsException on
        // the last pair. With the empty array the table stays empty.
        for( int i = 0; i < states.length; i += 2 )
        {
            // A duplicate key keeps the later value, and Properties rejects a null key or value
            // with NullPointerException.
            stateTable.put( states[ i ], states[ i + 1 ] );
        }
    }

    public InputSequences getInputSequences()
    {
        // Created lazily on first call and reused after that.
        if( sequences == null )
        {
            sequences = FactoryTable.getInputSequencesFactory().makeInputSequences();
        }
        return sequences;
    }

    public boolean isCurrencyStateID(int stateID)
    {
        return super.isCurrencyStateID( stateID );
    }

    ////////////////////////////////////////////////////////////////////
    //        Data                                                    //
    ////////////////////////////////////////////////////////////////////
     public static int VOID_PREVOIUS_TENDER                 = -200;

    /**
     * Empty, so initializeStateTable creates an empty table.
     */
    protected static Object[] states = {};
}
