// Stand-in for com.installshield.product.ProductAction of the installer runtime (not served).
package com.installshield.product;

/*
 * Stand-in for com.installshield.product.ProductAction of the installer runtime (not served): a
 * product bean whose install and uninstall run when the product is installed or uninstalled.
 */
public class ProductAction extends ProductBean {
    public void install(ProductActionSupport support) throws ProductException {}

    public void uninstall(ProductActionSupport support) throws ProductException {}

    public void build(ProductBuilderSupport support) {}

    /** The nearest component above this action. */
    public ProductComponent getParentComponent() {
        for (ProductBean b = getParent(); b != null; b = b.getParent())
            if (b instanceof ProductComponent) return (ProductComponent)b;
        return null;
    }
}
