package com.ibm.retail.si.mgmt;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * INTERNAL USE ONLY
 * 
 * This class defines an interface for a file on a given platform. This
 * can be used for the SurePOS 4690 or standard Java class.
 *
 */
public interface RMAFilePlatformImpl {

	/** Represents IBM copyright information. */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	
	/**
	 * This method initializes this object to represent the file specified.
	 * 
	 * @param pathname The complete path of the file to be represented.
	 */
	public void init( String pathname );


	/**
	 * This method initializes the object point to a file that is named by
	 * combining the parent pathname and the child name.
	 * 
	 * @param file       	The parent file.
	 * @param child			The name of the child file.
	 */
	public void init( RMAFile file, String child );


	/**
	 * This method initializes the object point to a file that is named by
	 * combining the parent pathname and the child name.
	 * 
	 * @param parent       	The parent path.
	 * @param child			The name of the child file.
	 */
	public void init( String parent, String child );
	
	
	/**
	 * This method calls the canRead() method from the file object
	 * currently being used. The file could be either the 4690 or
	 * regular Linux version.
	 * 
	 * @return True if the file is readable.
	 */
	public boolean canRead();


	/**
	 * This method calls the canWrite() method from the file object
	 * currently being used. The file could be either the 4690 or
	 * regular Linux version.
	 * 
	 * @return True if the file is writable.
	 */
	public boolean canWrite();

	
	/**
	 * This method creates a InputStream object to allow the caller 
	 * the ability to read the data in the file.
	 * 
	 * @return The FileInputStream object or null if the wrong type of 
	 * file object was found.
	 * 
	 * @throws IOException Thrown if an error occurs creating the stream.
	 */
	public InputStream createInputStream() throws IOException;

	
	/**
	 * This method creates a OutputStream object to allow the caller the ability
	 * to write data to the file.
	 * 
	 * @param append Set to true if data should be appended to the end of
	 * the file.
	 *  
	 * @return The FileOutputStream object or null if the wrong type of 
	 * file object was found.
	 * 
	 * @throws IOException Thrown if an error occurs creating the stream.
	 */
	public OutputStream createOutputStream(boolean append)  throws IOException ;


	/**
	 * This method creates a RandomAccessfile object to allow the caller
	 * random access to the file.
	 * 
	 * @param mode Represents the access to the file. This can be r or rw.
	 * 
	 * @return The RandomAccessFile object or null if the wrong type of 
	 * file object was found.
	 * 
	 * @throws IOException Thrown if an error occurs creating the stream.
	 */
	public RandomAccessFile createRandomAccessFile(String mode) throws IOException;

	
	/**
	 * This method calls the createNewFile() method from the file object
	 * currently being used. The file could be either the 4690 or
	 * regular Linux version.
	 * 
	 * @return True if a new file was created.
	 * 
	 * @throws IOException Thrown if an error occurs creating a new file.
	 */
	public boolean createNewFile()  throws IOException ;

	
	/**
	 * This method calls the delete() method from the file object
	 * currently being used. The file could be either the 4690 or
	 * regular Linux version.
	 * 
	 * @return True if the file was deleted else false.
	 */
	public boolean delete();


	/**
	 * This method calls the deleteOnExit() method from the file object
	 * currently being used. The file could be either the 4690 or
	 * regular Linux version.
	 */
	public void deleteOnExit();

	
	/**
	 * This method calls the exists() method from the file object
	 * currently being used. The file could be either the 4690 or
	 * regular Linux version.
	 * 
	 * @return True if the file exists else false.
	 */
	public boolean exists();

	
	/**
	 * This method calls the getAbsolutePath() method from the file object
	 * currently being used. The file could be either the 4690 or
	 * regular Linux version.
	 * 
	 * @return The absolute pathname.
	 */
	public String getAbsolutePath();


	/**
	 * This method calls the getCanonicalPath() method from the file object
	 * currently being used. The file could be either the 4690 or
	 * regular Linux version.
	 * 
	 * @return The canonical pathname.
	 */
	public String getCanonicalPath() throws IOException;


