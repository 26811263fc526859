package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.StringTokenizer;

/**
 * This class implements a <i>search path</i>.  Font files, image files
 * and other types of application files need not be stored in the same
 * directory as the application.  Using this search path, an application
 * can use files found in other locations.
 * <p>
 * This class provides methods to create, set and get search paths.
 * Methods are also provided to search paths for a given file.
 *
 * @see   File
 * @memo  Implements a <i>search path</i>.
 * 
 */
public class Path
{
	/**
	 * pathStr and path are always replaced together by setPath.
	 */
	private String pathStr;	// List of tokens, separated by a token 
							// separator (such as ':' on UNIX 
							// platforms).
	private File path[];	// List of files parsed out of 
	                        // pathStr.
	
	/**
	 * Constructs an empty search path.
	 * 
	 * @memo constructs an empty search path
	 */
	public Path()
	{
		// An empty string gives zero tokens, so findFile on this path always throws
		// FileNotFoundException.
		this("");
	}

	/**
	 * Constructs a search path.
	 * <p>
	 * @param  pathString a path string (tokens are separated by a token 
	 * 		   separator such as ':' on UNIX)
	 * 
	 * @memo constructs a search path
	 */
	public Path(String pathString)
	{
		setPath(pathString);
	}
	
	
	/**
	 * Sets the path name.
	 * <p>
	 * @param pathString  the path name, a series of files separated 
	 *              by a token separator, such as ':' on UNIX
	 * 
	 * @memo sets the path name
	 */
	public void setPath( String pathString )
	{
	  StringTokenizer tokenizer = null;
	
	  pathStr = pathString;
	  // Splitting on File.pathSeparator, so the separator is ';' on Windows and ':' on UNIX; empty
	  // segments between separators are skipped, not treated as the current directory. A null
	  // argument throws here.
	  tokenizer = new StringTokenizer( pathStr, 
	                                   File.pathSeparator );
	
	  path = new File[ tokenizer.countTokens() ];
	
	  for ( int i = 0; ( i < path.length ) && tokenizer.hasMoreTokens(); i++ )
	  {  
	    path[ i ] = new File( tokenizer.nextToken() );
	  }	  
	}

	/**
	 * Gets the path name.
	 * <p>
	 * @return  the path.
	 * 
	 * @memo gets the path name
	 */
	public String getPath()
	{
	  return pathStr;
	}
	
	/**
	 * Search a path for a file.
	 * <p>
	 * @param  fileName name of file to find
	 *
	 * @return a File object
	 * <p>
	 * @exception FileNotFoundException
	 * <p>
	 * @memo searches a path for a file
	 */
	public File findFile( String fileName )
	throws FileNotFoundException
	{
	  File testfile = null;
	  File foundFile = null;

	  // First match in path order wins, so earlier entries shadow later ones with the same file
	  // name.
	  for ( int i = 0; i < path.length; i++ )
	  {
	    testfile = new File( path[ i ], fileName );

	    // Directories with the requested name are skipped and the search continues.
	    if ( testfile.exists() &&
	         !testfile.isDirectory() )
	    {
	      foundFile = testfile;
	      
	      break;
	    }
	  }

	  if ( foundFile == null )
	  {
	    throw new FileNotFoundException( fileName +
	                                     " not found in font path " +
	                                     pathStr);
	  }

	  return foundFile;
	}	

	/**
	 * Returns the search path as a string.
	 *
	 * @return  The search path, as a string.
	 */
	public String toString()
	{
	  return pathStr;
	}
}
