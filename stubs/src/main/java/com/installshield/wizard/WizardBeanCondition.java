// Stand-in for com.installshield.wizard.WizardBeanCondition of the installer runtime (not served).
package com.installshield.wizard;

/*
 * Stand-in for com.installshield.wizard.WizardBeanCondition of the installer runtime (not served):
 * a condition attached to a wizard bean; evaluate 1 means the bean runs when the condition is
 * true, 2 when it is false.
 */
public abstract class WizardBeanCondition {
    private int evaluate = 1;
    private WizardBean wizardBean;

    public WizardBean getWizardBean() { return wizardBean; }
    public void setWizardBean(WizardBean bean) { wizardBean = bean; }

    public int getEvaluate() { return evaluate; }
    public void setEvaluate(int evaluate) { this.evaluate = evaluate; }

    protected abstract boolean evaluateTrueCondition();

    public boolean evaluate() {
        boolean result = evaluateTrueCondition();
        return evaluate == 2 ? !result : result;
    }

    public void logEvent(Object source, String type, Object message) {
        wizardBean.logEvent(source, type, message);
    }

    public boolean isEventLogged(String type) { return wizardBean.isEventLogged(type); }

    public void build(WizardBuilderSupport support) {}
}
