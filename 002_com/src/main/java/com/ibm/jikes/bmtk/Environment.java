package com.ibm.jikes.bmtk;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * an environment specifies a set of related classes.
 * The set can be read from and written to zip files.
 *
 */
public
class Environment {

    /** constructor
     */
    public Environment() {
        classes = new ClassInfoVector();
    }

    //  all-access methods...

    public void addClass(ClassInfo aClass) {
        if (aClass == null || aClass.getName() == null) {
            System.err.println("com.ibm.jikes.bmtk.Environment: addClass(null)");
            return;
        }
        // The class is added to both the list and the name table, and the two must stay in step.
        // Adding a duplicate name adds a second list entry while the table keeps only the latest.
        classes.addElement(aClass);
        classInfos.put(aClass.getName(), aClass);
        // lastChange is static, so it records the latest change across all environments.
        lastChange = System.currentTimeMillis();
    }

    public void removeClass(ClassInfo aClass) {
        if (aClass == null || aClass.getName() == null) {
            System.err.println("com.ibm.jikes.bmtk.Environment: addClass(null)");
            return;
        }
        classes.removeElement(aClass);
        classInfos.remove(aClass.getName());
        lastChange = System.currentTimeMillis();
    }

    /**
     * This looks only at classes added to this environment. System classes are found through
     * findSystemClass.
     */
    public ClassInfo findClass(String className) {
        return (ClassInfo) classInfos.get(className);
    }

    /**
     * System classes are kept in their own table and are built on first request by name. If
     * construction fails, the method returns null and nothing is cached.
     */
    public ClassInfo findSystemClass(String className) {
            try {
    	ClassInfo systemClass = (ClassInfo) systemClassInfos.get(className);
    	if (systemClass == null) {
    	    systemClass = new ClassInfo(className);
    	    systemClassInfos.put(className, systemClass);
    	}
    	return systemClass;
            } catch (ClassFileException ex) {
        return null;
    }
    }

    /** find a method of a class with a specific name and description
    */
    public Method findMethod(String clazz, String name, String desc) {
        ClassInfo dnClass = findClass(clazz);
        if (dnClass != null) {
            MethodVector v = dnClass.getMethods();
            for (int i = 0; i < v.size(); i++) {
                Method m = v.elementAt(i);
                if (m.getName().equals(name) && m.getDescription().equals(desc)) {
                    return m;
                }
            }
        } else
        return null;

        return null;
    }

    /** find a method of a class or one of its superclasses with a specific name and description. 
    */
    public Method findMethodInClassInheritance(String clazz, String name, String desc) {
    	
        ClassInfo dnClass = null;
        
        // The search climbs through superclass names until one returns null. Classes not in this
        // environment are looked up as system classes.
        while (clazz != null) {
            Method m = findMethod(clazz, name, desc);
            if (m != null) {
                return m;
            } 
            dnClass = findClass(clazz);
            if (dnClass == null) {
            	dnClass = findSystemClass(clazz);
            }
            if (dnClass == null) {
                return null;
            }
            clazz = dnClass.getSuperClassName();
        }
        return null;
    }
    

    /** find a field of a class with a specific name and description
    */
    public Field findField(String clazz, String name, String desc) {

        ClassInfo dnClass = findClass(clazz);
        if (dnClass != null) {
            FieldVector v = dnClass.getFields();
            for (int i = 0; i < v.size(); i++) {
                Field f = v.elementAt(i);
                if (f.getName().equals(name) && f.getDescription().equals(desc)) {
                    return f;
                }
            }
        } else
        return null;

        return null;
    }

    /** find the method of a class with a specific name and description.
       This searches the hashtable of system classes, so it is different from
       findMethod, which searches the hashtable containing descendents of
       the root of the class hierarchy.
    */
    public Method findSystemMethod(String clazz, String name, String desc) {
        ClassInfo dnClass = findSystemClass(clazz);
        if (dnClass != null) {
            MethodVector v = dnClass.getMethods();
            for (int i = 0; i < v.size(); i++) {
                Method m = v.elementAt(i);
                if (m.getName().equals(name) && m.getDescription().equals(desc)) {
                    return m;
                }
            }
        } else
                    return null;

        return null;
    }


