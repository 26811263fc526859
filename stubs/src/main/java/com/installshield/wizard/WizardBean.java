// Stand-in for com.installshield.wizard.WizardBean of the installer runtime (not served).
package com.installshield.wizard;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for com.installshield.wizard.WizardBean of the installer runtime (not served):
 * a bean of the wizard tree with its id, active flag, conditions and access to the
 * wizard's services, string resolver and log.
 */
public class WizardBean {
    private String beanId = "";
    private boolean active = true;
    private Wizard wizard;
    private List conditions = new ArrayList();

    public String getBeanId() { return beanId; }
    public void setBeanId(String id) { beanId = id; }

    public Wizard getWizard() { return wizard; }
    public void setWizard(Wizard wizard) { this.wizard = wizard; }

    public WizardTree getWizardTree() { return wizard.getWizardTree(); }
    public WizardServices getServices() { return wizard.getServices(); }

    public Object getService(String name) throws ServiceException {
        return getServices().getService(name);
    }

    public String resolveString(String s) { return getServices().resolveString(s); }

    public void logEvent(Object source, String type, Object message) {
        wizard.getWizardLog().logEvent(source, type, message);
    }

    public boolean isEventLogged(String type) { return wizard.getWizardLog().isEventLogged(type); }

    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }

    public void addCondition(WizardBeanCondition condition) {
        condition.setWizardBean(this);
        conditions.add(condition);
    }

    /** True when every condition of this bean holds, so the wizard visits it. */
    public boolean conditionsTrue() {
        for (int i = 0; i < conditions.size(); i++)
            if (!((WizardBeanCondition)conditions.get(i)).evaluate()) return false;
        return true;
    }

    public void build(WizardBuilderSupport support) {
        for (int i = 0; i < conditions.size(); i++)
            ((WizardBeanCondition)conditions.get(i)).build(support);
    }

    protected void propertyChanged(String property) {
        if (wizard != null) logEvent(this, "dbg", "property changed: " + property);
    }
}
