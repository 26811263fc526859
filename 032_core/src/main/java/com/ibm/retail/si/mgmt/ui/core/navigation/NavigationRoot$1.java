/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.ibm.retail.si.mgmt.ui.core.navigation;

class NavigationRoot$1{}