    /** find a field of a class with a specific name and description.
       This searches the hashtable of system classes, so it is different from
       findField, which searches the hashtable containing descendents of
       the root of the class hierarchy.
    */
    public Field findSystemField(String clazz, String name, String desc) {

        ClassInfo dnClass = findSystemClass(clazz);
        if (dnClass != null) {
            FieldVector v = dnClass.getFields();
            for (int i = 0; i < v.size(); i++) {
                Field f = v.elementAt(i);
                if (f.getName().equals(name) && f.getDescription().equals(desc)) {
                    return f;
                }
            }
        } else
                    return null;

        return null;
    }

    /** read a ZIP/JAR file
     */
    public void readZipFile(String filename) throws IOException {

        ZipFile zipFile = new ZipFile(filename); // allow this to fail

        //  set classpath stuff to the name of the zip file so that
        //  we quietly look for files in it...

        String saveClassPath = ClassInfo.getClassPath();
        // The class path temporarily points at the archive, so that each ClassInfo built from an
        // entry name is read from it. The saved path is put back after the loop.
        ClassInfo.setClassPath(filename);

        for (Enumeration en=zipFile.entries(); en.hasMoreElements(); ) {
    	ZipEntry ze = (ZipEntry) en.nextElement();
    	String entryName = ze.toString();
    	// The entry name is cut at ".class" and its slashes become dots. For example,
    	// "a/b/C.class" gives "a.b.C".
    	int i = entryName.indexOf(".class");
    	if (i != -1) {
    	    entryName = entryName.replace('/', '.');
    	    entryName = entryName.substring(0, i);
    	    ClassInfo aClass = null;
    	    try {
    		aClass = new ClassInfo(entryName);
    	    } catch(ClassFileException x) {
    		// A class that cannot be parsed aborts the whole read, and classes read before it stay
    		// added.
    		ClassInfo.setClassPath(saveClassPath);
    		throw new IOException(x+": corrupt zipfile");
    	    }
    	    classes.addElement(aClass);
    	    classInfos.put(entryName, aClass);
    	}
        }
        zipFile.close();

        //  restore classpath
        
        ClassInfo.setClassPath(saveClassPath);
    }

    /** write a ZIP file
     */
    public int writeZipFile(String filename) throws IOException {

        ZipOutputStream outStream;
        ClassInfo aClass;
        ZipEntry zipEntry;
        byte[] barray;
        int i;
        int rtncode = 0;

        try {
           File file = new File(filename);
    	   FileOutputStream fs = new FileOutputStream(file);
          outStream = new ZipOutputStream(new BufferedOutputStream(fs));
          outStream.setMethod(ZipOutputStream.DEFLATED);
          for (i = 0; i < classes.size(); i++) {
    	aClass = classes.elementAt(i);
    	zipEntry = new ZipEntry(aClass.getName().replace('.', '/')+".class");
    	barray = aClass.toByteArray();
    	zipEntry.setSize(barray.length);
    	zipEntry.setCrc(0);
    	outStream.putNextEntry(zipEntry);
    	outStream.write(barray, 0, barray.length);
    	outStream.closeEntry();
    	++rtncode;
          }
          // The stream is finished and closed only when at least one class was written.
          if (rtncode > 0) {
    	outStream.finish();
    	outStream.close();
          }
        } catch (Exception e) {
          System.err.println("Error: writing zip file");
          e.printStackTrace();
          System.exit(1);
        }
        
        return rtncode;
    } 

