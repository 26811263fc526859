// Stand-in for com.installshield.wizard.Wizard of the installer runtime (not served).
package com.installshield.wizard;

import com.installshield.product.ProductBean;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductComponent;
import com.installshield.product.ProductTree;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.PropertyAssignmentParser;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.WizardLog;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.swing.SwingWizardUI;

import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for com.installshield.wizard.Wizard, the installer runtime (not served) that loads
 * the beans named in an installer project and runs them. The project is a text file, one entry
 * a line, in the order the wizard visits the beans:
 *   id = class              a wizard bean, a condition, or a product bean (product tree)
 *   id.property = value     a bean property (the root product bean is "product")
 *   id.condition = condId   attaches a declared condition to bean id
 *   install | uninstall     installs or uninstalls the product tree at this point (a wizard
 *                           bean of that id, or id plus line number when it recurs)
 * Start: java com.installshield.wizard.Wizard PROJECT [-silent|-console|-awt|-swing] [-debug]
 *        [-options FILE] [-W id.property=value] [-P id.property=value] [startup bean switches]
 */
public class Wizard {
    private final WizardTree tree = new WizardTree();
    private final WizardLog log = new WizardLog();
    private final WizardServices services;
    private WizardUI ui;
    private String[] args = new String[0];
    private int exitCode;
    private boolean exited;
    private final List startupBeans = new ArrayList();
    private final Map externalWizards = new HashMap();
    private File projectFile;

