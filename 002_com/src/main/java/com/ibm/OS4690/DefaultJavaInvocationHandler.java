/*
 * Calls a static method found by class name, method name and the arguments' runtime classes,
 * wrapping the return value or any Throwable in a JavaInvocationResult, so invokeMethod itself
 * never throws.
 */
package com.ibm.OS4690;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DefaultJavaInvocationHandler implements JavaInvocationHandler
{
    public DefaultJavaInvocationHandler()
    {
    }
    
    public JavaInvocationResult invokeMethod ( String p_className,
                                               String p_methodName,
                                               Object [] p_params)
    {
      try
      {
        Class                 lookUp_class = Class.forName (p_className);
        // Left null when there are no parameters, which getMethod treats as an empty list,
        // selecting a no-argument method.
        Class  [] paramClassTypes = null;
        if ( p_params != null )
        {
          paramClassTypes = new Class [p_params.length];
          int index = 0;
          while ( index < p_params.length )
          {
            Object  parmObject = p_params[index];
            // Exact runtime classes are matched, so an Integer argument does not find a method
            // taking int; a null element throws NullPointerException, caught below.
            paramClassTypes[index] = parmObject.getClass();
            ++index;
          }
        }
        Method method = lookUp_class.getMethod ( p_methodName,
                                                         paramClassTypes);
        // The null receiver restricts this to static methods.
        return new JavaInvocationResult(method.invoke ( null,
                                                        p_params));
      }
      catch ( InvocationTargetException e)
      {
         // Unwraps so the result holds the invoked method's own exception.
         return new JavaInvocationResult ( e.getTargetException());
      }
      catch ( Throwable e)
      {
        return new JavaInvocationResult (e);
      }

    }
}