    /** sort the classes by their byte size, largest first.
     */
    public void sortBySize() {
        ClassInfoVector newClasses = new ClassInfoVector();
        int i, j;
        for (i = 0; i < classes.size(); i++) {
            ClassInfo aClass;
    	aClass = classes.elementAt(i);
    	// The sizes must be computed before sorting, because the comparison below reads fileSize.
    	aClass.fileSize = aClass.toByteArray().length;
        }

        for (i = 0; i < classes.size(); i++) {
            ClassInfo aClass;
    	ClassInfo newCls;
    	aClass = classes.elementAt(i);
    	// This is an insertion sort by the size just computed, largest first. A class is inserted
    	// before the first smaller one, so classes of equal size keep their original order.
    	for (j = 0; j < newClasses.size(); j++) {
    	    newCls = newClasses.elementAt(j);
    	    if (newCls.fileSize < aClass.fileSize) break;
    	}
    	newClasses.insertElementAt(aClass, j);
        }

        classes = newClasses;

        lastChange = System.currentTimeMillis();
    }

    /** write the collection of classes to individual class files.
     *  Returns a count of classes written.
     */
    public int writeFiles(String path) throws IOException {

        OutputStream outStream;
        ClassInfo aClass;
        File outFile;
        byte[] barray;
        int i;
        int rtncode = 0;

        try {
            String destName;
            for (i = 0; i < classes.size(); i++) {
              aClass = classes.elementAt(i);
              // The package directories under path are not created here. The class name's dots
              // become path separators.
              destName = path+"/"+aClass.getName().replace('.', '/')+".class";
              outFile = new File(destName);
              outStream = new BufferedOutputStream(new FileOutputStream(outFile));
              barray = aClass.toByteArray();
                outStream.write(barray, 0, barray.length);
              outStream.close();
              ++rtncode;
            }
        } catch (Exception e) {
          System.err.println("Error: writing files");
          e.printStackTrace();
          System.exit(1);
        }

        return rtncode;
    }

    /** write a ZIP file for only those classes whose long names or
     *  names start with the long name -- full-qualified package name --
     *  'longpkg'.  Returns a count of classes written.
     */
    public int writeZipFile(String filename, String longpkg) throws IOException {

        ZipOutputStream outStream;
        ClassInfo aClass;
        ZipEntry zipEntry;
        byte[] barray;
        int i;
        int rtncode = 0;
        String cname;

        //  ensure that the long package name has a dot at the end

        if (!longpkg.endsWith(".")) longpkg += ".";

        try {
           File file = new File(filename);
      FileOutputStream fs = new FileOutputStream(file);
          outStream = new ZipOutputStream(new BufferedOutputStream(fs));
          outStream.setMethod(ZipOutputStream.DEFLATED);
          for (i = 0; i < classes.size(); i++) {
      aClass = classes.elementAt(i);
      cname = aClass.getName();
      // A "Long Name" property, when present, replaces the class name for the package test. The
      // entry itself is still named after getName().
      if (aClass.getProperty("Long Name") != null) {
          cname = (String) aClass.getProperty("Long Name");
      }
      if (!cname.startsWith(longpkg)) continue;
      zipEntry = new ZipEntry(aClass.getName().replace('.', '/')+".class");
      barray = aClass.toByteArray();
      zipEntry.setSize(barray.length);
      zipEntry.setCrc(0);
      outStream.putNextEntry(zipEntry);
      outStream.write(barray, 0, barray.length);
      outStream.closeEntry();
      ++rtncode;
          }
          if (rtncode > 0) {
      outStream.finish();
      outStream.close();
          }
        } catch (Exception e) {
          System.err.println("Error: writing zip file");
          e.printStackTrace();
          System.exit(1);
        }
        
        return rtncode;
    }


    /** get vector of classes
     */
    public ClassInfoVector getClasses() {
        return classes;
    }

    /** find ClassInfo object for fully-qualified java class name.
     *  uses a Hashtable of names -> objects, so that it is much
     *  faster than doing a linear search.
     */
    public ClassInfo findClassInfoForName(String cname) {
        return (ClassInfo) classInfos.get(cname);
    }

    //  Change the name of the class where a method is implemented...
    //
    //  The old and new method names should have the same type and
    //  signature...

