package com.ibm.retail.AEF.io;

import java.lang.reflect.Method;

/**
 *
 * Hook for intercepting invocations of serial port methods.
 */

public interface SerialPortHook
{

    /**
     * invoke
     *
     * @param obtainsResult - "out" parameter flagging whether the
     * <code>Object</code> returned by the intercepted method was used.
     * @param serialPortMethod - the invoked <code>java.lang.reflect.Method</code>
     * of the serial port object
     * @param methodParams - the parameters passed to the method
     * @return the result of the invocation
     * @throws Throwable
     */
    public Object invoke( boolean[] obtainsResult,
                          Method serialPortMethod,
                         Object[] methodParams )
    throws Throwable;
}