    public Wizard() {
        services = new WizardServices(this);
        ui = new WizardUI(this);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: Wizard PROJECT [-silent|-console|-awt|-swing] [-debug] [-options FILE]"
                    + " [-W id.property=value] [-P id.property=value] [switches of startup beans]");
            System.exit(2);
        }
        Wizard wizard = load(new File(args[0]));
        System.exit(wizard.run(Arrays.copyOfRange(args, 1, args.length)));
    }

    public WizardTree getWizardTree() { return tree; }
    public WizardServices getServices() { return services; }
    public WizardLog getWizardLog() { return log; }
    public WizardUI getUI() { return ui; }
    public String[] getCommandLineArgs() { return args; }
    public void setExitCode(int code) { exitCode = code; }
    public boolean isExited() { return exited; }

    public ProductTree getProductTree() {
        return ((ProductService)services.lookup("productService")).getProductTree();
    }

    /** Ends the wizard with the given exit code; the launcher exits the JVM with it. */
    public void exit(int code) {
        exitCode = code;
        exited = true;
        ui.navigate(WizardUI.CANCEL);
    }

    public void addStartupBean(CommandLineBean bean) { startupBeans.add(bean); }

    /** An external (sub-)installer: a project file, relative to this wizard's project. */
    public Wizard getExternalWizard(String ref) throws IOException {
        Wizard wizard = (Wizard)externalWizards.get(ref);
        if (wizard == null) {
            File file = new File(ref);
            if (!file.isAbsolute() && projectFile != null) file = new File(projectFile.getParentFile(), ref);
            wizard = load(file);
            externalWizards.put(ref, wizard);
        }
        return wizard;
    }

    /** Runs every bean's build step, as the builder does when it makes the installer. */
    public void build() {
        WizardBuilderSupport support = new WizardBuilderSupport(this);
        for (Iterator i = tree.getBeans().iterator(); i.hasNext();) ((WizardBean)i.next()).build(support);
        ProductBuilderSupport productSupport = new ProductBuilderSupport(this);
        for (Iterator i = getProductTree().getBeans().iterator(); i.hasNext();) {
            Object bean = i.next();
            if (bean instanceof com.installshield.product.ProductAction)
                ((com.installshield.product.ProductAction)bean).build(productSupport);
        }
    }

    public int run(String[] args) {
        this.args = args;
        build();
        ui = GraphicsEnvironment.isHeadless() ? (WizardUI)new ConsoleWizardUI(this) : new SwingWizardUI(this);
        try {
            List list = new ArrayList(Arrays.asList(args));
            for (int i = 0; i < list.size() && !exited; i++) {
                String a = (String)list.get(i);
                if (a.equals("-silent")) ui = new WizardUI(this);
                else if (a.equals("-console")) ui = new ConsoleWizardUI(this);
                else if (a.equals("-awt")) ui = new AWTWizardUI(this);
                else if (a.equals("-swing")) ui = new SwingWizardUI(this);
                else if (a.equals("-debug")) log.setEventLogged("dbg", true);
                else if (a.equals("-options") && i + 1 < list.size()) list.addAll(i + 2, readOptions((String)list.get(++i)));
                else if ((a.equals("-W") || a.equals("-P")) && i + 1 < list.size()) setProperty(a, (String)list.get(++i));
                else if (a.startsWith("-")) i = runStartupBean(a.substring(1), list, i);
            }
        } catch (Exception e) {
            log.logEvent(this, "err", e);
            exit(1);
        }
        for (Iterator it = tree.getBeans().iterator(); it.hasNext() && !exited;) {
            WizardBean bean = (WizardBean)it.next();
            if (!bean.isActive() || !bean.conditionsTrue()) continue;
            WizardBeanEvent event = new WizardBeanEvent(this, bean);
            if (bean instanceof WizardPanel) {
                if (!showPanel((WizardPanel)bean, event)) break;
            } else if (bean instanceof WizardAction) {
                ((WizardAction)bean).execute(event);
            }
        }
        ui.dispose();
        return exitCode;
    }

    private boolean showPanel(WizardPanel panel, WizardBeanEvent event) {
        if (!panel.queryEnter(event)) return true;
        while (true) {
            if (ui.displayPanel(panel, event) == WizardUI.CANCEL) {
                if (!exited) exit(1);
                return false;
            }
            if (panel.queryExit(event)) break;
            if (!ui.isInteractive()) {
                log.logEvent(this, "err", "panel " + panel.getBeanId() + " could not be left");
                exit(1);
                return false;
            }
        }
        panel.exited(event);
        return !ui.isStopped();
    }

    private List readOptions(String file) throws IOException {
        List options = new ArrayList();
        BufferedReader in = new BufferedReader(new FileReader(file));
        try {
            for (String line; (line = in.readLine()) != null;) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) continue;
                int sp = line.indexOf(' ');
                if (sp < 0) options.add(line);
                else {
                    options.add(line.substring(0, sp));
                    options.add(line.substring(sp + 1).trim());
                }
            }
        } finally {
            in.close();
        }
        return options;
    }

    private void setProperty(String option, String assignment) throws Exception {
        String id = assignment.substring(0, assignment.indexOf('.'));
        Object bean = option.equals("-W") ? (Object)tree.findWizardBean(id) : getProductTree().getBean(id);
        if (bean == null) throw new IllegalArgumentException(option + " " + assignment + ": no bean " + id);
        PropertyAssignmentParser.processAssignmentExpression(bean, assignment.substring(id.length() + 1), services);
    }

    private int runStartupBean(String name, List list, int i) {
        for (Iterator it = startupBeans.iterator(); it.hasNext();) {
            CommandLineBean bean = (CommandLineBean)it.next();
            if (!bean.getOption().getName().equals(name)) continue;
            List beanArgs = new ArrayList();
            while (i + 1 < list.size() && !((String)list.get(i + 1)).startsWith("-")) beanArgs.add(list.get(++i));
            if (!bean.execute(this, (String[])beanArgs.toArray(new String[0]))) exited = true;
            return i;
        }
        throw new IllegalArgumentException("unknown option -" + name);
    }

    /** Reads an installer project (see the class comment). */
    public static Wizard load(File file) throws IOException {
        Wizard wizard = new Wizard();
        wizard.projectFile = file;
        ProductTree products = wizard.getProductTree();
        Map conditions = new HashMap();
        String component = null;
        BufferedReader in = new BufferedReader(new FileReader(file));
        try {
            int n = 0;
            for (String line; (line = in.readLine()) != null;) {
                n++;
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) continue;
                if (line.equals("install") || line.equals("uninstall")) {
                    final boolean install = line.equals("install");
                    final ProductService service = (ProductService)wizard.services.lookup("productService");
                    WizardAction step = new WizardAction() {
                        public void execute(WizardBeanEvent event) {
                            if (install) service.install();
                            else service.uninstall();
                        }
                    };
                    step.setWizard(wizard);
                    wizard.tree.add(wizard.tree.findWizardBean(line) == null ? line : line + n, step);
                    continue;
                }
                int eq = line.indexOf('=');
                if (eq < 0) throw new IOException(file + ":" + n + ": expected id = class, id.property = value, install or uninstall");
                String key = line.substring(0, eq).trim();
                String value = line.substring(eq + 1).trim();
                int dot = key.indexOf('.');
                try {
                    if (dot < 0) {
                        Object bean = Class.forName(value).getDeclaredConstructor().newInstance();
                        if (bean instanceof WizardBeanCondition) {
                            conditions.put(key, bean);
                        } else if (bean instanceof ProductComponent) {
                            products.add(products.getRoot().getBeanId(), key, (ProductBean)bean);
                            component = key;
                        } else if (bean instanceof ProductBean) {
                            if (component == null) {
                                component = "component";
                                products.add(products.getRoot().getBeanId(), component, new ProductComponent());
                            }
                            products.add(component, key, (ProductBean)bean);
                        } else {
                            ((WizardBean)bean).setWizard(wizard);
                            wizard.tree.add(key, (WizardBean)bean);
                        }
                    } else {
                        String id = key.substring(0, dot);
                        String property = key.substring(dot + 1);
                        Object bean = conditions.get(id);
                        if (bean == null) bean = wizard.tree.findWizardBean(id);
                        if (bean == null) bean = products.getBean(id);
                        if (bean == null) throw new IOException("no bean " + id);
                        if (property.equals("condition")) {
                            WizardBeanCondition condition = (WizardBeanCondition)conditions.get(value);
                            if (condition == null) throw new IOException("no condition " + value);
                            ((WizardBean)bean).addCondition(condition);
                        } else {
                            PropertyAssignmentParser.processAssignmentExpression(bean, property + "=" + value, null);
                        }
                    }
                } catch (IOException e) {
                    throw new IOException(file + ":" + n + ": " + e.getMessage());
                } catch (Exception e) {
                    throw new IOException(file + ":" + n + ": " + e, e);
                }
            }
        } finally {
            in.close();
        }
        return wizard;
    }
}
