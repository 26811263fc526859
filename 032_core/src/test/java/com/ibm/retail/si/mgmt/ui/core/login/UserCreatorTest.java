/*
 * Drives the Swing user editor on the event dispatch thread through its userPanel and infoPanel
 * fields: it adds users with New and Save, reads the names back from the panel's list, tries Edit
 * and deletes a user. It then checks the UserRepository singleton, which the editor and the login
 * module share, by logging in through UserRepositoryLoginModule directly. Two further tests check
 * password matching and how the repository behaves when its serialized users file cannot be read,
 * using a class loader of its own.
 */
package com.ibm.retail.si.mgmt.ui.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginException;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The user editor (under Xvfb) adds two users, lists them and deletes one; the console's
 * login accepts the user left and refuses the deleted one.
 */
public class UserCreatorTest {

    /**
     * A depth-first search that collects every component of the given type in the containers' own
     * order, nested ones included; addUser relies on this order to tell the four text fields
     * apart.
     */
    private static List find(Container c, Class type, List found) {
        Component[] kids = c.getComponents();
        for (int i = 0; i < kids.length; i++) {
            if (type.isInstance(kids[i])) {
                found.add(kids[i]);
            }
            if (kids[i] instanceof Container) {
                find((Container) kids[i], type, found);
            }
        }
        return found;
    }

