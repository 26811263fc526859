/*
 * Copies a file or a whole directory tree from a resolved source path to a resolved target path
 * during install and replace. The string copy resolves and normalizes the source and target
 * properties through the file service and makes them canonical. The recursive File copy then walks
 * the tree, and install turns any failure into a ProductException. The overwrite,
 * copySubdirectories and createEmptyDirectories flags decide whether existing files are replaced,
 * whether subdirectories are entered and whether empty target directories are made.
 */
package com.ibm.retail.install.product.action;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.wizard.service.file.FileService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class MigrateFiles extends ProductAction {
  private String source = "";
  private String target = "";
  /**
   * False keeps an existing target file and skips that source file; true deletes the target first.
   */
  private boolean overwrite = false;
  private boolean copySubdirectories = false;
  private boolean createEmptyDirectories = false;
  
  public String getSource() {
    return source;
  }
  public void setSource(String sourcePath) {
    source = sourcePath;
  }
  public String getTarget() {
    return target;
  }
  public void setTarget(String targetPath) {
    target = targetPath;
  }
  public boolean getOverwrite() {
    return overwrite;
  }
  public void setOverwrite(boolean allow) {
    overwrite = allow;
  }
  public boolean getCopySubdirectories() {
    return copySubdirectories;
  }
  public void setCopySubdirectories(boolean copy) {
    copySubdirectories = copy;
  }
  public boolean getCreateEmptyDirectories() {
    return createEmptyDirectories;
  }
  public void setCreateEmptyDirectories(boolean create) {
    createEmptyDirectories = create;
  }

  /**
   * Static and not set anywhere in this class, so the stderr trace lines in copy print only if
   * this is changed to true.
   */
  private static boolean debug = false;

  public void install( ProductActionSupport support ) throws ProductException {
    try {
      copy( source, target );
    } catch ( Throwable t ) {
      // Any Throwable from copy, including unchecked ones, reaches the caller as a
      // ProductException, and an existing ProductException is passed on as is.
      if ( t instanceof ProductException )throw( (ProductException)t );
      else throw new ProductException( t );
    }
  }

  private void copy( String sourceName, String targetName ) throws IOException {
    File source = null;
    File target = null;

    try {
            // Obtain the file service
            FileService fs = (FileService)getService("fileService");

            // Normalize the source and target filenames
            String targetStr = fs.normalizeFileName(resolveString(getTarget()));
            String sourceStr = fs.normalizeFileName(resolveString(getSource()));

            target = new File(targetStr);
            source = new File(sourceStr);
    } catch ( Throwable t ) {
              logEvent(this,"wrn","Migrate failed: " + t.getMessage());
    }

    logEvent(this,"dbg","MigrateFiles, source: " + source.getPath() + "target: " + target.getPath());
    
    source = source.getCanonicalFile();
    target = target.getCanonicalFile();
    copy( source, target );
  }

  private void copy( File source, File target ) throws IOException {
    if ( debug )System.err.println( "\ncopy(\"" + source.getPath() + "\", \"" + target.getPath() + "\")" );

    // Copying directory
    if ( source.isDirectory() ) {
      File[] nodes = source.listFiles();
      ArrayList files = new ArrayList();
      ArrayList directories = new ArrayList();
      // Walks the listing from the end, so each list holds its entries in the reverse of listFiles
      // order; entries that are neither a directory nor a file are dropped.
      for ( int i = nodes.length - 1; i >= 0; --i ) {
        if ( nodes[i].isDirectory() )directories.add( nodes[i] );
        else if ( nodes[i].isFile() )files.add( nodes[i] );
      }

      if ( !target.exists() ) {
        // Any entry counts, so a source holding only subdirectories still gets a target directory
        // even when copySubdirectories is false; an empty source gets one only with
        // createEmptyDirectories.
        if ( nodes.length > 0 || createEmptyDirectories ) {
          if ( debug )System.err.println( "creating directoy " + target.getPath() );
          target.mkdirs();
        }
      }

      nodes = null;

      for ( Iterator i = files.iterator(); i.hasNext(); ) {
        File node = (File)(i.next());
        copy( new File( source, node.getName() ), new File( target, node.getName() ) );
      }
      files = null;

      // Files are copied before any subdirectory is entered; without this flag only the first
      // level is copied.
      if ( copySubdirectories ) {
        for ( Iterator i = directories.iterator(); i.hasNext(); ) {
          File node = (File)(i.next());
          copy( node, new File( target, node.getName() ) );
        }
        directories = null;
      }
    }

    // Copying file
    else if ( source.isFile() ) {
      // Lets a file be copied into an existing directory under its own name.
      if ( target.isDirectory() )target = new File( target, source.getName() );
      if ( target.exists() && overwrite ) {
        if ( debug )System.err.println( "deleting " + target.getPath() );
        target.delete();
      }

      // Reached with an existing target when overwrite is false or the delete above did not remove
      // it; in both cases the file is skipped.
      if ( !target.exists() ) {
        if ( debug )System.err.println( "copying " + source.getPath() + " to " + target.getPath() );
        int	bufsize = 1024;
        byte[] buf = new byte[ bufsize ];
        InputStream is = new BufferedInputStream(new FileInputStream(source), bufsize );
        OutputStream os = new BufferedOutputStream( new FileOutputStream( target ), bufsize );
        int count = is.read( buf, 0, bufsize );
        // read returns -1 at end of stream, which ends the loop, and each pass writes exactly the
        // count just read.
        while ( count > 0 ) {
          os.write( buf, 0, count );
          count = is.read( buf, 0, bufsize );
        }
        is.close();
        os.close();
      }
      else {
        if ( debug )System.err.println( "skipping " + source.getPath() );
      }
    }
  }

  /**
   * Replace follows the same rules as install, so files already present are replaced only when
   * overwrite is set.
   */
  public void replace( ProductActionSupport support ) throws ProductException {
    install( support );
  }
  
  public void build( ProductBuilderSupport support ) {
    super.build( support );
    
    try {
      support.putClass( getClass().getName() );
    } catch ( IOException iox ) {
      System.err.println( "Can't put class " + getClass().getName() );
      System.exit(-1);
    }
    
    // Required services
    support.putRequiredService( "fileService" );
  }
}
