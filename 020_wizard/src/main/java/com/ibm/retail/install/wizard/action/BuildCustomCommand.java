/*
 * At wizard build time, registers SubProductWizardBeanPropertiesOption with the builder and adds
 * an instance as a startup bean.
 */
package com.ibm.retail.install.wizard.action;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBuilderSupport;

public class BuildCustomCommand extends WizardAction {

    public void build(WizardBuilderSupport support) {
        try {
            support.putClass(
                    "com.ibm.retail.install.wizard.action.SubProductWizardBeanPropertiesOption");
            support.getWizard()
                    .addStartupBean(
                            new SubProductWizardBeanPropertiesOption());
        } catch (Exception e) {
            // If putClass fails, no bean is added; if adding fails, the class stays registered.
            // Either way, build continues.
            support.logEvent(this, "err", e);
            e.printStackTrace();
        }

    }
}
