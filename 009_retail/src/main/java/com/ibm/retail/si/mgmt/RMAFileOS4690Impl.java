package com.ibm.retail.si.mgmt;

import com.ibm.OS4690.File4690;
import com.ibm.OS4690.FileFilter4690;
import com.ibm.OS4690.FileInputStream4690;
import com.ibm.OS4690.FileOutputStream4690;
import com.ibm.OS4690.FilenameFilter4690;
import com.ibm.OS4690.RandomAccessFile4690;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * INTERNAL USE ONLY
 * 
 * This class represents a file on a SurePOS 4690 platform using
 * the 4690 File interface. In some cases it can include a normal Java
 * File. This class is used to provide a common interface to file functions
 * across different platforms.
 *
 */
public class RMAFileOS4690Impl implements RMAFilePlatformImpl {

	/** Represents IBM copyright information. */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	
	/** The element containing the information for the file.*/
	private File4690 os4690File = null;

	
	/**
	 * The element containing the information for the file. This is the 
	 * real Java File, used for Linux and relative paths.
	 */
	private File realFile = null;

	
	
	/**
	 * This method initializes this object to represent the file specified.
	 * 
	 * @param pathname The complete path of the file to be represented.
	 */
	public void init( String pathname )	{
		// Exactly one of realFile or os4690File is set per call, and the order of tests decides
		// which. A Linux-form F path is checked first, then the F drive form, then relative paths;
		// anything left goes to File4690. The other field is never cleared, and realFile is
		// consulted first everywhere.
		if ( RMAFile.is4690EnhancedFLinux( pathname ) ) {
			// The Linux-form path is kept, with only its separators put through convertBStoFS.
			realFile = new File( RMAFile.convertBStoFS( pathname ) );
		}
		else if ( RMAFile.is4690EnhancedFDrive( pathname ) ) {
			// An F drive path is stored as its Linux equivalent, so toString maps it back to drive
			// form.
			realFile = new File( RMAFile.convertFDriveToLinuxPath( pathname ) );
		}
		else if ( RMAFile.isRelativePath( pathname ) ) {
			// Relative paths use java.io.File so they resolve against the JVM working directory.
			realFile = new File( RMAFile.convertBStoFS( pathname ) );
		}
		else {
			os4690File = new File4690( pathname );
		}
	}


	/**
	 * This method initializes the object point to a file that is named by
	 * combining the parent pathname and the child name.
	 * 
	 * @param file       	The parent file.
	 * @param child			The name of the child file.
	 */
	public void init( RMAFile file, String child ) {
		// The child follows the parent's kind. A 4690 parent keeps the child on File4690
		// unconverted, while otherwise the child's separators are converted for java.io.File.
		if ( file.getOS4690File() != null ) {
			os4690File = new File4690( (File4690)file.getOS4690File(), child );
		}
		else {
			realFile = new File( file.getRealFile(), RMAFile.convertBStoFS( child ) );
		}
	}


	/**
	 * This method initializes the object point to a file that is named by
	 * combining the parent pathname and the child name.
	 * 
	 * @param parent       	The parent path.
	 * @param child			The name of the child file.
	 */
	public void init( String parent, String child ) {
		if ( RMAFile.is4690EnhancedFLinux( parent ) ) {
			// The parent is already in Linux form here, so only the child needs converting.
			realFile = new File( parent, RMAFile.convertBStoFS( child ) );
		}
		else if ( RMAFile.is4690EnhancedFDrive( parent ) ) {
			realFile = new File( RMAFile.convertFDriveToLinuxPath( parent ), 
				RMAFile.convertBStoFS( child ) );
		}
		else if ( RMAFile.isRelativePath( parent ) ) {
			// Both parts are converted because either may hold backslashes.
			realFile = new File( RMAFile.convertBStoFS( parent ), 
				RMAFile.convertBStoFS( child ) );
		}
		else {
			os4690File = new File4690( parent, child );
		}
	}
	
	/**
	 * This method calls the canRead() method from the file object
	 * currently being used. The file could be either the 4690 or
	 * regular Linux version.
	 * 
	 * @return True if the file is readable.
	 */
	public boolean canRead() {
		// realFile is tested before os4690File in every dispatching method, so if both were ever
		// set the Java file would win.
		if ( realFile != null ) {
			return realFile.canRead();
		}
		if ( os4690File != null ) {
			return os4690File.canRead();
		}
		
		return false;
	}


