package com.ibm.retail.di.service.mom;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.net.URI;
import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.util.ObjectTools;

import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds MomInteraction instances by scheme. This base class supports only "local"; the oneway and
 * reqresp class getters throw, so subclasses override them to enable those schemes.
 */
public class MomInteractionFactory {
	static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 2002.\n\n";

    static Log logger = LogFactory.getLog(MomInteractionFactory.class);

    private static final String MOM_INTERACTION_URI_PROPERTY =
        "mom.interaction.uri";

    public static final String ONEWAY_INTERACTION_SCHEME = "oneway";
    public static final String REQRESP_INTERACTION_SCHEME = "reqresp";

    private ContextEnvelope contextEnvelope;

    protected MomInteractionFactory(ContextEnvelope aContextEnvelope) {
        super();
        this.contextEnvelope = aContextEnvelope;
    }

    /**
     * Create and return a <code>com.ibm.retail.di.service.mom.MomInteraction</code>
     * instance for the specified interaction URI.
     * @param aURI the interaction URI (scheme "oneway", "reqresp" or "local")
     * @exception com.ibm.retail.RetailException if the interaction cannot be
     * created for processing the listener
     */
    public MomInteraction createInteraction(URI aURI) throws Exception {

        String classname = null;

        // For "local:a.b.C:arg" the first token is the class name and the next token, if any, is
        // the constructor argument; a null part leaves the tokenizer null.
        String ssp = aURI.getSchemeSpecificPart();
        StringTokenizer sspEnum = null;
        if (ssp != null)
            sspEnum = new StringTokenizer(ssp, ":");

        // Scheme matching ignores case, so "ONEWAY" and "oneway" both resolve here; the class
        // getters throw RetailException unless overridden.
        if (aURI.getScheme().equalsIgnoreCase(getOnewayInteractionScheme()))
            classname = getOnewayInteractionClass();
        else if (
            aURI.getScheme().equalsIgnoreCase(getReqRespInteractionScheme()))
            classname = getReqRespInteractionClass();
        else if (aURI.getScheme().equalsIgnoreCase("local"))
            classname = sspEnum.nextToken();
        else
            throw new RetailException(
                "Unrecognized interaction scheme: " + aURI.getScheme());

        Object momInteraction = null;
        if (logger.isDebugEnabled())
            logger.debug(
                "loading mom interaction ["
                    + classname
                    + "; ssp: "
                    + ssp
                    + "]");
        String argument = null;
        // Only one further token is taken. For "local:a.C:x:y" the argument becomes "x:" and "y"
        // is never read.
        if (sspEnum != null && sspEnum.hasMoreTokens()) {
            if (null == argument)
                argument = new String();
            argument += sspEnum.nextToken();
            if (sspEnum.hasMoreTokens())
                argument += ":";
        }
        try {
            momInteraction = createInteraction(classname, argument);
        } catch (Exception e) {
            logger.error(e);
            RetailException ce =
                new RetailException(
                    "Cannot load configured interaction for listener ["
                        + classname
                        + "]",
                    e);
            throw ce;
        }
        // A loaded class that does not implement MomInteraction is rejected here rather than
        // failing later at the cast.
        if (!(momInteraction instanceof MomInteraction))
            throw new RetailException(
                "Invalid MOM interaction configured for listener ["
                    + classname
                    + "]: "
                    + "must be an instance of "
                    + MomInteraction.class);
        return (MomInteraction) momInteraction;
    }

    /**
     * Create a mom interaction of the specified class name and argument. Argument
     * may be null, in which case only the default constructor is invoked.
     */
    protected Object createInteraction(String classname, String argument)
        throws Exception {
        // With a non-null argument the one-argument constructor is used; otherwise the no-argument
        // one.
        Object momInteraction = null;
        if (argument != null)
            momInteraction =
                ObjectTools.newInstance(classname, argument);
        else
            momInteraction =
                ObjectTools.newInstance(classname);
        return momInteraction;
    }

    /**
     * Create a <code>com.ibm.retail.di.service.mom.MomInteraction</code>
     * instance.  Delegates to the specific
     * type of reqresp/oneway mom interaction class implementation from the
     * <code>getReqRespInteractionClass()</code>/<code>getOnewayInteractionClass()</code>
     * method, depending upon the interaction type of the listener.
     * @exception com.ibm.retail.RetailException if the interaction could not be
     * created.
     */
    protected MomInteraction createReqRespInteraction(URI aURI)
        throws Exception {

        // Only a bare "reqresp" URI with no scheme-specific part is accepted; it is rewritten as a
        // "local" URI naming the configured class.
        String ssp = aURI.getSchemeSpecificPart();
        if (null == ssp)
            return createInteraction(
                new URI("local:" + getReqRespInteractionClass()));
        else
            throw new RetailException(
                "Unrecognized req/resp interaction: " + ssp);
    }

    protected MomInteraction createOnewayInteraction(URI aURI)
        throws Exception {

        // Same rule as the req/resp variant: any scheme-specific part is rejected.
        String ssp = aURI.getSchemeSpecificPart();
        if (null == ssp)
            return createInteraction(
                new URI("local:" + getOnewayInteractionClass()));
        else
            throw new RetailException("Unrecognized oneway interaction: " + ssp);

    }

    /**
     * Return the name of the property holding the mom interaction URI.
     */
    public static String getMomInteractionURIProperty() {
        return MOM_INTERACTION_URI_PROPERTY;
    }

    public static String getOnewayInteractionScheme() {
        return ONEWAY_INTERACTION_SCHEME;
    }

    public static String getReqRespInteractionScheme() {
        return REQRESP_INTERACTION_SCHEME;
    }

    /**
     * Throws NullPointerException if the factory was built with a null envelope.
     */
    protected Context getContext() {
        return contextEnvelope.context;
    }

    protected ContextEnvelope getContextEnvelope() {
        return contextEnvelope;
    }
    
    /**
     * Return the java class name for the component responsible for handling oneway mom interactions.
     */
    public String getOnewayInteractionClass() throws RetailException {
        throw new RetailException( "Oneway interaction not supported by this interface" );
    }
    
    /**
     * Return the java class name for the component responsible for handling reqresp mom interactions
     */
    public String getReqRespInteractionClass() throws RetailException {
        throw new RetailException( "ReqResp interaction not supported by this interface" );
    }
    
    /**
     * Return a new MomInteractionFactory for the given context envelope.
     */
    public static MomInteractionFactory newInstance(
        ContextEnvelope aContextEnvelope) {
        return new MomInteractionFactory(aContextEnvelope);
    }

}
