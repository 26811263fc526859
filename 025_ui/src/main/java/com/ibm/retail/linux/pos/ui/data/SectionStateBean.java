/*
 * Keeps one per-session record of the open configuration name, the current record's name and
 * description, and whether its data has unsaved changes. getSectionStateBean stores it in the
 * session under "SectionStateBean" on first use, so actions in the same session share it: deletes
 * in IndexedListAction set the changed flag, SaveAction clears it and UnloadAction resets the
 * whole bean.
 */
package com.ibm.retail.linux.pos.ui.data;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides information about the state of the current page.
 */
public class SectionStateBean {
    private static final Log LOG = LogFactory.getLog((SectionStateBean.sectionStateBeanClass == null
            ? (SectionStateBean.sectionStateBeanClass = classForName("com.ibm.retail.linux.pos.ui.data.SectionStateBean"))
            : SectionStateBean.sectionStateBeanClass));
    
    public static final String SECTION_STATE_BEAN_KEY = "SectionStateBean";

    
    public static SectionStateBean getSectionStateBean(HttpServletRequest request) {
        // Created and stored only when the session has none, so later calls in the same session
        // return this same object and see its updates.
        SectionStateBean ssb = (SectionStateBean) request.getSession().getAttribute(SECTION_STATE_BEAN_KEY);
        if (ssb == null) {
            ssb = new SectionStateBean();
            
            if (LOG.isTraceEnabled())
                LOG.trace("Created SectionStateBean for session" + request.getSession().getId());
                
            request.getSession().setAttribute(SECTION_STATE_BEAN_KEY, ssb);
        }
        
        return ssb;
    }
    
    private boolean changed;
    private String configurationName;
    private String currentDescription;
    private String currentName;

    public SectionStateBean() {
        // Fields start in the same cleared state that reset gives, with changed false.
        this.reset();
    }
    
    public String getConfigurationName() {
        return configurationName;
    }
    
    public String getCurrentDescription() {
        return currentDescription;
    }
    
    public String getCurrentName() {
        return currentName;
    }
    
    public boolean isChanged() {
        return changed;
    }
    
    /**
     * Clears all four fields; a null configurationName makes SaveAction fall back to the "home"
     * forward when no last URI exists.
     */
    public void reset() {
        configurationName = null;
        currentName = null;
        currentDescription = null;
        changed = false;
    }
    
    public void setChanged(boolean changed) {
        this.changed = changed;
    }
    
    public void setConfigurationName(String configurationName) {
        this.configurationName = configurationName;
    }
    
    public void setCurrentDescription(String currentDescription) {
        this.currentDescription = currentDescription;
    }
    
    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    static Class sectionStateBeanClass;
}
