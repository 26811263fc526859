// Stand-in for com.installshield.product.actions.CopyFile of the installer runtime (not served).
package com.installshield.product.actions;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/*
 * Stand-in for com.installshield.product.actions.CopyFile of the installer runtime (not served):
 * copies the (resolved) source file to the target file, or into the target directory.
 */
public class CopyFile extends ProductAction {
    private String source = "";
    private String target = "";

    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }

    public void install(ProductActionSupport support) throws ProductException {
        try {
            FileService fs = (FileService)getService("fileService");
            File from = new File(fs.normalizeFileName(resolveString(source)));
            File to = new File(fs.normalizeFileName(resolveString(target)));
            if (to.isDirectory()) to = new File(to, from.getName());
            if (to.getParentFile() != null) to.getParentFile().mkdirs();
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (ServiceException e) {
            throw new ProductException(e);
        } catch (IOException e) {
            throw new ProductException(e);
        }
    }

    public void build(ProductBuilderSupport support) {
        support.putRequiredService("fileService");
    }
}
