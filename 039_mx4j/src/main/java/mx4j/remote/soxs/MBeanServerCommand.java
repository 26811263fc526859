/*
 * Wraps each supported MBeanServer operation in a serializable command object that holds its
 * arguments and replays the call when execute is handed a server. The static factories check only
 * the argument count, build an anonymous subclass bound to one operation, and store the raw
 * argument array through setArgs before returning it. Most execute implementations cast the stored
 * elements to the types the operation needs, wrap failures in InvocationTargetException, and
 * return either the server's result or MBeanServerResponse.VOID. toString builds a short log line
 * from the command name and ObjectName canonical names. Two listener commands do not call the
 * server's own listener methods; they invoke operations on a second MBean.
 */
package mx4j.remote.soxs;

import com.ibm.retail.si.mgmt.Version;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.RuntimeMBeanException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of every command. Subclasses supply only execute and toString. The name and args fields
 * live here as ordinary instance fields of a Serializable class, so they travel with each
 * serialized command, and every array element must itself be serializable.
 */
public abstract class MBeanServerCommand implements Serializable
{
    public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * The Class object is resolved on first use through loadClass and cached in
     * mbeanServerCommandClass. Static initializers run in textual order, and that field is
     * declared below with no initializer, so the value stored here is kept. Giving that field an
     * initializer would overwrite it after the logger is built.
     */
    private static Log log = LogFactory.getLog(MBeanServerCommand.mbeanServerCommandClass == null ?
                                               (MBeanServerCommand.mbeanServerCommandClass = loadClass("mx4j.remote.soxs.MBeanServerCommand"))
                                               :MBeanServerCommand.mbeanServerCommandClass);

    /**
     * Set once by the constructor. There is no setter, so a command's label is fixed from
     * construction on.
     */
    private String name = "";
    /**
     * Positional argument array read by each subclass. execute and toString index it without
     * checking for null, so it must be set before either runs; every factory does this before
     * returning. For most commands the element order follows the MBeanServer method's parameters,
     * while the two listener commands reorder them.
     */
    protected Object[] args;

    /**
     * Class cache filled by the log initializer above, which reads it while it is still null.
     */
    static Class mbeanServerCommandClass;

    /**
     * Subclasses pass the fixed label that getName and toString report.
     */
    public MBeanServerCommand(String name)
    {
        this.name = name;
    }

    /**
     * Performs the operation on the given server. Failures are reported as
     * InvocationTargetException with the server's or MBean's exception as cause, so callers call
     * getCause to see what went wrong.
     */
    public abstract MBeanServerResponse execute(MBeanServer mbs)
        throws InvocationTargetException;

