package com.ibm.sureview.gsa.factory;

import com.ibm.sureview.factory.ScreenManagerFactory;
import com.ibm.sureview.gsa.screen.GSALayawayManager;

public class GSAScreenManagerFactory extends ScreenManagerFactory
{

    /**
     * Static, so one layaway manager is shared by all instances of this factory.
     */
    protected static GSALayawayManager lm=null;

	/**
	 * Returns a GSALayawayManager instance.
     * @return the layaway manager instance.
	 */
	public GSALayawayManager makeLayawayManager()
	{
        // Created lazily on first request without locking, then returned on every later call.
        if (lm==null)
            lm=new GSALayawayManager();

        return lm;
	}
}
