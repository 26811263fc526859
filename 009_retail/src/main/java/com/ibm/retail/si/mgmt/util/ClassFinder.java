package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.RMAFileFilter;
import com.ibm.retail.si.mgmt.Version;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Provides utility methods for locating classes within the classpath.
 *
 */
public class ClassFinder  {
  
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  
  /**
   * Returns the classpath entries of the system ClassLoader.
   *  
   * @return an array of URLs representing the entries in the classpath, those of
   * java.class.path if the system ClassLoader is not a URLClassLoader
   */
  public static URL[] getClasspath() {
    if(ClassLoader.getSystemClassLoader() instanceof URLClassLoader) {
      URLClassLoader loader = (URLClassLoader)ClassLoader.getSystemClassLoader();
      return  loader.getURLs();
    } else {
      // Since Java 9 the system loader is no URLClassLoader: take the entries of java.class.path.
      String[] entries = System.getProperty("java.class.path", "").split(File.pathSeparator);
      java.util.List urls = new java.util.ArrayList();
      for (int i = 0; i < entries.length; i++) {
        try {
          if (entries[i].length() > 0) urls.add(new File(entries[i]).toURI().toURL());
        } catch (java.net.MalformedURLException e) {
        }
      }
      return (URL[]) urls.toArray(new URL[urls.size()]);
    }
  }

  
  /**
   * Searches the classpath for a class that matches the specified regular expression 
   * and returns the name of the class.
   * @param regex the regular expression used to search the classpath with
   * @return the name of the class if found in the classpath, else null
   */
  public static String findClass(String regex) {
    URL[] urls = getClasspath();
    String name = null;
    int    len  = urls.length;
    for(int i=0; i<len; i++) {
      URL url = urls[i];
      // Each classpath entry is treated as a directory or else as an archive; a missing path falls
      // to searchJAR, where the IOException yields null.
      RMAFile file = new RMAFile(url.getFile());
      if(file.isDirectory()) {
        name = searchDirectory(file, regex);
      } else {
        name = searchJAR(file, regex);
      }
      // The first classpath entry with a match wins, so classpath order decides the result.
      if(name != null)
        return name;
    }
    return null;    
  }
  
  
  /**
   * Assumes the path contains "com" and a '.'; without them indexOf returns -1 and substring
   * throws.
   */
  public static String formatEntryToClass(String fileName) {
    int index = fileName.indexOf("com");
    String className = fileName.substring(index);
    index = className.indexOf('.');
    className = className.substring(0, index);
    className = className.replace('/', '.');
    return className;
  }
  
  /**
   * Searches the contents of a JAR file for the specified pattern.
   * @param file a JAR file
   * @param regex the regular expression to use to search the JAR file
   * @return the name of the entry if found, otherwise returns null
   */
  protected static String searchJAR(RMAFile file, String regex) {
    JarFile jar = null;
    try {
      jar = new JarFile(file.getAbsolutePath());
      String name;
      String jarName = jar.getName();
      jarName = jarName.replace('\\', '/');
      for(Enumeration e=jar.entries(); e.hasMoreElements(); ) {
        JarEntry entry = (JarEntry)e.nextElement();
        name = entry.getName();
        // Backslashes are changed to '/' so one suffix pattern works for Windows and Unix
        // separators.
        if(name.indexOf('\\') > -1) {
          name = name.replace('\\', '/');
        }
        if(matches(name, regex)) {
          // A Unix path already starts with a slash, a drive path (C:/...) needs one.
          return((jarName.startsWith("/") ? "file:" : "file:/")+jarName+"!/"+name);
        }
      }
    } catch(IOException ioe) {
      return null;
    } finally {
      if(jar != null) {
        try {
          jar.close();
        } catch(IOException ce) {
        }
      }
    }
    return null;
  }

  /**
   * Recursively searches all sub directories and JAR files within the specified 
   * directory for the specified pattern.
   * @param directory the directory in which to search
   * @param regex the regex pattern to search for
   * @return the name of the class if found within the searched files and directories.
   * Otherwise it returns null.
   */
  protected static String searchDirectory(RMAFile directory, String regex) {
    // Only subdirectories and .zip, .jar and .class files are kept, so other files are never
    // opened.
    RMAFile[] files = directory.listFiles(new RMAFileFilter() {
        public boolean accept(RMAFile pathname) {
          if(pathname.isDirectory()) return true;
          String file = pathname.getPath().toLowerCase();
          if(file.endsWith(".zip") || file.endsWith(".jar") || file.endsWith(".class"))
            return true;
          return false;
        }
      });
    // listFiles returns null when the directory cannot be read, which is reported as not found.
    if(files==null) return null;
    return doDirectorySearch(files, regex);
  }
  

  /**
   * Only patterns of the form ".*suffix" are supported; they match values
   * ending with the suffix. Any other pattern never matches.
   */
  protected static boolean matches(String value, String regex) {
    // Only a leading ".*" is honored, so ".*Foo.class" matches names ending in "Foo.class"; the
    // rest is a literal suffix, not a regex.
    int index = regex.lastIndexOf(".*");
    if(index == 0) {
      return value.endsWith(regex.substring(2));
    }
    return false;
  }
  
  
  protected static String doDirectorySearch(RMAFile[] files, String regex) {
    int len = files.length;
    for(int i=0; i<len; i++) {
      if(files[i].isDirectory()) {
        String found = searchDirectory(files[i], regex);
        if(found != null)
          return found;
      } 
      else {
        String name = files[i].toString();
        if(name.endsWith(".class")) {
          if(name.indexOf('\\') > -1) {
            name = name.replace('\\', '/');
          }
          if(matches(name, regex))
            return name;
        } else {
          // Non-class files that passed the filter are .zip or .jar files, so they are opened as
          // archives.
          String found = searchJAR(files[i], regex);
          if(found != null)
            return found;
        }
      }
    }
    return null;
  }
}
