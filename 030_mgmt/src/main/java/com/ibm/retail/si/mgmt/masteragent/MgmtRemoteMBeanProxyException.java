package com.ibm.retail.si.mgmt.masteragent;

import com.ibm.retail.si.mgmt.svc.Version;

import javax.management.JMRuntimeException;

/**
 * This is the JMException that is thrown when an MBeanProxy cannot process a client 
 * call due to some underlying proxy error.
 * 
 * @see JMRuntimeException
 */
public class MgmtRemoteMBeanProxyException
	extends JMRuntimeException
{
	/**
	 * Unchecked subclass of JMRuntimeException, used by the proxy to wrap checked JMX and remote
	 * errors.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	

    //----------------------------------------------------------------------
    // Constructors
    //----------------------------------------------------------------------

	/**
	 * Creates an exception without message and root cause.
	 */
	public MgmtRemoteMBeanProxyException()
	{
		this(null, null);
	}

   /**
	 * Creates an exception with the given message and no root cause.
	 */
	public MgmtRemoteMBeanProxyException(String message)
	{
		this(message, null);
	}

	/**
	 * Creates an exception with the given root cause and no message.
	 */
	public MgmtRemoteMBeanProxyException(Throwable rootCause)
	{
		this(null, rootCause);
	}

    /**
     * Stores the cause in its own field instead of passing it to the superclass; getCause below
     * returns that field.
     */
    public MgmtRemoteMBeanProxyException(String message, Throwable rootCause)
    {		
		super(message);
		
		this.rootCause = rootCause;
    }


	/**
	 * @see Throwable#getCause 
	 */
	public Throwable getCause()
	{ 
		// May be null when the no-cause constructors were used.
		return rootCause; 
	}


    //----------------------------------------------------------------------
    // Instance Members
    //----------------------------------------------------------------------

   	/**
	 * The root cause throwable for this exception.
	 */
	private Throwable rootCause							= null;

    /**
     * Fixed so serialized instances stay compatible between the master agent and its clients.
     */
    static final long serialVersionUID                  = 9193847642664551836L;
}
