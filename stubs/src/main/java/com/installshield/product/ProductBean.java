// Stand-in for com.installshield.product.ProductBean of the installer runtime (not served).
package com.installshield.product;

import com.installshield.wizard.service.ServiceException;

/*
 * Stand-in for com.installshield.product.ProductBean of the installer runtime (not served): a bean
 * of the product tree, with its id, parent and access to the wizard's services.
 */
public class ProductBean {
    private String beanId = "";
    private ProductBean parent;
    private ProductTree productTree;

    public String getBeanId() { return beanId; }
    public void setBeanId(String id) { beanId = id; }

    public ProductBean getParent() { return parent; }
    void setParent(ProductBean parent) { this.parent = parent; }

    public ProductTree getProductTree() { return productTree; }
    void setProductTree(ProductTree tree) { productTree = tree; }

    public Object getService(String name) throws ServiceException {
        return productTree.getWizard().getServices().getService(name);
    }

    public String resolveString(String s) { return productTree.getWizard().getServices().resolveString(s); }

    public void logEvent(Object source, String type, Object message) {
        productTree.getWizard().getWizardLog().logEvent(source, type, message);
    }
}