    /**
     * Stores the caller's array reference, not a copy, so later changes the caller makes to that
     * array show up in execute and toString.
     */
    public void setArgs(Object[] args)
    {
        this.args = args;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Expects {source ObjectName, listener ObjectName, NotificationFilter, handback}. A wrong
     * count fails here, but a wrong element type fails only later, when execute casts it.
     */
    public static MBeanServerCommand newAddNotificationListenerCmd(Object[] args)
        throws IllegalArgumentException
    {
        // A null array fails here with NullPointerException, before any IllegalArgumentException
        // check. A wrong length throws with no message.
        if (args.length != 4)
            throw new IllegalArgumentException();

        // Inside the anonymous class body, the inherited args field shadows this method's
        // parameter. execute therefore reads whatever setArgs stored, including after the command
        // has been deserialized.
        MBeanServerCommand result = new MBeanServerCommand("AddNotificationListener")
        {
            // This fixed serialVersionUID keeps sender and receiver compatible. Changing it makes
            // commands of this kind serialized under the old value fail to deserialize.
            static final long serialVersionUID = -216016089686022794L;

            public MBeanServerResponse execute(MBeanServer mbs)
                throws InvocationTargetException
            {
                try
                {
                    // Uses the overload that takes the listener as an ObjectName, so the listener
                    // must itself be a registered MBean.
                    mbs.addNotificationListener((ObjectName) args[0],
                                                (ObjectName) args[1],
                                                (NotificationFilter) args[2],
                                                args[3]);
                }
                catch (Exception x)
                {
                    // Catching Exception also catches a ClassCastException from the casts above.
                    // Bad argument types therefore reach the caller wrapped in
                    // InvocationTargetException rather than escaping directly.
                    throw new InvocationTargetException(x);
                }

                // Shared marker response for operations that produce no value.
                return MBeanServerResponse.VOID;
            }

            // Example: source d:type=a with listener d:type=b gives "AddNotificationListener:
            // d:type=a d:type=b". A null name prints as "null".
            public String toString()
            {
                StringBuffer buf = new StringBuffer();
                buf.append(getName());
                buf.append(": ");
                if (args[0] != null)
                    buf.append(((ObjectName) args[0]).getCanonicalName());
                else
                    buf.append("null");

                if (args[1] != null)
                    buf.append(' ').append(((ObjectName) args[1]).getCanonicalName());
                else
                    buf.append(" null");

                return buf.toString();
            }
        };
        result.setArgs(args);
        return result;
    }

    /**
     * For every accepted count, element 0 is the class name and element 1 the ObjectName; the
     * remaining elements depend on the count.
     */
    public static MBeanServerCommand newCreateMBeanCmd(Object[] args)
        throws IllegalArgumentException
    {
        // the number of arguments selects the createMBean overload
        if (args.length < 2 || args.length > 5)
            throw new IllegalArgumentException();

        MBeanServerCommand result = new MBeanServerCommand("CreateMBean")
        {
            static final long serialVersionUID = -6700156927452917289L;

            public MBeanServerResponse execute(MBeanServer mbs)
                throws InvocationTargetException
            {
                ObjectInstance result = null;
                try {
                    // Trace of the counts. 2 gives (class, name). 3 adds a class loader
                    // ObjectName. 4 gives (class, name, params, signature). 5 gives (class, name,
                    // loader, params, signature).
                    switch (args.length)
                    {
                        case 2:
                            result = mbs.createMBean((String) args[0],
                                                     (ObjectName) args[1]);
                            break;
                        case 3:
                            result = mbs.createMBean((String) args[0],
                                                     (ObjectName) args[1],
                                                     (ObjectName) args[2]);
                            break;
                        case 4:
                            result = mbs.createMBean((String) args[0],
                                                     (ObjectName) args[1],
                                                     (Object[]) args[2],
                                                     (String[]) args[3]);
                            break;
                        // The default branch can only mean length 5, because the factory rejects
                        // anything outside 2 to 5.
                        default:
                            result = mbs.createMBean((String) args[0],
                                                     (ObjectName) args[1],
                                                     (ObjectName) args[2],
                                                     (Object[]) args[3],
                                                     (String[]) args[4]);
                            break;
                    }
                } catch (Exception x) {
                    throw new InvocationTargetException(x);
                }
                // The ObjectInstance reports the name the MBean was actually registered under,
                // which may differ from the one requested.
                return new MBeanServerResponse(result);
            }

            // The class name in args[0] is appended as-is, for example "CreateMBean:
            // com.example.Foo d:type=foo".
            public String toString()
            {
                StringBuffer buf = new StringBuffer();
                buf.append(getName());
                buf.append(": ");
                if (args[0] != null)
                    buf.append(args[0]);
                else
                    buf.append("null");

                if (args[1] != null)
                    buf.append(' ').append(((ObjectName) args[1]).getCanonicalName());
                else
                    buf.append(" null");

                return buf.toString();
            }
        };
        result.setArgs(args);
        return result;
    }

    /**
     * Expects {ObjectName, attribute name}.
     */
    public static MBeanServerCommand newGetAttributeCmd(Object[] args)
        throws IllegalArgumentException
    {
        if (args.length != 2)
            throw new IllegalArgumentException();

        MBeanServerCommand result = new MBeanServerCommand("GetAttribute")
        {
            static final long serialVersionUID = -55250774041832580L;

            public MBeanServerResponse execute(MBeanServer mbs)
                throws InvocationTargetException
            {
                Object result = null;
                try {
                    result = mbs.getAttribute((ObjectName) args[0],
                                              (String) args[1]);
                } catch (Exception x) {
                    throw new InvocationTargetException(x);
                }

                // The attribute value itself may be null, and it is passed through unchanged.
                return new MBeanServerResponse(result);
            }

            // The attribute comes before the MBean, for example "GetAttribute: Size d:type=cache".
            public String toString()
            {
                StringBuffer buf = new StringBuffer();
                buf.append(getName());
                buf.append(": ");
                if (args[1] != null)
                    buf.append(args[1].toString());
                else
                    buf.append("null");

                if (args[0] != null)
                    buf.append(' ').append(((ObjectName) args[0]).getCanonicalName());
                else
                    buf.append(" null");

                return buf.toString();
            }
        };
        result.setArgs(args);
        return result;
    }

    /**
     * Expects {ObjectName, String[] attribute names}.
     */
    public static MBeanServerCommand newGetAttributesCmd(Object[] args)
        throws IllegalArgumentException
    {
        if (args.length != 2)
            throw new IllegalArgumentException();

        MBeanServerCommand result = new MBeanServerCommand("GetAttributes")
        {
            static final long serialVersionUID = 2442850370762115954L;

            public MBeanServerResponse execute(MBeanServer mbs)
                throws InvocationTargetException
            {
                AttributeList result = null;
                try {
                    // The returned AttributeList holds only the attributes the server could read,
                    // so it may be shorter than the requested names.
                    result = mbs.getAttributes((ObjectName) args[0],
                                               (String[]) args[1]);
                } catch (Exception x) {
                    throw new InvocationTargetException(x);
                }
                return new MBeanServerResponse(result);
            }

            // Example: names {A, B} on d:type=x give "GetAttributes: d:type=x [A B ]". Every name
            // is followed by a space, and a null array gives "[]".
            public String toString()
            {
                StringBuffer buf = new StringBuffer();
                buf.append(getName());
                buf.append(": ");
                if (args[0] != null)
                    buf.append(((ObjectName) args[0]).getCanonicalName());
                else
                    buf.append("null");

                buf.append(" [");
                if (args[1] != null)
                {
                    String[] attrList = (String[]) args[1];
                    for (int i = 0; i < attrList.length; i++)
                    {
                        buf.append(attrList[i]).append(' ');
                    }
                }

                buf.append(']');
                return buf.toString();
            }
        };
        result.setArgs(args);
        return result;
    }

    /**
     * Takes no arguments, but the array must still be non-null and empty.
     */
    public static MBeanServerCommand newGetDefaultDomainCmd(Object[] args)
        throws IllegalArgumentException
    {
        if (args.length != 0)
            throw new IllegalArgumentException();

        MBeanServerCommand result = new MBeanServerCommand("GetDefaultDomain")
        {
            static final long serialVersionUID = -2807121219841103506L;

            public MBeanServerResponse execute(MBeanServer mbs)
                throws InvocationTargetException
            {
                // This call is not inside a try block, so a runtime exception from the server
                // propagates as-is instead of being wrapped in InvocationTargetException.
                return new MBeanServerResponse(mbs.getDefaultDomain());
            }
            public String toString()
            {
                return getName();
            }
        };
        result.setArgs(args);
        return result;

    }

    public static MBeanServerCommand newGetMBeanCountCmd(Object[] args)
        throws IllegalArgumentException
    {
        if (args.length != 0)
            throw new IllegalArgumentException();

        MBeanServerCommand result = new MBeanServerCommand("GetMBeanCount")
        {
            static final long serialVersionUID = 5261111349920578248L;

            public MBeanServerResponse execute(MBeanServer mbs)
                throws InvocationTargetException
            {
                // As with the default domain, there is no try block here, so runtime exceptions
                // pass through unwrapped.
                return new MBeanServerResponse(mbs.getMBeanCount());
            }

            public String toString()
            {
                return getName();
            }
        };
        result.setArgs(args);
        return result;
    }

    /**
     * Expects {ObjectName}.
     */
    public static MBeanServerCommand newGetMBeanInfoCmd(Object[] args)
        throws IllegalArgumentException
    {
        if (args.length != 1)
            throw new IllegalArgumentException();

        MBeanServerCommand result = new MBeanServerCommand("GetMBeanInfo")
        {
            static final long serialVersionUID = 1560500521469848785L;

            public MBeanServerResponse execute(MBeanServer mbs)
                throws InvocationTargetException
            {
                MBeanInfo result = null;
                try {
                    result = mbs.getMBeanInfo((ObjectName) args[0]);
                } catch (Exception x) {
                    throw new InvocationTargetException(x);
                }
                return new MBeanServerResponse(result);
            }


            public String toString()
            {
                StringBuffer buf = new StringBuffer();
                buf.append(getName());
                buf.append(": ");
                if (args[0] != null)
                    buf.append(((ObjectName) args[0]).getCanonicalName());
                else
                    buf.append("null");

                return buf.toString();
            }
        };
        result.setArgs(args);
        return result;
    }

    /**
     * Expects {ObjectName}. A missing MBean surfaces as the cause of InvocationTargetException.
     */
    public static MBeanServerCommand newGetObjectInstanceCmd(Object[] args)
        throws IllegalArgumentException
    {
        if (args.length != 1)
            throw new IllegalArgumentException();

        MBeanServerCommand result = new MBeanServerCommand("GetObjectInstance")
        {
            static final long serialVersionUID = 6103316989594123703L;

            public MBeanServerResponse execute(MBeanServer mbs)
                throws InvocationTargetException
            {
                ObjectInstance result;
                try {
                    result = mbs.getObjectInstance((ObjectName) args[0]);
                } catch (Exception x) {
                    throw new InvocationTargetException(x);
                }

                return new MBeanServerResponse(result);
            }

            public String toString()
            {
                StringBuffer buf = new StringBuffer();
                buf.append(getName());
                buf.append(": ");
                if (args[0] != null)
                    buf.append(((ObjectName) args[0]).getCanonicalName());
                else
                    buf.append("null");

                return buf.toString();
            }
        };
        result.setArgs(args);
        return result;
    }

    /**
     * Expects {ObjectName, operation name, Object[] params, String[] signature}, in the order
     * MBeanServer.invoke takes them.
     */
    public static MBeanServerCommand newInvokeCmd(Object[] args)
        throws IllegalArgumentException
    {
        if (args.length != 4)
            throw new IllegalArgumentException();

        MBeanServerCommand result = new MBeanServerCommand("Invoke")
        {
            static final long serialVersionUID = -1976974376742668340L;

            public MBeanServerResponse execute(MBeanServer mbs)
                throws InvocationTargetException
            {
                // The guard skips building the message when debug logging is off. The message uses
                // toString of the raw elements, not canonical names.
                if (log.isDebugEnabled())
                {
                    log.debug(new StringBuffer().append("Invoking MBean Method: ")
                                    .append(args[1]).append(" on MBean: ")
                                    .append(args[0]).toString());
                }

                Object result;
                try {
                    result = mbs.invoke((ObjectName) args[0],
                                        (String) args[1],
                                        (Object[]) args[2],
                                        (String[]) args[3]);
                }
                catch (RuntimeMBeanException rmbe)
                {
                    // Unwraps so the cause is the RuntimeException the MBean itself threw, not the
                    // JMX wrapper. This catch must stay ahead of catch Exception, because a
                    // subclass caught after its superclass does not compile.
                    throw new InvocationTargetException(rmbe.getTargetException());
                }
                catch (Exception x)
                {
                    throw new InvocationTargetException(x);
                }
                return new MBeanServerResponse(result);
            }

            public String toString()
            {
                StringBuffer buf = new StringBuffer();
                buf.append(getName());
                buf.append(": ");
                if (args[1] != null)
                    buf.append(args[1]);
                else
                    buf.append("null");

                if (args[0] != null)
                    buf.append(' ').append(((ObjectName) args[0]).getCanonicalName());
                else
                    buf.append(" null");

                return buf.toString();
            }
        };
        result.setArgs(args);
        return result;
    }

    /**
     * Expects {ObjectName, class name}.
     */
    public static MBeanServerCommand newIsInstanceOfCmd(Object[] args)
        throws IllegalArgumentException
    {
        if (args.length != 2)
            throw new IllegalArgumentException();

        MBeanServerCommand result = new MBeanServerCommand("IsInstanceOf")
        {
            static final long serialVersionUID = -4797374522728422267L;

            public MBeanServerResponse execute(MBeanServer mbs)
                throws InvocationTargetException
            {
                // The primitive boolean from isInstanceOf is boxed so it can be carried as an
                // object response.
                Boolean result;
                try {
                    result = mbs.isInstanceOf((ObjectName) args[0],
                                              (String) args[1]);
                }
                catch (Exception x)
                {
                    throw new InvocationTargetException(x);
                }
                return new MBeanServerResponse(result);
            }

            public String toString()
            {
                StringBuffer buf = new StringBuffer();
                buf.append(getName());
                buf.append(": ");
                if (args[1] != null)
                    buf.append(args[1]);
                else
                    buf.append("null");

                if (args[0] != null)
                    buf.append(' ').append(((ObjectName) args[0]).getCanonicalName());
                else
                    buf.append(" null");

                return buf.toString();
            }
        };
        result.setArgs(args);
        return result;
    }

    /**
     * Expects {ObjectName}. An unregistered name yields false, not an exception.
     */
    public static MBeanServerCommand newIsRegisteredCmd(Object[] args)
        throws IllegalArgumentException
    {
        if (args.length != 1)
            throw new IllegalArgumentException();

        MBeanServerCommand result = new MBeanServerCommand("IsRegistered")
        {
            static final long serialVersionUID = -361661713016745279L;

            public MBeanServerResponse execute(MBeanServer mbs)
                throws InvocationTargetException
            {
                Boolean result;
                try {
                    result = mbs.isRegistered((ObjectName) args[0]);
                }
                catch (Exception x)
                {
                    throw new InvocationTargetException(x);
                }
                return new MBeanServerResponse(result);
            }

            public String toString()
            {
                StringBuffer buf = new StringBuffer();
                buf.append(getName());
                buf.append(": ");
                if (args[0] != null)
                    buf.append(((ObjectName) args[0]).getCanonicalName());
                else
                    buf.append("null");

                return buf.toString();
            }
        };
        result.setArgs(args);
        return result;
    }

    /**
     * Expects {name pattern, QueryExp}. Either may be null and is passed through as null, which in
     * JMX means no restriction.
     */
    public static MBeanServerCommand newQueryMBeansCmd(Object[] args)
        throws IllegalArgumentException
    {
        if (args.length != 2)
            throw new IllegalArgumentException();

        MBeanServerCommand result = new MBeanServerCommand("QueryMBeans")
        {
            static final long serialVersionUID = -1474710772223297553L;

            public MBeanServerResponse execute(MBeanServer mbs)
                throws InvocationTargetException
            {
                Set result;
                try {
                    result = mbs.queryMBeans((ObjectName) args[0],
                                             (QueryExp) args[1]);
                }
                catch (Exception x)
                {
                    throw new InvocationTargetException(x);
                }
                // The Set holds ObjectInstance entries. QueryNames below returns the same query as
                // ObjectName entries.
                return new MBeanServerResponse(result);
            }

            public String toString()
            {
                StringBuffer buf = new StringBuffer();
                buf.append(getName());
                buf.append(": ");
                if (args[0] != null)
                    buf.append(((ObjectName) args[0]).getCanonicalName());
                else
                    buf.append("null");

                if (args[1] != null)
                    buf.append(' ').append(args[1].toString());
                else
                    buf.append(" null");

                return buf.toString();
            }
        };
        result.setArgs(args);
        return result;
    }

    /**
     * Same layout and null handling as QueryMBeans.
     */
    public static MBeanServerCommand newQueryNamesCmd(Object[] args)
        throws IllegalArgumentException
    {
        if (args.length != 2)
            throw new IllegalArgumentException();

        MBeanServerCommand result = new MBeanServerCommand("QueryNames")
        {
            static final long serialVersionUID = 6161707058261594271L;

            public MBeanServerResponse execute(MBeanServer mbs)
                throws InvocationTargetException
            {
                Set result;
                try {
                    result = mbs.queryNames((ObjectName) args[0],
                                            (QueryExp) args[1]);
                }
                catch (Exception x)
                {
                    throw new InvocationTargetException(x);
                }
                return new MBeanServerResponse(result);
            }


            public String toString()
            {
                StringBuffer buf = new StringBuffer();
                buf.append(getName());
                buf.append(": ");
                if (args[0] != null)
                    buf.append(((ObjectName) args[0]).getCanonicalName());
                else
                    buf.append("null");

                if (args[1] != null)
                    buf.append(' ').append(args[1].toString());
                else
                    buf.append(" null");

                return buf.toString();
            }
        };
        result.setArgs(args);
        return result;
    }

    /**
     * Accepts {source, listener ObjectName}, or those two followed by filter and handback, which
     * selects the more specific removal overload.
     */
    public static MBeanServerCommand newRemoveNotificationListenerCmd(Object[] args)
        throws IllegalArgumentException
    {
        if (args.length != 2 && args.length != 4)
            throw new IllegalArgumentException();

        MBeanServerCommand result = new MBeanServerCommand("RemoveNotificationListener")
        {
            static final long serialVersionUID = 6683904020729906726L;

            public MBeanServerResponse execute(MBeanServer mbs)
                throws InvocationTargetException
            {
                try {
                    // There is no default branch, because the factory admits only lengths 2 and 4.
                    switch (args.length)
                    {
                        case 2:
                            // If args[1] is not an ObjectName, no call is made and VOID is still
                            // returned.
                            if (args[1] instanceof ObjectName)
                            mbs.removeNotificationListener((ObjectName) args[0],
                                                           (ObjectName) args[1]);
                            break;
                        case 4:
                            if (args[1] instanceof ObjectName)
                                mbs.removeNotificationListener((ObjectName) args[0],
                                                               (ObjectName) args[1],
                                                               (NotificationFilter) args[2],
                                                               args[3]);
                            break;
                    }
                } catch (Exception x) {
                    throw new InvocationTargetException(x);
                }

                return MBeanServerResponse.VOID;
            }

            // Prints only the command name, with no argument details.
            public String toString()
            {
                return getName();
            }
        };
        result.setArgs(args);
        return result;
    }

    /**
     * Expects {ObjectName, Attribute}.
     */
    public static MBeanServerCommand newSetAttributeCmd(Object[] args)
        throws IllegalArgumentException
    {
        if (args.length != 2)
            throw new IllegalArgumentException();

        MBeanServerCommand result = new MBeanServerCommand("SetAttribute")
        {
            static final long serialVersionUID = -1712763604905470923L;

            public MBeanServerResponse execute(MBeanServer mbs)
                throws InvocationTargetException
            {
                try {
                    mbs.setAttribute((ObjectName) args[0],
                                     (Attribute) args[1]);
                } catch (Exception x) {
                    throw new InvocationTargetException(x);
                }
                return MBeanServerResponse.VOID;
            }

            public String toString()
            {
                StringBuffer buf = new StringBuffer();
                buf.append(getName());
                buf.append(": ");
                // Only the attribute's name is printed, never its value, for example
                // "SetAttribute: Size d:type=cache".
                if (args[1] != null)
                    buf.append(((Attribute) args[1]).getName());
                else
                    buf.append("null");

                if (args[0] != null)
                    buf.append(' ').append(((ObjectName) args[0]).getCanonicalName());
                else
                    buf.append(" null");

                return buf.toString();
            }
        };
        result.setArgs(args);
        return result;
    }

    /**
     * Expects {ObjectName, AttributeList}.
     */
    public static MBeanServerCommand newSetAttributesCmd(Object[] args)
        throws IllegalArgumentException
    {
        if (args.length != 2)
            throw new IllegalArgumentException();

        MBeanServerCommand result = new MBeanServerCommand("SetAttribute-AttributeList")
        {
            static final long serialVersionUID = -3716772027124242215L;

            public MBeanServerResponse execute(MBeanServer mbs)
                throws InvocationTargetException
            {
                AttributeList result;
                try {
                    // The server returns the attributes it actually set, which may be fewer than
                    // requested.
                    result = mbs.setAttributes((ObjectName) args[0],
                                               (AttributeList) args[1]);
                } catch (Exception x) {
                    throw new InvocationTargetException(x);
                }
                return new MBeanServerResponse(result);
            }


            // Logs only the MBean name; the attribute values are left out.
            public String toString()
            {
                StringBuffer buf = new StringBuffer();
                buf.append(getName());
                buf.append(": ");
                if (args[0] != null)
                    buf.append(((ObjectName) args[0]).getCanonicalName());
                else
                    buf.append("null");

                return buf.toString();
            }
        };
        result.setArgs(args);
        return result;
    }

    /**
     * Expects {ObjectName}.
     */
    public static MBeanServerCommand newUnregisterMBeanCmd(Object[] args)
        throws IllegalArgumentException
    {
        if (args.length != 1)
            throw new IllegalArgumentException();

        MBeanServerCommand result = new MBeanServerCommand("UnregisterMBean")
        {
            static final long serialVersionUID = 9172879966800805322L;

            public MBeanServerResponse execute(MBeanServer mbs)
                throws InvocationTargetException
            {
                try {
                    mbs.unregisterMBean((ObjectName) args[0]);
                } catch (Exception x) {
                    throw new InvocationTargetException(x);
                }
                return MBeanServerResponse.VOID;
            }


            public String toString()
            {
                StringBuffer buf = new StringBuffer();
                buf.append(getName());
                buf.append(": ");
                if (args[0] != null)
                    buf.append(((ObjectName) args[0]).getCanonicalName());
                else
                    buf.append("null");

                return buf.toString();
            }
        };
        result.setArgs(args);
        return result;
    }

    /**
     * Element order: args[0] is the MBean whose notifications are wanted, args[1] the MBean that
     * exposes the operation, args[2] the filter and args[3] the handback.
     */
    public static MBeanServerCommand  newAddNonObjNameNotificationListenerCmd(Object[] args)
        throws IllegalArgumentException
    {
        // registers the listener through the "registerNotificationListener"
        // operation of the MBean named by args[1]
        if (args.length != 4)
            throw new IllegalArgumentException();

        MBeanServerCommand result = new MBeanServerCommand("AddNonObjNameNotificationListener")
        {
            static final long serialVersionUID = 7842460726518122184L;

            public MBeanServerResponse execute(MBeanServer mbs)
                throws InvocationTargetException
            {

                // This local args shadows the field for the rest of the method, so this.args is
                // needed to reach the stored arguments. args[1] is left out because it names the
                // invocation target, not an operation parameter.
                Object[] args = { (ObjectName) this.args[0],
                                  (NotificationFilter) this.args[2],
                                  this.args[3] };
                // The names come from Class objects resolved on first use and cached in the static
                // fields below. They must match the target operation's parameter types exactly, or
                // the server will not find the operation.
                String[] signature = { (objectNameClass == null ?
                                        (objectNameClass = loadClass("javax.management.ObjectName"))
                                        :objectNameClass).getName(),
                                        (notificationFilterClass == null ?
                                        (notificationFilterClass = loadClass("javax.management.NotificationFilter"))
                                          :notificationFilterClass).getName(),
                                        (objectClass == null ?
                                         (objectClass = loadClass("java.lang.Object"))
                                         :objectClass).getName()
                                        };

                try
                {
                    // The operation's own return value is discarded.
                    mbs.invoke((ObjectName) this.args[1],
                               "registerNotificationListener",
                               args,
                               signature);
                }catch (Exception x)
                {
                    throw new InvocationTargetException(x);
                }

                // VOID is returned once invoke succeeded.
                return MBeanServerResponse.VOID;
            }

            // Only the source MBean in args[0] is printed; the target MBean is not.
            public String toString()
            {
                StringBuffer buf = new StringBuffer();
                buf.append(getName());
                buf.append(": ");
                if (this.args[0] != null)
                    buf.append(((ObjectName) this.args[0]).getCanonicalName());
                else
                    buf.append("null");

                return buf.toString();
            }
        };
        result.setArgs(args);
        return result;
    }

    /**
     * With 2 elements, {source, target MBean}, the filter and handback are passed as null. With 4,
     * they come from args[2] and args[3].
     */
    public static MBeanServerCommand  newRemoveNonObjNameNotificationListenerCmd(Object[] args)
        throws IllegalArgumentException
    {
        // removes the listener through the "unregisterNotificationListener"
        // operation of the MBean named by args[1]
        if (args.length != 2 && args.length != 4)
            throw new IllegalArgumentException();

        // Uses the same label as the plain removal command, so getName and toString give the same
        // text for both.
        MBeanServerCommand result = new MBeanServerCommand("RemoveNotificationListener")
        {
            static final long serialVersionUID = 8619495545107466366L;

            public MBeanServerResponse execute(MBeanServer mbs)
                throws InvocationTargetException
            {

                // These reads come before the local array declared below, so args here is still
                // the stored field.
                ObjectName mbean = (ObjectName)args[0];
                ObjectName connectionName = (ObjectName)args[1];
                NotificationFilter filter = null;
                Object handback = null;

                try
                {
                    // With 2 elements, filter and handback stay null and travel as null entries in
                    // the invoke parameters.
                    if (args.length == 4)
                    {
                        filter = (NotificationFilter)args[2];
                        handback = args[3];
                    }

                    // From here on, args names this local array. Its order matches the signature
                    // that follows.
                    Object[] args = { mbean, filter, handback };
                    String[] signature = { (objectNameClass == null ?
                                        (objectNameClass = loadClass("javax.management.ObjectName"))
                                        :objectNameClass).getName(),
                                        (notificationFilterClass == null ?
                                         (notificationFilterClass = loadClass("javax.management.NotificationFilter"))
                                         :notificationFilterClass).getName(),
                                        (objectClass == null ?
                                         (objectClass = loadClass("java.lang.Object"))
                                         :objectClass).getName()
                    };

                    // The target is the connection MBean from args[1], not the source, and the
                    // result is discarded.
                    mbs.invoke(connectionName, "unregisterNotificationListener", args, signature);
                } catch (Exception x)
                {
                    throw new InvocationTargetException(x);
                }

                return MBeanServerResponse.VOID;
            }

            public String toString()
            {
                return getName();
            }
        };
        result.setArgs(args);
        return result;
    }

    /**
     * Lazily filled Class caches shared by both listener commands. Each is null until the first
     * execute that needs it.
     */
    static Class objectNameClass;
    static Class notificationFilterClass;
    static Class objectClass;

    /**
     * Resolves a class through Class.forName, which uses this class's defining loader. A
     * ClassNotFoundException becomes a NoClassDefFoundError with the original exception kept as
     * its cause.
     */
    static Class loadClass(String className)
    {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                // initCause returns Throwable, a checked type. The surrounding try passes it to
                // rethrow, so the method needs no throws clause.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable t) {
            // rethrow never returns. The throw keyword here only tells the compiler the method
            // cannot complete normally, so no return is needed. Errors raised by forName itself
            // also pass through unchanged.
            throw rethrow(t);
        }
    }

    // rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased and never checked at run time, so the original throwable,
        // checked or not, is thrown as-is. At the call site T is inferred as RuntimeException.
        throw (T) thrown;
    }
}
