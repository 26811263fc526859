// Stand-in for com.installshield.product.actions.AsciiFileUpdateProductAction of the installer runtime (not served).
package com.installshield.product.actions;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizardx.ascii.AddLine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * Stand-in for com.installshield.product.actions.AsciiFileUpdateProductAction of the installer
 * runtime (not served): applies its install actions to the (resolved) text file at install time,
 * creating the file when it is absent.
 */
public class AsciiFileUpdateProductAction extends ProductAction {
    private String fileName = "";
    private AddLine[] installActions = new AddLine[0];

    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public AddLine[] getInstallActions() { return installActions; }
    public void setInstallActions(AddLine[] actions) { installActions = actions; }

    public void install(ProductActionSupport support) throws ProductException {
        try {
            FileService fs = (FileService)getService("fileService");
            String file = resolveString(fileName);
            List lines = new ArrayList();
            if (fs.fileExists(file)) lines.addAll(Arrays.asList(fs.readAsciiFile(file)));
            for (int i = 0; i < installActions.length; i++) installActions[i].apply(lines);
            fs.createAsciiFile(file, (String[])lines.toArray(new String[0]));
        } catch (ServiceException e) {
            throw new ProductException(e);
        }
    }
}
