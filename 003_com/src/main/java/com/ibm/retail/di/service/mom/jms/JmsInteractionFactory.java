package com.ibm.retail.di.service.mom.jms;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.service.mom.MomInteractionFactory;
import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.util.ObjectTools;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A Factory for jms interactions.  The factory creates instances of an interaction by class name
 * with the <code>createInteraction</code> method.
 */
public class JmsInteractionFactory extends MomInteractionFactory {
    /* Constants */
    static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 2002.\n\n";

    /* Static Fields */
    static Log logger = LogFactory.getLog(JmsInteractionFactory.jmsInteractionFactoryClass==null? JmsInteractionFactory.jmsInteractionFactoryClass=classForName("com.ibm.retail.di.service.mom.jms.JmsInteractionFactory") : JmsInteractionFactory.jmsInteractionFactoryClass);

    /* Constants */
    public static final String ONEWAY_INTERACTION_CLASS
        = "com.ibm.retail.di.service.mom.jms.JmsOnewayInteraction";
    public static final String REQRESP_INTERACTION_CLASS
        = "com.ibm.retail.di.service.mom.jms.JmsReqRespInteraction";

    /* Constructors */

    /**
     * Constructs a JmsInteractionFactory, calls super.
     */
    protected JmsInteractionFactory(ContextEnvelope aContextEnvelope){
        // Instances come from newInstance.
        super(aContextEnvelope);
    }

    /* Methods */

    /**
     * Creates an interaction of the given class, passing the context envelope and the argument
     * to its constructor.
     *
     * @param aClassName the class name of the interaction
     * @param anArgument the argument that is passed to the constructor of the interaction
     * @return the interaction
     */
    protected Object createInteraction(String aClassName, String anArgument)
        throws Exception {
        // create the new instance
        Object momInteraction
        = ObjectTools.newInstance(
            aClassName,
            new Class[]{
                contextEnvelopeClass==null? contextEnvelopeClass=classForName("com.ibm.retail.di.service.util.ContextEnvelope") : contextEnvelopeClass
                , stringClass==null? stringClass=classForName("java.lang.String") : stringClass},
            new Object[]{getContextEnvelope(), anArgument});
            
        return momInteraction;
    }

    /**
     * Get the class name of a jms one way interaction.
     *
     * @return the class name of the jms one way interaction
     */
    public String getOnewayInteractionClass() throws RetailException {
        return ONEWAY_INTERACTION_CLASS;
    }

    /**
     * Get the class name of a jms requst/response interaction.
     *
     * @return the class name of the jms request/response interaction
     */
    public String getReqRespInteractionClass() throws RetailException {
        return REQRESP_INTERACTION_CLASS;
    }

    /**
     * Entry point used by JmsActor; returns a new factory each call.
     */
    public static MomInteractionFactory newInstance(ContextEnvelope aContextEnvelope) {
        return new JmsInteractionFactory(aContextEnvelope);
    }

    /* Static definitions*/
    static Class jmsInteractionFactoryClass;
    
    static Class contextEnvelopeClass;
    
    
    static Class stringClass;
    
    static Class classForName(String className){
	    try {
	    return Class.forName(className);
	    } catch (ClassNotFoundException e){
		    throw new NoClassDefFoundError(e.getMessage());
	    }
    }
}
