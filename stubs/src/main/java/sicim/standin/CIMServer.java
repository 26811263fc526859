/*
 * Stand-in for the CIM server (CIMOM) of the terminal OS that the native library sicim
 * (javax.wbem.client.CIMImpl) talks to; the stand-in of that library
 * (stubs/src/main/c/sicim.c) hands every native call to the static method of the same name here.
 * One namespace, root/cimv2, is kept in memory with the classes CIM_ManagedElement,
 * Linux_ComputerSystem and Linux_OperatingSystem (one instance each, from this machine),
 * RSS_SpNumericSensor (instance "Sensor1") and the indication class RSS_SpNumericSensorAlert.
 * Instances can be created and deleted (lifecycle indications go to the connections that asked
 * for them); setting CurrentState of a sensor raises an RSS_SpNumericSensorAlert indication;
 * Linux_ComputerSystem.RequestStateChange(RequestedState) records the state and returns 0.
 */
package sicim.standin;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMMethod;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMParameter;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.client.CIMEvent;
import javax.wbem.client.CIMImpl;
import javax.wbem.client.CIMMethodCallback;

public class CIMServer {

    static final int OK = 0;
    static final int INVALID_NAMESPACE = 0x30000006;
    static final int INVALID_PARAMETER = 0x30000007;
    static final int INVALID_CLASS = 0x30000008;
    static final int NOT_FOUND = 0x30000009;
    static final int ALREADY_EXISTS = 0x3000000E;
    static final int NO_SUCH_PROPERTY = 0x3000000F;
    static final int TYPE_MISMATCH = 0x30000010;
    static final int METHOD_NOT_FOUND = 0x30000014;

    static final String NAMESPACE = "root/cimv2";

    /** A CIM class: name, superclass, properties (name to type), keys, writable properties, methods. */
    static class ClassDef {
        String name;
        String superClass;
        Map properties = new LinkedHashMap();
        List keys = new ArrayList();
        List writable = new ArrayList();
        Map methods = new LinkedHashMap(); // name -> String[] {return type, param name, param type...}
        ClassDef(String name, String superClass) {
            this.name = name;
            this.superClass = superClass;
        }
    }

    private static final Map classes = new LinkedHashMap();
    /** Instances by class name: list of Map (property name to Java value) */
    private static final Map instances = new HashMap();
    /** Open connections: handle to Connection */
    private static final Map connections = new HashMap();
    private static int nextHandle = 1;
    private static String lastError = "";
    private static boolean trace;

    static class Connection {
        CIMImpl impl;
        List lifecycle = new ArrayList();
        List extrinsic = new ArrayList();
        Connection(CIMImpl impl) {
            this.impl = impl;
        }
    }

    static {
        ClassDef me = define("CIM_ManagedElement", null);
        me.properties.put("Caption", type(CIMDataType.STRING));
        me.properties.put("Description", type(CIMDataType.STRING));
        ClassDef cs = define("Linux_ComputerSystem", "CIM_ManagedElement");
        key(cs, "Name");
        cs.properties.put("ElementName", type(CIMDataType.STRING));
        cs.writable.add("ElementName");
        cs.properties.put("NumberOfProcessors", type(CIMDataType.UINT16));
        cs.properties.put("RequestedState", type(CIMDataType.UINT16));
        cs.methods.put("RequestStateChange", new String[] {"uint32", "RequestedState", "uint16"});
        ClassDef os = define("Linux_OperatingSystem", "CIM_ManagedElement");
        key(os, "Name");
        os.properties.put("Version", type(CIMDataType.STRING));
        os.properties.put("FreePhysicalMemory", type(CIMDataType.UINT64));
        ClassDef sensor = define("RSS_SpNumericSensor", "CIM_ManagedElement");
        key(sensor, "Name");
        sensor.properties.put("CurrentState", type(CIMDataType.STRING));
        sensor.writable.add("CurrentState");
        ClassDef alert = define("RSS_SpNumericSensorAlert", null);
        alert.properties.put("SensorName", type(CIMDataType.STRING));
        alert.properties.put("CurrentState", type(CIMDataType.STRING));

        String host = "localhost";
        try {
            host = InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            // keep localhost
        }
        Map csInst = new LinkedHashMap();
        csInst.put("Name", host);
        csInst.put("Caption", "Computer System");
        csInst.put("ElementName", host);
        csInst.put("NumberOfProcessors", new UnsignedInt16(Runtime.getRuntime().availableProcessors()));
        csInst.put("RequestedState", new UnsignedInt16(2));
        add("Linux_ComputerSystem", csInst);
        Map osInst = new LinkedHashMap();
        osInst.put("Name", System.getProperty("os.name"));
        osInst.put("Caption", "Operating System");
        osInst.put("Version", System.getProperty("os.version"));
        osInst.put("FreePhysicalMemory", new UnsignedInt64(Long.toString(Runtime.getRuntime().freeMemory() / 1024)));
        add("Linux_OperatingSystem", osInst);
        Map sensorInst = new LinkedHashMap();
        sensorInst.put("Name", "Sensor1");
        sensorInst.put("Caption", "Numeric Sensor");
        sensorInst.put("CurrentState", "Ok");
        add("RSS_SpNumericSensor", sensorInst);
    }

