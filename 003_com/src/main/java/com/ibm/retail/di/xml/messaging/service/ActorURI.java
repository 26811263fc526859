package com.ibm.retail.di.xml.messaging.service;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.net.service.interactive.InteractiveListener;
import com.ibm.retail.di.net.service.interactive.InteractiveListenerURI;

/**
 * URI subclass for Actor objects.
 */
public class ActorURI extends InteractiveListenerURI {

    /**
     * Instantiate a ActorURI from a URI string.
     * @param anActorURI The URI <code>String</code> to use to construct the object.
     * @exception com.ibm.retail.RetailException
     */
    public ActorURI(String anActorURI)
        throws RetailException {
            
        super(anActorURI);
    }

    /**
     * Return the Actor object which this URI names.
     * @exception com.ibm.retail.RetailException if the listener is not an Actor.
     * @return The Actor object which this URI names.
     */
    public Actor createActor()
        throws RetailException {
            
        InteractiveListener listener = createListener();
        // The scheme-specific part is read only for the error message, where it is shown as the
        // class name.
        String className = getSchemeSpecificPart();

        // The listener is already created before this check, so a non-Actor class still gets
        // instantiated before it is rejected.
        if(!(listener instanceof Actor)) {
            throw new RetailException("Invalid Actor class [" + className + "]; " +
                                      "class must be instance of " + Actor.class.getName());
        }
        
        return((Actor) listener);
    }
}