    public void changeMethodReferences(String oldClassName, String oldMethodName,
    String newClassName, String newMethodName) {

        Utf8Info methodName, methodType;
        ConstantClassInfo methodClassName;
        NameAndTypeInfo nameAndType;
        ConstantPool cpool;
        RefInfo refInfo;

        ClassInfoVector v = getClasses();
        for (int i = 0; i < v.size(); i++) {
            cpool = v.elementAt(i).getConstantPool();
            //  iterate through the constant pool and find the method being changed
            ConstantPoolItem[] cp = cpool.cp;
            // Pool slot 0 is unused in the class-file format, so scanning starts at 1. Null slots,
            // such as the second slot of a long or double, are skipped.
            for (int j = 1; j < cp.length; j++)
            if (cp[j] != null && cp[j] instanceof RefInfo){
                refInfo = (RefInfo) cp[j];
                nameAndType = (NameAndTypeInfo) cp[refInfo.nameAndTypeIndex];
                methodName = (Utf8Info) cp[nameAndType.nameIndex];
                methodType = (Utf8Info) cp[nameAndType.descriptorIndex];
                // A descriptor starting with '(' is a method type. This overload renames only
                // method references, and the field overload handles the rest.
                if (methodType.getValue().startsWith("(")) {
                    methodClassName = (ConstantClassInfo) cp[refInfo.classIndex];

                    if (methodName.getValue().equals(oldMethodName) &&
                    methodClassName.getValue().equals(oldClassName)) {
                        // The NameAndType entry is changed in place, so every reference sharing it
                        // picks up the new name.
                        nameAndType.nameIndex = cpool.addName(newMethodName);
                        refInfo.classIndex = cpool.addClass(newClassName);
                    }
                }
            }
        }

        lastChange = System.currentTimeMillis();

    }  /* changeMethodReferences(...) */ 


    //  change the name of the class where a field is implemented...

        public void changeFieldReferences(String oldClassName, String oldFieldName,
        String newClassName, String newFieldName) {
        Utf8Info fieldName, fieldType;
        ConstantClassInfo fieldClassName;
        NameAndTypeInfo nameAndType;
        ConstantPool cpool;
        RefInfo refInfo;

            ClassInfoVector v = getClasses();
        for (int i = 0; i < v.size(); i++) {
            cpool = v.elementAt(i).getConstantPool();
                //  iterate through the constant pool and find the field being changed
            ConstantPoolItem[] cp = cpool.cp;
            for (int j = 1; j < cp.length; j++)
                if (cp[j] != null && cp[j] instanceof RefInfo){
                refInfo = (RefInfo) cp[j];
                nameAndType = (NameAndTypeInfo) cp[refInfo.nameAndTypeIndex];
                fieldName = (Utf8Info) cp[nameAndType.nameIndex];
                fieldType = (Utf8Info) cp[nameAndType.descriptorIndex];
                // Only non-method descriptors are renamed here, meaning field references.
                if (!fieldType.getValue().startsWith("(")) {
                    fieldClassName = (ConstantClassInfo) cp[refInfo.classIndex];
                    if (fieldName.getValue().equals(oldFieldName) &&
                    fieldClassName.getValue().equals(oldClassName)) {
                        nameAndType.nameIndex = cpool.addName(newFieldName);
                        refInfo.classIndex = cpool.addClass(newClassName);
                    }
                }
            }
        }
        lastChange = System.currentTimeMillis();
    }  /* changeFieldReferences(...) */ 


