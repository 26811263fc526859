package com.ibm.OS4690.ui;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Manages collections of smart components into logical groups of
 * interdependent components where an action on one component may depend upon the
 * state or value of other components in the group.  This information may
 * be used to apply rules in resolving the actions of the smart components.
 * <p>
 * A fObject may be a member in any number of logical groups as the same fObject
 * may have a differing behavior requirement depending upon any of the associated
 * groups context.
 */
public class LogicalGroupManager
{
  /**
   * Storage container for logical group to component association.
   */
  private Hashtable lg2memberV= new Hashtable();
  private Category cat;

  /**
   * Assigns category to use for all logical group behaviors.
   * @param cat Category to use
   */
  public void setCategory( Category cat )
  {
    this.cat = cat;
  }

  /**
   * Retrieves the current category to use for all logical group behaviors.
   * @return Category specified via <code>setCategory</code> method
   */
  public Category getCategory()
  {
    return cat;
  }

  /**
   * Changes the enabled state of the components in a logical group.
   * @param logicalGroup Name of the logical group to propagate the state change
   * @param enable Propagates <code>true</code> for enabling and <code>false</code> for disabling
   */
  public void enableMembers( String logicalGroup, boolean enable )
  {
    FObject[] members = getMembers( logicalGroup );
    for( int i=0; i<members.length; i++ )
    {
      members[i].setEnabled( enable );
    }
  }

  /**
   * Finds all components associated with a logical group
   * @param logicalGroup the name of the group
   * @return List of FObject instances.  If none are found an empty array is returned.
   */
  public FObject[] getMembers( String logicalGroup )
  {
    Vector memberV= this.getMembersV( logicalGroup );
    FObject[] members= new FObject[ memberV.size() ];
    memberV.copyInto( members );
    return members;
  }

  /**
   * Creates an association between a component with a logical group.
   * @param lg the name of the group
   * @param f instance of the component
   */
  public void addMember( String lg, FObject f )
  {
    // Duplicates are not checked, so adding the same object twice makes it appear twice.
    this.getMembersV( lg ).addElement( f );
  }

  /**
   * Removes the association between a component with a logical group.
   * @param lg the name of the group
   * @param f instance of the component
   */
  public void removeMember( String lg, FObject f )
  {
    this.getMembersV( lg ).removeElement( f );
  }

  /**
   * Locates all components associated with a name in the registry.
   * @param lg the name of the group
   * @return Vector containing all components associated with the logical group
   */
  private Vector getMembersV( String lg )
  {
    // Any lookup, even from getMembers or removeMember, creates and stores an empty entry for an
    // unknown group name, so the table grows with every name queried.
    Vector memberV= (Vector)this.lg2memberV.get( lg );
    if( memberV == null )
    {
      memberV= new Vector();
      this.lg2memberV.put( lg, memberV );
    }
    return memberV;
  }
}
