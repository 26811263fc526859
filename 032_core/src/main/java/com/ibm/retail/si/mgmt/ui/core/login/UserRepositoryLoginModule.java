package com.ibm.retail.si.mgmt.ui.core.login;

import java.io.Serializable;
import java.security.Principal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * The console's login (a JAAS login module the servlet container's realm uses): the user name
 * and password are checked against the {@link UserRepository}, the users file made with
 * {@link UserCreator}. A user gets the console role "Guest"; a user whose role is
 * "Administrator" gets "Administrators" too (the console lets in either role).
 */
public class UserRepositoryLoginModule implements LoginModule {

    /** A console role given to the logged in subject. */
    public static class Role implements Principal, Serializable {
        private final String name;

        public Role(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private Subject subject;
    private CallbackHandler handler;
    private List roles = new ArrayList();

    public void initialize(Subject subject, CallbackHandler handler, Map sharedState, Map options) {
        this.subject = subject;
        this.handler = handler;
    }

    public boolean login() throws LoginException {
        NameCallback name = new NameCallback("user");
        PasswordCallback password = new PasswordCallback("password", false);
        try {
            handler.handle(new Callback[] { name, password });
        } catch (Exception e) {
            throw new LoginException(e.toString());
        }
        String pwd = password.getPassword() == null ? "" : new String(password.getPassword());
        UserRepository users = UserRepository.getInstance();
        if (name.getName() == null || !users.authenticate(name.getName(), pwd)) {
            throw new FailedLoginException(name.getName());
        }
        roles.clear();
        roles.add(new Role("Guest"));
        if (EncryptUtil.match("Administrator", users.getUser(name.getName()).getRole())) {
            roles.add(new Role("Administrators"));
        }
        return true;
    }

    public boolean commit() {
        subject.getPrincipals().addAll(roles);
        return true;
    }

    public boolean abort() {
        roles.clear();
        return true;
    }

    public boolean logout() {
        subject.getPrincipals().removeAll(roles);
        roles.clear();
        return true;
    }
}
