// Stand-in for com.installshield.product.service.product.ProductService of the installer runtime (not served).
package com.installshield.product.service.product;

import com.installshield.product.Product;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductTree;
import com.installshield.product.SoftwareObject;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.PropertyAssignmentParser;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.service.ServiceException;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/*
 * Stand-in for com.installshield.product.service.product.ProductService of the installer runtime
 * (not served): installs and uninstalls the product tree (every product action in tree order;
 * a successful install records the product in the registry, an uninstall removes it), and gives
 * the summaries (type 1 before the install, 2 after it, 4 after the uninstall).
 */
public class ProductService {
    public static final String PRODUCT_URL = "/product.xml";
    private static final String BUNDLE = "com.installshield.product.i18n.ProductResources";

    private final Wizard wizard;
    private final ProductTree tree;
    private final List errors = new ArrayList();
    private int done;

    /**
     * Unlike the installer runtime, where ProductService is an interface obtained from the
     * wizard's services, this stub is a class built directly on a wizard; it starts with its own
     * product tree that holds only the root product and runs the product actions itself.
     */
    public ProductService(Wizard wizard) {
        this.wizard = wizard;
        tree = new ProductTree(wizard);
    }

    public ProductTree getProductTree() { return tree; }

    public void install() { run(true); }

    public void uninstall() { run(false); }

    private void run(boolean install) {
        errors.clear();
        List beans = tree.getBeans();
        ProductActionSupport support = new ProductActionSupport();
        for (int i = 0; i < beans.size(); i++) {
            ProductBean bean = (ProductBean)beans.get(install ? i : beans.size() - 1 - i);
            if (!(bean instanceof ProductAction)) continue;
            try {
                if (install) ((ProductAction)bean).install(support);
                else ((ProductAction)bean).uninstall(support);
            } catch (Exception e) {
                errors.add(bean.getBeanId() + ": " + e.getMessage());
                wizard.getWizardLog().logEvent(bean, "err", e);
            }
        }
        Product product = tree.getRoot();
        if (errors.isEmpty() && product.getUid().length() > 0) {
            try {
                RegistryService registry = (RegistryService)wizard.getServices().getService("registryService");
                if (install) registry.setSoftwareObject(new SoftwareObject(product.getUid(), product.getVersion(), product.getInstallLocation()));
                else registry.removeSoftwareObject(product.getUid(), product.getVersion());
            } catch (ServiceException e) {
                errors.add("registry: " + e.getMessage());
                wizard.getWizardLog().logEvent(this, "err", e);
            }
        }
        done = install ? 2 : 4;
    }

    public Properties getProductSummary(String productURL, int type, String format) throws ServiceException {
        if (!PRODUCT_URL.equals(productURL)) throw new ServiceException("no product " + productURL);
        Product product = tree.getRoot();
        List lines = new ArrayList();
        if (type == 1) {
            lines.add(product.getName() + " " + product.getVersion() + " will be installed in " + product.getInstallLocation());
            List beans = tree.getBeans();
            for (int i = 1; i < beans.size(); i++) lines.add(((ProductBean)beans.get(i)).getBeanId());
        } else if (type == 2 || type == 4) {
            if (done != type) throw new ServiceException("the product has not been " + (type == 2 ? "installed" : "uninstalled"));
            String key = type == 2 ? "installation" : "uninstallation";
            lines.add(product.getName() + ": " + LocalizedStringResolver.resolve(BUNDLE,
                    "PureJavaProductServiceImpl." + key + (errors.isEmpty() ? "Successful" : "Failed")));
            lines.addAll(errors);
        } else {
            throw new ServiceException("unknown summary type " + type);
        }
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {
            if (i > 0) text.append("html".equals(format) ? "<br>\n" : "\n");
            text.append(lines.get(i));
        }
        Properties summary = new Properties();
        summary.setProperty("summary.msg", "html".equals(format) ? "<html><body>" + text + "</body></html>" : text.toString());
        return summary;
    }

    public void setProductBeanProperty(String productURL, String beanId, String property, Object value) throws ServiceException {
        if (!PRODUCT_URL.equals(productURL)) throw new ServiceException("no product " + productURL);
        ProductBean bean = tree.getBean(beanId);
        if (bean == null) throw new ServiceException("no product bean " + beanId);
        try {
            PropertyAssignmentParser.processAssignmentExpression(bean, property + "=" + value, null);
        } catch (Exception e) {
            throw new ServiceException("cannot set " + beanId + "." + property, e);
        }
    }
}
