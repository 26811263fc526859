package com.ibm.tss.simulator;

import com.ibm.OS4690.JavaInvocationHandler;
import com.ibm.OS4690.jiop.JIOProcessor;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.tss.TerminalSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is an abstract implementation of a POSApplication.
 */
public abstract class BasePOSApplicationImpl implements POSApplication 
{
	protected static Log log = LogFactory.getLog(BasePOSApplicationImpl.class);
	
	protected JavaInvocationHandler invoker;
	protected EventHandler eventHandler;
	protected POSPrinter printer;
	protected LineDisplay lineDisplay;
	protected JIOProcessor jiop;
	protected TerminalSession session;
	protected String terminalNumber;
	protected int terminalNumberInt;
	
	
	
	public BasePOSApplicationImpl(TerminalSession session)
	{
		super();
		
		this.terminalNumberInt = session.getTerminalNumber();
		this.terminalNumber = String.valueOf(terminalNumberInt);
		this.session = session;
	}

	public int getStatus() 
	{
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tss.simulator.POSApplication#startApplication()
	 */
	public void startApplication() 
	{
		if (log.isTraceEnabled())
			log.trace(new AEFMessage(this.terminalNumber,"*SIMULATOR: Starting POSApplication"));
		// Needs setJIOP to have been called first, or this throws NullPointerException.
		jiop.setIOPReady();
		// input stays locked while the application initializes; its first action done, it unlocks it
		jiop.getInstanceInputQueue().lock();

		// The devices and event handler are created only here, so their getters return null before
		// startApplication.
		lineDisplay = new LineDisplay(this);
		
		printer = new POSPrinter(this);
		
		eventHandler = new EventHandler(this);

	}

	/**
	 * Sets the JIOP Instance.
	 * @param jiop
	 */
	public void setJIOP(JIOProcessor jiop)
	{
			this.jiop = jiop;
	}

	/**
	 * Sets the JavaInvocationHandler Instance.
	 * @param javainvocationhandler
	 */
	public void setJavaInvocationHandler(JavaInvocationHandler javainvocationhandler)
	{
		this.invoker = javainvocationhandler;
	}

	/**
	 * Gets the JIOP Instance.
	 */
	public JIOProcessor getJIOP()
	{
		return this.jiop;
	}

	/**
	 * Gets JavaInvocationHandler Instance.
	 */
	public JavaInvocationHandler getJavaInvocationHandler()
	{
		return this.invoker;
	}


	public String getTerminalNumber()
	{
		return this.terminalNumber;
	}


	/**
	 * @return Returns the printer.
	 */
	public POSPrinter getPOSPrinter()
	{
		return printer;
	}

	/**
	 * @return Returns the lineDisplay.
	 */
	public LineDisplay getLineDisplay()
	{
		return lineDisplay;
	}

	/**
	 * @return Returns the eventHandler.
	 */
	public EventHandler getEventHandler()
	{
		return eventHandler;
	}

}
