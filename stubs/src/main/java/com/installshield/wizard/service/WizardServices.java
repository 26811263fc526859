// Stand-in for com.installshield.wizard.service.WizardServices of the installer runtime (not served).
package com.installshield.wizard.service;

import com.installshield.product.ProductTree;
import com.installshield.product.service.product.ProductService;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.platform.win32.Win32Service;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.security.SecurityService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for com.installshield.wizard.service.WizardServices of the installer runtime (not
 * served): the services by name and the string resolver. resolveString expands, also nested:
 * $P(property) / $P(beanId.property) product beans, $W(beanId.property) wizard beans (the
 * property may be a path such as fields[2].value),
 * $J(name) Java system properties, $E(name) environment, $L(bundle, key) localized strings,
 * $D(temp|home|install) directories, $N(path[, separator]) and $PATH(path) file names.
 */
public class WizardServices {
    private final Wizard wizard;
    private final Map services = new HashMap();

    public WizardServices(Wizard wizard) {
        this.wizard = wizard;
        services.put("fileService", new FileService());
        services.put("systemUtilService", new SystemUtilService());
        services.put("securityService", new SecurityService());
        services.put("registryService", new RegistryService());
        services.put("productService", new ProductService(wizard));
        services.put("win32RegistryService", new Win32RegistryService());
        services.put("win32Service", new Win32Service());
    }

    public Object getService(String name) throws ServiceException {
        Object service = services.get(name);
        if (service == null) throw new ServiceException("service not found: " + name);
        return service;
    }

    /** The service, or null when there is none by that name. */
    public Object lookup(String name) { return services.get(name); }

    public String resolveString(String s) {
        if (s == null) return null;
        StringBuffer out = new StringBuffer();
        int i = 0;
        while (i < s.length()) {
            int d = s.indexOf('$', i);
            int p = d < 0 ? -1 : s.indexOf('(', d);
            if (d < 0 || p < 0 || !s.substring(d + 1, p).matches("[A-Z]+")) {
                if (d < 0) {
                    out.append(s.substring(i));
                    break;
                }
                out.append(s.substring(i, d + 1));
                i = d + 1;
                continue;
            }
            int depth = 0, e = p;
            for (; e < s.length(); e++) {
                if (s.charAt(e) == '(') depth++;
                else if (s.charAt(e) == ')' && --depth == 0) break;
            }
            if (e >= s.length()) {
                out.append(s.substring(i));
                break;
            }
            out.append(s.substring(i, d));
            String name = s.substring(d + 1, p);
            String arg = resolveString(s.substring(p + 1, e));
            String value = function(name, arg);
            out.append(value == null ? s.substring(d, e + 1) : value);
            i = e + 1;
        }
        return out.toString();
    }

    private String function(String name, String arg) {
        String[] args = arg.split(",");
        for (int i = 0; i < args.length; i++) args[i] = args[i].trim();
        if (name.equals("J")) return System.getProperty(args[0], "");
        if (name.equals("E")) {
            String v = ((SystemUtilService)services.get("systemUtilService")).getEnvironmentVariable(args[0]);
            return v == null ? "" : v;
        }
        if (name.equals("L")) return args.length > 1 ? LocalizedStringResolver.resolve(args[0], args[1]) : null;
        if (name.equals("D")) {
            if (args[0].equals("temp")) return System.getProperty("java.io.tmpdir");
            if (args[0].equals("home")) return System.getProperty("user.home");
            if (args[0].equals("install")) return wizard.getProductTree().getRoot().getInstallLocation();
            return "";
        }
        if (name.equals("N")) {
            String sep = args.length > 1 && args[1].length() > 0 ? args[1] : File.separator;
            return args[0].replace("/", sep).replace("\\", sep);
        }
        if (name.equals("PATH")) return new File(args[0]).getPath();
        if (name.equals("P") || name.equals("W")) {
            Object bean;
            String property = args[0];
            int dot = property.indexOf('.');
            ProductTree products = wizard.getProductTree();
            if (dot < 0 && name.equals("P")) {
                bean = products.getRoot();
            } else if (dot < 0) {
                return "";
            } else {
                String id = property.substring(0, dot);
                property = property.substring(dot + 1);
                bean = name.equals("P") ? (Object)products.getBean(id) : wizard.getWizardTree().findWizardBean(id);
            }
            Object value = bean == null ? null : readProperty(bean, property);
            return value == null ? "" : String.valueOf(value);
        }
        return null;
    }

    /** Reads a property path such as "fields[2].value"; null when it cannot be read. */
    private static Object readProperty(Object bean, String path) {
        try {
            String[] parts = path.split("\\.");
            for (int p = 0; p < parts.length && bean != null; p++) {
                String name = parts[p];
                int index = -1;
                if (name.endsWith("]")) {
                    index = Integer.parseInt(name.substring(name.indexOf('[') + 1, name.length() - 1));
                    name = name.substring(0, name.indexOf('['));
                }
                Object value = null;
                PropertyDescriptor[] pds = Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
                for (int i = 0; i < pds.length; i++)
                    if (pds[i].getName().equals(name) && pds[i].getReadMethod() != null)
                        value = pds[i].getReadMethod().invoke(bean);
                bean = index >= 0 && value != null ? Array.get(value, index) : value;
            }
            return bean;
        } catch (Exception e) {
            // an unreadable property resolves to the empty string
            return null;
        }
    }
}
