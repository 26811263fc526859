// Stand-in for com.installshield.wizard.service.system.SystemUtilService of the installer runtime (not served).
package com.installshield.wizard.service.system;

import com.installshield.wizard.service.ServiceException;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/*
 * Stand-in for com.installshield.wizard.service.system.SystemUtilService of the installer runtime
 * (not served): this machine's OS properties, and environment variables, where a variable set
 * by the wizard holds for the rest of the wizard (a JVM cannot change its own environment).
 */
public class SystemUtilService {
    private final Map environment = new HashMap();

    public Properties getOSProperties() throws ServiceException {
        Properties p = new Properties();
        String[] keys = {"os.name", "os.version", "os.arch", "file.separator", "path.separator", "line.separator"};
        for (int i = 0; i < keys.length; i++) p.setProperty(keys[i], System.getProperty(keys[i]));
        return p;
    }

    public synchronized void setEnvironmentVariable(String name, String value) throws ServiceException {
        if (name == null || name.length() == 0 || name.indexOf('=') >= 0)
            throw new ServiceException("invalid environment variable name: " + name);
        environment.put(name, value);
    }

    public synchronized String getEnvironmentVariable(String name) {
        return environment.containsKey(name) ? (String)environment.get(name) : System.getenv(name);
    }
}