    private static ClassDef define(String name, String superClass) {
        ClassDef c = new ClassDef(name, superClass);
        if (superClass != null) {
            ClassDef sup = (ClassDef) classes.get(superClass);
            c.properties.putAll(sup.properties);
            c.writable.addAll(sup.writable);
        }
        classes.put(name, c);
        return c;
    }

    private static void key(ClassDef c, String name) {
        c.properties.put(name, type(CIMDataType.STRING));
        c.keys.add(name);
    }

    private static CIMDataType type(int t) {
        return CIMDataType.getPredefinedType(t);
    }

    private static void add(String className, Map props) {
        List list = (List) instances.get(className);
        if (list == null) {
            list = new ArrayList();
            instances.put(className, list);
        }
        list.add(props);
    }

    // ---------------------------------------------------------------- natives of CIMImpl

    public static String getVersion() {
        // A fixed string here, where the native library reports its own version.
        return "1.0 (stand-in)";
    }

    public static String getImplName() {
        return CIMImpl.IMPL_PEGASUS_IRES;
    }

    public static void toggleNativeTrace(boolean on) {
        trace = on;
    }

    public static synchronized String getLastError(CIMImpl impl) {
        return lastError;
    }

    public static synchronized int setup(CIMImpl impl, CIMNameSpace ns, String user, String password) {
        if (!NAMESPACE.equals(normalize(ns.getNameSpace()))) {
            lastError = "Invalid namespace: " + ns.getNameSpace();
            return 0;
        }
        int handle = nextHandle++;
        connections.put(new Integer(handle), new Connection(impl));
        log("setup " + ns.getNameSpace() + " handle " + handle);
        return handle;
    }

    public static synchronized int tearDown(CIMImpl impl, int handle) {
        return connections.remove(new Integer(handle)) == null ? INVALID_PARAMETER : OK;
    }

    public static synchronized int enumerateClassNames(CIMImpl impl, int handle, Vector retVal,
            CIMObjectPath path, boolean deep) {
        String parent = path == null ? "" : path.getObjectName();
        if (parent.length() > 0 && !classes.containsKey(parent)) {
            return error(INVALID_CLASS, "Invalid class: " + parent);
        }
        for (Iterator iter = classes.values().iterator(); iter.hasNext();) {
            ClassDef c = (ClassDef) iter.next();
            if (parent.length() == 0 ? (deep || c.superClass == null)
                    : (deep ? isSubclass(c.name, parent) && !c.name.equals(parent) : parent.equals(c.superClass))) {
                retVal.add(new CIMObjectPath(c.name, NAMESPACE));
            }
        }
        return OK;
    }

    public static synchronized int enumerateInstanceNames(CIMImpl impl, int handle, Vector retVal,
            CIMObjectPath path) {
        ClassDef c = (ClassDef) classes.get(path.getObjectName());
        if (c == null) {
            return error(INVALID_CLASS, "Invalid class: " + path.getObjectName());
        }
        List list = (List) instances.get(c.name);
        for (int i = 0; list != null && i < list.size(); i++) {
            retVal.add(pathOf(c, (Map) list.get(i)));
        }
        return OK;
    }

    public static synchronized int getInstance(CIMImpl impl, int handle, CIMInstance retVal, CIMObjectPath path) {
        Map inst = find(path);
        if (inst == null) {
            return error(NOT_FOUND, "Instance not found: " + path);
        }
        fill(retVal, (ClassDef) classes.get(path.getObjectName()), inst);
        return OK;
    }

