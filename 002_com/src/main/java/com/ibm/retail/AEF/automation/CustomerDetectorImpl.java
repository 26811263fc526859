package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * CustomerDetectorImpl listens for customer events from the POS Application
 * and creates a Customer object for each customer card that is entered.
 */
public class CustomerDetectorImpl extends com.ibm.retail.AEF.automation.ObjectDetectorImpl implements com.ibm.retail.AEF.event.CustomerListener
{
    /**
     * The copyright for this class.
     */
    static String copyright()
    { 
       return "\n\nLicensed Materials - Property of IBM\nxxxx-xxx \n(C) Copyright IBM Corp. 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }
    
    /**
     * Initializes this detector and registers it as a customer listener
     * with the session's POS data provider.
     */
    public void initialize(com.ibm.retail.AEF.session.AEFSession session) throws AEFException
    {
        super.initialize(session);
        
        // register as a customer listener with the data provider
        //
        com.ibm.retail.AEF.data.POSDataProvider posDataProvider = null;
        try
        {
            posDataProvider = session.getPOSDataProvider();
            posDataProvider.addCustomerListener(this);
            
        } catch (RemoteException re) {
             log.error(new StringBuffer().append("CustomerDetectorImpl() RemoteException caught : ").append(re.getMessage()).toString());
        }
        
    }
    
    /**
     * Resets this CustomerDetector.
     */
    public void reset()
    {
        super.reset();
 
    }
    
    /**
     * The method which gets called when POS Application indicates that a customer 
     * card has been entered onto the pos device.
     */
    public void customerCardEntered(com.ibm.retail.AEF.event.CustomerEvent evt) throws RemoteException
    {
        com.ibm.retail.AEF.automation.Customer customer = null;
        
        // Creation and initialization are serialized per detector, while attaching to the
        // transaction below runs outside the lock so remote calls do not hold it.
        synchronized(this)
        {
            if (log.isDebugEnabled())
                log.debug(new AEFMessage( getTerminalNumber(), "CustomerDetectorImpl - creating new customer object"));
            
            try
            {
            	customer = (com.ibm.retail.AEF.automation.Customer) FactoryImpl.createObject( "Customer");
                
                // A factory class that is not Initializable is logged as an error, but the
                // uninitialized customer is still attached and published below.
                if ((customer != null) && (customer instanceof com.ibm.retail.AEF.automation.Initializable))
                    ((com.ibm.retail.AEF.automation.Initializable) customer).initialize((Object) evt);
                else
                    log.error( new AEFMessage( getTerminalNumber(), "CustomerDetectorImpl.customerCardEntered(): Error: Class defined in classes.properties for \"Customer\" must implement the \"Initializable\" interface."));
                
            } catch (AEFException e) {
                log.error( new AEFMessage( getTerminalNumber(), "CustomerDetectorImpl.customerCardEntered() caught an AEFException while trying to create or intiailize a CustomerImpl.\nException text is: "), e);
                // A creation or initialization failure leaves customer null only if the factory
                // itself threw; initialize failures keep the created object.
                exceptionDetected( e);
            }
        }
        
        // Attached only to a SalesTransaction; for any other or no transaction it is still handed
        // to setObject.
        if (customer != null) {
            // attach the customer to the current sales transaction
            com.ibm.retail.AEF.automation.Transaction trans = null;
            trans = session.getPOSAutomationProvider().getTransaction();            
            if ((trans != null) && (trans instanceof SalesTransaction))
                ((com.ibm.retail.AEF.automation.SalesTransaction) trans).setCustomer( customer);
            
            setObject(customer);
            
        }
        
    }
    /**
     * Cached so the Class is looked up once when the logger field is initialized.
     */
    private static Class customerDetectorImplClass;
    /**
     * Class Logger
     */
    private static Log log = LogFactory.getLog(customerDetectorImplClass    != null ? customerDetectorImplClass    : (customerDetectorImplClass    = loadClass("com.ibm.retail.AEF.automation.CustomerDetectorImpl")));
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException ex)
        {
            // Turns a missing class into an Error so static initialization fails instead of
            // continuing with a null logger class.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