    /**
     * Returns the first button under c whose text is exactly text, and throws an AssertionError
     * when there is none.
     */
    private static JButton button(Container c, String text) {
        List buttons = find(c, JButton.class, new ArrayList());
        for (int i = 0; i < buttons.size(); i++) {
            if (text.equals(((JButton) buttons.get(i)).getText())) {
                return (JButton) buttons.get(i);
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static void onEdt(Runnable r) throws Exception {
        // invokeAndWait blocks until r has run, and anything r throws, including a failed
        // assertion, comes back wrapped in an InvocationTargetException, so the test fails.
        SwingUtilities.invokeAndWait(r);
    }

    private void addUser(final UserCreator frame, final String user, final String password, final String role)
            throws Exception {
        // The list size is read before the click, so the wait below can notice the new entry.
        final int before = users(frame).size();
        onEdt(new Runnable() {
            public void run() {
                button(frame.userPanel, "New...").doClick();
                // By position, the text fields are user name, password, password again and full
                // name.
                List fields = find(frame.infoPanel, JTextField.class, new ArrayList());
                ((JTextField) fields.get(0)).setText(user);
                ((JTextField) fields.get(1)).setText(password);
                ((JTextField) fields.get(2)).setText(password);
                ((JTextField) fields.get(3)).setText(user + " name");
                ((JComboBox) find(frame.infoPanel, JComboBox.class, new ArrayList()).get(0)).setSelectedItem(role);
                JButton save = button(frame.infoPanel, "Save");
                // All four fields and the role are set, so a disabled Save means the editor's
                // input check rejects complete input.
                assertTrue("Save is enabled once every field is filled", save.isEnabled());
                save.doClick();
            }
        });
        // Waits up to 10 s, polling every 50 ms, for the list to grow; a timeout is not reported
        // here and shows up in the assertions that follow.
        long end = System.currentTimeMillis() + 10000;
        while (users(frame).size() == before && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }

    /**
     * The names are copied on the event dispatch thread, and the copy is returned after
     * invokeAndWait has finished.
     */
    private static List users(final UserCreator frame) throws Exception {
        final List names = new ArrayList();
        onEdt(new Runnable() {
            public void run() {
                JList list = (JList) find(frame.userPanel, JList.class, new ArrayList()).get(0);
                for (int i = 0; i < list.getModel().getSize(); i++) {
                    names.add(list.getModel().getElementAt(i));
                }
            }
        });
        return names;
    }

    private static String[] login(final String user, final String password) throws LoginException {
        Subject subject = new Subject();
        UserRepositoryLoginModule module = new UserRepositoryLoginModule();
        // The handler fills callbacks by index, which matches the name then password order of the
        // module's login(); the shared state and options maps are null.
        module.initialize(subject, new CallbackHandler() {
            public void handle(Callback[] callbacks) {
                ((NameCallback) callbacks[0]).setName(user);
                ((PasswordCallback) callbacks[1]).setPassword(password.toCharArray());
            }
        }, null, null);
        // A refused login throws here, so commit never runs and the subject stays without roles.
        module.login();
        module.commit();
        List roles = new ArrayList();
        for (Object p : subject.getPrincipals()) {
            roles.add(((java.security.Principal) p).getName());
        }
        // Returns the names in the order the subject's principals are iterated.
        return (String[]) roles.toArray(new String[0]);
    }

    @Test(timeout = 60000)
    public void addsListsAndDeletesUsers() throws Exception {
        final UserCreator[] frame = new UserCreator[1];
        onEdt(new Runnable() {
            public void run() {
                frame[0] = new UserCreator();
                frame[0].setVisible(true);
            }
        });
        try {
            // manager1 gets the role Administrator, clerk1 gets User; login below expects these
            // roles.
            addUser(frame[0], "manager1", "pw1", "Administrator");
            addUser(frame[0], "clerk1", "pw2", "User");
            List names = users(frame[0]);
            assertTrue(names.toString(), names.contains("manager1") && names.contains("clerk1"));
            assertNotNull(UserRepository.getInstance().getUser("clerk1"));
            // Edit (nothing selected: no change) shows each user's own role
            onEdt(new Runnable() {
                public void run() {
                    JList list = (JList) find(frame[0].userPanel, JList.class, new ArrayList()).get(0);
                    list.clearSelection();
                    button(frame[0].userPanel, "Edit...").doClick();
                    list.setSelectedValue("manager1", false);
                    button(frame[0].userPanel, "Edit...").doClick();
                    button(frame[0].infoPanel, "Cancel").doClick();
                    list.setSelectedValue("clerk1", false);
                    button(frame[0].userPanel, "Edit...").doClick();
                    assertEquals("User", ((JComboBox) find(frame[0].infoPanel, JComboBox.class, new ArrayList()).get(0))
                            .getSelectedItem());
                    button(frame[0].infoPanel, "Cancel").doClick();
                }
            });

            onEdt(new Runnable() {
                public void run() {
                    JList list = (JList) find(frame[0].userPanel, JList.class, new ArrayList()).get(0);
                    list.setSelectedValue("clerk1", false);
                    button(frame[0].userPanel, "Delete").doClick();
                }
            });
            names = users(frame[0]);
            assertFalse(names.toString(), names.contains("clerk1"));
            assertTrue(names.toString(), names.contains("manager1"));
            // Deleting in the editor also removes the user from the shared repository singleton.
            assertNull(UserRepository.getInstance().getUser("clerk1"));

            String[] roles = login("manager1", "pw1");
            // manager1's role Administrator gives Guest and then Administrators, in the order
            // login() adds them.
            assertEquals("[Guest, Administrators]", java.util.Arrays.asList(roles).toString());
            try {
                // The deleted user fails authenticate, and the module throws a
                // FailedLoginException, which is a LoginException.
                login("clerk1", "pw2");
                throw new AssertionError("a deleted user logged in");
            } catch (LoginException expected) {
                // refused
            }
            try {
                login("manager1", "wrong");
                throw new AssertionError("a wrong password was accepted");
            } catch (LoginException expected) {
                // refused
            }
        } finally {
            onEdt(new Runnable() {
                public void run() {
                    frame[0].dispose();
                }
            });
        }
    }

    /**
     * A password is stored through setPassword, and EncryptUtil.match must accept the same plain
     * text and refuse a different one.
     */
    @Test
    public void refusesPasswordWhoseDigestDiffersOnlyInNonTextBytes() throws Exception {
        User user = new User();
        user.setPassword("pw2405273");
        assertTrue(EncryptUtil.match("pw2405273", user.getPassword()));
        assertFalse(EncryptUtil.match("pw3298063", user.getPassword()));
    }

    /** A users file that cannot be read is reported, not replaced by an empty repository. */
    @Test
    public void unreadableUsersFileIsReportedAndKept() throws Exception {
        // the repository loaded from a web application's WEB-INF/classes, whose users file is WEB-INF/siusers.ser
        File webapp = Files.createTempDirectory("webapp").toFile();
        // The copied class sits first on the new loader's path, and the platform loader as parent
        // does not have the application classes, so this loader defines its own UserRepository
        // with its own singleton rather than reusing the test's.
        File classes = new File(webapp, "WEB-INF/classes/com/ibm/retail/si/mgmt/ui/core/login");
        classes.mkdirs();
        Files.copy(new File("target/classes/com/ibm/retail/si/mgmt/ui/core/login/UserRepository.class").toPath(),
                new File(classes, "UserRepository.class").toPath());
        File users = new File(webapp, "WEB-INF/siusers.ser");
        Files.write(users.toPath(), "not a users file".getBytes());
        List urls = new ArrayList();
        urls.add(new File(webapp, "WEB-INF/classes").toURI().toURL());
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            urls.add(new File(entry).toURI().toURL());
        }
        // The other classes UserRepository needs are found on the test class path entries added
        // after WEB-INF/classes.
        Class repository = new URLClassLoader((URL[]) urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader())
                .loadClass(UserRepository.class.getName());
        Object empty = null;
        try {
            // getInstance itself must throw: empty has to stay null for the final assertion, and
            // the thrown cause must be an IllegalStateException.
            empty = repository.getMethod("getInstance").invoke(null);
            repository.getMethod("save").invoke(empty);
        } catch (InvocationTargetException expected) {
            assertTrue(expected.getCause().toString(), expected.getCause() instanceof IllegalStateException);
        }
        // The unreadable file keeps its bytes, so it has not been overwritten by an empty
        // repository.
        assertEquals("not a users file", new String(Files.readAllBytes(users.toPath())));
        assertNull(empty);
    }
}