    public static synchronized int getProperty(CIMImpl impl, int handle, CIMValue retVal, CIMObjectPath path,
            String prop) {
        Map inst = find(path);
        if (inst == null) {
            return error(NOT_FOUND, "Instance not found: " + path);
        }
        if (!((ClassDef) classes.get(path.getObjectName())).properties.containsKey(prop)) {
            return error(NO_SUCH_PROPERTY, "No such property: " + prop);
        }
        retVal.setValue(inst.get(prop));
        return OK;
    }

    public static synchronized int getProperties(CIMImpl impl, int handle, Vector retVal, CIMObjectPath path,
            String[] props) {
        Map inst = find(path);
        if (inst == null) {
            return error(NOT_FOUND, "Instance not found: " + path);
        }
        ClassDef c = (ClassDef) classes.get(path.getObjectName());
        for (int i = 0; i < props.length; i++) {
            if (!c.properties.containsKey(props[i])) {
                return error(NO_SUCH_PROPERTY, "No such property: " + props[i]);
            }
            retVal.add(property(c, props[i], inst.get(props[i])));
        }
        return OK;
    }

    public static int setProperty(CIMImpl impl, int handle, CIMObjectPath path, String prop, CIMValue value) {
        Map alert = null;
        synchronized (CIMServer.class) {
            Map inst = find(path);
            if (inst == null) {
                return error(NOT_FOUND, "Instance not found: " + path);
            }
            ClassDef c = (ClassDef) classes.get(path.getObjectName());
            if (!c.writable.contains(prop)) {
                return error(NO_SUCH_PROPERTY, "No such writable property: " + prop);
            }
            Object v = value == null ? null : value.getValue();
            if (v != null && !((CIMDataType) c.properties.get(prop)).equals(value.getType())) {
                return error(TYPE_MISMATCH, "Type mismatch for property: " + prop);
            }
            Object old = inst.put(prop, v);
            if ("RSS_SpNumericSensor".equals(c.name) && "CurrentState".equals(prop)
                    && (v == null ? old != null : !v.equals(old))) {
                alert = new LinkedHashMap();
                alert.put("SensorName", inst.get("Name"));
                alert.put("CurrentState", v);
            }
        }
        if (alert != null) {
            raiseIndication("RSS_SpNumericSensorAlert", alert);
        }
        return OK;
    }

    public static int invokeMethod(CIMImpl impl, int handle, CIMObjectPath path, String methodName,
            CIMArgument[] args, CIMMethodCallback callback) {
        synchronized (CIMServer.class) {
            Map inst = find(path);
            if (inst == null) {
                return error(NOT_FOUND, "Instance not found: " + path);
            }
            ClassDef c = (ClassDef) classes.get(path.getObjectName());
            if (!c.methods.containsKey(methodName)) {
                return error(METHOD_NOT_FOUND, "Method not found: " + methodName);
            }
            // RequestStateChange(RequestedState)
            Object state = null;
            for (int i = 0; args != null && i < args.length; i++) {
                if ("RequestedState".equals(args[i].getName()) && args[i].getValue() != null) {
                    state = args[i].getValue().getValue();
                }
            }
            if (!(state instanceof UnsignedInt16)) {
                return error(INVALID_PARAMETER, "RequestedState (uint16) missing");
            }
            inst.put("RequestedState", state);
        }
        if (callback != null) {
            callback.methodCallCompleted(OK, new CIMValue(new UnsignedInt32(0L), type(CIMDataType.UINT32)),
                    new CIMArgument[0], null);
        }
        return OK;
    }

