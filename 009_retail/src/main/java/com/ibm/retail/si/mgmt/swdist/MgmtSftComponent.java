/*
 * Serializable value describing one distributed file by file name, path name and size in bytes.
 * Equality compares all three fields, treating two nulls as equal, and hashCode is built from the
 * same three fields, so equal components hash alike; MgmtSftPackage relies on this when it
 * searches its component list.
 */
package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;

import java.io.Serializable;

public class MgmtSftComponent implements Serializable {

   public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Fixed serialization identifier; changing it makes previously serialized instances unreadable
     * by this class.
     */
    static final long serialVersionUID = -3512744693095246065L;

   //*************************************************************************************
   //instance variables/attributes
   //*************************************************************************************

   private String fileName = null;
   private String pathName = null;
   private long size = 0;

   //*************************************************************************************
   //Constructors
   //*************************************************************************************

   //Creates a newly initialized instance of MgmtSftComponent.
   public MgmtSftComponent(String fileName, String pathName, long size) {
      this.fileName = fileName;
      this.pathName = pathName;
      this.size = size;
   }

   public String toString(){
      StringBuffer buf = new StringBuffer();
      buf.append("<MgmtSftComponent fileName=").append(fileName);
      buf.append("\tpathName=").append(pathName);
      buf.append("\tsize=").append(size).append("/>");

      return buf.toString();
   }


   public boolean equals(Object o){
      if((o != null) && (o instanceof MgmtSftComponent)){
         MgmtSftComponent other = (MgmtSftComponent) o;
         // Each field check is null-safe: a null fileName or pathName matches only another null,
         // and components with the same names but different sizes are never equal.
         return size == other.size
                   && (fileName != null ? fileName.equals(other.fileName) : other.fileName == null)
                   && (pathName != null ? pathName.equals(other.pathName) : other.pathName == null);
      } else {
         return false;
      }
   }

   public int hashCode(){
      // Joins size, file name and path name with dashes, writing null as the text "null"; for size
      // 10, file "a.jar" and a null path the hashed string is "10-a.jar-null-".
      String temp = "";
      temp = temp + size + "-";
      temp = temp + (fileName == null ? "null" : fileName) + "-";
      temp = temp + (pathName == null ? "null" : pathName) + "-";

      return temp.hashCode();
   }

   ///////////////////////////////////////////////////////////
   // Getters/Setters
   //////////////////////////////////////////////////////////

   public String getFileName() {
      return fileName;
   }

   public String getPathName()
   {
      return pathName;
   }

   public long getSize() {
      return size;
   }

   public void setFileName(String string) {
      fileName = string;
   }

   public void setPathName(String string)
   {
      pathName = string;
   }

   public void setSize(long l) {
      size = l;
   }
}
