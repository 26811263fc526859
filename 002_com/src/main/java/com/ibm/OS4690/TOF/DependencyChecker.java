/*
 * Computes the transitive set of classes reachable from a start class and reports each one to a
 * CallBack. checkClass(String) seeds a DependencyList work list and walks it while it grows. The
 * private checkClass loads each class through the ClassPath into the shared ByteArrayManager and
 * parses it with ClassInfo. It then honors the TOF_INCLUDE and TOF_OK_TO_IGNORE constant fields,
 * hands the raw bytes to addDependency and queues the imported names. checkResourceBundle adds the
 * class and properties files of a bundle for the default locale and its less specific fallbacks.
 */
package com.ibm.OS4690.TOF;

import com.ibm.jikes.bmtk.ClassFileException;
import com.ibm.jikes.bmtk.ClassInfo;
import com.ibm.jikes.bmtk.Field;
import com.ibm.jikes.bmtk.FieldVector;
import com.ibm.jikes.bmtk.StringVector;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

public class DependencyChecker
{
    /**
     * Reusable buffer holding the class file most recently loaded by getClassInfo; it only grows,
     * so readers must stop at len rather than buf.length.
     */
    private class ByteArrayManager
    {
        private byte[] buf;

        private int len;


        public void activate( ClassPath.Resource r )
            throws IOException
        {
            InputStream i = r.getInputStream();
            len = (int)r.getLength();
            // Reallocates only when too small; for example, a 3000-byte class read after a
            // 5000-byte one reuses the 5000-byte array with len set to 3000.
            if ( ( buf == null ) || ( buf.length < len ) )
                buf = new byte[ len ];
            InputStreamUtil.read( i, buf, len );
            i.close();
        }


        public InputStream getInputStream()
        {
            return new ByteArrayInputStream( buf, 0, len );
        }


        public int getLength()
        {
            return len;
        }


        public byte[] getBuffer()
        {
            return buf;
        }
    }


    /**
     * Ordered list of class names that ignores duplicates, so each name is queued at most once.
     */
    private class DependencyList
    {
        private Vector classes = new Vector();


        public int size()
        {
            return classes.size();
        }


        public String elementAt( int i )
        {
            return (String)classes.elementAt( i );
        }


        public void addElement( String className )
        {
            if ( ! classes.contains( className ) )
                classes.addElement( className );
        }


        public void removeElement( String className )
        {
            classes.removeElement( className );
        }
    }


    public interface CallBack
    {
        public void infoDependency( String className );


        public void addDependency( String resource, InputStream in, long len )
            throws IOException;


        public void infoIgnoring( String className );


        public void infoExplicitInclude( String className );


        public boolean containsDependency( String resource );

        
        public void handleMissingDependency( String resource );
    }

    private boolean debugFlag = false;

    private ByteArrayManager arrayMgr = new ByteArrayManager();

    private DependencyChecker.CallBack callback;

    private ClassPath classpath;

    private ExcludeList excludeList;


    public DependencyChecker( ClassPath cp, DependencyChecker.CallBack v,
                              ExcludeList excludeList, boolean debugFlag)
    {
        this.classpath = cp;
        this.callback = v;
        this.excludeList = excludeList;
        this.debugFlag = debugFlag;
    }


    public void checkClass( String className )
        throws ClassNotFoundException, IOException
    {
        DependencyList classesToCheck = new DependencyList();
        checkClass( className, classesToCheck );
        // size() is reread on every pass, so names appended while checking earlier ones are also
        // visited; the walk ends when no new names appear.
        for ( int i = 0; i < classesToCheck.size(); i++ )
            checkClass( classesToCheck.elementAt( i ), classesToCheck );
    }


    public void checkClassFile( String filename )
        throws IOException, ClassNotFoundException
    {
        String classname = filename2classname( filename );
        checkClass( classname );
    }

