package com.ibm.retail.si.mgmt;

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
 * This class represents a file on the standard Java enabled platform using
 * the Java File interface.
 *
 */
public class RMAFileJavaImpl implements RMAFilePlatformImpl {

	/** Represents IBM copyright information. */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	/**
	 * The element containing the information for the file. This is the element
	 * found with a normal Java platform.
	 */
	private File realFile = null;


	/**
	 * This method initializes this object to represent the file specified.
	 * 
	 * @param pathname The complete path of the file to be represented.
	 */
	public void init( String pathname )	{
		// Replaces any earlier target. A null pathname makes the File constructor throw
		// NullPointerException.
		realFile = new File( pathname );
	}

	/**
	 * This method initializes the object point to a file that is named by
	 * combining the parent pathname and the child name.
	 * 
	 * @param file       	The parent file.
	 * @param child			The name of the child file.
	 */
	public void init( RMAFile file, String child ) {
		// If the parent has no real File, the null parent makes File resolve the child name on its
		// own.
		realFile = new File( file.getRealFile(), child );
	}


	/**
	 * This method initializes the object point to a file that is named by
	 * combining the parent pathname and the child name.
	 * 
	 * @param parent       	The parent path.
	 * @param child			The name of the child file.
	 */
	public void init( String parent, String child ) {
		realFile = new File( parent, child );
	}
	
	
	/**
	 * This method calls the File class's canRead() method to determine
	 * if read access is available.
	 * 
	 * @return True if the file is readable.
	 */
	public boolean canRead() {
		// realFile stays null until an init method runs. Every query then returns false, null or 0
		// instead of throwing, and the same pattern repeats in the methods below.
		if ( realFile != null ) {
			return realFile.canRead();
		}
		
		return false;
	}

	/**
	 * This method calls the File class's canWrite() method to determine
	 * if write access is available.
	 * 
	 * @return True if the file is writable.
	 */
	public boolean canWrite() {
		if ( realFile != null ) {
			return realFile.canWrite();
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
			// Throws FileNotFoundException (an IOException) when the file is missing or is a
			// directory. Returns null only when init was never called.
			return new FileInputStream( realFile );
		}
		
		return null;
	}

	
	/**
	 * This method calls the File class's createNewFile() method to have
	 * the underlying file system create a new file. If the file already exists
	 * then this method will return false.
	 * 
	 * @return True if a new file was created.
	 * 
	 * @throws IOException Thrown if an error occurs creating a new file.
	 */
	public boolean createNewFile() throws IOException {
		if ( realFile != null ) {
			return realFile.createNewFile();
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
			// With append false, an existing file is truncated as soon as the stream opens.
			return new FileOutputStream( realFile, append );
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
			// The mode string is passed through unchecked. RandomAccessFile rejects anything other
			// than its own modes with IllegalArgumentException.
			return new RandomAccessFile( realFile, mode );
		}
		
		return null;
	}


	/**
	 * This method deletes the file represented by this object. 
	 * 
	 * @return True if the file was deleted else false.
	 */
	public boolean delete() {
		if ( realFile != null ) {
			return realFile.delete();
		}
		
		return false;
	}

	
	/**
	 * This method calls the File object's deleteOnExit() method. 
	 */
	public void deleteOnExit() {
		if ( realFile != null ) { 
			realFile.deleteOnExit();
		}
	}


	/**
	 * This method checks the underlying file system to verify if a file
	 * with the name of this file exists.
	 * 
	 * @return True if the file exists else false.
	 */
	public boolean exists() {
		if ( realFile != null ) {
			return realFile.exists();
		}
		
		return false;
	}


	/**
	 * This method returns the absolute pathname for the file.
	 * 
	 * @return The absolute pathname of the file represented by this object.
	 */
	public String getAbsolutePath() {
		if ( realFile != null ) {
			return realFile.getAbsolutePath();
		}
		
		return null;
	}


	/**
	 * This method returns a canonical pathname for the file represented by
	 * this object. 
	 * 
	 * @return The canonical pathname.
	 * 
	 * @throws IOException Thrown if the canonical path cannot be determined.
	 */
	public String getCanonicalPath() throws IOException {
		if ( realFile != null ) {
			return realFile.getCanonicalPath();
		}
		
		return null;
	}


