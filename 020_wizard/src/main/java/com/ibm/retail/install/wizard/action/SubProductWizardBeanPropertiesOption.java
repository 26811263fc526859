package com.ibm.retail.install.wizard.action;

import com.installshield.util.PropertyAssignmentParser;
import com.installshield.wizard.CommandLineBean;
import com.installshield.wizard.CommandLineOption;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBean;

/**
 * Represents the -SW command line option. Sets properties of wizard beans, in a sub-installer. Usage is:
 * -SW mySubSetup1.zip beanID.propertyName=Value otherBeanID.property2=OtherValue
 * This sets properties in an "external wizard", so it does not affect the currently running wizard. It can also be used with -console.
 */
public class SubProductWizardBeanPropertiesOption extends CommandLineBean {

    public CommandLineOption getOption() {
        // Registers the bean for the "-SW" command-line switch.
        return new CommandLineOption("SW");
    }

    public boolean execute(Wizard wizard, String[] args) {
        
        //Provide an error message if args < 2.
        if (args.length < 2) {
            System.err.println("Invalid command line option: SW must have at least two arguments. Argument one is the archive name of the sub-installer. Each additional argument must follow the syntax: beanID.propertyName=Value");
            // A failed parse returns false and sets exit code 1001.
            wizard.setExitCode(1001);
            return false;
        }

        // Each assignment is handled on its own; a bad one prints an error and is skipped, and the
        // method still returns true.
        for (int i = 1; i < args.length; i++) {
            String nextBeanId = null;
            // get bean id of bean to set value in
            try {
                // With no "." in the argument, indexOf returns -1 and substring throws, so the
                // bean id stays null and the argument is skipped.
                nextBeanId = getBeanId(args[i]);
            } catch (Exception e) {
                System.err.println("Parsing error resolving bean name");
            }
            // find the bean to set values in...then use the standard
            // PropertyAssignmentParser to set properties
            if (nextBeanId != null) {
                // extract bean for id
                WizardBean bean = null;
                try {
                    // The external wizard is looked up again for every assignment; any failure
                    // leaves bean null and is reported as not found.
                    bean = wizard.getExternalWizard(args[0]).getWizardTree().findWizardBean(nextBeanId);
                } catch (Exception e) {
                    System.err.println("Could not load wizard");
                }
                if (bean == null) {
                    System.err.println("Could not find bean " + nextBeanId);
                }
                else {
                    try {
                        // Passes only the part after the first dot, so "a.b.c=v" uses bean "a" and
                        // the expression "b.c=v".
                        PropertyAssignmentParser.processAssignmentExpression(bean, trimBeanId(args[i]), null);
                    } catch (Exception e) {
                        System.err.println(e.getMessage());
                    }
                }
            }
        }
        return true;
    }

    public boolean isRepeatable() {
        // Repeatable, so -SW may appear more than once on one command line.
        return true;
    }

    // string manipulations on parsed command line string
    private String trimBeanId(String beanID) {
        return beanID.substring(beanID.indexOf(".") + 1);
    }

    private String getBeanId(String beanID) {
        return beanID.substring(0, beanID.indexOf("."));
    }
}
