/*
 * Supplies the JMS form of a MOM actor. Its one behaviour here is building a JmsInteractionFactory
 * from the actor's context and name, and its logger is resolved through a lazily cached Class
 * object.
 */
package com.ibm.retail.di.service.mom.jms;

import com.ibm.retail.di.service.mom.MomActor;
import com.ibm.retail.di.service.mom.MomInteractionFactory;
import com.ibm.retail.di.service.util.ContextEnvelope;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JmsActor extends MomActor implements JmsActorMBean {
    /* Constants */
    static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 2002.\n\n";

    /* Static Fields */
    static Log logger = LogFactory.getLog(JmsActor.jmsActorClass==null? JmsActor.jmsActorClass=classForName("com.ibm.retail.di.service.mom.jms.JmsActor") : JmsActor.jmsActorClass);

    /* Methods */

    /**
     * Create the interation factory used by this actor.
     *
     * @return the interation factory
     */
    protected MomInteractionFactory createInteractionFactory() {
        // Each call builds a new factory around an envelope that pairs getContext() with
        // getName().
        return JmsInteractionFactory.newInstance(new ContextEnvelope(getContext(), getName()));
    }

    /* Static definitions*/
    static Class jmsActorClass;
    
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so the
     * lookup can sit inside the static logger initializer.
     */
    static Class classForName(String className){
	    try {
		return Class.forName(className);
	    } catch (ClassNotFoundException e){
		throw new NoClassDefFoundError(e.getMessage());
	    }
    }
}
