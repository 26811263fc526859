package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.Version;

/**
 * Used to notify management server if trace points have been reached
 * during processing.
 */
public class RtlTracePointNotification extends RtlNotification
{
    public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    static final long serialVersionUID = 8348299330959339893L;

    public final static String NOTIFICATION_TYPE =
        "RtlTracePointNotification";
    
    /**
     * This mask bit can be checked with a bitwise AND against getEventMask() to pick out trace
     * point notifications.
     */
    public final static long FILTER_MASK = 0x200;

    private int level = -1;
    
    private String taskName = null;

    private String originator = null;
    
    /**
     * None of these fields is transient, so they go through default serialization. The Throwable
     * must therefore be serializable on both ends.
     */
    private Throwable throwable = null;
    
    private String fileName = null;
    
    private String methodName = null;
    
    /**
     * The line number is stored as text rather than as an int.
     */
    private String lineNumber = null;
    
    private String ndc = null;
    
    private String sourceClassName = null;
    
    private int threadId = -1;
    
    /**
     * Constructor for the trace point notification.
     * 
     * @param source the object originating the notification
     * @param message for the originated notification
     */
    public RtlTracePointNotification(Object source, String message)
    {
        super(source, NOTIFICATION_TYPE, message);
        // The base constructors do not call setDefaultMask, so every subclass constructor must
        // call it itself to get its mask bit.
        setDefaultMask();
    }
    
    /**
     * Constructor for the trace point notification.
     * 
     * @param source the object originating the notification
     * @param message for the originated notification
     * @param userData User information object
     */
    public RtlTracePointNotification(Object source, String message, Object userData)
    {
        super(source, NOTIFICATION_TYPE, message, userData);
        setDefaultMask();
    }
    
    protected void setDefaultMask()
    {
        // apply appropriate mask bit
        super.applyEventMask(FILTER_MASK);
    }

    /**
     * @return the level
     */
    public int getLevel()
    {
        return level;
    }

    /**
     * @param pLevel the level to set
     */
    public void setLevel(int pLevel)
    {
        level = pLevel;
    }

    /**
     * @return the taskName
     */
    public String getTaskName()
    {
        return taskName;
    }

    /**
     * @param name the taskName to set
     */
    public void setTaskName(String name)
    {
        taskName = name;
    }

    /**
     * @return the originator
     */
    public String getOriginator()
    {
        return originator;
    }

    /**
     * @param originator the originator to set
     */
    public void setOriginator(String originator)
    {
        this.originator = originator;
    }

	/**
	 * @return the throwable
	 */
	public Throwable getThrowable() {
		return throwable;
	}

	/**
	 * @param pThrowable the throwable to set
	 */
	public void setThrowable(Throwable pThrowable) {
		throwable = pThrowable;
	}

	/**
	 * @return the sourceClassName
	 */
	public String getSourceClassName() {
		return sourceClassName;
	}

	/**
	 * @param className the sourceClassName to set
	 */
	public void setSourceClassName(String className) {
		sourceClassName = className;
	}
	
	/**
	 * @return the fileName
	 */
	public String getFileName()
	{
		return fileName;
	}
	
	/**
	 * @return the lineNumber
	 */
	public String getLineNumber()
	{
		return lineNumber;
	}
	
	/**
	 * @return the methodName
	 */
	public String getMethodName()
	{
		return methodName;
	}
	
	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	/**
	 * @param lineNumber the lineNumber to set
	 */
	public void setLineNumber(String lineNumber)
	{
		this.lineNumber = lineNumber;
	}

	/**
	 * @param methodName the methodName to set
	 */
	public void setMethodName(String methodName)
	{
		this.methodName = methodName;
	}

	/**
	 * @return the ndc
	 */
	public String getNdc()
	{
		return ndc;
	}

	/**
	 * @param ndc the ndc to set
	 */
	public void setNdc(String ndc)
	{
		this.ndc = ndc;
	}

	/**
	 * @return the threadId
	 */
	public int getThreadId()
	{
		return threadId;
	}

	/**
	 * @param threadId the threadId to set
	 */
	public void setThreadId(int threadId)
	{
		this.threadId = threadId;
	}

    
}
