/*
 * Extends the stock file-copy action so the copy runs only when the resolved target is absent or
 * overwriting is allowed, and so a failure can be rethrown, logged as a warning or ignored. When
 * the target names an existing directory, the source file name is appended before the existence
 * check. The build step packages the parent copy class and declares the file service that install
 * looks up.
 */
package com.ibm.retail.install.product.action;

import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.product.actions.CopyFile;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.IOException;

public class CopyFileExtended extends CopyFile
{
  /**
   * With the default false, an existing target is left alone and the parent copy is skipped.
   */
  private boolean overwrite = false;
  private boolean warnOnError = false;
  /**
   * Checked before warnOnError, so a warning is logged only when this is set false; with both
   * false a failure is dropped without a message.
   */
  private boolean failOnError = true;

  // Overwrite existing file
  public boolean getOverwrite()
  { return overwrite; }
  public void setOverwrite(boolean allow)
  { overwrite = allow; }

  // Fail if the install fails
  public boolean getFailOnError()
  { return failOnError; }
  public void setFailOnError(boolean fail)
  { failOnError = fail; }

  // Warn if the copy fails
  public boolean getWarnOnError()
  { return warnOnError; }
  public void setWarnOnError(boolean warn)
  { warnOnError = warn; }

  public void install(ProductActionSupport support) throws ProductException
  {
    logEvent(this,"dbg","CopyFileExtended, source: " + getSource() + " target: " + getTarget());
    try
    {
      FileService fileService =
        (FileService)getService( "fileService" );
      String target = fileService.normalizeFileName(resolveString(getTarget()));
      File file = new File(target);
      logEvent(this,"err","Normalized target: " + target);
      // If target is a directory, append source file name
      if (file.exists()&&file.isDirectory())
      {
        String source = fileService.normalizeFileName(resolveString(getSource()));
        File sourceFile = new File(source);
        target += System.getProperty("file.separator") + sourceFile.getName();
        file = new File(target);
      }
      if (!file.exists()||getOverwrite())
      { super.install(support); }
    }
    catch (Throwable t)
    {
      if (failOnError)
      { 
        if (t instanceof ProductException)
          throw (ProductException)t;
        throw new ProductException(t); 
      }
      else if (warnOnError)
      {
        logEvent(this,"wrn","Copy failed: " + t.getMessage());
      }
    }
  }

  public void build(ProductBuilderSupport support)
  {
    super.build(support);

    // Package the CopyFile class
    try
    {
      support.putClass(CopyFile.class.getName());
    }
    catch (IOException ioe)
    {
      System.err.println("Can't put class " + CopyFile.class.getName());
      System.exit(-1);
    }

    // Required services
    support.putRequiredService( "fileService" );
  }
}