	/**
	 * This method calls the canWrite() method from the file object
	 * currently being used. The file could be either the 4690 or
	 * regular Linux version.
	 * 
	 * @return True if the file is writable.
	 */
	public boolean canWrite() {
		if ( realFile != null ) {
			return realFile.canWrite();
		}
		if ( os4690File != null ) {
			return os4690File.canWrite();
		}
		
		return false;
	}

	
	/**
	 * This method creates a InputStream object to allow the caller 
	 * the ability to read the data in the file.
	 * 
	 * @return The FileInputStream object or null if the wrong type of 
	 * file object was found.
	 * 
	 * @throws IOException Thrown if an error occurs creating the stream.
	 */
	public InputStream createInputStream() throws IOException {
		if ( realFile != null ) {
			return new FileInputStream( realFile );
		}
		if ( os4690File != null ) {
			// The 4690 stream classes are returned through the plain java.io types, so callers
			// need not know which platform is in use.
			return new FileInputStream4690( os4690File );
		}
		
		return null;
	}

	
	/**
	 * This method calls the createNewFile() method from the file object
	 * currently being used. The file could be either the 4690 or
	 * regular Linux version.
	 * 
	 * @return True if a new file was created.
	 * 
	 * @throws IOException Thrown if an error occurs creating a new file.
	 */
	public boolean createNewFile() throws IOException {
		if ( realFile != null ) {
			return realFile.createNewFile();
		}
		if ( os4690File != null ) {
			return os4690File.createNewFile();
		}
		
		return false;
	}

	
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
	public OutputStream createOutputStream(boolean append) throws IOException {
		if ( realFile != null ) {
			return new FileOutputStream( realFile, append );
		}
		if ( os4690File != null ) {
			return new FileOutputStream4690( os4690File, append );
		}
		
		return null;
	}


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
	public RandomAccessFile createRandomAccessFile(String mode) throws IOException {
		if ( realFile != null ) {
			return new RandomAccessFile( realFile, mode );
		}
		if ( os4690File != null ) {
			return new RandomAccessFile4690( os4690File, mode );
		}
		
		return null;
	}

	
	/**
	 * This method calls the delete() method from the file object
	 * currently being used. The file could be either the 4690 or
	 * regular Linux version.
	 * 
	 * @return True if the file was deleted else false.
	 */
	public boolean delete() {
		if ( realFile != null ) {
			return realFile.delete();
		}
		if ( os4690File != null ) {
			return os4690File.delete();
		}
		
		return false;
	}


	/**
	 * This method calls the deleteOnExit() method from the file object
	 * currently being used. The file could be either the 4690 or
	 * regular Linux version.
	 */
	public void deleteOnExit() {
		if ( realFile != null ) {
			realFile.deleteOnExit();
		}
		else if ( os4690File != null ) {
			// else-if keeps a single file from being registered twice.
			os4690File.deleteOnExit();
		}
	}

	
	/**
	 * This method calls the exists() method from the file object
	 * currently being used. The file could be either the 4690 or
	 * regular Linux version.
	 * 
	 * @return True if the file exists.
	 */
	public boolean exists() {
		if ( realFile != null ) {
			return realFile.exists();
		}
		if ( os4690File != null ) {
			return os4690File.exists();
		}
		
		return false;
	}

	
	/**
	 * This method calls the getAbsolutePath() method from the file object
	 * currently being used. The file could be either the 4690 or
	 * regular Linux version.
	 * 
	 * @return The absolute pathname.
	 */
	public String getAbsolutePath() {
		if ( realFile != null ) {
			return realFile.getAbsolutePath();
		}
		if ( os4690File != null ) {
			return os4690File.getAbsolutePath();
		}
		
		return null;
	}


	/**
	 * This method calls the getCanonicalPath() method from the file object
	 * currently being used. The file could be either the 4690 or
	 * regular Linux version.
	 * 
	 * @return The canonical pathname.
	 */
	public String getCanonicalPath() throws IOException {
		if ( realFile != null ) {
			return realFile.getCanonicalPath();
		}
		if ( os4690File != null ) {
			return os4690File.getCanonicalPath();
		}
		
		return null;
	}


	/**
	 * This method returns the File object used on normal Java platforms.
	 * 
	 * @return The JVM File of the 4690 file if one is used, else the real File.
	 * 
	 * @throws IOException Thrown if an error occurs obtaining the File object.
	 */
	public File getJvmFile()  throws IOException {
		// This is the reverse of the usual order. The 4690 file's own JVM File takes precedence
		// when present.
		if ( os4690File != null ) {
			return os4690File.getJvmFile();
		}
			
		return realFile;
	}


