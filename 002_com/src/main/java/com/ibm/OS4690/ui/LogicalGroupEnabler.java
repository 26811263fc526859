package com.ibm.OS4690.ui;

import java.util.StringTokenizer;

/**
 * Action to enable or disable the objects in one or more logical groups.
 * Group names should be separated by semicolons (;).
 */
public class LogicalGroupEnabler implements FAction
{

  String[] logicalGroups;
  boolean enable;

  /**
   * Constructor.
   * @param logicalGroups semicolon separated names of the logical groups
   * @param enable true to enable, false to disable
   */
  public LogicalGroupEnabler( String logicalGroups, boolean enable )
  {
    // Empty tokens are dropped by StringTokenizer, so "a;;b" gives two groups; names are trimmed
    // of spaces.
    StringTokenizer st = new StringTokenizer( logicalGroups, ";" );
    this.logicalGroups = new String[st.countTokens()];
    for ( int i=0; i<this.logicalGroups.length; i++ )
    {
      this.logicalGroups[i] = st.nextToken().trim();
    }
    this.enable = enable;
  }

  /**
   * Sets the enabled state of all FObjects associated with the
   * logical groups to the value passed into the constructor
   * @param sender Container that the component resides in. This is not used.
   */
  public void performFAction( Object sender )
  {
    for( int i=0; i< logicalGroups.length; i++ )
    {
      // Throws NullPointerException if no global manager has been set.
      GlobalLogicalGroupManager.getManager().enableMembers( logicalGroups[i], enable );
    }
  }

}
