// Stand-in for com.installshield.product.ProductTree of the installer runtime (not served).
package com.installshield.product;

import com.installshield.wizard.Wizard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the product tree of the com.installshield installer runtime (not served): the
 * product, its components and their actions by id, in install order.
 */
public class ProductTree {
    private final Wizard wizard;
    private final Product root = new Product();
    private final Map beans = new LinkedHashMap();
    private final Map children = new LinkedHashMap();

    public ProductTree(Wizard wizard) {
        this.wizard = wizard;
        root.setBeanId("product");
        root.setProductTree(this);
        beans.put("product", root);
    }

    public Wizard getWizard() { return wizard; }

    public Product getRoot() { return root; }

    public ProductBean getBean(String id) { return (ProductBean)beans.get(id); }

    public void add(String parentId, String id, ProductBean bean) {
        ProductBean parent = getBean(parentId);
        if (parent == null) throw new IllegalArgumentException("no product bean " + parentId);
        bean.setBeanId(id);
        bean.setParent(parent);
        bean.setProductTree(this);
        beans.put(id, bean);
        List list = (List)children.get(parent);
        if (list == null) children.put(parent, list = new ArrayList());
        list.add(bean);
    }

    /** Every bean, parents before their children, in the order they were added. */
    public List getBeans() {
        List all = new ArrayList();
        collect(root, all);
        return all;
    }

    private void collect(ProductBean bean, List all) {
        all.add(bean);
        List list = (List)children.get(bean);
        if (list != null) for (int i = 0; i < list.size(); i++) collect((ProductBean)list.get(i), all);
    }
}