	/**
	 * This method calls the getName() method from the file object
	 * currently being used. The file could be either the 4690 or
	 * regular Linux version.
	 * 
	 * @return The name of the file.
	 */
	public String getName() {
		if ( realFile != null ) { 
			return realFile.getName();
		}
		if ( os4690File != null ) { 
			return os4690File.getName();
		}
		return null;
	}

	
	/**
	 * This method calls the getParent() method from the file object
	 * currently being used. The file could be either the 4690 or
	 * regular Linux version.
	 * 
	 * @return The name of the parent file.
	 */
	public String getParent() {
		if ( realFile != null ) { 
			return realFile.getParent();
		}
		if ( os4690File != null ) { 
			return os4690File.getParent();
		}
		
		return null;
	}

	
	/**
	 * This method returns the path of the file.
	 * 
	 * @return The path of the file.
	 */
	public String getPath() {
		if ( realFile != null ) { 
			return realFile.getPath();
		}
		if ( os4690File != null ) { 
			return os4690File.getPath();
		}
		
		return null;
	}

	
	/**
	 * This method returns the the parent file object for the file represent
	 * by this object.
	 *   
	 * @return The parent file object.
	 */
	public RMAFile getParentFile()  {
		if ( realFile != null ) {
			return new RMAFile( realFile.getParentFile() ); 
		}
		if ( os4690File != null ) {
			// Rebuilt from the absolute path so the parent goes through the same path routing as
			// any new RMAFile. This assumes the 4690 file has a parent.
			return new RMAFile( os4690File.getParentFile().getAbsolutePath() );
		}
		
		return null;
	}


	/**
	 * This method returns the real File object represented by this object
	 * 
	 * @return The java.io.File object.
	 */
	public File getRealFile() {
		return realFile;
	}
	
	
	/**
	 * This method returns the real File4690 object represented by this object
	 * 
	 * @return The com.ibm.OS4690.File4690 object, or null if the real Java
	 * file is used.
	 */
	public Object getOS4690File() {
		return os4690File;
	}


	/**
	 * This method calls the isAbsolute() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return True if the pathname is absolute else false.
	 */
	public boolean isAbsolute() {
		if ( realFile != null ) {
			return realFile.isAbsolute(); 
		}
		if ( os4690File != null ) {
			return os4690File.isAbsolute();
		}
		
		return false;
	}


	/**
	 * This method calls the isDirectory() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return True if the file is a directory else false.
	 */
	public boolean isDirectory() {
		if ( realFile != null ) {
			return realFile.isDirectory(); 
		}
		if ( os4690File != null ) {
			return os4690File.isDirectory();
		}
		
		return false;
	}


	/**
	 * This method calls the isFile() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return True if the object is a file else false.
	 */
	public boolean isFile() {
		if ( realFile != null ) {
			return realFile.isFile();
		}
		if ( os4690File != null ) {
			return os4690File.isFile();
		}
		
		return false;
	}


	/**
	 * This method calls the isHidden() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return True if the file is hidden else false.
	 */
	public boolean isHidden() {
		if ( realFile != null ) {
			return realFile.isHidden();
		}
		if ( os4690File != null ) {
			return os4690File.isHidden();
		}
		
		return false;
	}


	/**
	 * This method calls the lastModified() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return The last modified time.
	 */
	public long lastModified() {
		if ( realFile != null ) {
			return realFile.lastModified();
		}
		if ( os4690File != null ) {
			return os4690File.lastModified();
		}
		
		return 0L;
	}


	/**
	 * This method calls the length() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return The number of bytes in the file.
	 */
	public long length() {
		if ( realFile != null ) {
			return realFile.length();
		}
		if ( os4690File != null ) {
			return os4690File.length();
		}
		
		return 0L;
	}


	/**
	 * This method calls the list() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return The list of file names.
	 */
	public String[] list() {
		if ( realFile != null ) {
			return realFile.list();
		}
		if ( os4690File != null ) {
			return os4690File.list();
		}
		
		return null;
	}


