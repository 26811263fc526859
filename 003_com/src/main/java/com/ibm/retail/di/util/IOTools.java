package com.ibm.retail.di.util;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * This class provides common file IO methods
 */
public class IOTools {

/** Copyright marker */
static String COPYRIGHT="\n\n(C) Copyright Example Corp. 2002.\n\n";
 
static Log logger = LogFactory.getLog(IOTools.class);

private static Boolean IS_JAVA_1=null;

/**
 * Checks that the name of directory denotes a directory that exists and can be read from
 * and written to.
 */
public static File verifyDirectory(String aDirectory) throws IOException {
  File directory = new File(aDirectory);
  verifyDirectory(directory);
  return directory;
}

/**
 * Checks that the name of directory denotes a directory that exists and can be read from
 * and written to.
 */
public static void verifyDirectory(File aDirectory) throws IOException {
  if (!aDirectory.exists()) {
    throw new IOException("Specified path [" + aDirectory + "] does not exist");
  } else if (!aDirectory.isDirectory()) {
    throw new IOException("Specified path [" + aDirectory + "] is not a directory");
  } else if (!aDirectory.canRead() || !aDirectory.canWrite()) {
    throw new IOException("Cannot read or write to directory [" + aDirectory + "]");
  }
}

/**
 * this is an ugly way to write properties in Java 1.1 when format doesn't really matter.  It
 * should not be used for multiple concurrent writes to the same file.
 */
public static void writeJava11Properties(Properties theProperties, OutputStream out) throws IOException {
  BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out));
  Enumeration e = theProperties.propertyNames();
  while (e.hasMoreElements()) {
    String pName = (String)e.nextElement();
    String pValue = theProperties.getProperty(pName);
    // Keys and values are written without escaping, so names or values holding '=', newlines or
    // other special characters will not read back unchanged.
    writer.write(pName + "=" + pValue + "\n");
  }
  // Only flushed, not closed: the caller still owns and must close the stream.
  writer.flush();
}

public static boolean isJava1() {
  // The answer is cached after the first call; "1.1." anywhere in java.version, such as "1.1.8",
  // marks Java 1.1.
  if (null == IS_JAVA_1) {
    String jversion = System.getProperty("java.version");
    if (jversion.indexOf("1.1.") > -1) {
	  IS_JAVA_1 = new Boolean(true);
    } else {
	  IS_JAVA_1 = new Boolean(false);
	}
  }
  return IS_JAVA_1.booleanValue();
}

/** 
 * Deletes the specified file
 * @param aFile the file to delete
 * @exception IOException if the file cannot be deleted
 */
public static void deleteFile(File aFile) throws IOException {
  // A missing file counts as already deleted and raises no error.
  if (aFile.exists() && !aFile.delete()) {
    throw new IOException("Failed to delete file [" + aFile.getAbsolutePath().replace('\\','/') + "]");
  }
}

/** 
 * Deletes the file with the specified path
 * @param aFilename the path of the file to delete
 * @exception IOException if the file cannot be deleted
 */
public static void deleteFile(String aFilename) throws IOException {
  deleteFile(new File(aFilename));
}

/** 
 * ignore close errors on OutputStreams
 */
public static void closeOutputStream(OutputStream out) {
  if (out != null) {
    try {
      out.close();
    } catch (IOException ioE) {
      logger.warn("Failed to close stream [" + out + "]",ioE);
    }
  }
}

/** 
 * ignore close errors on InputStreams
 */
public static void closeInputStream(InputStream in) {
  if (in != null) {
    try {
      in.close();
    } catch (IOException ioE) {
      logger.warn("Failed to close stream [" + in + "]",ioE);
    }
  }
}

/** 
 * Copies the full contents of one stream to another.
 * @param theBlockSize block size for copying 
 * @exception IOException if there is an error reading from or writing to the stream
 */  
public static void copyStreamToStream(InputStream in, OutputStream out, int theBlockSize) throws IOException {
  // The copy runs until read() reports end of stream; a block size of zero or less fails here or
  // never makes progress.
  byte[] buffer = new byte[theBlockSize];
  // Reads at most theBlockSize bytes per pass and writes only the count actually read, so a short
  // read never copies stale buffer bytes.
  int thisRead;
  while ((thisRead = in.read(buffer,0,theBlockSize)) != -1) {
    if (thisRead > 0) {
      out.write(buffer,0,thisRead);
    }
  }
}

