/*
 * Moves one file from source to target when the wizard action runs, through the file service that
 * build declares as required.
 */
package com.ibm.retail.install.wizard.action;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

public class CustMoveFile extends WizardAction
{
  private String source = "";
  private String target = "";

  public CustMoveFile()
  {}

  public void build(WizardBuilderSupport wizardbuildersupport)
  {
    // Empty properties are only logged as errors; the build still goes on and still registers the
    // service.
    if(source.equals(""))
      wizardbuildersupport.logEvent(this, "err", "Source property must be specified");
    if(target.equals(""))
      wizardbuildersupport.logEvent(this, "err", "Target property must be specified");
    wizardbuildersupport.putRequiredService("fileService");
  }

  public String getSource()
  {
    return source;
  }

  public String getTarget()
  {
    return target;
  }

  public void execute(WizardBeanEvent wizardbeanevent)
  {
    try
    {
      FileService fileservice = (FileService)getServices().getService("fileService");
      // Both properties are resolved at run time, so they may hold expressions that the wizard
      // services expand.
      fileservice.moveFile(resolveString(source), resolveString(target), true);
    }
    catch(ServiceException serviceexception) {}
  }

  public void setSource(String s)
  {
    source = s;
  }

  public void setTarget(String s)
  {
    target = s;
  }
}
