package com.ibm.sureview.guiComponent;

import com.ibm.sureview.application.POSMediator;
import com.ibm.sureview.application.SureviewApplication;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The TextVariableManager is a listener for POS properties and the manager of
 * TextVariableModifiers. This class ties together listeners for TextVariable
 * modifications and broadcasting changes for TextVariable modifications.  A
 * TextVariable modification is a POS property value which has been modified as
 * described by its text variable.  For example, a modified property could
 * be AMOUNTDUE - 40.00, where AMOUNTDUE is the POS property and 40.00 is the
 * "legend" value.  Other modifiers are: *, +, -, without or with $ preceding
 * the expressions.  So, one could define the following type of modification,
 * $TOTAL+1000.00  which will change, if POS property TOTAL is 500.05,  the
 * value to $1,500.05. 
 * 
 * The class is setup with a hashtable containing as a key, the POS propert name
 * and as the value a vector of all of the TextVariableModifiers for this 
 * property.  The class is also set with a hashtable containing as a key, the
 * key name of the current modification of a property and the value in this case
 * is a vector of property change listeners, that are using this modified value. 
 * 
 * */

public class TextVariableManager implements PropertyChangeListener {

    /** Holds the copyright */
    private final static String copyrightNotice = "Licensed Materials - Property of ExampleCo "
            + "Restricted Materials of ExampleCo 5799-RQQ, 5639-N74"
            + " (c) Copyright ExampleCo Corp. 1999, 2003  "
            + "All Rights Reserved. US Government Users "
            + "Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule "
            + "Contract with ExampleCo Corp.";

    /** The modifier is a key (the property name) and value (a vector of TVMs). */
    protected Hashtable propModifiers;

    /**
     * The listeners is a key (the full specification of a text variable) and
     * value (a vector of listeners for the property change).
     */
    protected Hashtable modifierListeners;

    /**
     * Creates a text variable manager and sets up hashtables for the property
     * modifiers and listeners.
     */
    public TextVariableManager() {
        propModifiers = new Hashtable();
        modifierListeners = new Hashtable();
    }

    /**
     * Adds the modifier for a property to this text variable manager and
     * registers the listener for changes on this modified property.
     * 
     * @param mod The TextVariableModifier for this new modification.
     * @param pcl The listener for changes on the modified property.
     */
    public void addTextVariableModifier(TextVariableModifier mod, PropertyChangeListener pcl) {

        //add modifier to list of modifiers
        String propName = mod.getPropertyName();
        String keyName = mod.getKeyName();
        // Modifiers are grouped by the bare property name, so one POS property can feed several
        // differently modified variables.
        Vector modifiers = (Vector) propModifiers.get(propName);

        if (modifiers != null) {

            //check if the modifier already exists
            int i;
            int numEls = modifiers.size();
            // Two modifiers count as the same when their key names match, so repeated registration
            // of the same text does not add duplicates.
            for (i=0; i<numEls; i++) {
                String modKey = ((TextVariableModifier) modifiers.elementAt(i)).getKeyName();
                if (keyName.equals(modKey)) {
                    break;
                }
            }

            //if modifier doesn't already exist then add it
            if (i >= numEls) {
                modifiers.addElement(mod);
            }

        }else {
            modifiers = new Vector();
            modifiers.addElement(mod);
        }

        propModifiers.put(propName, modifiers);
        //add modifier listener to list of listeners
        Vector listeners = (Vector) modifierListeners.get(keyName);
        if (listeners == null) {
            listeners = new Vector();
        }
        // The contains check prevents one listener from receiving the same event twice.
        if (! listeners.contains(pcl))
            listeners.addElement(pcl);
        modifierListeners.put(keyName, listeners);

        POSMediator posMed = SureviewApplication.getInstance().getPOSMediator();
        // Registration happens on every call; this manager then receives changes for the property
        // and fans them out per modifier key.
        posMed.addPropertyChangeListener(propName, this);
    }

    /**
     * Structures a PropertyChangeEvent for the new and modified POS property,
     * actually for the modification of that POS property, and passes this along
     * the chain of listeners.
     * 
     * @param evt The property change event passed from the POS mediator.
     */
    public void propertyChange(PropertyChangeEvent evt) {

        String propName = evt.getPropertyName();
        String propVal = null;
        String oldVal = (String) evt.getOldValue();
        String newVal =  (String) evt.getNewValue();

        Vector modifiers = (Vector) propModifiers.get(propName);

        // Assumes a modifier list exists for every property reported here; that holds because this
        // manager registers only for properties it has added.
        Enumeration e1 = modifiers.elements();
        while (e1.hasMoreElements()) {

            TextVariableModifier mod = (TextVariableModifier) e1.nextElement();
            // Each modifier computes its own value from the same new value; the old value is
            // passed through unmodified.
            String modVal = mod.modifyValue(newVal);

            //send the changes out
            String keyName = mod.getKeyName();
            PropertyChangeEvent propChg =
                new PropertyChangeEvent(this, keyName, oldVal, modVal);

            Vector listeners = (Vector) modifierListeners.get(keyName);
            Enumeration e2 = listeners.elements();
            while (e2.hasMoreElements()) 
                ((PropertyChangeListener) e2.nextElement()).propertyChange(propChg);

        }

    }

}
