package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.CustomerEvent;
import com.ibm.retail.AEF.event.POSAppEvent;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

/**
 * Server-side remote Customer built by the factory and filled from a customer card event.
 */
public class CustomerImpl extends com.ibm.retail.AEF.util.AEFRemoteObject implements com.ibm.retail.AEF.automation.Customer, com.ibm.retail.AEF.automation.Initializable
{
    /**
     * Read once per class load, keyed by this class name; changes need a restart.
     */
    public static int    SOCKET_READ_TIMEOUT      = com.ibm.retail.AEF.util.AEFRemoteObject.getClientSocketReadTimeout(CustomerImpl.class.getName());
    public static int    SOCKET_CONNECT_TIMEOUT   = com.ibm.retail.AEF.util.AEFRemoteObject.getClientSocketConnectTimeout(CustomerImpl.class.getName());

   /**
    * The copyright for this class.
    */
     static String copyright()
     { 
        return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
     }
   /**
    * The <code>CustomerInfo</code> associated with this CustomerImpl
    */
   protected com.ibm.retail.AEF.automation.CustomerInfo info    = (com.ibm.retail.AEF.automation.CustomerInfo) FactoryImpl.createObject( "CustomerInfo");
   
   /**
    *    The Identifier of this Customer
    */
   protected com.ibm.retail.AEF.automation.Identifier identifier;

   /**
    * Public Constructor which constructs an CustomerImpl with a 
    * default CustomerInfo.
    *
    * @exception   RemoteException if the either the object registry cannot
    *    be contacted or the object cannot be exported on an anonymous port.
    * @exception   AEFException if the CustomerInfo cannot be constructed
    * @see Factory
    */
   public CustomerImpl() throws RemoteException, AEFException
   {
      // Port 0 exports the object on an anonymous port.
      super(0, SOCKET_READ_TIMEOUT,  SOCKET_CONNECT_TIMEOUT);
   }

    /**
     * This is the start method which allows any concrete implementation of CustomerImpl
     * to insure the atomicity of its initial state. The CustomerImpl is initialized
     * with a CustomerEvent(POSAppEvent) object.
     * 
     * @param initializer the POSAppEvent which describes the initial state of this CustomerImpl
     * @exception AEFException if there is a problem implementing the initialization or
     *    starting of the CustomerImpl
     */
    public void initialize(java.lang.Object initializer) throws AEFException
    {
        
        // Anything other than a POSAppEvent, including null, leaves the info and identifier
        // untouched.
        if (initializer instanceof POSAppEvent)
        {
            POSAppEvent evt = (POSAppEvent) initializer;
            
            // 1st, we have to update our information
            try {
                    // Info is updated before the identifier is created; a RemoteException here is
                    // swallowed and the identifier is still set.
                    this.getInfo().update(evt);
            } catch(RemoteException re) {
                        //  ignored
            }
            
            // 2nd, we have to create/initialize our identifier
            //
            identifier = createIdentifier();
            // A non-CustomerEvent leaves the fresh identifier with no ID, type or expiration date.
            initializeIdentifier( identifier, evt );
        }
    }

    /**
     * This method returns the <code>CustomerInfo</code> associated with this
     * Customer.
     */
    public CustomerInfo getInfo() throws RemoteException
    {
        return info;
    }

   /**
    * Returns this Customer's Identifier
    */
   public Identifier getIdentifier() throws RemoteException 
   {
       return identifier;
   }
   
   /**
    * Sets this Customer's Identifier
    */
   public void setIdentifier( Identifier identifier) throws RemoteException
   {
       this.identifier = identifier;
   }
   
    /**
     * This method allows a subclass to determine how the Identifier associated with this
     * Customer should be created.
     * 
     * @return Identifier - the newly allocated/created Identifier.
     * @exception AEFException if there is a problem creating the Identifier 
     */
        public Identifier createIdentifier() throws AEFException
        {
            // The factory must supply a LoyaltyIdentifier, or this cast throws ClassCastException.
            LoyaltyIdentifier      id = (LoyaltyIdentifier   ) FactoryImpl.createObject( "LoyaltyIdentifier"   );
        
            return (Identifier) id;
        }
        
        
    /**
     * This method allows a subclass to determine how the ID associated with the object, as well 
     * as the IDTYpe should be set an expiration date.
     * 
     * @param id  - The identifier to be initialized.
     * @param pae - the PAEvent which provides the information for the identifer
     */
        public void initializeIdentifier( Identifier id, POSAppEvent pae)
        {
            // The customerImpl business rules for an ID are 
            //  1) it must be of type CustomeEvent
            //  2) the ID's value comes from the getID method
            //  3) the ID's type must be set
            //  4) the ID's expiration date must come from the CustomerEvent ExpirationDate
            //
            if (pae instanceof CustomerEvent)
            {
                // Throws ClassCastException if a subclass createIdentifier returns another
                // Identifier type.
                com.ibm.retail.AEF.automation.LoyaltyIdentifier loyaltyID = (com.ibm.retail.AEF.automation.LoyaltyIdentifier) id;
                CustomerEvent      custEvent = (CustomerEvent)      pae;

                // Here is where we take the id and the IDType from the associated CustomerEvent
                //
                loyaltyID.setID  ( custEvent.getID());
                loyaltyID.setType( custEvent.getIDType());

                // apply the expiration date from the customer event to the Identifier
                //
                loyaltyID.setExpirationDate( custEvent.getIDExpirationDate());
            }
        }     
}
