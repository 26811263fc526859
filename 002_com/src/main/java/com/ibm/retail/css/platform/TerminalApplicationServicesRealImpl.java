/*
 * Exposes the operating system's terminal status through the package's own TerminalStatusData
 * interface by wrapping the native status object in a dynamic proxy. Each getTerminalStatus call
 * fetches fresh native status. The invocation handler forwards every interface call to the native
 * object's public method of the same name.
 */
package com.ibm.retail.css.platform;

import com.ibm.OS4690.FlexosException;
import com.ibm.retail.css.TerminalApplicationServices;
import com.ibm.retail.css.TerminalStatusData;
import com.ibm.tss.TSSException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class TerminalApplicationServicesRealImpl implements TerminalApplicationServices {

	private class TSDInvocationHandler implements InvocationHandler {
		
	    private com.ibm.OS4690.TerminalStatusData tsd;

	    public TSDInvocationHandler(com.ibm.OS4690.TerminalStatusData tsd) {
	        this.tsd = tsd;
	    }
	    
	    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
	        try {
	            Method realMethod;
	            // When args is null, classes stays null, which makes getMethod look up a
	            // no-argument method.
	            Class classes[] = null;
	            if (args != null) {
	                classes = new Class[args.length];
	                for (int i = 0; i < args.length; i++)
	                    classes[i] = args[i].getClass();
	            }
	            realMethod = tsd.getClass().getMethod(method.getName(), classes);
	            return realMethod.invoke(tsd, args);
	        } catch (InvocationTargetException e) {
	            // Rethrows the native method's own exception rather than the reflection wrapper.
	            throw e.getTargetException();
	        }
	    }
	}
    
    /**
     * Proxy interface class, cached on the first getTerminalStatus call.
     */
    static Class terminalStatusDataClass;
    
    public TerminalStatusData getTerminalStatus() throws TSSException {
        try {
            com.ibm.OS4690.TerminalStatusData tsd = com.ibm.OS4690.TerminalApplicationServices.getTerminalStatus();
            return (TerminalStatusData)Proxy.newProxyInstance(this.getClass().getClassLoader(),
                    new Class[] { terminalStatusDataClass == null ? (terminalStatusDataClass = classForName("com.ibm.retail.css.TerminalStatusData")) : terminalStatusDataClass },
                    new TSDInvocationHandler(tsd));
        } catch (FlexosException e) {
            // The message is the native return code in hex, for example 26 becomes "1a".
            throw new TSSException(Integer.toHexString(e.getReturnCode()));
        }
    }

    public boolean isTerminal() {
        return com.ibm.OS4690.TerminalApplicationServices.isTerminal();
    }
    
    /**
     * NoClassDefFoundError is unchecked, so it passes through getTerminalStatus without a declared
     * exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
