package com.ibm.retail.di.service.mom.mqe;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.util.ObjectTools;

/**
 * MqeInterfaceFactory is a factory to support the instantiation of MqeInterface implementations.
 * This factory guarantees that there is only a single open instance of the MqeInterface in each JVM.
 * The implementation of MQe can be specified in the configuration (Context) - but by default, the client is used.
 * 
 */
public class MqeInterfaceFactory {
    static String COPYRIGHT = "\n\n(C) Copyright Example Holdings 2002.\n\n";
    /**
     * The one shared instance for the JVM. All reads and writes happen inside the synchronized
     * createMqeInterface.
     */
    private static MqeInterface MQE_INTERFACE = null;

    public static final String MQE_INTERFACE_URI_PROPERTY = "mqe.interface.uri";
    public static final String MQE_INTERFACE_CLIENT_CLASSNAME = "com.ibm.retail.di.service.mom.mqe.MqeClientInterface";
    public static final String MQE_INTERFACE_SERVER_CLASSNAME = "com.ibm.retail.di.service.mom.mqe.MqeServerInterface";
    
    //******************************************************************************
    //* Methods
    //******************************************************************************
    /**
     * Create an MqeInterface implementation of a specific type, as configured by the caller.
     * If an open MqeInterface already exists, then that is always returned.
     * 
     * @param aContext The Context to be used in constructing the MqeInterface.
     * @return The MqeInterface.
     * @throws Exception If there is an error.
     */
    public synchronized static MqeInterface createMqeInterface(Context aContext) throws Exception {
        // A new instance is created only when there is none yet or the current one is closed.
        // Otherwise every caller receives the same object, whatever its context holds.
        if (MQE_INTERFACE == null || MQE_INTERFACE.isClosed()) {
            Context context = aContext;
            
            String mqeInterfaceUri = (String) context.lookup(MQE_INTERFACE_URI_PROPERTY);
            String mqeInterfaceClassname = mqeInterfaceUri;
            if (mqeInterfaceUri == null) {
                mqeInterfaceClassname = MQE_INTERFACE_CLIENT_CLASSNAME;
            } else {
                // The lower-casing result is overwritten or ignored on every branch below, so
                // matching is done against the original, case-sensitive value.
                mqeInterfaceClassname = mqeInterfaceClassname.toLowerCase();
                if (mqeInterfaceUri.startsWith("local:")) {
                    // With "local:", the rest of the value is used as a fully qualified class
                    // name; for example, "local:a.B" gives "a.B".
                    mqeInterfaceClassname = mqeInterfaceUri.substring("local:".length());
                } else if (mqeInterfaceUri.equals("client")) {
                    throw new Exception("The \"client\" interface is no longer supported. Use the \"server\" interface instead, or omit this " +
                            "property entirely.");
                } else if (mqeInterfaceUri.equals("server")) {
                    mqeInterfaceClassname = MQE_INTERFACE_SERVER_CLASSNAME;
                } else {
                    throw new RetailException(new StringBuffer().append("Unrecognized MQE-Interface-Uri [").append(mqeInterfaceUri).append("]").toString());
                }
            }

            // The instance sees the caller's context under the "mqe" envelope, so its properties
            // such as "mqe.ini" are looked up there.
            ContextEnvelope mqeContextEnvelope = new ContextEnvelope(context, "mqe");
            
            Object obj = ObjectTools.newInstance(mqeInterfaceClassname, new Class[] {ContextEnvelope.class}, new Object[] {mqeContextEnvelope});

            // The type is checked before the instance is stored, so an unsuitable class never
            // becomes the shared instance.
            if (!(obj instanceof MqeInterface)) {
                throw new RetailException(new StringBuffer()
                                                .append("MQe interface class [")
                                                .append(mqeInterfaceClassname)
                                                .append("] does not implement ")
                                                .append(MqeInterface.class.getName())
                                                .append(", which is required").toString());
            }
            
            MQE_INTERFACE = (MqeInterface)obj;
        }            
        return MQE_INTERFACE;
    }
}
