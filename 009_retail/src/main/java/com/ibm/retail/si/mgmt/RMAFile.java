package com.ibm.retail.si.mgmt;

import com.ibm.retail.si.mgmt.util.MgmtUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * RMAFile represents a File or Directory in the 4690 OS filesystem.
 * <br>
 * RMAFile provides functionality for parsing file system paths, by providing a Java "container
 * object" for a 4690 "file" (where these include files and directories).  An RMAFile object for
 * a particular 4690 file must be constructed based on a specified pathname, which is specified in
 * 4690 format (i.e. D:\\FILENAME). <br>
 * Since 4690 paths used in the filesystem are always Windows style path names, even in the 4690 "Enhanced 
 * to 1.5" level there can be problems in parsing file pathnames. 
 * The RMAFilePlatformImpl class is responsible for converting "Windows" style paths (i.e. those path values
 * passed in to the Mgmt Framework) to paths understood by the OS, 
 * using {@link com.ibm.retail.si.mgmt.RMAFileOS4690Impl} for 4690 Enhanced to JVM 1.5, and 
 * {@link com.ibm.retail.si.mgmt.RMAFileJavaImpl} otherwise.
 *
 */
public class RMAFile
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    private RMAFilePlatformImpl platformImpl = null;
    private static Log log = LogFactory.getLog(RMAFile.class);
    
    //
    // private field to determine if 4690 OS has "F" drive support.
    // For the Mgmt Framework this will always be for a "Device"
    
    private static final String ENH_4690_F_DRIVE    = "F:";
    private static final String DRIVE_SEP_CHAR      = ":";
    private static String ENH_4690_F_DRIVE_MAPPING  = null;
    
    // 
    // Handle 4690 Enhanced (1.5) path mapping for "F"
    // Since when Instrumentation is started the System
    // propertis should be set appropriately, no need to
    // dynamically re-read 
    //
    static
    {
    	// The flag is read by every static helper and by createPlatformImpl, so it must be set
    	// before any RMAFile use.
    	is4690Enhanced = false;
    	String pro = System.getProperty("java.version", "!!");
    	// Enhanced mode needs both device type 1 and a java.version containing "1.5"; the "!!"
    	// default makes a missing property fail the check.
    	is4690Enhanced = (MgmtUtils.getDeviceType()==MgmtConst.dType4690) && (pro.indexOf("1.5") >= 0);
        	
        String map = System.getProperty("com.ibm.OS4690.path.f_drive", null);
        // Had better be trimmed!!!
        if (map != null) 
        	map = map.trim();
        // Read once at class load; later changes to the system property are not seen.
        ENH_4690_F_DRIVE_MAPPING = map;
    } 
    
   /**
     * 
     * Provides a mechanism to check Linux path to determine if it maps to F drive.  
     * If not in 4690 Enhanced this method ALWAYS returns false.
     * @param path
     * @return True if file maps to F Drive
     */
    static boolean is4690EnhancedFLinux(String path) {

        boolean fD = false;
        // Without a configured mapping no Linux path is treated as F drive, even in enhanced mode.
        if (is4690Enhanced && (ENH_4690_F_DRIVE_MAPPING!=null)) {
            // The prefix match is case sensitive, unlike is4690EnhancedFDrive, which uppercases
            // the path. A null path throws NullPointerException.
            fD = path.trim().startsWith(ENH_4690_F_DRIVE_MAPPING);
        }
        return fD;
    }
    
    /**
     * Provides a mechanism to check whether the input path is on F drive.  It will only return
     * true if in 4690 Enhanced to 1.5 JVM.
     * @param path
     * @return True if file lies on F brive in 4690 Env.
     */
    static boolean is4690EnhancedFDrive(String path)
    {
    	boolean fD = false;
    	if (is4690Enhanced) {
    		// Case insensitive, so "f:\\x" and "F:\\x" both match.
    		fD = (path.trim().toUpperCase()).startsWith(ENH_4690_F_DRIVE);
    	}
    	return fD;
    }

    /**
     * Converts an OS4690 file path that points to the F drive (i.e. Windows pathname F:\\*) to 
     * the appropriate remapped Linux path on 4690.  This method only converts valid F: drive paths
     * based on the current system properties. If any other path is passed in the same value will be returns.
     * @param path
     * @return A mapped Linux path. Valid ONLY on 4690.
     */
    public static String convertFDriveToLinuxPath(String path)
    {

    	if (!is4690EnhancedFDrive(path))
    		return path;
    	
    	StringBuffer ret = new StringBuffer();
    	// This assumes the mapping is set; if the property is absent the literal text "null" is
    	// appended.
    	ret.append(ENH_4690_F_DRIVE_MAPPING);
    	// Example: with mapping "/f" the path " F:\\adx\\a.dat " is trimmed, stripped of "F:", and
    	// becomes "/f/adx/a.dat".
    	String trimPath = path.trim().substring(ENH_4690_F_DRIVE.length());
    	ret.append(convertBStoFS(trimPath));
    	return ret.toString();
    }

    /**
     * Converts an path based on Linux which points to the mapped F drive back to 
     * a Windows style path that correctly points to F:\\*  This method only converts valid F: drive 
     * paths based on the current system properties returns any other path is passed in.
     * @param path
     * @return A Windows style path.
     */
    public static String convertLinuxPathToFDrive(String path)
    {

    	if (!is4690EnhancedFLinux(path))
    		return path;
    	
    	StringBuffer ret = new StringBuffer();
    	ret.append(ENH_4690_F_DRIVE);
    	// Example: with mapping "/f", "/f/adx/a.dat" becomes "F:\\adx\\a.dat".
    	String trimPath = path.trim().substring(ENH_4690_F_DRIVE_MAPPING.length());
    	ret.append(convertFStoBS(trimPath));
    	return ret.toString();
    }

    /**
     * Utility for converting all backslashes to forward slashes.  No input validation or trimming is performed.
     */
    static String convertBStoFS(String input) {
        
        if (input == null) return null;
          
        // replaceAll takes a regex, so the pattern "\\\\" matches one backslash and "/" is the
        // replacement.
        return input.replaceAll("\\\\", "/");
    }

    /**
     * Utility for converting all forward slashes to backslashes.  No input validation or trimming is performed.
     */
    static String convertFStoBS(String input) {
        if (input == null) return null;
        // In the replacement string a backslash is an escape, so "\\\\" inserts one backslash.
        return input.replaceAll("/", "\\\\");
    }
    
    /**
     * Determines if path is relative.
     * @param path
     * @return True if path is relative
     */
    static boolean isRelativePath(String path) {
         
        // A relative path has no ":" and does not start with a slash
        if ((path.indexOf(":")) < 0 && !(path.startsWith("\\") || path.startsWith("/"))) { 
            return true;    
        } else {
            return false;
        }
    }
    
    /**
     * A static field declared after the static block still receives the value the block assigns,
     * since it has no initializer of its own.
     */
    private static boolean is4690Enhanced;

    ////////////////////////////////////////////////////////////////////////////
    //                      CONSTRUCTOR SEGMENT                               //
    ////////////////////////////////////////////////////////////////////////////
    /**
     * Creates a new RMAFile object from the specified File.
     * @param file
     */
    public RMAFile(File file)
    {
        // Every constructor picks the implementation first; init is then called on it, which
        // throws NullPointerException if the 4690 class could not be loaded.
        platformImpl = createPlatformImpl();
        // The File is resolved to an absolute path against the JVM's working directory before the
        // platform implementation sees it.
        platformImpl.init(file.getAbsolutePath());
    }

    /**
     * Creates a new RMAFile object from the specified parent RMAFile and child pathname.
     * If the parent RMAFile is null then only the child pathname is used. 
     * @param parent
     * @param child
     */
    public RMAFile(RMAFile parent, String child)
    {
        platformImpl = createPlatformImpl();
        // A null parent falls back to the single-path form for the child alone.
        if(parent == null)
        {
            platformImpl.init(child);
        }
        else
        {
            platformImpl.init(parent, child);
        }
    }

    /**
     * Creates a new RMAFile object from the specified parent File and child.
     * If the parent File is null then only the child pathname is used. 
     * @param parent
     * @param child
     */
    public RMAFile(File parent, String child)
    {
        platformImpl = createPlatformImpl();
        if(parent == null)
        {
            platformImpl.init(child);
        }
        else
        {
            platformImpl.init(parent.getAbsolutePath(), child);
        }
    }

    /**
     * Creates a new RMAFile object from the specified pathname
     * @param pathname
     */
    public RMAFile(String pathname)
    {
        platformImpl = createPlatformImpl();
        platformImpl.init(pathname);
    }

    /**
     * Creates a new RMAFile object from the specified parent pathname and child pathname
     * If the parent pathname is null then only the child pathname is used. 
     * @param parent
     * @param child
     */
    public RMAFile(String parent, String child)
    {
        platformImpl = createPlatformImpl();
        if(parent == null)
        {
            platformImpl.init(child);
        }
        else
        {
            platformImpl.init(parent, child);
        }
    }
    
    /**
     * Creates the platform specific implementation.
     * @return The implementation, or null if the 4690 implementation cannot be created
     */
    private static RMAFilePlatformImpl createPlatformImpl()
    {
        RMAFilePlatformImpl impl = null;
        if(is4690Enhanced)
        {
            try
            {
                // Loaded by name so this class has no compile time dependency on the 4690
                // implementation.
                Class clazz =  Class.forName("com.ibm.retail.si.mgmt.RMAFileOS4690Impl");
                impl = (RMAFilePlatformImpl)clazz.newInstance();
            }
            catch(Exception e)
            {
                // Failure is only logged and null is returned, so callers fail later with a
                // NullPointerException.
                if(log.isErrorEnabled())
                    log.error("Unable to create RMAFile implementation for 4690", e);    
            }
        }
        else
        {
            impl = new RMAFileJavaImpl();
        }
        return impl;
    }

    ////////////////////////////////////////////////////////////////////////////
    //                        INSTANCE METHOD SEGMENT                         //
    ////////////////////////////////////////////////////////////////////////////
    /**
     * 
     * Constructs an InputStream corresponding to the file object.
     * @return Returns the InputStream corresponding to the file object.
     * @throws IOException If the file cannot be opened for reading.
     */
    public InputStream createInputStream() throws IOException
    {
        return platformImpl.createInputStream();
    }

    /**
     * Constructs an OutputStream corresponding to the file object.
     * @param append
     * @return  Returns an OutputStream corresponding to 'this' file object.
     * @throws IOException
     */
    public OutputStream createOutputStream(boolean append) throws IOException
    {
        return platformImpl.createOutputStream(append);
    }

    /**
     * Constructs a RandomAccessFile object corresponding to the this file object.
     * @param mode
     * @return
     * @throws IOException
     */
    public RandomAccessFile createRandomAccessFile(String mode) throws IOException
    {
        return platformImpl.createRandomAccessFile(mode);
    }
    
    /**
     * Canreads Tests whether the application can read the file denoted by this abstract pathname.
     * @return true if and only if the file specified by this abstract pathname exists and can be read by the application; false otherwise
     */
    public boolean canRead()
    {
        return platformImpl.canRead();
    }
    
    /**
     * Tests whether the application can modify the file denoted by this abstract pathname.
     * @return true if and only if the file system actually contains a file denoted by this 
     * abstract pathname and the application is allowed to write to the file; false otherwise.
     */
    public boolean canWrite()
    {
        return platformImpl.canWrite();
    }
    
    /**
     * Atomically creates a new, empty file named by this abstract pathname if and only if a file with this name does not yet exist.
     * @return true if the named file does not exist and was successfully created; false otherwise
     * @throws IOException
     */
    public boolean createNewFile() throws IOException
    {
        return platformImpl.createNewFile();
    }

    /**
     * Deletes the file or directory denoted by this abstract pathname.
     * @return true if and only if the file or directory is successfully deleted; false otherwise
     */
    public boolean delete()
    {
        return platformImpl.delete();
    }

    /**
     * Requests that the file or directory denoted by this abstract pathname be deleted when the virtual machine terminates.
     */
    public void deleteOnExit()
    {
        platformImpl.deleteOnExit();
    }
    
    /**
     * Tests whether the file or directory denoted by this abstract pathname exists.
     * @return true if and only if the file or directory denoted by this abstract pathname exists; false otherwise
     */
    public boolean exists()
    {
        return platformImpl.exists();
    }

    /**
     * Returns the absolute pathname string of this abstract pathname.
     * @return 
     */
    public String getAbsolutePath()
    {
        return platformImpl.getAbsolutePath();
    }

    /**
     * Returns the canonical pathname string of this abstract pathname.
     * @return
     * @throws IOException
     */
    public String getCanonicalPath() throws IOException
    {
        return platformImpl.getCanonicalPath();
    }
    
    /**
     * Returns the name of the file or directory denoted by this abstract pathname. This is just the last name in the pathname's name sequence. If the pathname's name sequence is empty, then the empty string is returned.
     * @return
     */
    public String getName()
    {
        return platformImpl.getName();
    }

    /**
     * Returns the pathname string of this abstract pathname's parent, or null if this pathname does not name a parent directory.
     * @return
     */
    public String getParent()
    {
        return platformImpl.getParent();
    }
    
    /**
     * Returns the abstract pathname of this abstract pathname's parent, or null if this pathname does not name a parent directory.
     * @return
     */
    public RMAFile getParentFile()
    {
        return platformImpl.getParentFile();
    }
    
    /**
     * Converts this abstract pathname into a pathname string.
     * @return
     */
    public String getPath()
    {
        return platformImpl.getPath();
    }

    /**
     * Returns a Java IO File referring to the same 4690 file pointed to by this RMAFile.
     * @return A File object
     */
    public File getRealFile()
    {
        return platformImpl.getRealFile();
    }
    
    /**
     * Returns a OS4690 File referring to the same 4690 file pointed to by this RMAFile.
     * @return An OS4690 file object
     */
    public Object getOS4690File()
    {
        return platformImpl.getOS4690File();
    }
    
    /**
     * Returns a File referring to the same file pointed to by this RMAFile
     * @return A File object
     */
    public File getJvmFile() throws IOException
    {
        return platformImpl.getJvmFile();
    }
    
    /**
     * Tests whether this abstract pathname is absolute.
     * @return
     */
    public boolean isAbsolute()
    {
        return platformImpl.isAbsolute();
    }

    /**
     * Tests whether the file defined by this abstract pathname is a directory.
     * @return 
     */
    public boolean isDirectory()
    {
        return platformImpl.isDirectory();
    }
    
    /**
     * Tests whether the file defined by this abstract pathname is a normal file.
     * @return
     */
    public boolean isFile()
    {
        return platformImpl.isFile();
    }
    
    /**
     * Tests whether the file denoted by this abstract pathname is a hidden file.
     * @return
     */
    public boolean isHidden()
    {
        return platformImpl.isHidden();
    }   
    
    /**
     * Returns the time that the file denoted by this abstract pathname was last modified.
     * @return
     */
    public long lastModified()
    {
        return platformImpl.lastModified();
    }
    
    /**
     * Returns the length of the file denoted by this abstract pathname. The return value is unspecified if this pathname denotes a directory.
     * @return
     */
    public long length()
    {
        return platformImpl.length();
    }
   
    /**
     * Returns an array of strings naming the files and directories in the directory denoted by this abstract pathname. 
     * @return
     */
    public String[] list()
    {
        return platformImpl.list();
    }
   
    /**
     * Returns an array of strings naming the files and directories in the directory denoted by this abstract pathname, based on a RMAFilenameFilter.
     * @param fileNameFilter
     * @return
     */
    public String[] list(RMAFilenameFilter fileNameFilter)
    {
        return platformImpl.list(fileNameFilter);
    }
    
    /**
     * Returns an array of abstract pathnames denoting the files in the directory denoted by this abstract pathname.
     * @return
     */
    public RMAFile[] listFiles()
    {
        // A null filter lists every entry.
        return platformImpl.listFilesFileNameFilter(null);
    }
   
    /**
     * Returns an array of abstract pathnames denoting the files and directories in the directory denoted by this abstract pathname that satisfy the specified RMAFilenameFilter.
     * @param fileNameFilter
     * @return
     */
    public RMAFile[] listFiles(RMAFilenameFilter fileNameFilter)
    {
        return platformImpl.listFilesFileNameFilter(fileNameFilter);
    }
    
    /**
     * Returns an array of abstract pathnames denoting the files and directories in the directory denoted by this abstract pathname that satisfy the specified RMAFileFilter.
     * @param fileFilter
     * @return
     */    
    public RMAFile[] listFiles(RMAFileFilter fileFilter)
    {
        return platformImpl.listFiles(fileFilter);
    }
    
    /**
     * Creates the directory named by this abstract pathname.
     * @return
     */
    public boolean mkdir()
    {
        return platformImpl.mkdir();
    }

    /**
     * Creates the directory named by this abstract pathname, including any necessary but nonexistent parent directories. 
     * @return
     */
    public boolean mkdirs()
    {
        return platformImpl.mkdirs();
    }

    /**
     * Renames the file denoted by this abstract pathname.
     * @param dest
     * @return
     */
    public boolean renameTo(RMAFile dest)
    {
        return platformImpl.renameTo(dest);
    }
    
    /**
     * Sets the last-modified time of the file or directory named by this abstract pathname.
     * @param lastModified
     * @return
     */
    public boolean setLastModified(long lastModified)
    {
        return platformImpl.setLastModified(lastModified);
    }
    
    /**
     * Marks the file or directory named by this abstract pathname so that only read operations are allowed.
     * @return
     */
    public boolean setReadOnly()
    {
        return platformImpl.setReadOnly();
    }
   
    /**
     * Tests this abstract pathname for equality with the given object.
     * @param o
     * @return
     */
    public boolean equals(Object o)
    {
        if(o == null || !(o instanceof RMAFile))
            return false;
        RMAFile other = (RMAFile)o;
        // Equality uses the absolute path, while hashCode delegates to the platform object, so
        // equal RMAFiles need not share a hash code.
        return this.getAbsolutePath().equals(other.getAbsolutePath());
    }
   
    /**
     * Computes a hash code for this abstract pathname.
     * @return
     */
    public int hashCode()
    {
        return platformImpl.hashCode();
    }

    /**
     * Returns the pathname string of this abstract pathname.
     * @return
     */
    public String toString()
    {
        return platformImpl.toString();
    }
    
    ////////////////////////////////////////////////////////////////////////////
    //                       STATIC METHOD SEGMENT                            //
    ////////////////////////////////////////////////////////////////////////////
    /**
     * The system-dependent path-separator character, represented as a string for convenience.
     * @return
     */
    public static String getPathSeparator() 
    {
        // Each static call builds a new implementation just to read one value, and inherits the
        // same null risk as the constructors.
        RMAFilePlatformImpl impl = createPlatformImpl();
        return impl.getPathSeparator();        
    }
   
    /**
     * The system-dependent path-separator character. 
     * @return
     */
    public static char getPathSeparatorChar()
    {
        RMAFilePlatformImpl impl = createPlatformImpl();
        return impl.getPathSeparatorChar();
    }
    /**
     * The system-dependent default name-separator character, represented as a string for convenience.
     * @return
     */
    public static String getSeparator()
    {
        RMAFilePlatformImpl impl = createPlatformImpl();
        return impl.getSeparator();        
    }

    /**
     * The system-dependent default name-separator character. 
     * @return
     */
    public static char getSeparatorChar()
    {
        RMAFilePlatformImpl impl = createPlatformImpl();
        return impl.getSeparatorChar();
    }
    
    /**
     * Lists the available filesystem roots.
     * @return
     */
    public static RMAFile[] listRoots()
    {
        RMAFilePlatformImpl impl = createPlatformImpl();
        return impl.listRoots();
    }
}
