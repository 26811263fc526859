package com.ibm.retail.linux.pos.ui.data;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpSession;

/**
 * Manages session variables that need to be removed
 * when the record is unloaded.
 */
public class SessionUnloadManager {
    /**
     * Keys of session attributes to drop when the record is unloaded.
     */
    private ArrayList attributes;
    
    public SessionUnloadManager() {
        attributes = new ArrayList();
    }
    
    /**
     * Add this attribute to a list.
     * It will be removed the next time the unload() function is called.
     */
    public void addAttribute(String key) {
        attributes.add(key);
    }
    
    /**
     * Remove variables from the session for unloading.
     */
    public void unload(HttpSession session) {
        Iterator i = attributes.iterator();
        while (i.hasNext()) {
            String key = (String) i.next();
            session.removeAttribute(key);
        }
        // The list is emptied, so each key is removed at most once per registration.
        attributes.clear();
    }
}