    /** change the name of classes -- replacement of the package
     * name, typically.
     */
        public void changeClassReferences(String oldClassName, String newClassName) {

            ClassInfoVector v = getClasses();

        //  replace name in RefInfo constant pool entries...

        String oldClassUtfName = oldClassName.replace('.', '/');
        String newClassUtfName = newClassName.replace('.', '/');
        String oldClassDesc = "L"+oldClassUtfName+";";
        String newClassDesc = "L"+newClassUtfName+";";

        //  Revise method descriptions and field types -- but not in system classes.

        for (int i = 0; i < v.size(); i++) {

                ClassInfo cls = v.elementAt(i);
                ConstantPool cpool = cls.getConstantPool();

                //  In the methods...

                MethodVector mv = cls.getMethods();

                for (int mi = 0; mi < mv.size(); mi++) {
                    Method md = mv.elementAt(mi);
                    String desc = md.getDescription();

                    // Method descriptions are rewritten, and the new text is interned in the pool,
                    // only when they mention the old class. setDescription receives both the text
                    // and its pool index.
                    if (desc.indexOf(oldClassDesc) > -1) {
                        String newDesc = mapSignature(desc, oldClassDesc, newClassDesc);
                        md.setDescription(newDesc, cpool.addName(newDesc));
                    }
                }

                //  In the fields...

                FieldVector fv = cls.getFields();
                for (int fi = 0; fi < fv.size(); fi++) {
                    Field fd = fv.elementAt(fi);
                    String desc = fd.getDescription();
                    String newDesc = mapSignature(desc, oldClassDesc, newClassDesc);
                    if (!desc.equals(newDesc)) fd.setType(newDesc);
                }


                //  Fix up the constant pool...

                ConstantPoolItem[] cp = cpool.cp;
                for (int i2 = 1; i2 < cp.length; i2++)

                    if (cp[i2] != null) {

                        if (cp[i2] instanceof RefInfo){

                            //  Handle the type signatures of referenced members

                            RefInfo refInfo = (RefInfo) cp[i2];
                            // Entries whose NameAndType index, or whose descriptor index, lies
                            // outside the pool are skipped rather than dereferenced.
                            if (!(refInfo.nameAndTypeIndex < cp.length)) continue;
                            NameAndTypeInfo nameAndType =
                            (NameAndTypeInfo) cp[refInfo.nameAndTypeIndex];
                            if (!(nameAndType.descriptorIndex < cp.length)) continue;
                            String signature = ((Utf8Info) cp[nameAndType.descriptorIndex]).getValue();
                            if (signature.indexOf(oldClassDesc) > -1) {
                                // A new Utf8 entry is added or reused for the rewritten signature.
                                // The old entry stays in place, because other entries may still
                                // point to it.
                                int poolIndex = cpool.addName(mapSignature(signature, oldClassDesc, newClassDesc));
                                nameAndType.descriptorIndex = poolIndex;
                            }


                        } else {
                            if (cp[i2] instanceof ConstantClassInfo) {

                                ConstantClassInfo ci = (ConstantClassInfo) cp[i2];
                // The class entry is compared with the dotted old name but set to the slash form.
                // An entry that already uses slashes, or that was already renamed, is not matched
                // again.
                if (ci.getValue().equals(oldClassName)) {
                    ci.setValue(newClassUtfName);
                }

                                
                            }
                        }
                    }
            }  /* for i */ 

        lastChange = System.currentTimeMillis();

    }  /* changeClassReferences(...) */ 



    //  Change a library of method references.
    //  No description is allowed, as different classes may have different
    //  method descriptions for this method.   Note that parallel transposition
    //  is done for these strings!

    public void changeMethodReferences(StringVector oldClassNameV, StringVector oldNameV,
        StringVector newClassNameV, StringVector newNameV) {

        Utf8Info methodName, methodType;
        ConstantClassInfo methodClassName;
        NameAndTypeInfo nameAndType;
        ConstantPool cpool;
        RefInfo refInfo;

        ClassInfoVector v = getClasses();
        for (int i = 0; i < v.size(); i++) {
            cpool = v.elementAt(i).getConstantPool();
            //  iterate through the constant pool and find the method being changed
            ConstantPoolItem[] cp = cpool.cp;
            for (int j = 1; j < cp.length; j++)
            if (cp[j] != null && cp[j] instanceof RefInfo){
                refInfo = (RefInfo) cp[j];
                nameAndType = (NameAndTypeInfo) cp[refInfo.nameAndTypeIndex];
                methodName = (Utf8Info) cp[nameAndType.nameIndex];
                methodType = (Utf8Info) cp[nameAndType.descriptorIndex];
                if (methodType.getValue().startsWith("(")) {
                    methodClassName = (ConstantClassInfo) cp[refInfo.classIndex];

                    // The four vectors are read in parallel by index k and must have the same
                    // length at least as long as oldClassNameV. Because a rename is not rechecked
                    // against earlier pairs, a later pair can match a name produced by an earlier
                    // one.
                    for (int k = 0; k < oldClassNameV.size(); k++) {
                        if (methodName.getValue().equals(oldNameV.elementAt(k)) &&
                        methodClassName.getValue().equals(oldClassNameV.elementAt(k))) {
                            nameAndType.nameIndex = cpool.addName(newNameV.elementAt(k));
                            refInfo.classIndex = cpool.addClass(newClassNameV.elementAt(k));
                        }
                    }
                }
            }
        }

        lastChange = System.currentTimeMillis();

    }  /* changeMethodReferences(...) */ 


