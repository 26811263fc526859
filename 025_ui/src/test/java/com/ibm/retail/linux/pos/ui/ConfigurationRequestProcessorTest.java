/*
 * Tests ConfigurationRequestProcessor.processPreprocess against the SessionManager singleton, and
 * EntryForm's duplicate check, without a servlet container. Dynamic proxies stand in for the
 * servlet context, sessions, requests and responses. init registers the same.user and timeout
 * forwards and then clears any valid session left in the singleton, whose state outlives each
 * test. In these tests a false result from processPreprocess always comes with a redirect, which
 * the response proxy records in redirect.
 */
package com.ibm.retail.linux.pos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.linux.pos.ui.data.devices.EntryForm;
import com.ibm.retail.xml.XmlElement;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.ForwardConfig;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.junit.Before;
import org.junit.Test;

/**
 * The request processor's one valid session: the first session of the user becomes the valid
 * one; a second session from the same browser replaces it without asking; a second session from
 * another browser is sent to the confirmation page (same.user) and let through once it comes back.
 * Applying a device entry whose vendor and product another entry has already is refused.
 */
public class ConfigurationRequestProcessorTest {

    /**
     * Static counter, so session ids stay unique across the tests while the manager keeps them.
     */
    private static int sessions;

    private ConfigurationRequestProcessor processor;
    /**
     * Last URL passed to sendRedirect by a response from response(). JUnit builds a new instance
     * per test, so it starts null.
     */
    private String redirect;

    @Before
    public void init() throws Exception {
        // The forwards are module-relative; the redirects seen have the context path /config in
        // front, such as /config/pages/login/sameUser.jsp.
        ModuleConfigImpl config = new ModuleConfigImpl("");
        ForwardConfig sameUser = new ForwardConfig();
        sameUser.setName("same.user");
        sameUser.setPath("/pages/login/sameUser.jsp");
        config.addForwardConfig(sameUser);
        ForwardConfig timeout = new ForwardConfig();
        timeout.setName("timeout");
        timeout.setPath("/pages/login/timeout.jsp");
        config.addForwardConfig(timeout);
        processor = new ConfigurationRequestProcessor();
        // The context proxy answers getContextPath with /config and returns null for every other
        // call.
        processor.init(new ActionServlet() {
            public ServletContext getServletContext() {
                return (ServletContext) Proxy.newProxyInstance(ServletContext.class.getClassLoader(),
                        new Class[] {ServletContext.class}, new InvocationHandler() {
                            public Object invoke(Object proxy, Method m, Object[] args) {
                                return m.getName().equals("getContextPath") ? "/config" : null;
                            }
                        });
            }
        }, config);
        // no valid session left by an earlier test
        HttpSession valid;
        // Repeats until the manager reports no valid session.
        while ((valid = SessionManager.getSessionManager().getValidSession()) != null) {
            valid.invalidate();
        }
    }