    public static int createInstance(CIMImpl impl, int handle, CIMObjectPath retVal, CIMObjectPath path,
            CIMInstance inst) {
        String className = inst.getClassName() != null ? inst.getClassName() : path.getObjectName();
        Map props = new LinkedHashMap();
        synchronized (CIMServer.class) {
            ClassDef c = (ClassDef) classes.get(className);
            if (c == null) {
                return error(INVALID_CLASS, "Invalid class: " + className);
            }
            for (Iterator iter = inst.getProperties().iterator(); iter.hasNext();) {
                CIMProperty p = (CIMProperty) iter.next();
                if (!c.properties.containsKey(p.getName())) {
                    return error(NO_SUCH_PROPERTY, "No such property: " + p.getName());
                }
                props.put(p.getName(), p.getValue() == null ? null : p.getValue().getValue());
            }
            for (int i = 0; i < c.keys.size(); i++) {
                if (props.get(c.keys.get(i)) == null) {
                    return error(INVALID_PARAMETER, "Key property missing: " + c.keys.get(i));
                }
            }
            CIMObjectPath newPath = pathOf(c, props);
            if (find(newPath) != null) {
                return error(ALREADY_EXISTS, "Instance already exists: " + newPath);
            }
            add(className, props);
            retVal.setObjectName(className);
            retVal.setNameSpace(NAMESPACE);
            retVal.setKeys(newPath.getKeys());
        }
        lifecycle(className, props, CIMEvent.EVENT_INST_CREATE);
        return OK;
    }

    /**
     * localOnly, incQual, incClsOrig and props are ignored here. Every property, inherited ones
     * included, comes back without qualifiers, where a CIM server's GetClass filters by these
     * arguments.
     */
    public static synchronized int getClass(CIMImpl impl, int handle, CIMClass retVal, CIMObjectPath path,
            boolean localOnly, boolean incQual, boolean incClsOrig, String[] props) {
        ClassDef c = (ClassDef) classes.get(path.getObjectName());
        if (c == null) {
            return error(INVALID_CLASS, "Invalid class: " + path.getObjectName());
        }
        retVal.setName(c.name);
        retVal.setSuperClass(c.superClass);
        retVal.setIsKeyed(!c.keys.isEmpty());
        Vector properties = new Vector();
        for (Iterator iter = c.properties.keySet().iterator(); iter.hasNext();) {
            CIMProperty p = property(c, (String) iter.next(), null);
            p.setWriteable(c.writable.contains(p.getName()));
            properties.add(p);
        }
        retVal.setProperties(properties);
        for (Iterator iter = c.methods.entrySet().iterator(); iter.hasNext();) {
            Map.Entry e = (Map.Entry) iter.next();
            String[] sig = (String[]) e.getValue();
            CIMMethod m = new CIMMethod((String) e.getKey());
            m.setType(type(CIMDataType.UINT32));
            Vector params = new Vector();
            for (int i = 1; i + 1 < sig.length; i += 2) {
                CIMParameter param = new CIMParameter(sig[i]);
                param.setType(type(CIMDataType.UINT16));
                params.add(param);
            }
            m.setParameters(params);
            retVal.addMethod(m);
        }
        return OK;
    }

    public static int deleteInstance(CIMImpl impl, int handle, CIMObjectPath path) {
        Map inst;
        synchronized (CIMServer.class) {
            inst = find(path);
            if (inst == null) {
                return error(NOT_FOUND, "Instance not found: " + path);
            }
            ((List) instances.get(path.getObjectName())).remove(inst);
        }
        lifecycle(path.getObjectName(), inst, CIMEvent.EVENT_INST_REMOVE);
        return OK;
    }

    public static synchronized int addLifecycleIndicationClass(CIMImpl impl, int handle, String className,
            int pollingInterval) {
        return register(handle, className, true);
    }

    public static synchronized int addExtrinsicIndicationClass(CIMImpl impl, int handle, String className,
            int pollingInterval) {
        return register(handle, className, false);
    }

    public static synchronized int removeIndicationClass(CIMImpl impl, int handle, String className) {
        Connection conn = (Connection) connections.get(new Integer(handle));
        if (conn == null) {
            return error(INVALID_PARAMETER, "Invalid handle: " + handle);
        }
        conn.lifecycle.remove(className);
        conn.extrinsic.remove(className);
        return OK;
    }

    // ---------------------------------------------------------------- indications

    /**
     * Sends an extrinsic indication of the class with the given property values to every
     * connection that registered for the class.
     */
    public static void raiseIndication(String className, Map props) {
        CIMInstance indication = new CIMInstance();
        ClassDef c;
        synchronized (CIMServer.class) {
            c = (ClassDef) classes.get(className);
        }
        fill(indication, c, props);
        deliver(className, new CIMEvent(indication, CIMEvent.EVENT_INST_EXTRINSIC), false);
    }

    private static void lifecycle(String className, Map props, int eventType) {
        CIMInstance indication = new CIMInstance();
        ClassDef c;
        synchronized (CIMServer.class) {
            c = (ClassDef) classes.get(className);
        }
        fill(indication, c, props);
        deliver(className, new CIMEvent(indication, eventType), true);
    }

