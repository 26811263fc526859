/*
 * Keeps one process-wide set of User objects, loaded from and saved to a Java-serialized file
 * under the web application's WEB-INF directory. getInstance creates the instance on first call by
 * deserializing that file; if nothing loads and the file is empty or absent, an empty repository
 * is used, but a non-empty unreadable file raises IllegalStateException. Changes made with addUser
 * or removeUser stay in memory until save writes the whole object back. authenticate finds a user
 * by name and checks the password's digest with EncryptUtil.match.
 */
package com.ibm.retail.si.mgmt.ui.core.login;

import com.ibm.retail.si.mgmt.ui.core.MgmtLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The user repository.
 */
public class UserRepository implements Serializable {

	/**
	 * The one instance handed out by getInstance; read assigns it directly as well as returning
	 * it.
	 */
	private static transient UserRepository _singleton;
	
	private static transient String userFile;
	
	private static transient InputStream input;
	
	/**
	 * Only this field goes into the saved file, since static fields are not part of an object's
	 * serialized form.
	 */
	private Set users;

	private static Log log = LogFactory.getLog( 
			UserRepository.class );

	/**
	 * Resolves the user file relative to the web application root
	 * this class was loaded from.
	 */
	private static final String getUserFile() {
		String path = "/WEB-INF/siusers.ser";
		// The URL of this class file shows where the application is deployed, so the data file
		// path can be derived from it.
		URL clazz = 
			UserRepository.class.getClassLoader()
			.getResource( "com/ibm/retail/si/mgmt/ui/core/login/UserRepository.class" );
		if( clazz != null ) {
			String url = clazz.toExternalForm();
			try {
				url = new URI( url ).getSchemeSpecificPart();
			} catch( URISyntaxException e ) {
				// keep the external form as is
			}
			String find = "file:";
			int len = find.length();
			int index = url.indexOf( find );
			if( index > -1 ) {
				url = url.substring( index + len );
			}
			// For example, "file:/app/WEB-INF/classes/com/..." becomes
			// "/app/WEB-INF/classes/com/..." above, is cut here to "/app", and gives
			// "/app/WEB-INF/siusers.ser".
			find = "/WEB-INF/";
			index = url.indexOf( find );
			if( index > -1 ) {
				url = url.substring( 0, index );
			}
			path = url.concat( path );
			if( log.isDebugEnabled() ) {
				log.debug( MgmtLogger.format( 
					"UserRepository user file: {0}",
						path ) );
			}
		} else if( log.isDebugEnabled() ) {
			log.debug( "Cannot load class name for UserRepository" );
		}
		// When the class URL is not found, the default path is returned unchanged.
		return path;
	}
	
	private static final UserRepository read() throws FileNotFoundException, IOException {
		FileInputStream fis = new FileInputStream( getUserFile() );
		ObjectInputStream ois = new ObjectInputStream( fis );
		try {
			// A ClassNotFoundException leaves the instance as it was; I/O errors propagate to the
			// caller.
			_singleton = (UserRepository) ois.readObject();
			if( log.isDebugEnabled() ) {
				log.debug( MgmtLogger.format( 
						"Read UserRepository from {0}", userFile ) );
			}
		} catch( ClassNotFoundException e ) {
			if( log.isDebugEnabled() ) {
				log.debug( MgmtLogger.format( 
						"Error reading UserRepository {0}", e ) );
			}
		}
		ois.close();
		fis.close();
		return _singleton;
	}
	
	private static final UserRepository createUserRepository() {
		if( _singleton != null ) {
			throw new IllegalStateException( new StringBuffer( 
					"UserRepository already created" ).toString() );
		}
		try {
			// Any failure, including a missing file, is treated as having no stored data.
			read();
		} catch( Exception e ) {
			if( log.isDebugEnabled() ) {
				log.debug( "Failed to read UserRepository", e );
			}
		}
		if( _singleton == null ) {
			// length() is 0 for a missing file, so only a non-empty file that failed to load is an
			// error, and existing data is not replaced by an empty repository.
			if( new File( getUserFile() ).length() > 0 ) {
				throw new IllegalStateException( MgmtLogger.format(
						"Cannot read UserRepository {0}", getUserFile() ) );
			}
			_singleton = new UserRepository();
		}
		if( log.isDebugEnabled() ) {
			log.debug( "UserRepository created" );
		}
		return _singleton;
	}
	
	public static final UserRepository getInstance() {
		if( _singleton == null ) {
			_singleton = createUserRepository();
		}
		return _singleton;
	}

	private UserRepository() {
		super();
		this.users = new HashSet();
	}

	public void addUser( User user ) {
		users.add( user );
	}
	
	public void removeUser( User user ) {
		users.remove( user );
	}
	
	/**
	 * Linear scan that returns the first user whose name equals username, or null if none does.
	 */
	public User getUser( String username ) {
		Iterator iter = users.iterator();
		while( iter.hasNext() ) {
			User user = (User) iter.next();
			if( user.getUsername().equals( username ) ) {
				return user;
			}
		}
		return null;
	}
	
	public Iterator getUsers() {
		return users.iterator();
	}

	/**
	 * Failures are logged only at debug level and are not reported to the caller.
	 */
	public void save() {
		try {
			FileOutputStream fos = new FileOutputStream( getUserFile() );
			ObjectOutputStream oos = new ObjectOutputStream( fos );
			oos.writeObject( this );
			oos.close();
			fos.close();
			if( log.isDebugEnabled() ) {
				log.debug( MgmtLogger.format( 
						"Saved UserRepository to {0}", userFile ) );
			}
		} catch( Exception e ) {
			if( log.isDebugEnabled() ) {
				log.debug( "Error saving UserRepository", e );
			}
		}
	}

	/**
	 * A password given for a known user must be non-null, because match calls getBytes on it.
	 */
	public boolean authenticate( String username, String password ) {

		User user = getUser( username );
		if( user != null ) {
			return EncryptUtil.match( 
					password, user.getPassword() );
		}
		if( log.isInfoEnabled() ) {
			log.info( MgmtLogger.format( 
					"User {0} not found in UserRepository", username ) );
		}
		return false;

	}
	
}
