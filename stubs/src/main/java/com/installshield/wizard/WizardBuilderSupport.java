// Stand-in for com.installshield.wizard.WizardBuilderSupport of the installer runtime (not served).
package com.installshield.wizard;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.ResourceBundle;
import java.util.Set;

/*
 * Stand-in for com.installshield.wizard.WizardBuilderSupport of the installer runtime (not
 * served): what a bean's build step declares (services, classes, bundles, packages); classes and
 * bundles are checked to be loadable, as the builder packages them.
 */
public class WizardBuilderSupport {
    private final Wizard wizard;
    private final Set requiredServices = new LinkedHashSet();
    private final Set resources = new LinkedHashSet();

    public WizardBuilderSupport(Wizard wizard) { this.wizard = wizard; }

    public Wizard getWizard() { return wizard; }

    public void putRequiredService(String name) { requiredServices.add(name); }

    public void putClass(String className) throws IOException {
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IOException("class not found: " + className);
        }
        resources.add(className);
    }

    public void putResourceBundles(String bundle) throws IOException {
        try {
            ResourceBundle.getBundle(bundle);
        } catch (java.util.MissingResourceException e) {
            throw new IOException("resource bundle not found: " + bundle);
        }
        resources.add(bundle);
    }

    public void putPackage(String packageName, boolean recursive) throws IOException {
        resources.add(packageName + (recursive ? ".**" : ".*"));
    }

    public void logEvent(Object source, String type, Object message) {
        wizard.getWizardLog().logEvent(source, type, message);
    }
}
