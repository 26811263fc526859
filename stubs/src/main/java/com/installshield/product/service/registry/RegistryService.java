// Stand-in for com.installshield.product.service.registry.RegistryService of the installer runtime (not served).
package com.installshield.product.service.registry;

import com.installshield.product.SoftwareObject;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/*
 * Stand-in for com.installshield.product.service.registry.RegistryService of the installer
 * runtime (not served): the registry of installed software objects, kept in a text file on this
 * machine, one "uid|version|installLocation" a line. The file is the system property
 * is.registry, by default vpd.properties in the user's home directory.
 */
public class RegistryService {
    /**
     * Unlike the installer runtime, where RegistryService is an interface, this stub is a class
     * whose list stays null until the first query or removal calls initializeRegistry.
     * setSoftwareObject gets the list loaded through its call to removeSoftwareObject.
     */
    private List objects;

    private static File file() {
        return new File(System.getProperty("is.registry", new File(System.getProperty("user.home"), "vpd.properties").getPath()));
    }

    /** (Re)reads the registry file. */
    public synchronized void initializeRegistry() throws ServiceException {
        List list = new ArrayList();
        File f = file();
        if (f.exists()) {
            try {
                List lines = Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
                for (int i = 0; i < lines.size(); i++) {
                    String[] p = ((String)lines.get(i)).split("\\|", 3);
                    if (p.length == 3) list.add(new SoftwareObject(p[0], p[1], p[2]));
                }
            } catch (IOException e) {
                throw new ServiceException("cannot read registry " + f, e);
            }
        }
        objects = list;
    }

    public synchronized String[] getAllSoftwareObjectUIDs() throws ServiceException {
        if (objects == null) initializeRegistry();
        Set uids = new LinkedHashSet();
        for (int i = 0; i < objects.size(); i++) uids.add(((SoftwareObject)objects.get(i)).getUID());
        return (String[])uids.toArray(new String[0]);
    }

    /** The object of that uid with the highest version, or null. */
    public synchronized SoftwareObject getNewestSoftwareObject(String uid) throws ServiceException {
        if (objects == null) initializeRegistry();
        SoftwareObject newest = null;
        for (int i = 0; i < objects.size(); i++) {
            SoftwareObject so = (SoftwareObject)objects.get(i);
            if (so.getUID().equals(uid) && (newest == null || so.getVersion().compareTo(newest.getVersion()) > 0)) newest = so;
        }
        return newest;
    }

    public synchronized void setSoftwareObject(SoftwareObject so) throws ServiceException {
        removeSoftwareObject(so.getUID(), so.getVersion());
        objects.add(so);
        save();
    }

    public synchronized void removeSoftwareObject(String uid, String version) throws ServiceException {
        if (objects == null) initializeRegistry();
        for (int i = objects.size() - 1; i >= 0; i--) {
            SoftwareObject so = (SoftwareObject)objects.get(i);
            if (so.getUID().equals(uid) && so.getVersion().equals(version)) objects.remove(i);
        }
        save();
    }

    private void save() throws ServiceException {
        List lines = new ArrayList();
        for (int i = 0; i < objects.size(); i++) {
            SoftwareObject so = (SoftwareObject)objects.get(i);
            lines.add(so.getUID() + "|" + so.getVersion() + "|" + so.getInstallLocation());
        }
        try {
            Files.write(file().toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new ServiceException("cannot write registry " + file(), e);
        }
    }
}
