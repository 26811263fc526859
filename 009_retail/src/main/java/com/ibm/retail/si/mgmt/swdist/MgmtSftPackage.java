/*
 * Serializable value grouping the files of one software package under a name, a host path and a
 * client path. Components are kept in a list in insertion order, and getComponents copies them
 * into an array that getSize, toString, equals and hashCode all walk. getSize totals the component
 * sizes. equals and hashCode ignore the order of components, so packages built in different orders
 * can still match.
 */
package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

// Value object describing a set of files being distributed by SW distribution
public class MgmtSftPackage implements Serializable {

   public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    static final long serialVersionUID = 6401553206444539247L;

   public MgmtSftPackage(String name) {
      this(name, new MgmtSftComponent[]{});
   }

   /**
    * comps must not be null; its entries are appended in array order, and the one-argument
    * constructor passes an empty array so the package starts with no components.
    */
   public MgmtSftPackage(String name, MgmtSftComponent[] comps) {
      this.name = name;
      for(int i=0; i<comps.length; i++) {
         components.add(comps[i]);
      }
   }

   public String getName() {
      return name;
   }

   public void addComponent(MgmtSftComponent component) {
      components.add(component);
   }

   public MgmtSftComponent[] getComponents() {
      // Builds a new array on each call, so callers can reorder or replace its entries without
      // touching the package's own list.
      return (MgmtSftComponent[]) components.toArray(new MgmtSftComponent[]{});
   }

   public String getClientPath() {
      return clientPath;
   }

   public String getHostPath() {
      return hostPath;
   }


   public void setClientPath(String clientPath) {
      this.clientPath = clientPath;
   }

   public void setHostPath(String hostPath) {
      this.hostPath = hostPath;
   }

   /**
    * Adds up the sizes of all components and gives 0 for an empty package; for components of 100
    * and 250 bytes the result is 350.
    */
   public long getSize() {
      long size = 0;
      MgmtSftComponent[] comps = getComponents();
      for(int i=0; i<comps.length; i++) {
         size += comps[i].getSize();
      }
      return size;
   }


   public String toString(){
      StringBuffer buf = new StringBuffer();
      buf.append("<MgmtSftPackage name=").append(name);
      buf.append("\thostPath=").append(hostPath);
      buf.append("\tclientPath=").append(clientPath);
      buf.append("\tsize=").append(getSize()).append(">").append("\n");
      MgmtSftComponent[] comps = getComponents();
      for(int i=0; i<comps.length; i++) {
         buf.append('\t').append(comps[i].toString()).append('\n');
      }
      buf.append("</MgmtSftPackage>");

      return buf.toString();
   }

   public boolean equals(Object o){
      if((o != null) && (o instanceof MgmtSftPackage)){
         MgmtSftPackage other = (MgmtSftPackage) o;

         // Compares the counts first, then requires each of the other package's components to be
         // found in this list by MgmtSftComponent.equals, so position does not matter; name and
         // paths are checked last, each null-safe.
         MgmtSftComponent[] comps = other.getComponents();
         if(comps.length != components.size()){
            return false;
         }

         for(int i=0; i<comps.length; i++) {
            if(!components.contains(comps[i])) {
               return false;
            }
         }

         return (name != null ? name.equals(other.getName()) : other.getName() == null)
                   && (hostPath != null ? hostPath.equals(other.getHostPath()) : other.getHostPath() == null)
                   && (clientPath != null ? clientPath.equals(other.getClientPath()) : other.getClientPath() == null);
      } else {
         return false;
      }
   }

   /**
    * Builds the hash from the distinct component strings in sorted order, so component order and
    * repeats do not change it, as they do not change equals().
    */
   public int hashCode(){
      String temp = "";
      StringBuffer buf = new StringBuffer();

      MgmtSftComponent[] comps = getComponents();
      TreeSet sorted = new TreeSet();
      for(int i=0; i<comps.length; i++) {
         sorted.add(comps[i].toString());
      }
      for(Iterator it = sorted.iterator(); it.hasNext();) {
         buf.append(it.next());
         buf.append("-");
      }

      // The sorted component text comes first, followed by the name, host path and client path,
      // with null written as "null".
      temp = temp + buf.toString();

      temp = temp + (name == null ? "null" : name) + "-";
      temp = temp + (hostPath == null ? "null" : hostPath) + "-";
      temp = temp + (clientPath == null ? "null" : clientPath) + "-";

      return temp.hashCode();
   }


   private String  name = null;
   private String  hostPath = null; //path on the host where the sent sw package is stored
   private String  clientPath = null; //client path where the files are received
   /**
    * Holds MgmtSftComponent instances and can hold repeats, since addComponent and the constructor
    * append without checking.
    */
   private List    components = new LinkedList();
}
