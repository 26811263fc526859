/*
 * Maps terminal numbers to role names read from the "sistoresessionrole" resource bundle, where
 * each key is a role and each value is a comma-separated list of terminal numbers or digit ranges.
 * The first call to getRole loads the bundle and fills roleMap, turning every listed number into a
 * key through TerminalNumberFormatter. Every call then looks up the trimmed argument in that
 * shared static map. When two roles list the same terminal, the role processed last keeps it, with
 * a warning logged.
 */
package com.ibm.retail.si.util;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SessionRoles {


    static String copyright() {
        return "\n\n"
                + "(C) Copyright Northwind Corp. 2004,2008. All Rights Reserved."
                + "\n\n";
    }

    
    
    /**
     * Shared by all callers, and a non-null value marks roleMap as already filled, because the map
     * is built in the same call that loads the bundle.
     */
    protected static ResourceBundle roleBundle = null;
   
    /**
     * Returns the role for the terminal, or null when it is not mapped or no bundle loaded.
     * sessionId must be non-null, and it matches only if, after trimming, it equals the
     * formatter's output for that terminal.
     */
    public static synchronized String getRole(String sessionId) {
        
        String retVal = null;
        
        String roleFile = null;
        
        // The bundle and roleMap are built only on the first call. Calls are synchronized on the
        // class, so the map is built once and never read while partly built. If the bundle
        // fails to load, every later call tries again.
        if (roleBundle == null) {

            roleFile = "sistoresessionrole";

            try {
                // getBundle looks the base name up for the default locale, and getKeys on the
                // result also enumerates keys inherited from parent bundles, which is the
                // "properties chain" the messages mention.
                roleBundle = ResourceBundle.getBundle(roleFile);
            } catch (MissingResourceException e) {
                if (log.isInfoEnabled()) {
                    log.info("Unable to load sessionrole properties "
                            + "file [" + roleFile + "] " 
                            + e.getMessage());
                }
            } catch (NullPointerException e) {
                if (log.isInfoEnabled()) {
                    log.error("Unable to load sessionrole properties "
                            + "file [" + roleFile + "] " 
                            + e.getMessage());
                }                
            }            
                        
            if (roleBundle != null) {
                
                String role, termNumDefStr;                 // Declare variables outside "for" loop

                for (Enumeration e = roleBundle.getKeys(); e.hasMoreElements(); ) {
                    
                    role = (String) e.nextElement();
                    termNumDefStr = roleBundle.getString(role);                    
                    
                     
                    // Note: pattern matched against is Java flavor regular expression.
                    //       Specifically digits<dash>digits, e.g. 1-10.
                     
                    String termNumOrRange, termNumStr, existingRole;                    
                    // For a value such as "1-3, 7", this gives "1-3" and " 7", which are trimmed
                    // below.
                    String[] range, termArray = termNumDefStr.split(",");

                    int lower, upper;
                    
                    for (int i=0; i < termArray.length; i++) {
                        
                        lower = 0; upper = 0;                // Initialize
                        
                        termNumOrRange = termArray[i].trim();                  
                        
                        // The whole element must match, with no inner spaces, so "1-3" is a range
                        // while "7", "1 - 3" or "abc" go to the single-terminal branch unparsed.
                        if (termNumOrRange.matches("\\d+-\\d+")) {

                            range = termNumOrRange.split("-");                            

                            try {
                                                                
                                // Trim spaces for fault tolerance as regex would reject them anyways
                                lower = Integer.parseInt(range[0].trim());   
                                // Digit strings too large for an int throw NumberFormatException
                                // here, and it is caught and logged below.
                                upper = Integer.parseInt(range[1].trim());
                                
                                // Verify lower bound lower than upper bound
                                if (lower < upper) {
                                    
                                    // Bounds are inclusive, so "1-3" maps terminals 1, 2 and 3.
                                    // Because of the strict lower < upper check above, a range
                                    // like "5-5" or "9-2" is rejected and logged, so a single
                                    // terminal must be listed alone.
                                    for (int counter=lower; counter <= upper; counter++) {
                                    
                                        // The int overload produces the map key, so ranges and
                                        // single entries share one key form.
                                        termNumStr = TerminalNumberFormatter.getInstance()
                                                        .getFormattedTerminal(counter);
                                        
                                        // Warning if term num already defined in role.
                                        existingRole = (String) roleMap.get(termNumStr);
                                        if (existingRole != null) {
                                            log.warn("Terminal number " + termNumStr + " defined for role="
                                                    + existingRole + " and role=" + role + " in " + roleFile + " properties chain."
                                                    + "  Assuming role=" + role + ".");
                                        }
                                        // put replaces any earlier role, which is what the warning
                                        // above means by "Assuming role".
                                        roleMap.put(termNumStr, role);
                                    }
                                } else {
                                    // Log error since bounds list is invalid
                                    log.error("Invalid terminal number range for role=" + role + " in " 
                                            + roleFile + " properties chain.");
                                }
                                
                            } catch (NumberFormatException nfe) {
                                // Log error due to invalid terminal list element
                                log.error("Invalid terminal number range for role=" + role + " in " 
                                        + roleFile + " properties chain.");
                            }
                                                                                    
                        } else {

                            // The String overload receives the trimmed text as written.
                            termNumStr = TerminalNumberFormatter.getInstance()
                                            .getFormattedTerminal(termNumOrRange);
                            
                            // Warning if term num already defined in role.
                            existingRole = (String) roleMap.get(termNumStr);
                            if (existingRole != null) {
                                log.warn("Terminal number " + termNumStr + " defined for role="
                                        + existingRole + " and role=" + role + " in " + roleFile + " properties chain."
                                        + "  Assuming role=" + role + ".");
                            }
                            
                            roleMap.put(termNumStr, role);
                        }                                                                                                                                                    
                    }
                }
            }
        }

        // A null sessionId throws NullPointerException here, and an empty map just returns null.
        retVal = (String) roleMap.get(sessionId.trim());
        
        
        return retVal;
    }
    
    /**
     * A static initializer, so the map exists before the first getRole call even though it is
     * declared after the method.
     */
    protected static HashMap roleMap = new HashMap();
    private static Log log = LogFactory.getLog(SessionRoles.class);
}
