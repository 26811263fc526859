package com.ibm.OS4690.TOF;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps a name-to-Class cache of classes found through the system loader, filled from a dependency
 * file listing one class name per line.
 */
public class MemoryClassLoader extends ClassLoader
{


  /**
   * Hash table cache containing class name and Class representing that class.
   */
  Hashtable cache;

  /**
   * A vector to hold the class names read from the dependency file.
   */
  Vector classNames;

  /**
   * Static, so setDebugFlag on any instance switches logging for all instances.
   */
  static  boolean debugFlag = false;
  final int vectorSize = 1000;

  /**
   * Constructor of MemoryClassLoader
   */
  public MemoryClassLoader()
  {
    cache     = new Hashtable( );
    classNames = new Vector( vectorSize );
  }

    public void setDebugFlag(boolean debug)
    {
        debugFlag = debug;
    }

  /**
   * Reads class names from application dependency file and populates global
   * classNames list object.
   *
   * @param     fileName Dependency file name
   *
   * @exception ClassNotFoundException
   * @exception IOException
   * @exception NullPointerException if no file name is given
   */
    public void readClassesFromFile( String fileName )
    throws ClassNotFoundException, IOException, NullPointerException
    {
        if ( debugFlag == true )
        {
            System.out.println( TOFResourceUtil.getString("read classes from") + fileName );
        }

        // An empty name is treated like null and rejected with NullPointerException before any
        // file is opened.
        if (  ( fileName == null ) || ( fileName.length() == 0 ) )
        {
            throw new NullPointerException( TOFResourceUtil.getString("no dependency file name") );
        }

        int classCounter = 0;
        String className = null;
        BufferedReader reader;


        // Names are appended to classNames, so calling this twice without releaseFromMemory lists
        // classes twice; lines are not trimmed and blank lines are kept.
        reader = new BufferedReader( new FileReader(fileName) );

        while ( (className = reader.readLine()) != null )
        {
            classCounter++;
            classNames.addElement( className );

            if ( debugFlag == true )
            {
                System.out.println( TOFResourceUtil.getString("adding class") + className );
            }
        }

        reader.close();

        if ( debugFlag == true )
        {
            System.out.println( TOFResourceUtil.getString("classes to load") + classCounter );
            System.out.println( "" );
        }
    }

    public boolean appUsesGraphics()
        {
            // Exact string match; a name with surrounding spaces in the dependency file would not
            // match.
            if( classNames.contains( "com.ibm.ibm4690.flex.FlexGraphics" ) )
            {
                return true;
            }

            return false;

        }

  /**
   * Loads each class found in class list into memory
   *
   * @exception ClassNotFoundException
   *
   * @see       #loadClass(String, boolean)
   */
  public void loadIntoMemoryUsingSystemLoader() throws ClassNotFoundException
  {
    if ( debugFlag == true )
    {
      System.out.println( TOFResourceUtil.getString("load classes into mcl") );
      System.out.println( "" );
    }

    // Loads in file order; the first class that cannot be found throws and stops the rest.
    for (int i = 0; i < classNames.size(); i++)
    {
      String className = (String)classNames.elementAt(i);

      if ( debugFlag == true )
      {
        System.out.println( TOFResourceUtil.getString("load class") + className );
      }

      // Passes false, so classes are not resolved at this point.
      loadClass(className, false);
    }

    if ( debugFlag == true )
    {
      System.out.println( "" );
    }
  }

  /**
   * Removes all instances of Class objects from memory. Also removed all class names
   * from the global class list vector.
   *
   * @see   #cache
   * @see   #classNames
   * @see   System#gc()
   */
  public void releaseFromMemory()
  {
    if ( debugFlag == true )
    {
      System.out.println( TOFResourceUtil.getString("removing classes") );
      System.out.println( "" );
    }

    // Clearing the cache drops this loader's references so the gc request can reclaim them;
    // classes held elsewhere stay loaded.
    classNames.removeAllElements();
    cache.clear();

    System.gc();
  }

  /**
   * Looks the class up in the cache; if it is not there, finds it with
   * findSystemClass and adds it to the cache.
   *
   * @param     fullClassName Fully qualified class name.
   * @param 	   TObject       If true, the class is resolved after it was found.
   *
   * @return Reference to the Class object.
   *
   * @exception ClassNotFoundException
   *
   * @see   ClassLoader#findSystemClass
   */
  protected Class loadClass( String fullClassName, boolean TObject )
  throws ClassNotFoundException
  {
    Class  result       = null;

    // Cache hit returns early and skips resolution even when resolve is requested.
    result = (Class) cache.get( fullClassName );

    if ( result != null )
    {
      return result;
    }

    // Delegates to the system class loader; this loader defines no classes itself.
    result = super.findSystemClass( fullClassName );

    if ( TObject == true )
    {
      resolveClass( result );
    }

    cache.put( fullClassName, result );

    return result;
  }

  private byte[] loadClassData(String name)
  {
      byte b[] = new byte[1];

      return b;
  }
}
