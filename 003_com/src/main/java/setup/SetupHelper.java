package setup;

import com.ibm.retail.di.naming.Context;

/**
 * Setup creates one instance per profile, calls doSetup once and then always calls close.
 */
public interface SetupHelper
{
    /**
    Perform setup associated with aSetupName within aContext; throw Exception on failure.
    */
    public void doSetup(String aSetupName, Context aContext)
    throws Exception;

    /**
    Close setup; throw Exception on failure.
    */
    public void close()
    throws Exception;
}
