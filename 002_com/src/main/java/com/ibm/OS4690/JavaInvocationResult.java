/*
 * Holds one invocation outcome plus a type flag: TYPE_NORMAL for a returned value, TYPE_ERROR for
 * a thrown exception.
 */
package com.ibm.OS4690;

public final class JavaInvocationResult
{
	public static final JavaInvocationResult VOID_RESULT = new JavaInvocationResult(new Object());
	
	public JavaInvocationResult(Object result)
	{
		this(TYPE_NORMAL, result);
	}
	
	/**
	 * Chosen only when the argument's static type is Throwable; a Throwable typed as Object goes
	 * to the normal constructor.
	 */
	public JavaInvocationResult(Throwable exception)
	{
		this(TYPE_ERROR, exception);
	}


	protected JavaInvocationResult(int type, Object result)
	{
		this.type = type;
		this.result = result;
	}
	
	int getType()
	{
		return type;
	}
		
	Object getResult()
	{
		return result;
	}

	private int type;
	private Object result;
	
	static final int TYPE_NORMAL = 1;
	static final int TYPE_ERROR = 2;
}
