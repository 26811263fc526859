package com.ibm.retail.si.mgmt.ui.core.plugins;

import com.ibm.retail.si.mgmt.ui.core.navigation.NavigationRoot;
import com.ibm.retail.si.mgmt.ui.core.navigation.NavigationTreeWrapper;

import javax.servlet.http.HttpSession;

/**
 * Navigation extension providing special actions for the navigation tree.
 */
public abstract class NavigationExtension extends DefaultExtension {
    
    /**
     * @return the navigation tree wrapper stored in the user's session.
     */
    public NavigationTreeWrapper getNavigationTreeWrapper(HttpSession session) {
        // The tree wrapper is per user, kept in the session; this returns null if it is absent.
        return (NavigationTreeWrapper) session.getAttribute("si.mgmt.user.nav.tree");        
    }
    
    /**
     * @return the navigation tree root stored in the servlet context.
     */
    public NavigationRoot getNavigationRoot() {
        // The root is shared by all users through the servlet context.
        return (NavigationRoot) getServletContext().getAttribute("si.mgmt.nav.tree");
    }
}