	/*
	 * This method finds the vector of imports in a given class
	 * and does a checking for the corresponding class files of the imports in this vector.
	 * 
	 */
    private synchronized void checkClass( String className, DependencyList list )
        throws IOException, ClassNotFoundException
    {
    	// The callback is asked by file name and the exclude list by class name; either match
    	// stops the class before loading, so its imports are never followed.
    	String classFile = classname2filename( className );

		/*
		 *  Check if the class has been added already
		 */
		if ( callback.containsDependency( classFile ) )
        {
			return;
		}

		/*
		 * Check if excluded
		 */
        if(excludeList.isExcluded(className))
        {
			return;
		}

        ClassInfo classInfo = null;

        try
        {
            classInfo = getClassInfo( className );
        }
        catch ( ClassNotFoundException e )
        {
            // A class missing from the path is reported to the callback and skipped. A class file
            // that fails to parse raises NoClassDefFoundError from getClassInfo, which is not
            // caught here.
            callback.handleMissingDependency( classFile );
        }

        if (classInfo == null) {
			return;
		}

		FieldVector fields = classInfo.getFields();
		StringVector importedNames = classInfo.getImportedNames();
		String[] explicitIncludes = null;
		String[] ignore = null;

		for ( int i = 0; ( i < fields.size() ) && ( explicitIncludes == null || ignore == null ); i++ )
		{
			Field field = fields.elementAt( i );
			if ( field.getName().equals( "TOF_INCLUDE" ) )
			{
				if ( field.isFinal() )
				{
					// The constant is split on ';' and '"', so a value such as a.B;c.D yields the
					// two names a.B and c.D.
					StringTokenizer t = new StringTokenizer( field.getValue(), ";\"" );
					explicitIncludes = new String[ t.countTokens() ];
					for ( int j = 0; j < explicitIncludes.length; j++ )
					{
						explicitIncludes[ j ] = t.nextToken();
					}
				}
				else
				{
					throw new RuntimeException( new StringBuffer( "TOF_INCLUDE must be final (class=" ).append( className ).append( ")" ).toString() );
				}
			}
			else if ( field.getName().equals( "TOF_OK_TO_IGNORE" ) )
			{
				if ( field.isFinal() )
				{
					StringTokenizer t = new StringTokenizer( field.getValue(), ";\"" );
					Vector v = new Vector();
					while ( t.hasMoreElements() )
					{
						String ignoreClassName = t.nextToken();
						String ignoreClassFile = classname2filename( ignoreClassName );
						// Only names not found on the class path are kept as ignorable; a listed
						// class that does exist is still followed as a normal dependency.
						if ( classpath.getResource( ignoreClassFile ) == null )
							v.addElement( ignoreClassName );
					}
					ignore = new String[ v.size() ];
					v.copyInto( ignore );
				}
				else
				{
					throw new RuntimeException( new StringBuffer( "TOF_OK_TO_IGNORE must be final (class=" ).append( className ).append( ")" ).toString() );
				}
			}
		}

		// The bytes of className are still in arrayMgr from getClassInfo; the classpath lookups
		// made for TOF_OK_TO_IGNORE do not touch that buffer.
		callback.addDependency( classFile, arrayMgr.getInputStream(), arrayMgr.getLength() );

		if ( explicitIncludes != null )
			for ( int i = 0; i < explicitIncludes.length; i++ )
			{
				// Explicit includes are queued without the self check or ignore filter used for
				// imports below.
				list.addElement( explicitIncludes[ i ] );
				callback.infoExplicitInclude( explicitIncludes[ i ] );
			}

		for ( int i = 0; i < importedNames.size(); i++ )
		{
			String name = importedNames.elementAt( i );
			// Self references are skipped, and an ignored import is only reported through
			// infoIgnoring, not queued.
			if ( !name.equals( className ) )
			{
				if ( ignore != null )
				{
					boolean ignoreName = false;
					for ( int j = 0; j < ignore.length; j++ )
						if ( name.equals( ignore[ j ] ) )
						{
							ignoreName = true;
							callback.infoIgnoring( ignore[ j ] );
							break;
						}
					if ( ignoreName )
						continue;
				}
				list.addElement( name );
				callback.infoDependency( name );
			}
		}

    }

	/*
	 * Given the basename of the bundle, this method finds out the current locale
	 * and searches for the corresponding class/properties files and checks for dependency using classInfo
	 * 
	 * eg:   basename --> com.ibm.OS4690.TOF.ExtensionFilterBundle
	 * 	  locale   --> _de_DE
	 * 	   	com/ibm/OS4690/TOF/ExtensionFilterBundle_de_DE.class
	 * 		com/ibm/OS4690/TOF/ExtensionFilterBundle_de.class
	 * 		com/ibm/OS4690/TOF/ExtensionFilterBundle.class
	 * 		
	 * 		com/ibm/OS4690/TOF/ExtensionFilterBundle_de_DE.properties
	 * 		com/ibm/OS4690/TOF/ExtensionFilterBundle_de.properties
	 * 		com/ibm/OS4690/TOF/ExtensionFilterBundle.properties
	 * 		
	 */
    public void checkResourceBundle( String className )
        throws ClassNotFoundException, IOException
    {
        Locale defLocale = Locale.getDefault();
        String suff = new StringBuffer( String.valueOf( '_' ) ).append( defLocale.toString() ).toString();
        String resourceStem = className.replace( '.', '/' );
        do
        {
            String resource = new StringBuffer( String.valueOf( resourceStem ) ).append( suff ).append( ".class" ).toString();
            ClassPath.Resource resourceStream = classpath.getResource( resource );
            if ( resourceStream != null )
            {	//	com.ibm.OS4690.TOF.ExtensionFilterBundle_xx_YY
                resourceStream.getInputStream().close();
                // The found file name is turned back into a class name, e.g. com/x/B_de.class
                // becomes com.x.B_de, and its whole dependency set is checked.
                checkClass( filename2classname( resource ) );
            }

            resource = new StringBuffer( String.valueOf( resourceStem ) ).append( suff ).append( ".properties" ).toString();
            resourceStream = classpath.getResource( resource );
            if ( resourceStream != null )
    			callback.addDependency( resource, resourceStream.getInputStream(), resourceStream.getLength() );

            // With default locale de_DE, suff goes from _de_DE to _de to the empty string, so the
            // base name is tried last; lastIndexOf then returns -1 and the method returns.
            int crl = suff.lastIndexOf( '_' );
            if ( crl < 0 )
                return; //At this point suff should have a value like _de_DE

            suff = suff.substring( 0, crl ); //this would now give suff = _de
            
        } while ( true );
    }

	private String filename2classname( String name )
	{
		if ( name.endsWith( ".class" ) )
			name = name.substring( 0, name.length() - ".class".length() );

		return name.replace( '/', '.' ).replace( '\\', '.' );
	}


	private String classname2filename( String className )
	{
		String classFile = className.replace( '.', '/' );
		return new StringBuffer( String.valueOf( classFile ) ).append( ".class" ).toString();
	}


	private ClassInfo getClassInfo( String className )
			throws ClassNotFoundException, IOException
	{
		String resource = classname2filename( className );
		ClassPath.Resource r = classpath.getResource( resource );
		if ( r == null )
		{
			throw new ClassNotFoundException( className );
		}

		// Loads the bytes into the shared buffer that the later addDependency call reads, so this
		// must run before that call.
		arrayMgr.activate( r );
		try
		{
			return new ClassInfo( arrayMgr.getBuffer() );
		}
		catch ( ClassFileException ke )
		{
			throw new NoClassDefFoundError( className );
		}
	}
}