	/**
	 * This method calls the list() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @param fileNameFilter A user-provided class to use as a filter.
	 * 
	 * @return The list of file names.
	 */
	public String[] list( final RMAFilenameFilter fileNameFilter ) {
		final RMAFilenameFilter fnf = fileNameFilter;
		
		if ( realFile != null ) {
			return realFile.list( new FilenameFilter() {
				public boolean accept(File dir, String name) {
					// No null check is made on the filter in either branch, so a non-null filter
					// is required.
					return fnf.accept( new RMAFile( dir ), name );
				} });
		}

		if ( os4690File != null ) {
			return os4690File.list( new FilenameFilter4690() {
				public boolean accept(File4690 dir, String name) {
					// The directory is handed to the filter as a new RMAFile built from its
					// absolute path, not as the File4690 itself.
					return fnf.accept( new RMAFile( dir.getAbsolutePath() ), name );
				} });
		}
		
		return null;
	}


	/**
	 * This method returns an array of files using a FilenameFilter.
	 * 
	 * @param fileNameFilter A class instance to use as a filter, or null for all files.
	 * 
	 * @return An array containing the objects that meet the filter's
	 * criteria.
	 */
	public RMAFile[] listFilesFileNameFilter(final RMAFilenameFilter fileNameFilter) {
		RMAFile rmaFiles[] = null;
		final RMAFilenameFilter rmaFilter = fileNameFilter;
		
		if ( realFile != null ) {
			FilenameFilter filter = new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					if (rmaFilter == null)
						return true;
					return rmaFilter.accept(new RMAFile(dir), name);
				}
			};
			File[] files = realFile.listFiles(filter);
			if (files != null) {
				rmaFiles = new RMAFile[files.length];

				for (int i = 0; i < files.length; i++) {
					rmaFiles[i] = new RMAFile(files[i]);
				}
			}
		}
		else {
			if ( os4690File != null ) {
				FilenameFilter4690 filter = new FilenameFilter4690() {
					@Override
					public boolean accept(File4690 dir, String name) {
						// A null filter accepts every entry in this branch too.
						if (rmaFilter == null)
							return true;
						return rmaFilter.accept(new RMAFile(dir.getAbsolutePath()), name);
					}
				};
				File4690[] files = os4690File.listFiles(filter);
				if (files != null) {
					rmaFiles = new RMAFile[files.length];

					for (int i = 0; i < files.length; i++) {
						// Results are rebuilt from absolute path strings, so each one is routed
						// afresh by init.
						rmaFiles[i] = new RMAFile( files[i].getAbsolutePath() );
					}
				}
			}
		}
		
		return rmaFiles;
	}


	/**
	 * This method returns an array of files using a FileFilter.
	 * 
	 * @param fileFilter A class instance to use as a filter, or null for all files.
	 * 
	 * @return An array containing the objects that meet the filter's
	 * criteria.
	 */
	public RMAFile[] listFiles(final RMAFileFilter fileFilter) {
		RMAFile rmaFiles[] = null;
		final RMAFileFilter rmaFilter = fileFilter;
		
		if (realFile != null) {
			FileFilter filter = new FileFilter() {
				@Override
				public boolean accept(File pathname) {
					if (rmaFilter == null)
						return true;
					return rmaFilter.accept(new RMAFile(pathname));
				}
			};
			File[] files = realFile.listFiles(filter);
			if (files != null) {
				rmaFiles = new RMAFile[files.length];
				
				for (int i = 0; i < files.length; i++) {
					rmaFiles[i] = new RMAFile(files[i].getAbsolutePath());
				}
			}
		}
		else {
			if ( os4690File != null ) {
				FileFilter4690 filter = new FileFilter4690() {
					@Override
					public boolean accept(File4690 pathname) {
						if (rmaFilter == null)
							return true;
						return rmaFilter.accept(new RMAFile(pathname.getAbsolutePath()));
					}
				};
				File4690[] files = os4690File.listFiles(filter);
				if (files != null) {
					rmaFiles = new RMAFile[files.length];

					for (int i = 0; i < files.length; i++) {
						rmaFiles[i] = new RMAFile( files[i].getAbsolutePath() );
					}
				}
			}
		}
		
		return rmaFiles;
	}


	/**
	 * This method calls the mkdir() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return True if the directory is created else false.
	 */
	public boolean mkdir() {
		if ( realFile != null ) {
			return realFile.mkdir();
		}
		if ( os4690File != null ) {
			return os4690File.mkdir();
		}
		
		return false;
	}


	/**
	 * This method calls the mkdirs() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return True if the directory is created else false.
	 */
	public boolean mkdirs() {
		if ( realFile != null ) {
			return realFile.mkdirs(); 
		}
		if ( os4690File != null ) {
			return os4690File.mkdirs();
		}

		return false;
	}


	/**
	 * This method renames the file represented by this object to the name
	 * in the path passed into this method.
	 * 
	 * @param dest This contains the new name of the file.
	 * 
	 * @return True if the file is renamed else false.
	 */
	public boolean renameTo(RMAFile dest) {
		boolean rc = false;
		
		if ( realFile != null ) {
			File realDest = dest.getRealFile();
			if ( realDest != null ) {
				rc = realFile.renameTo( realDest );
			}
		}
		else if ( os4690File != null ) {
			// Renaming works only between files of the same kind. A Java file to a 4690
			// destination, or the reverse, returns false.
			File4690 dest4690 = (File4690)dest.getOS4690File();
			if ( dest4690 != null ) {
				rc = os4690File.renameTo( dest4690 );
			}
		}
		
		return rc;
	}


	/**
	 * This method calls the setLastModified() method from the file object
	 * currently being used. The file could be either the 4690 or regular
	 * version. 
	 * 
	 * @return True if the time was successfully set else false.
	 */
	public boolean setLastModified(long lastModified) {
		if ( realFile != null ) {
			return realFile.setLastModified( lastModified ); 
		}
		if ( os4690File != null ) {
			return os4690File.setLastModified( lastModified );
		}
		
		return false;
	}


	/**
	 * This method makes the file read only.
	 * 
	 * @return True if the attribute was set else false.
	 */
	public boolean setReadOnly() {
		if ( realFile != null ) {
			return realFile.setReadOnly();
		}
		if ( os4690File != null ) {
			return os4690File.setReadOnly();
		}
		
		return false;
	}


	/**
	 * This method returns the root directories of the 4690 file system.
	 * 
	 * @return The file system roots.
	 */
	public RMAFile[] listRoots() {
		RMAFile[] roots = null;
		File4690 os4690Roots[] = File4690.listRoots();
		roots = new RMAFile[os4690Roots.length];
		for ( int i=0; i < os4690Roots.length; i++ ) {
			// Each root is re-created from its absolute path so it gets the same routing as other
			// RMAFile objects.
			roots[i] = new RMAFile(os4690Roots[i].getAbsolutePath());
		}
		
		return roots;
	}


	/**
	 * This method returns the path separator for this file system.
	 * 
	 * @return The path separator.
	 */
	public String getPathSeparator() {
		// The string separators are fixed literals while the char forms come from File4690, so the
		// two pairs must be kept in step by hand.
		return ";";
	}


	/**
	 * This method returns the path separator for this file system.
	 * 
	 * @return The path separator.
	 */
	public char getPathSeparatorChar() {
		return File4690.pathSeparatorChar;
	}


	/**
	 * This method returns the separator for this file system.
	 * 
	 * @return The separator.
	 */
	public String getSeparator() {
		// The Java literal "\\" is a single backslash.
		return "\\";
	}


	/**
	 * This method returns the separator for this file system.
	 * 
	 * @return The separator.
	 */
	public char getSeparatorChar() {
		return File4690.separatorChar;
	}
	
	
	/**
	 * This method returns the path of the file as a string. Linux paths
	 * of the 4690 F drive are shown in drive form.
	 *   
	 * @return The path, or "null" if no file is set.
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		if ( realFile != null ) {
			// Paths under the Linux form of the F drive are shown in drive form, so they print the
			// same way as paths held by File4690.
			if ( RMAFile.is4690EnhancedFLinux( realFile.getAbsolutePath() ) == true ) {
				return RMAFile.convertLinuxPathToFDrive( realFile.getAbsolutePath() );
			}

			return realFile.toString();
		}
		
		if ( os4690File != null ) {
			return os4690File.toString();
		}
		
		return "null";
	}

	
	 /**
     * The hash value is calculated from the real file and 4690 file.
     * 
     * @return The hash value.
     */
    public int hashCode() {
    	int hash = 0;
    	
    	// The realFile term uses the same factor 11 as the Java implementation.
    	hash = hash + ( realFile == null ? 0 : ( realFile.hashCode() * 11 ) );
    	// A different factor, 5, keeps equal hash values of the two fields from contributing
    	// identically. When only one field is set, the other term is 0.
    	hash = hash + ( os4690File == null ? 0 : ( os4690File.hashCode() * 5 ) );

    	return hash;
    }

}
