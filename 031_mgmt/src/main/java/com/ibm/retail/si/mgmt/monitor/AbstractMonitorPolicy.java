package com.ibm.retail.si.mgmt.monitor;

import java.io.Serializable;
import java.util.Iterator;

import javax.management.Attribute;
import javax.management.AttributeList;

/**
 * AbstractMonitorPolicy - Defines an abstract class for a monitor policy. Provides policy settings to be specified like
 * the type of monitor as well as which monitor attributes to set.
 * 
 */
public class AbstractMonitorPolicy implements MonitorPolicy, Serializable
{

   /**
    * Package-private no-argument constructor leaves all three fields null, so equals and the
    * getters must not be relied on until the fields are set.
    */
   AbstractMonitorPolicy()
   {

   }

   /**
    * Constructor.
    * 
    * @param policyOwner
    *           - owner of the MonitorPolicy.
    * @param monitorClassName
    *           - Name of the JMX Monitor class on which to set the attributes
    * @param attributeList
    *           - Attribute list to be applied to the monitors
    */
   public AbstractMonitorPolicy( String policyOwner, String monitorClassName, AttributeList attributeList )
   {
      // The attribute list is stored by reference, so later changes by the caller show through
      // getAttributeList and affect equals.
      this.policyOwner = policyOwner;
      this.monitorClassName = monitorClassName;
      this.attributeList = attributeList;
   }

   /**
    * Get the Attribute list
    * 
    * @return The list of attributes applied to the monitor
    */
   public AttributeList getAttributeList()
   {
      return attributeList;
   }

   /**
    * Returns the Monitor class name
    */
   public String getMonitorClassName()
   {
      return monitorClassName;
   }

   /**
    * @return The policy owner name
    */
   public String getPolicyOwner()
   {
      return policyOwner;
   }

   /**
    * Compare two objects and returns true if there are the same, false otherwise. An object is different from another
    * object only if one of the fields is different
    * 
    * @param obj
    *           MonitorPolicy object
    * @return true if the current object is equal to obj, false otherwise
    */
   public boolean equals( Object obj )
   {
      // Compare with null object
      if ( obj == null )
      {
         return false;
      }

      // If current and obj object references the same address in
      // memory, then they are the same
      if ( obj == this )
      {
         return true;
      }
      // Any MonitorPolicy implementation can compare equal, so a DeviceMonitorPolicy and a
      // DeviceTypeMonitorPolicy with the same owner, class name and attributes are equal even
      // though their targets differ.
      if ( !( obj instanceof MonitorPolicy ) )
      {
         return false;
      }
      MonitorPolicy policy = (MonitorPolicy) obj;

      // Compare owner
      if ( !policy.getPolicyOwner().equals( policyOwner ) )
      {
         return false;
      }
      // Compare monitorClassName
      if ( !policy.getMonitorClassName().equals( monitorClassName ) )
      {
         return false;
      }
      // Compare attribute list
      if ( policy.getAttributeList().size() != attributeList.size() )
      {
         return false;
      }

      // Check each entry in the list
      Iterator iter = attributeList.iterator();
      while ( iter.hasNext() )
      {
         // Get an attribute out of this lists iterator
         Attribute attr = (Attribute) iter.next();
         // Get the name and get that from the other list
         // Lookup in the other list is by name instead of index
         String name = attr.getName();
         // If we dont match one, return false
         if ( ( getAttribute( policy.getAttributeList(), name ) == null )
               || !getAttribute( policy.getAttributeList(), name ).equals( attr.getValue() ) )
         {
            return false;
         }
      }
      return true;
   }

   /**
    * Returns a hash code consistent with equals, built from the owner, the monitor class name and the
    * size of the attribute list.
    * 
    * @return the hash code of this policy
    */
   public int hashCode()
   {
      int result = ( policyOwner == null ) ? 0 : policyOwner.hashCode();
      result = 31 * result + ( ( monitorClassName == null ) ? 0 : monitorClassName.hashCode() );
      result = 31 * result + ( ( attributeList == null ) ? 0 : attributeList.size() );
      return result;
   }

   /**
    * Get an attribute from AttributeList with specific name
    * 
    * @param list
    *           - list of attributes to look up in
    * @param name
    *           - name of attr to find
    * @return the value of the named attribute or null if not found in the list
    */
   protected Object getAttribute( AttributeList list, String name )
   {
      // Linear scan returning the first match; with duplicate names only the first value is ever
      // seen.
      Iterator iter = list.iterator();
      while ( iter.hasNext() )
      {
         Attribute attr = (Attribute) iter.next();
         if ( attr.getName().equals( name ) )
         {
            return attr.getValue();
         }
      }
      return null;
   }

   // -----------------------------------------------------------------------

   /** Stores the owner of this policy */
   protected String policyOwner = null;

   /** Stores the name of the Monitor class to set as the policy */
   protected String monitorClassName = null;

   /** Stores the AttributeList of the policy */
   protected AttributeList attributeList = null;
}
