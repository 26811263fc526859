package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.event.AEFPropertyChangeListener;
import com.ibm.retail.AEF.event.CouponListener;
import com.ibm.retail.AEF.event.DiscountListener;
import com.ibm.retail.AEF.event.ItemSalesEvent;
import com.ibm.retail.AEF.event.ItemSalesListener;
import com.ibm.retail.AEF.event.PointsListener;
import com.ibm.retail.AEF.event.TenderListener;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the implementation of the LineItemDetector interface.
 * This detector class listens for item sales events, point events, discount events
 * tender events, and coupon events that may occur in an automated item sales transaction.
 */
public class LineItemDetectorImpl extends ObjectDetectorImpl
    implements ItemSalesListener,
               PointsListener,
               DiscountListener,
               CouponListener,
               TenderListener,
               AEFPropertyChangeListener
{
    /**
     * Commons Logging logger shared by all detector instances; debug and trace output is guarded
     * by level checks so the message object is only filled when it will be written.
     */
    private static Log log = LogFactory.getLog(LineItemDetectorImpl.class);

    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /**
     * Line items gathered since the last unit of work change. The list is swapped for a new one
     * rather than cleared once handed over, so the receiver keeps the list it was given.
     */
    protected ArrayList lineItems = new ArrayList();
    protected TenderMapper mapper;
    protected String sessionID;
    /**
     * One message object is reused for every log entry, so it is written to inside synchronized
     * blocks or before them; log text set outside a lock can be overwritten by another event
     * thread.
     */
    protected AEFMessage msg = new AEFMessage();

    /**
    * This method returns copyright information about this component.
    * 
    */
    static String copyright() 
    {
        return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
    }
    
    /**
    * Constructor for the LineItemDetectorImpl class.
    */
    public LineItemDetectorImpl() 
    {
        // The field is always null here because no initializer runs before the constructor body,
        // so the shared tender mapper instance is always taken.
        if (mapper == null) 
        {
            mapper = TenderMapperImpl.getInstance();
        }
    }

    /**
    * Initialize event listeners and setup properties.
    * 
    */
    public void initialize(AEFSession session) throws AEFException 
    {
        // The superclass sets up the session field first; every listener below reads it, so this
        // call must stay ahead of the registrations.
        super.initialize(session);

        POSDataProvider provider = null;

        try 
        {
            // Log messages are tagged with the terminal number, not the session ID field, which
            // this class never sets.
            msg.setSessionID(session.getTerminalNumber());

            provider = session.getPOSDataProvider();
            provider.addItemSalesListener(this);
            provider.addDiscountListener(this);
            provider.addCouponListener(this);
            provider.addPointsListener(this);
            provider.addTenderListener(this);

            // Registers for one property only, so propertyChanged is reached only for the unit of
            // work property of the workstation status group.
            provider.addAEFPropertyChangeListener(this,
                                                  "WORKSTATION_STATUS",
                                                  "unitOfWork");
        } 
        catch (java.rmi.RemoteException re) 
        {
            msg.setMessage("LineItemDetectorImpl.initialize() caught a RemoteException while registering listeners.");
            log.error(msg, re);
        }
    }

    /**
    * Clear out the list of line item objects.
    * 
    */
    public void reset() 
    {
        // Lets the base detector clear its own state before the pending line items are dropped.
        super.reset();

        // since we're done with this particular transaction,
        // get rid of the saved line items
        lineItems.clear();
    }

    /**
    * Called on a unit of work status change. Adds the collected line items
    * to the current transaction, hands them to the detector and clears the
    * item sale in progress flag.
    * 
    * @param evt AEFPropertyChangeEvent object
    * 
    */
    public void propertyChanged(AEFPropertyChangeEvent evt) throws java.rmi.RemoteException 
    {
        if (log.isDebugEnabled())
        {
            msg.setMessage("LineItemDetectorImpl.propertyChanged() - UNIT_OF_WORK.");
            log.debug(msg);
        }
        // With nothing collected, no transaction update or detector notification happens, but the
        // in-progress flag is still cleared below.
        if (!lineItems.isEmpty()) 
        {
            // Blocks the event callbacks while the list is handed over, so no item can be added
            // between passing the list on and replacing it.
            synchronized (this) 
            {
                Transaction trans = null;
                // The transaction can be null; the items are then still handed to the detector,
                // only not stored on a transaction.
                trans = session.getPOSAutomationProvider().getTransaction();
                if (trans != null) 
                {
                    //****************************
                    // Make sure that line items are added to transaction here.
                    //****************************
                    trans.addLineItemList(lineItems);
                }

                // hand the collected line items to the detector
                setObject(lineItems);

                // reset the instance var lineItems to a new ArrayList so
                // that subsequent line items are separated from those
                // just handed over.
                lineItems = new ArrayList();
            }
        }
        // Runs whether or not items were collected, so each unit of work change resets the item
        // sale in progress property.
        itemSaleInProgress(false);
    }

    //******************************
    // ItemSalesListener methods
    //******************************

    /**
     * Called when an ItemSale event occurs.
     * Implemented as part of the ItemSalesListener interface.
     * @param evt ItemSalesEvent object
     * @exception RemoteException and all its subclasses.
     */
    public void itemAdded(ItemSalesEvent evt) throws java.rmi.RemoteException 
    {
        // Each callback creates, stores and links its line item under the same lock used by
        // propertyChanged, so one item always lands in one batch.
        synchronized (this) 
        {
            if (log.isTraceEnabled())
            {
                msg.setMessage("LineItemDetectorImpl - creating new item object.");
                log.trace(msg);
            }
            Item item = null;
            try 
            {
                // The concrete class comes from the "Item" key of the factory configuration; a
                // class that is not an Item makes this cast throw ClassCastException, which is not
                // caught here.
                item = (Item)FactoryImpl.createObject("Item");
                item.setSession(session);


                // A class without Initializable is still added to the list, only uninitialized,
                // and a warning is logged.
                if (item instanceof Initializable) 
                {
                    ((Initializable)item).initialize(evt);
                } 
                else 
                {
                    msg.setMessage("LineItemDetectorImpl.itemAdded(): Class defined in classes.properties"
                         + " for \"Item\" must implement the \"Initializable\" interface.");
                    log.warn(msg);
                }
            } 
            catch (com.ibm.retail.si.util.AEFException e) 
            {
                msg.setMessage("LineItemDetectorImpl.itemAdded() caught an AEFException while trying"
                                      +" to create an ItemImpl.");
                log.error(msg, e);

                // A failed creation is reported to the detector and leaves item null, so nothing
                // is added, yet the in-progress flag below is still set.
                exceptionDetected(e);
            }
            if (item != null) 
            {
                lineItems.add(item);
            }
            // Set for every event, even when no line item could be built, so the POS side sees a
            // sale in progress.
            itemSaleInProgress(true);
            if (item != null) 
            {
                Transaction trans = session.getPOSAutomationProvider().getTransaction();
                // Linked after being added to the list, so the item already references the current
                // transaction when the batch is handed over.
                item.getInfo().setTransaction(trans);
            }
        }
    } // end itemAdded()

    /**
     * Called when an item removed event occurs which is a canceled item.
     * Implemented as part of the ItemSalesListener interface.
     * 
     * @param evt ItemSalesEvent object
     * @exception RemoteException and all its subclasses.
     */
    public void itemRemoved(ItemSalesEvent evt) throws java.rmi.RemoteException {
        synchronized (this) {
            if (log.isTraceEnabled())
            {
                msg.setMessage("LineItemDetectorImpl - creating new item object.");
                log.trace(msg);
            }
            Item item = null;
            try {
                // A removed (cancelled) item is built and collected exactly as an added one; the
                // item class is expected to tell them apart from the event.
                item = (Item)FactoryImpl.createObject("Item");
                item.setSession(session);
                if (item instanceof Initializable) {
                    ((Initializable)item).initialize(evt);
                } else {
                    msg.setMessage("LineItemDetectorImpl.itemRemoved(): Class defined in classes.properties"
                         + " for \"Item\" must implement the \"Initializable\" interface.");
                    log.warn(msg);
                }
            } catch (com.ibm.retail.si.util.AEFException e) {
                msg.setMessage("LineItemDetectorImpl.itemRemoved() caught an AEFException while trying"
                                                                                +" to create an ItemImpl.");

                log.error(msg, e);
                exceptionDetected(e);
            }
            if (item != null) {
                lineItems.add(item);
            }
            itemSaleInProgress(true);
            if (item != null) {
                Transaction trans = session.getPOSAutomationProvider().getTransaction();
                item.getInfo().setTransaction(trans);
            }
        }
    } // end itemRemoved()

    /**
     * Implementation of the ItemSalesListener interface.  Called when an item 
     * deposit added event occurs.
     * Implemented as part of the ItemSalesListener interface.  
     * This method is not implemented.
     * 
     * @param evt ItemSalesEvent object
     * @exception RemoteException and all its subclasses.
     */
    public void itemDepositAdded(ItemSalesEvent evt) throws java.rmi.RemoteException {
    } // end itemDepositAdded()

    /**
     * Implementation of the ItemSalesListener interface.  Called when an item 
     * deposit removed event occurs.
     * Implemented as part of the ItemSalesListener interface.
     * This method is not implemented.
     * 
     * @param evt ItemSalesEvent object
     * @exception RemoteException and all its subclasses.
     */
    public void itemDepositRemoved(ItemSalesEvent evt) throws java.rmi.RemoteException {
    } // end itemDepositRemoved()

    /**
     * Implementation of the ItemSalesListener interface.  Called when an 
     * item refund event occurs.
     * Implemented as part of the ItemSalesListener interface.
     * 
     * @param evt ItemSalesEvent object
     * @exception RemoteException and all its subclasses.
     */
    public void itemRefund(ItemSalesEvent evt) throws java.rmi.RemoteException {
        synchronized (this) {
            if (log.isTraceEnabled())
            {
                msg.setMessage("LineItemDetectorImpl - creating new item object.");
                log.trace(msg);
            }
            Item item = null;
            try {
                // A refund is collected as a plain Item through the same steps as itemAdded.
                item = (Item)FactoryImpl.createObject("Item");
                item.setSession(session);
                if (item instanceof Initializable) {
                    ((Initializable)item).initialize(evt);
                } else {
                    msg.setMessage("LineItemDetectorImpl.itemRefund(): Class defined in classes.properties"
                         + " for \"Item\" must implement the \"Initializable\" interface.");
                    log.warn(msg);
                }
            } catch (com.ibm.retail.si.util.AEFException e) {
                msg.setMessage("LineItemDetectorImpl.itemRefund() caught an AEFException while trying"
                                                                                      +" to create an ItemImpl.");

                log.error(msg, e);
                exceptionDetected(e);
            }
            if (item != null) {
                lineItems.add(item);
            }
            itemSaleInProgress(true);
            if (item != null) {
                Transaction trans = session.getPOSAutomationProvider().getTransaction();
                item.getInfo().setTransaction(trans);
            }
        }
    } // end itemRefund()

    /**
    * This method is called when points occurred in the POS application.
    * It creates a Points line item, adds it to the collected line items
    * and attaches it to the current transaction.
    * Implemented as part of the PointsListener interface.
    * @param evt PointsEvent object
    */
    public void pointsOccurred(final com.ibm.retail.AEF.event.PointsEvent evt) throws java.rmi.RemoteException 
    {
        synchronized (this) 
        {
            if (log.isTraceEnabled())
            {
                msg.setMessage("LineItemDetectorImpl - creating new points object.");
                log.trace(msg);
            }
            Points points = null;
            try 
            {
                // Points are created from the "Points" factory key and follow the same steps as
                // item sales.
                points = (Points)FactoryImpl.createObject("Points");
                points.setSession(session);
                if (points instanceof Initializable) 
                {
                    ((Initializable)points).initialize(evt);
                } 
                else 
                {
                    msg.setMessage("LineItemDetectorImpl.pointsOccured(): Class defined in classes.properties"
                         + " for \"Points\" must implement the \"Initializable\" interface.");
                    log.warn(msg);
                }
            } 
            catch (com.ibm.retail.si.util.AEFException e) 
            {
                msg.setMessage
                    ("LineItemDetectorImpl.pointsOccured() caught an AEFException while trying"
                     +" to create a PointsImpl.");
                log.error(msg, e);
                exceptionDetected(e);
            }
            if (points != null) {
                lineItems.add(points);
            }
            itemSaleInProgress(true);
            if (points != null) {
                Transaction trans = session.getPOSAutomationProvider().getTransaction();
                points.getInfo().setTransaction(trans);
            }
        }
    } // pointsOccurred()

    //******************************
    // DiscountListener methods
    //******************************

    /**
    * This method is called when a discount was applied in the POS application.
    * It creates a Discount line item, adds it to the collected line items
    * and attaches it to the current transaction.
    * Implemented as part of the DiscountListener interface.
    * @param evt DiscountEvent object
    */
    public void discountApplied(final com.ibm.retail.AEF.event.DiscountEvent evt)
        throws java.rmi.RemoteException {
        synchronized (this) {
            if (log.isTraceEnabled())
            {
                msg.setMessage("LineItemDetectorImpl - creating new discount object.");
                log.trace(msg);
            }
            Discount discount = null;
            try {
                // Discounts are created from the "Discount" factory key and follow the same steps
                // as item sales.
                discount = (Discount)FactoryImpl.createObject("Discount");
                discount.setSession(session);
                if (discount instanceof Initializable) {
                    ((Initializable)discount).initialize(evt);
                } else {
                    msg.setMessage("LineItemDetectorImpl.discountApplied(): Class defined in classes.properties"
                         + " for \"Discount\" must implement the \"Initializable\" interface.");
                    log.warn(msg);
                }
            } catch (com.ibm.retail.si.util.AEFException e) {
                msg.setMessage("LineItemDetectorImpl.discountApplied() caught an AEFException while trying"
                                                                                         +" to create a DiscountImpl.");
                log.error(msg, e);
                exceptionDetected(e);
            }
            if (discount != null) {
                lineItems.add(discount);
            }
            itemSaleInProgress(true);
            if (discount != null) {
                Transaction trans = session.getPOSAutomationProvider().getTransaction();
                discount.getInfo().setTransaction(trans);
            }
        }
    } // discountApplied()

    //*************************
    // CouponListener methods
    //*************************

    /**
    * This method is called when a coupon was applied in the POS application.
    * It creates a coupon line item, adds it to the collected line items
    * and attaches it to the current transaction.
    * Implemented as part of the CouponListener interface.
    * @param evt CouponEvent object
    */
    public void couponApplied(final com.ibm.retail.AEF.event.CouponEvent evt) throws java.rmi.RemoteException 
    {
        synchronized (this) 
        {
            if (log.isTraceEnabled())
            {
                msg.setMessage("LineItemDetectorImpl - creating new coupon object.");
                log.trace(msg);
            }
            Coupon coupon = null;
            try 
            {
                // The factory key here is "CouponLineItem", not "Coupon", although the warning
                // below names "Coupon".
                coupon = (Coupon)FactoryImpl.createObject("CouponLineItem");
                coupon.setSession(session);
                if (coupon instanceof Initializable) 
                {
                    ((Initializable)coupon).initialize(evt);
                } 
                else 
                {
                    msg.setMessage("LineItemDetectorImpl.couponApplied(): Class defined in classes.properties"
                         + " for \"Coupon\" must implement the \"Initializable\" interface.");
                    log.warn(msg);
                }
            } 
            catch (com.ibm.retail.si.util.AEFException e) 
            {
                msg.setMessage("LineItemDetectorImpl.couponApplied() caught an AEFException while trying"
                                             +" to create a CouponImpl.\nException text is : ");

                log.error(msg, e);
                exceptionDetected(e);
            }
            if (coupon != null) {
                lineItems.add(coupon);
            }
            itemSaleInProgress(true);
            if (coupon != null) {
                Transaction trans = session.getPOSAutomationProvider().getTransaction();
                coupon.getInfo().setTransaction(trans);
            }
        }
    } // couponApplied()

  /**
    * This method sets the DataProvider itemSaleInProgress property to true or false.
    * This method is called by the LineItemDetector listeners to report that an item
    * sale is in progress, and cleared again on a unit of work status change.
    * @param itemSold Boolean.
    */
  public void itemSaleInProgress(boolean itemSold) 
  {
      try
      {
          POSDataProvider provider = null;
          // The flag is stored as the text "true" or "false" in the transactionStatus group of the
          // data provider.
          provider = session.getPOSDataProvider();   
          if (itemSold)
          {
              provider.setPropertyValue("transactionStatus",
                                        "itemSaleInProgress","true");
          }
          else
          {
              String currentValue = (String)provider.getPropertyValue("transactionStatus",
                                                                      "itemSaleInProgress");
              // Only writes "false" when the value is missing or "true", so a property already at
              // "false" or any other text is left as is.
              if (currentValue == null || currentValue.equals("true"))
                  provider.setPropertyValue("transactionStatus",
                                            "itemSaleInProgress","false");
          }
      }
      catch(java.rmi.RemoteException re)
      {
      }
  }

 //*************************
    // TenderListener methods
    //*************************

    /**
     * This method is called when an item sale has been paid for with one of 
     * the tenders type.  
     * If the tender mapper yields a class key for the tender type and variety,
     * a tender line item is created, added to the collected line items and
     * attached to the current transaction.
     * Implemented as part of the TenderListener interface.
     * @param evt TenderEvent object
     */
    public void tenderAccepted(com.ibm.retail.AEF.event.TenderEvent evt) throws java.rmi.RemoteException {
        if (log.isDebugEnabled())
        {
            msg.setMessage(new StringBuffer().append("LineItemDetectorImpl.tenderAccepted(").
                                append(evt).append(")").toString());
            log.debug(msg);
        }
        // Without a mapper no tender line item is ever created.
        if (mapper != null) 
        {
            // The mapper turns the tender type and variety into a factory class key; null or empty
            // means this tender is not tracked.
            String classKey = mapper.getLineItemKey(evt.getTenderType(), evt.getTenderVariety());
            if (classKey != null && classKey.length() > 0) 
            {
                // Items are collected, but not fired
                synchronized (this) 
                {
                    if (log.isDebugEnabled())
                    {
                        msg.setMessage("LineItemDetectorImpl - creating new tender object.");
                        log.debug(msg);
                    }

                    Tender tender = null;
                    try 
                    {
                        // The mapped key selects the tender class directly, so every mapped key
                        // must name a Tender class in the factory configuration.
                        tender = (Tender)FactoryImpl.createObject(classKey);
                        tender.setSession(session);
                        if (tender instanceof Initializable) 
                        {
                            ((Initializable)tender).initialize(evt);

                        } 
                        else 
                        {
                            msg.setMessage(new StringBuffer().
                                 append("LineItemDetectorImpl.tenderAccepted(): Error: Class defined in classes.properties").
                                 append(" for \"").append(classKey).append("\" must implement the \"Initializable\" interface.").
                                 toString());
                            // Logged as an error here, where the other callbacks only warn; the
                            // tender is still collected.
                            log.error(msg);
                        }

                    } 
                    catch (com.ibm.retail.si.util.AEFException e) 
                    {
                        msg.setMessage("LineItemDetectorImpl.tenderAccepted() caught an AEFException while trying to create a TenderImpl.");
                        log.error(msg, e);

                        exceptionDetected(e);
                    }
                    if (tender != null) 
                    {
                        lineItems.add(tender);

                        Transaction trans = null;
                        trans = session.getPOSAutomationProvider().getTransaction();
                        tender.getInfo().setTransaction(trans);
                    }
                }
            }
        }
    }
}
