package com.ibm.sureview.guiComponent;

import java.io.File;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

/**
 * Use this class as an extension of the actual JFileFilter for usage in Java Swing applications.
 */
public class IconFileFilter extends FileFilter
{
  private final static String copyrightNotice = "Licensed Materials - Property of Examplesoft Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 (c) Copyright Examplesoft 2001, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * Constucts a plain file filter (no extensions or file types).
     */
    public IconFileFilter()
    {
        filters = new Hashtable();
    }

    /**
     * Constructs a filter using the designate extension as a file filter.
     * @param extension String extension.
     */
    public IconFileFilter(String extension, String description)
    {
        this();
        // A null extension gives a filter that accepts only directories, since accept otherwise
        // only matches registered extensions.
        if(extension != null) {
          addFileType(extension, description);
        }
    }

    /**
     * Returns true if the Java Swing file chooser is to show this file in
     * its file dialog, or not.
     */
    public boolean accept(File file)
    {
        boolean isGood = false;

        if(file != null) {
            String extension = getFileExtension(file);
            // Matching is case-sensitive on the exact text after the last dot.
            if(file.isDirectory() || (extension != null && filters.containsKey(extension))) {
              isGood = true;
            }
        }

        return isGood;
    }

    /**
     * Returns the description.
     */
    public String getDescription()
    { 
        return description;
    }

    /**
     * Returns the file extension.
     */
    public String getFileExtension(File file)
    {
        String fileName = file.getName();
        int index = fileName.lastIndexOf(".");
        return fileName.substring(index+1);
    }

    /**
     * Adds a file type to this filter. 
     */
    public void addFileType(String ext, String desc)
    {
        // Descriptions are stored but never read by accept; a repeated extension replaces the
        // earlier description.
        filters.put(ext, desc);
    }

    /**
     * Sets the description to this filter.
     */
    public void setDescription(String desc)
    {
        description = desc;
    }

    protected Hashtable filters = null;
    protected String description = null;

}
