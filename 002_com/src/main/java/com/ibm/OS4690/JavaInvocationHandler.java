/*
 * Callback that invokes a named method on a named class and returns its outcome.
 */
package com.ibm.OS4690;

public interface JavaInvocationHandler
{
	public JavaInvocationResult invokeMethod(String className, String methodName, Object args[]);

}