    /** Hands the event to the listeners of the connections registered for the class (or a superclass). */
    private static void deliver(String className, CIMEvent event, boolean lifecycle) {
        List targets = new ArrayList();
        synchronized (CIMServer.class) {
            for (Iterator iter = connections.values().iterator(); iter.hasNext();) {
                Connection conn = (Connection) iter.next();
                List registered = lifecycle ? conn.lifecycle : conn.extrinsic;
                for (int i = 0; i < registered.size(); i++) {
                    if (isSubclass(className, (String) registered.get(i))) {
                        targets.add(conn.impl);
                        break;
                    }
                }
            }
        }
        log("indication " + className + " type " + event.getEventType() + " to " + targets.size() + " connections");
        for (int i = 0; i < targets.size(); i++) {
            ((CIMImpl) targets.get(i)).forwardIndication(event);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static int register(int handle, String className, boolean lifecycle) {
        Connection conn = (Connection) connections.get(new Integer(handle));
        if (conn == null) {
            return error(INVALID_PARAMETER, "Invalid handle: " + handle);
        }
        if (!classes.containsKey(className)) {
            return error(INVALID_CLASS, "Invalid class: " + className);
        }
        List list = lifecycle ? conn.lifecycle : conn.extrinsic;
        if (!list.contains(className)) {
            list.add(className);
        }
        return OK;
    }

    private static boolean isSubclass(String className, String ancestor) {
        for (ClassDef c = (ClassDef) classes.get(className); c != null; c = (ClassDef) classes.get(c.superClass)) {
            if (c.name.equals(ancestor)) {
                return true;
            }
            if (c.superClass == null) {
                break;
            }
        }
        return false;
    }

    private static String normalize(String ns) {
        if (ns == null) {
            return "";
        }
        ns = ns.replace('\\', '/').toLowerCase();
        return ns.startsWith("/") ? ns.substring(1) : ns;
    }

    /** The instance the path names: its class and the values of its keys. */
    private static Map find(CIMObjectPath path) {
        ClassDef c = (ClassDef) classes.get(path.getObjectName());
        List list = (List) instances.get(path.getObjectName());
        for (int i = 0; c != null && list != null && i < list.size(); i++) {
            Map inst = (Map) list.get(i);
            boolean match = true;
            for (int k = 0; k < c.keys.size() && match; k++) {
                CIMProperty key = path.getKey((String) c.keys.get(k));
                Object value = key == null || key.getValue() == null ? null : key.getValue().getValue();
                match = value != null && value.toString().equals(String.valueOf(inst.get(c.keys.get(k))));
            }
            if (match) {
                return inst;
            }
        }
        return null;
    }

    private static CIMObjectPath pathOf(ClassDef c, Map inst) {
        CIMObjectPath path = new CIMObjectPath(c.name, NAMESPACE);
        for (int k = 0; k < c.keys.size(); k++) {
            String key = (String) c.keys.get(k);
            path.addKey(key, new CIMValue(inst.get(key), type(CIMDataType.STRING)));
        }
        return path;
    }

    private static CIMProperty property(ClassDef c, String name, Object value) {
        CIMProperty p = new CIMProperty(name);
        CIMDataType t = (CIMDataType) c.properties.get(name);
        p.setType(t);
        p.setKey(c.keys.contains(name));
        p.setOriginClass(c.name);
        if (value != null) {
            p.setValue(new CIMValue(value, t));
        }
        return p;
    }

    private static void fill(CIMInstance retVal, ClassDef c, Map inst) {
        retVal.setClassName(c.name);
        if (!c.keys.isEmpty()) {
            retVal.setObjectPath(pathOf(c, inst));
        }
        Vector properties = new Vector();
        for (Iterator iter = c.properties.keySet().iterator(); iter.hasNext();) {
            String name = (String) iter.next();
            properties.add(property(c, name, inst.get(name)));
        }
        retVal.setProperties(properties);
    }

    private static int error(int rc, String message) {
        synchronized (CIMServer.class) {
            lastError = message;
        }
        log(message);
        return rc;
    }

    private static void log(String message) {
        if (trace) {
            System.err.println("sicim stand-in: " + message);
        }
    }
}