	/**
	 * This method returns the File object used on normal Java platforms.
	 * 
	 * @return The File object or null if none is available.
	 * 
	 * @throws IOException Thrown if an error occurs obtaining the File object.
	 */
	public File getJvmFile()  throws IOException {
		// Can return null before init, so callers must check.
		return realFile;
	}


	/**
	 * This method returns the name field for the file represented by this object.
	 * 
	 * @return The file name.
	 */
	public String getName() {
		if ( realFile != null ) { 
			return realFile.getName();
		}
		return null;
	}

	
	/**
	 * This method returns the parent pathname for the file.
	 * 
	 * @return The parent pathname.
	 */
	public String getParent() {
		if ( realFile != null ) { 
			return realFile.getParent();
		}
		
		return null;
	}

	
	/**
	 * This method return the pathname for this file.
	 * 
	 * @return The path pathname.
	 */
	public String getPath() {
		if ( realFile != null ) { 
			return realFile.getPath();
		}
		
		return null;
	}


	/**
	 * This method returns the root directories of the file system.
	 * 
	 * @return The file system roots.
	 */
	public RMAFile[] listRoots() {
		// This does not depend on realFile and works even on an uninitialized object. The array
		// may be empty but never holds nulls.
		RMAFile[] roots = null;
		File fRoots[] = File.listRoots();
		roots = new RMAFile[fRoots.length];
		for ( int i=0; i < fRoots.length; i++ ) {
			roots[i] = new RMAFile(fRoots[i]);
		}
		
		return roots;
	}
	
	
	/**
	 * This method returns the the parent file object for the file represent
	 * by this object.
	 *   
	 * @return The parent file object.
	 */
	public RMAFile getParentFile()  {
		if ( realFile != null ) {
			// File.getParentFile gives null for a path with no parent segment, and that null is
			// wrapped as is.
			return new RMAFile( realFile.getParentFile() ); 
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
	 * @return The com.ibm.OS4690.File object (note that this always returns null
	 * for normal Java platforms as the method is here for 4690 compatibility).
	 */
	public Object getOS4690File() {
		return null;
	}


	/**
	 * This method determines if the pathname for this file is absolute.
	 * 
	 * @return True if the pathname is absolute else false.
	 */
	public boolean isAbsolute() {
		if ( realFile != null ) {
			return realFile.isAbsolute(); 
		}
		
		return false;
	}


	/**
	 * This method determines if the file represented by this object is
	 * actually a directory in the file system.
	 * 
	 * @return True if the file is a directory else false.
	 */
	public boolean isDirectory() {
		if ( realFile != null ) {
			return realFile.isDirectory(); 
		}
		
		return false;
	}


	/**
	 * This method determines if the file represented by this object is
	 * actually a file in the underlying file system.
	 * 
	 * @return True if the object is a file else false.
	 */
	public boolean isFile() {
		if ( realFile != null ) {
			return realFile.isFile();
		}
		
		return false;
	}


	/**
	 * This method determines whether the file represent by this file
	 * object is actually a hidden file.
	 * 
	 * @return True if the file is hidden else false.
	 */
	public boolean isHidden() {
		if ( realFile != null ) {
			return realFile.isHidden();
		}
		
		return false;
	}


	/**
	 * This method determines when the file represented by this object was last
	 * modified.
	 * 
	 * @return The number of milliseconds between 1/1/1970 and the date the file
	 * was last changed.
	 */
	public long lastModified() {
		if ( realFile != null ) {
			return realFile.lastModified();
		}
		
		return 0L;
	}


	/**
	 * This method determines the number of bytes in the file.
	 * 
	 * @return The number of bytes in the file.
	 */
	public long length() {
		if ( realFile != null ) {
			return realFile.length();
		}
		
		return 0L;
	}


	/**
	 * This method returns an array of file names found in this directory.
	 * 
	 * @return The list of file names.
	 */
	public String[] list() {
		if ( realFile != null ) {
			// File.list returns null, not an empty array, when this is not a directory or the
			// directory cannot be read.
			return realFile.list();
		}
		
		return null;
	}


	/**
	 * This method returns all of the files found in this directory.
	 * 
	 * @param fileNameFilter A user-provided class to use as a filter.
	 * 
	 * @return The list of file names.
	 */
	public String[] list( final RMAFilenameFilter fileNameFilter) {
		// No null check is made on the filter here, unlike listFilesFileNameFilter. The filter
		// must be non-null before any entry is visited.
		final RMAFilenameFilter fnf = fileNameFilter;
		
		if ( realFile != null ) {
			return realFile.list( new FilenameFilter() {
				public boolean accept(File dir, String name) {
					return fnf.accept( new RMAFile( dir ), name );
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
					// A null filter accepts every entry, as the Javadoc promises.
					if (rmaFilter == null)
						return true;
					return rmaFilter.accept(new RMAFile(dir), name);
				}
			};
			File[] files = realFile.listFiles(filter);
			// A non-directory or an I/O error leaves the result null rather than an empty array.
			if (files != null) {
				rmaFiles = new RMAFile[files.length];

				for (int i = 0; i < files.length; i++) {
					// Wraps the File directly, so a relative directory yields relative entries.
					// listFiles below uses absolute paths instead.
					rmaFiles[i] = new RMAFile(files[i]);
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
	public RMAFile[] listFiles(RMAFileFilter fileFilter) {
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
					// Entries are rebuilt from absolute path strings, so results are absolute even
					// when this object's path is relative.
					rmaFiles[i] = new RMAFile(files[i].getAbsolutePath());
				}
			}
		}
		
		return rmaFiles;
	}


	/**
	 * This method creates a directory as represented by this object.
	 * 
	 * @return True if the directory is created else false.
	 */
	public boolean mkdir() {
		if ( realFile != null ) {
			return realFile.mkdir();
		}
		
		return false;
	}


	/**
	 * This method creates a directory as represented by this object but
	 * also creates all required parent directories.
	 * 
	 * @return True if the directory is created else false.
	 */
	public boolean mkdirs() {
		if ( realFile != null ) {
			return realFile.mkdirs(); 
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
			// dest must not be null. A destination without a real File makes the rename report
			// false without touching the file system.
			File realDest = dest.getRealFile();
			if ( realDest != null ) {
				rc = realFile.renameTo( realDest );
			}
		}
		
		return rc;
	}


	/**
	 * This method changes the last time the file represent by this object
	 * was last modified.
	 * 
	 * @param lastModified The amount of time to set for last modified in
	 * 	 milliseconds.
	 * 
	 * @return True if the time was successfully set else false.
	 */
	public boolean setLastModified(long lastModified) {
		if ( realFile != null ) {
			return realFile.setLastModified( lastModified ); 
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
		
		return false;
	}


	/**
	 * This method returns the path separator for this file system.
	 * 
	 * @return The path separator.
	 */
	public String getPathSeparator() {
		return File.pathSeparator;
	}


	/**
	 * This method returns the path separator for this file system.
	 * 
	 * @return The path separator.
	 */
	public char getPathSeparatorChar() {
		return File.pathSeparatorChar;
	}


	/**
	 * This method returns the separator for this file system.
	 * 
	 * @return The separator.
	 */
	public String getSeparator() {
		return File.separator;
	}


	/**
	 * This method returns the separator for this file system.
	 * 
	 * @return The separator.
	 */
	public char getSeparatorChar() {
		return File.separatorChar;
	}


	/**
	 * This method returns the path of the file as a string.
	 *   
	 * @return The path, or "null" if no file is set.
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		if ( realFile != null ) {
			return realFile.toString();
		}
		
		// Returns the literal text "null", not a null reference, so string concatenation and
		// logging never fail.
		return "null";
	}

	
	 /**
     * The hash value is calculated from the real file.
     * 
     * @return The hash value.
     */
    public int hashCode() {
    	int hash = 0;
    	
    	// The factor 11 matches the realFile term in the 4690 implementation, so one path hashes
    	// the same in both. For example, a File hash of 3 gives 33, and an uninitialized object
    	// gives 0.
    	hash = hash + ( realFile == null ? 0 : ( realFile.hashCode() * 11 ) );

    	return hash;
    }
}
