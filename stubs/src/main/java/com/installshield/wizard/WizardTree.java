// Stand-in for com.installshield.wizard.WizardTree of the installer runtime (not served).
package com.installshield.wizard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for com.installshield.wizard.WizardTree of the installer runtime (not served):
 * the wizard's beans by id, in the order the wizard visits them.
 */
public class WizardTree {
    private final Map beans = new LinkedHashMap();

    public void add(String id, WizardBean bean) {
        bean.setBeanId(id);
        beans.put(id, bean);
    }

    public WizardBean findWizardBean(String id) { return (WizardBean)beans.get(id); }

    public WizardBean getBean(String id) { return findWizardBean(id); }

    public List getBeans() { return new ArrayList(beans.values()); }
}