    //  Change the names of fields in a library.

    public void changeFieldReferences(StringVector oldClassNameV, StringVector oldNameV,
        StringVector newClassNameV, StringVector newNameV) {
        Utf8Info fieldName, fieldType;
        ConstantClassInfo fieldClassName;
        NameAndTypeInfo nameAndType;
        ConstantPool cpool;
        RefInfo refInfo;

            ClassInfoVector v = getClasses();
        for (int i = 0; i < v.size(); i++) {
            cpool = v.elementAt(i).getConstantPool();
            //  iterate through the constant pool and find the field being changed
            ConstantPoolItem[] cp = cpool.cp;
            for (int j = 1; j < cp.length; j++)
                if (cp[j] != null && cp[j] instanceof RefInfo){
                refInfo = (RefInfo) cp[j];
                nameAndType = (NameAndTypeInfo) cp[refInfo.nameAndTypeIndex];
                fieldName = (Utf8Info) cp[nameAndType.nameIndex];
                fieldType = (Utf8Info) cp[nameAndType.descriptorIndex];
                if (!fieldType.getValue().startsWith("(")) {
                    fieldClassName = (ConstantClassInfo) cp[refInfo.classIndex];

                    // The pairs are read by parallel index, as in the method variant. Only
                    // non-method descriptors are considered.
                    for (int k = 0; k < oldClassNameV.size(); k++) {
                        if (fieldName.getValue().equals(oldNameV.elementAt(k)) &&
                        fieldClassName.getValue().equals(oldClassNameV.elementAt(k))) {
                            nameAndType.nameIndex = cpool.addName(newNameV.elementAt(k));
                            refInfo.classIndex = cpool.addClass(newClassNameV.elementAt(k));
                        }
                    }
                }
            }
        }
        lastChange = System.currentTimeMillis();
    }  /* changeFieldReferences(...) */ 



    /**
     * This copies the signature character by character. Each "L...;" class reference is copied
     * whole, or replaced by newClassDesc when it starts with oldClassDesc, and the index then
     * jumps to its ';'. This way, 'L' letters inside class names are never treated as the start of
     * a new reference. Example: with old "Lp/A;" and new "Lq/B;", "(ILp/A;)Lp/A;" becomes
     * "(ILq/B;)Lq/B;".
     */
    static String mapSignature(String sig, String oldClassDesc, String newClassDesc) {
        StringBuffer nsig = new StringBuffer();
        for (int i0 = 0; i0 < sig.length(); i0++) {
            if (sig.charAt(i0) == 'L') {
                int iend = sig.indexOf(';', i0);
                // startsWith at i0 also matches when the old descriptor is a prefix that ends with
                // ';'. Because oldClassDesc always ends in ';', only the exact class is matched.
                if (sig.startsWith(oldClassDesc, i0)) {
                    nsig.append(newClassDesc);

                } else {
                    nsig.append(sig.substring(i0, iend+1));
                }
                i0 = iend;
            } else {
                nsig.append(sig.charAt(i0));
            }
        }
        return nsig.toString();
    }  /* mapSignature(...) */ 

    private ClassInfoVector classes;

    private Hashtable classInfos = new Hashtable();
    private Hashtable systemClassInfos = new Hashtable();

    public static long lastChange;

}
