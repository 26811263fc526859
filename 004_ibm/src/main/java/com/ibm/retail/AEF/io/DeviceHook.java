package com.ibm.retail.AEF.io;

import java.lang.reflect.Method;

/**
 * a hook installed into a device accessor to intercept calls to the device service.
 */
public interface DeviceHook
{
  /**
   * invokes the hook for a Method, passing along the consumed and args array references.
   * a hook sets consumed[0] to true to indicate that it has handled the call itself.
   * @param consumed                  boolean array of one: set to true when the call has been handled.
   * @param method                    reflected hooked java.lang.reflect.Method.
   * @param args                      array of args to method invokation.
   * @exception Throwable             any events or exceptions thrown by underlying method(s).
   */
  public Object invoke(boolean[] consumed, Method method, Object[] args)
    throws Throwable;
}