/** 
 * Copies a file to an output stream.
 * @param theBlockSize block size for data copying 
 * @exception IOException if there is an error reading from or writing to the stream
 */  
public static void copyFileToStream(File sourceFile, OutputStream out, int theBlockSize) throws IOException {
  FileInputStream in = new FileInputStream(sourceFile);
  try {
    copyStreamToStream(in,out,theBlockSize);
  } finally {
    closeInputStream(in);
  }
}

/**
 * Move File
 */
public static void moveFile(File theSourceFile, File theTargetFile) throws IOException {
  // renameTo can fail across file systems or when the target exists; the failure is reported
  // rather than ignored.
  if (!theSourceFile.renameTo(theTargetFile)) {
    throw new IOException("Failed to move file [" + theSourceFile + "] to [" + theTargetFile + "]");
  }
}

/** 
 * Does the actual work of deleting a directory.  Each deleted file is logged in a vector, if it is available
 */
private static void doRecursiveDelete(File aPath, boolean deleteSub, boolean deleteTop, boolean thisIsTop, Vector deletedFiles) throws IOException {
  File f = aPath;
  if (!f.exists()) { return; }
  // Contents are deleted before the directory itself, because a directory must be empty to be
  // deleted; the top directory is always entered, deeper ones only when deleteSub is true.
  if (f.isDirectory() && (thisIsTop || deleteSub)) {
  //If it is a sub directory and we are not deleting subs, skip deleting it
    String[] list = f.list();
    for (int i = 0;i < list.length;i++) {
      File innerFile = new File(f,list[i]);
      //If a subdirectory, recursive call will only delete if sub dirs are being deleted
      doRecursiveDelete(innerFile, deleteSub, deleteTop, false, deletedFiles);
    }
  }
  boolean shouldDelete=false;
  // Plain files are always deleted; a subdirectory only with deleteSub, the top directory only
  // with deleteTop, so deleteDirectory(dir,false,false) empties the files directly under dir and
  // leaves every directory.
  if (f.isDirectory()) { 
    if (thisIsTop && deleteTop) {
      //If this is  the top directory and we are supposed to delete it, delete
      shouldDelete=true;
    } else if (!thisIsTop && deleteSub) {
      //If this isn't top, a subdirectory, and we should delete, then delete
      shouldDelete=true;
    }
  } else {
    //It's not a directory, should delete
    shouldDelete=true;
  }

  if (shouldDelete) {
    //Actually delete the file
    deleteFile(f);
    // Paths are recorded in deletion order, so children appear before their parent directory.
    if (deletedFiles != null) {
      deletedFiles.addElement(f.getAbsolutePath());
    }
  }
}  

/** 
 * Deletes the files under dirFile, optionally its subdirectories and
 * optionally the directory itself.  If the directory does not
 * exist, this method does nothing. This method doesn't understand symbolic links.
 */
public static void deleteDirectory(File dirFile,boolean deleteSubdirectories,boolean deleteTopLevel, Vector theDeletedFiles) throws IOException {
  // Deleting the top without its subdirectories would fail whenever a subdirectory exists, so this
  // combination is refused up front.
  if (deleteTopLevel && !deleteSubdirectories) {
    //This is a little weird. You shouldn't delete the top level without deleting all of the subdirectories???
    throw new IOException("Cannot delete top-level directory [" + dirFile + "] without deleting subdirectories");
  }
  // The caller's vector is cleared first, so afterwards it holds only the paths deleted by this
  // call.
  if (theDeletedFiles != null) {
    //Empty deleted files vector
    theDeletedFiles.clear();
  }
  doRecursiveDelete(dirFile, deleteSubdirectories, deleteTopLevel, true, theDeletedFiles);
}  

/** 
 * Deletes the files under dirFile, optionally its subdirectories and
 * optionally the directory itself.  If the directory does not
 * exist, this method does nothing. This method doesn't understand symbolic links.
 */
public static void deleteDirectory(File dirFile,boolean deleteSubdirectories,boolean deleteTopLevel) throws IOException {
  deleteDirectory(dirFile, deleteSubdirectories, deleteTopLevel, null);
}