	/**
	 * This method calls the getName() method from the file object
	 * currently being used. The file could be either the 4690 or
	 * regular Linux version.
	 * 
	 * @return The name of the file.
	 */
	public String getName();

	
	/**
	 * This method calls the getParent() method from the file object
	 * currently being used. The file could be either the 4690 or
	 * regular Linux version.
	 * 
	 * @return The name of the parent file.
	 */
	public String getParent();


	/**
	 * This method returns the the parent file object for the file represent
	 * by this object.
	 *   
	 * @return The parent file object.
	 */
	public RMAFile getParentFile();


	/**
	 * This method returns the path of the file.
	 * 
	 * @return The path of the file.
	 */
	public String getPath();

	
	/**
	 * This method returns the real File object represented by this object
	 * 
	 * @return The java.io.File object.
	 */
	public File getRealFile();
	
	
	/**
	 * This method returns the real File4690 object represented by this object
	 * 
	 * @return The com.ibm.OS4690.File4690 object, or null if none is used.
	 */
	public Object getOS4690File();


	/**
	 * This method returns the File object used on normal Java platforms.
	 * 
	 * @return The File object for this file.
	 * 
	 * @throws IOException Thrown if an error occurs obtaining the File object.
	 */
	public File getJvmFile()  throws IOException;

	
	/**
	 * This method calls the isAbsolute() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return True if the pathname is absolute else false.
	 */
	public boolean isAbsolute();

	
	/**
	 * This method calls the isDirectory() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return True if the file is a directory else false.
	 */
	public boolean isDirectory();


	/**
	 * This method calls the isFile() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return True if the object is a file else false.
	 */
	public boolean isFile();


	/**
	 * This method calls the isHidden() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return True if the file is hidden else false.
	 */
	public boolean isHidden();


	/**
	 * This method calls the lastModified() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return The last modified time.
	 */
	public long lastModified();


	/**
	 * This method calls the length() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return The number of bytes in the file.
	 */
	public long length();


	/**
	 * This method calls the list() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return The list of file names.
	 */
	public String[] list();


	/**
	 * This method calls the list() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @param fileNameFilter The user provided class to determine if a file
	 * should be included or excluded.
	 * 
	 * @return The list of file names.
	 */
	public String[] list( RMAFilenameFilter fileNameFilter );


	/**
	 * This method returns an array of files using a RMAFilenameFilter interface.
	 * 
	 * @param fileNameFilter A class instance to use as a filter.
	 * 
	 * @return An array containing the objects that meet the filter's
	 * criteria.
	 */
	public RMAFile[] listFilesFileNameFilter(final RMAFilenameFilter fileNameFilter);


	/**
	 * This method returns an array of files using a RMAFileFilter interface.
	 * 
	 * @param fileFilter A class instance to use as a filter.
	 * 
	 * @return An array containing the objects that meet the filter's
	 * criteria.
	 */
	public RMAFile[] listFiles(RMAFileFilter fileFilter);


	/**
	 * This method calls the mkdir() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return True if the directory is created else false.
	 */
	public boolean mkdir();


	/**
	 * This method calls the mkdirs() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return True if the directory is created else false.
	 */
	public boolean mkdirs();


	/**
	 * This method calls the renameTo() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return True if the file is renamed else false.
	 */
	public boolean renameTo(RMAFile dest);


	/**
	 * This method calls the setLastModified() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return True if the time was successfully set else false.
	 */
	public boolean setLastModified(long lastModified);


	/**
	 * This method calls the setReadOnly() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return True if the attribute was set else false.
	 */
	public boolean setReadOnly();


	/**
	 * This method returns the root directories of the file system.
	 * 
	 * @return The file system roots.
	 */
	public RMAFile[] listRoots();


	/**
	 * This method returns the path separator for this file system.
	 * 
	 * @return The path separator.
	 */
	public String getPathSeparator();
	

	/**
	 * This method returns the path separator for this file system.
	 * 
	 * @return The path separator.
	 */
	public char getPathSeparatorChar();


	/**
	 * This method returns the separator for this file system.
	 * 
	 * @return The separator.
	 */
	public String getSeparator();
	

	/**
	 * This method returns the separator for this file system.
	 * 
	 * @return The separator.
	 */
	public char getSeparatorChar();
	
}