    /** A session: attributes in a map; after invalidate() its attributes cannot be used. */
    private static HttpSession session() {
        final String id = "session" + (++sessions);
        final Map<String, Object> attributes = new HashMap<String, Object>();
        final boolean[] invalid = {false};
        return (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(), new Class[] {HttpSession.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        String name = m.getName();
                        if (name.equals("getId")) {
                            return id;
                        }
                        // getId and invalidate work at any time. Every other call on an
                        // invalidated session throws IllegalStateException, and the timeout test
                        // relies on this.
                        if (name.equals("invalidate")) {
                            invalid[0] = true;
                            return null;
                        }
                        if (invalid[0]) {
                            throw new IllegalStateException(id + " invalidated");
                        }
                        if (name.equals("getAttribute")) {
                            return attributes.get(args[0]);
                        }
                        if (name.equals("setAttribute")) {
                            attributes.put((String) args[0], args[1]);
                        } else if (name.equals("removeAttribute")) {
                            attributes.remove(args[0]);
                        }
                        return null;
                    }
                });
    }

    /** A request of the user admin in that session, from that browser. */
    private static HttpServletRequest request(final HttpSession session, final String agent) {
        // Request attributes are kept apart from session attributes. User and address are fixed,
        // so two requests differ only in session and User-Agent.
        final Map<String, Object> attributes = new HashMap<String, Object>();
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        String name = m.getName();
                        if (name.equals("getSession")) {
                            return session;
                        }
                        if (name.equals("getRemoteUser")) {
                            return "admin";
                        }
                        if (name.equals("getHeader")) {
                            return "User-Agent".equals(args[0]) ? agent : null;
                        }
                        if (name.equals("getRemoteAddr") || name.equals("getRemoteHost")) {
                            return "127.0.0.1";
                        }
                        if (name.equals("getContextPath")) {
                            return "/config";
                        }
                        if (name.equals("getAttribute")) {
                            return attributes.get(args[0]);
                        }
                        if (name.equals("setAttribute")) {
                            attributes.put((String) args[0], args[1]);
                        }
                        return null;
                    }
                });
    }

    private HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(HttpServletResponse.class.getClassLoader(),
                new Class[] {HttpServletResponse.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        if (m.getName().equals("sendRedirect")) {
                            redirect = (String) args[0];
                        }
                        return null;
                    }
                });
    }

    @Test
    public void sameBrowserReplacesTheValidSession() {
        HttpSession first = session();
        HttpServletRequest request = request(first, "browser");
        assertTrue(processor.processPreprocess(request, response()));
        // The first request of the user marks itself with new.session, and its session becomes the
        // valid one.
        assertNotNull(request.getAttribute("new.session"));
        assertEquals(first.getId(), SessionManager.getSessionManager().getValidSessionId());

        HttpSession second = session();
        // With the same User-Agent the new session passes without a redirect, the first is flagged
        // for forced logout and no valid session remains.
        assertTrue(processor.processPreprocess(request(second, "browser"), response()));
        assertTrue(SessionManager.getSessionManager().getForcedLogout(first.getId()));
        assertNull(SessionManager.getSessionManager().getValidSessionId());
        assertNull(redirect);
    }

    @Test
    public void anotherBrowserIsAskedFirst() {
        HttpSession first = session();
        assertTrue(processor.processPreprocess(request(first, "browser"), response()));

        HttpSession second = session();
        // With a different User-Agent the request is refused and redirected. same.user is set to
        // "true" on the second session, and the first stays valid.
        assertFalse(processor.processPreprocess(request(second, "another browser"), response()));
        assertEquals("/config/pages/login/sameUser.jsp", redirect);
        assertEquals("true", second.getAttribute("same.user"));
        assertEquals(first.getId(), SessionManager.getSessionManager().getValidSessionId());

        // back from the confirmation page: let through, the first session is still the valid one
        assertTrue(processor.processPreprocess(request(second, "another browser"), response()));
        // The second pass clears the marker and does not force the first session out.
        assertNull(second.getAttribute("same.user"));
        assertFalse(SessionManager.getSessionManager().getForcedLogout(first.getId()));
    }

    /** An entry of the list with these values. */
    private static XmlElement entry(String number, String vendorID, String productID) {
        XmlElement entry = new XmlElement();
        entry.setName("Entry");
        entry.addAttribute("number", number);
        entry.addAttribute("vendorID", vendorID);
        entry.addAttribute("productID", productID);
        return entry;
    }

    @Test
    public void entryLikeALaterOneOfTheSameVendorIsRefused() {
        XmlElement list = new XmlElement();
        list.add(entry("1", "1234", "11"));
        list.add(entry("2", "1234", "22"));
        final HttpSession session = session();
        // The form compares against this list kept in the session.
        session.setAttribute("Entry.list.xml", list);
        // Answers only getSession and the DataViewActionApply parameter, which makes validate
        // check an apply; everything else is null.
        HttpServletRequest apply = (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        if (m.getName().equals("getSession")) {
                            return session;
                        }
                        return m.getName().equals("getParameter") && "DataViewActionApply".equals(args[0]) ? "Apply" : null;
                    }
                });
        EntryForm form = new EntryForm();
        form.setAttribute("number", "3");
        form.setAttribute("vendorID", "1234");
        form.setAttribute("productID", "22");
        // Entry 3 has vendor 1234 and product 22, like entry 2, so there is one error under Entry.
        ActionErrors errors = form.validate(null, apply);
        assertEquals(1, errors.size("Entry"));

        // the entry itself, edited, is no duplicate
        form.setAttribute("number", "2");
        // With number 2 the only match is the entry itself, so no error is reported.
        assertTrue(form.validate(null, apply).isEmpty());
    }

    @Test
    public void invalidatedSessionIsSentToTheTimeoutPage() {
        HttpSession session = session();
        // Invalidated before its first request, so the processor cannot use it and redirects to
        // the timeout page.
        session.invalidate();
        assertFalse(processor.processPreprocess(request(session, "browser"), response()));
        assertEquals("/config/pages/login/timeout.jsp", redirect);
    }
}