/** 
 * Recursively removes a directory and its contents
 */
public static void removeDirectory(File dirFile, Vector theDeletedFiles) throws IOException {
  deleteDirectory(dirFile, true, true, theDeletedFiles);
}

/** 
 * Recursively removes a directory and its contents
 */
public static void removeDirectory(File dirFile) throws IOException {
  deleteDirectory(dirFile, true, true, null);
}

/** 
 * Recursively creates a directory
 */
public static void createDirectory(File dirFile) throws IOException {
  // An existing path counts as success even if it is a plain file; mkdirs also creates missing
  // parents.
  if (!dirFile.exists()) {
    if (!dirFile.mkdirs()) {
      throw new IOException("Failed to create directory [" + dirFile + "]");
    }
  }
}

/**
 * Simple utility to copy a directory.  The toDir directory is created
 * if it does not exist.
 */
public static void copyDirectory(File fromDir, File toDir) throws IOException {
  //If it's not a directory we can't do much more than fail.
  if (fromDir.isFile()) throw new IOException("Source is a file [" + fromDir + "]: a directory is required");
  createDirectory(toDir);

  // list() returns null for a missing or unreadable source, which fails at the loop.
  String[] files = fromDir.list();
  for (int i = 0; i < files.length; i++) {
    File file = new File(fromDir,files[i]);
    //Check if it is a directory (subdirectory of source)
    if (file.isDirectory()) {
      //Create the corresponding subdirectory in the "to" directory
      File targetDir = new File(toDir,files[i]);
      copyDirectory(file,targetDir);
    } else {
      //Copy the file to the "to" directory
      File targetFile = new File(toDir,files[i]);
      copyFile(file,targetFile);
    }
  }
}

/**
 * Copies one file to another
 */
public static void copyFile(File file,File targetFile) throws IOException {
  // The target is created or truncated before the source is opened, so a missing source still
  // leaves an empty target.
  FileOutputStream out = new FileOutputStream(targetFile);
  try {
    copyFileToStream(file,out,128*1024);
  } finally {
    closeOutputStream(out);
  }
}

/**
 * compares two files
 * @exception IOException if there is an error reading from either file
 */
public static boolean filesEqual(File file1, File file2) throws IOException {
  boolean equal=false;
  // fin1 is opened outside the try; if it fails nothing is left to close, and if fin2 fails the
  // finally still closes fin1.
  FileInputStream fin1 = new FileInputStream(file1);
  FileInputStream fin2=null;
  try {
    fin2= new FileInputStream(file2);
    equal=IOTools.streamsEqual(fin1,fin2);
  } finally {
    IOTools.closeInputStream(fin1);
    IOTools.closeInputStream(fin2);
  }
  return equal;
}

/** 
 * Reads and compares the content of two streams, byte-for-byte, returning true
 * if the files are equal
 * @exception IOException if there is an error reading from either stream
 */  
public static boolean streamsEqual(InputStream in1,InputStream in2) throws IOException {

  boolean equal=true;
  boolean eos=false;
  byte[] buf1 = new byte[64*1024];
  byte[] buf2 = new byte[buf1.length];
  
  DataInputStream dIn1 = new DataInputStream(in1);
  DataInputStream dIn2 = new DataInputStream(in2);
  // Both streams are read in step: each block read from the first stream is matched by exactly as
  // many bytes from the second, so a shorter second stream surfaces as EOFException and counts as
  // unequal.
  while (equal && !eos) {
    int thisRead=dIn1.read(buf1);
    if (thisRead > 0) {
      try {
        dIn2.readFully(buf2,0,thisRead);
        for (int i=0;equal && i<thisRead;i++) {
          equal = (buf1[i] == buf2[i]);
        }
      }
      catch (EOFException eofE) {
        equal = false;
      }
    }
    else {
      // The first stream is exhausted, so the streams are equal only if the second has no byte
      // left either; a longer second stream returns false here.
      eos=true;
      if (dIn2.read() != -1) {
        equal=false;
      }
    }
  }
  return equal;
}

static Class class$(String className) {
  try {
    return Class.forName(className);
  } catch (ClassNotFoundException e) {
    throw new NoClassDefFoundError(e.getMessage());
  }
}
}
