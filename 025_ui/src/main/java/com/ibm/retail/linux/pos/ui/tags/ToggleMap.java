package com.ibm.retail.linux.pos.ui.tags;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Session-held record of which toggle links are expanded.
 */
public class ToggleMap {

    private static final String TOGGLE_MAP_KEY = "ToggleTag.ToggleMap.key";

    /**
     * Returns the ToggleMap from the session, or a new instance if none were found.
     * 
     * @param request	the current request
     * @return		the session's ToggleMap
     */
    public static ToggleMap getToggleMap(HttpServletRequest request) {

	// Creates a session when the request has none, because getSession() without an argument does
	// so.
	ToggleMap map = (ToggleMap)request.getSession().getAttribute(TOGGLE_MAP_KEY);
	
	if (map == null) {
	    map = new ToggleMap();
	    request.getSession().setAttribute(TOGGLE_MAP_KEY, map);
	}
	
	return map;
    }

    /**
     * Only the presence of a key matters; the stored value is the name itself and is never read
     * back.
     */
    private Map map = new HashMap();

    private ToggleMap() {
    }    
    
    /**
     * Returns true if a link is expanded.
     * 
     * @param name	the value of "name" parameter passed in for the ToggleTag
     * @return		true if the link has already been expanded; otherwise false
     */
    public boolean isExpanded(String name) {
	// A null name is a valid key in HashMap, so an unnamed toggle shares one state with every
	// other unnamed toggle.
	return map.get(name) != null;		
    }
    
    /**
     * Forget about a previously expanded link, for cleanup.
     * 
     * @param name		key to remove
     */
    public void remove(String name) {
	map.remove(name);	
    }
    
    /**
     * Sets the named link to expanded.
     * 
     * @param name	the name of the link
     */
    public void setExpanded(String name) {
	map.put(name, name);
    }
}
