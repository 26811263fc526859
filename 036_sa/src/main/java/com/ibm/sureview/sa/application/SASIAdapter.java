/*
 * Turns events and reference data from the session's POS data provider into values and button
 * lists in the shared maps inherited from SIAdapter: posData for display values and flags,
 * workStat for workstation state, storeOptions and termOpts for configuration. Event callbacks
 * update running totals, food-stamp eligibility, scale readings and the transaction-discount
 * state. The process methods each turn a collection of codes into a Vector of key actions that
 * replaces the earlier list. A transaction discount moves from the PENDING slot into a
 * NON_TAX_EXEMPT or TAX_EXEMPT slot, VOID_TRANSACTION_DISCOUNT_ALLOWED follows whether a recorded
 * discount remains, and resetTransaction clears all three slots.
 */
package com.ibm.sureview.sa.application;

import com.ibm.retail.AEF.client.CouponListenerProxy;
import com.ibm.retail.AEF.client.ScaleListenerProxy;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.CouponEvent;
import com.ibm.retail.AEF.event.CouponListener;
import com.ibm.retail.AEF.event.DiscountEvent;
import com.ibm.retail.AEF.event.DiscountReasonCode;
import com.ibm.retail.AEF.event.ItemSalesEvent;
import com.ibm.retail.AEF.event.ScaleEvent;
import com.ibm.retail.AEF.event.ScaleListener;
import com.ibm.retail.AEF.event.StoreOptions;
import com.ibm.retail.AEF.event.TareCode;
import com.ibm.retail.AEF.event.TaxCode;
import com.ibm.retail.AEF.event.TransactionDiscountReasonCode;
import com.ibm.retail.AEF.event.TransactionStatusEvent;
import com.ibm.retail.AEF.event.TransactionTotalsEvent;
import com.ibm.retail.si.util.AEFException;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SIAdapter;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.IconManager;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.sa.action.SACustomTransactionDiscountAction;
import com.ibm.sureview.sa.action.SATransactionDiscountDetailAction;
import com.ibm.sureview.sa.action.SAVoidableDiscount;
import com.ibm.sureview.sa.factory.SAActionFactory;
import com.ibm.sureview.util.SureviewUtilities;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class SASIAdapter extends SIAdapter implements ScaleListener, CouponListener
{
    /**
     * Static, so the scale proxy built by the most recent constructor replaces any earlier one for
     * every instance.
     */
    protected static ScaleListenerProxy scaleProxy;
    protected CouponListenerProxy couponProxy;
    /**
     * Static cache of transaction discount actions shared by all instances, keyed by reason code
     * for detail buttons and by reason code plus "C" for custom buttons; it is created on first
     * use and never cleared here.
     */
    protected static Hashtable savedTransactionDiscounts;
    /**
     * Static cache of item discount actions keyed by reason code, created on first use by
     * processItemDiscounts.
     */
    protected static Hashtable savedItemDiscounts;

    /**
     * Hands this adapter, which implements ScaleListener and CouponListener, to proxies over the
     * session's POS data provider. If either proxy cannot be built, the error is logged and
     * construction still completes, leaving that proxy unset.
     */
    public SASIAdapter()
    {
        super();
        try
        {
            final POSDataProvider posDataP = SureviewApplication.getInstance().getSession().getPOSDataProvider();
            scaleProxy = new ScaleListenerProxy(posDataP, this);
            couponProxy = new CouponListenerProxy(posDataP, this);
        }
        catch (AEFException aefe)
        {
            SureviewUtilities.caught("SASIAdapter AEFException from ctor:", aefe);
        }
        catch (RemoteException re)
        {
            SureviewUtilities.caught("SASIAdapter RemoteException from ctor:", re);
        }
    }

    /**
     * After the base reset, item and coupon counts become empty strings, while coupon, food-stamp
     * and foreign amounts become the formatted initialTotalAmount so they show as a money value
     * rather than blank.
     */
    public void resetTotalAmount()
    {

        super.resetTotalAmount();

        posData.put(SAPOSData.SA_ITEM_COUNT, "");
        posData.put(SAPOSData.SA_COUPON_COUNT, "");
        posData.put(SAPOSData.SA_COUPON_AMOUNT, formatTotalAmount(initialTotalAmount));
        posData.put(SAPOSData.FOOD_STAMP_TOTAL, formatTotalAmount(initialTotalAmount));
        posData.put(SAPOSData.FOREIGN_TOTAL, formatTotalAmount(initialTotalAmount));
    }

    /**
     * Copies each total the event carries into posData, and monetary ones go through
     * formatTotalAmount first. A null field leaves the earlier value in place, so a partial event
     * updates only the fields it carries.
     */
    public void totalsChanged(TransactionTotalsEvent evt)
    {
        super.totalsChanged(evt);

        try
        {
            String numberOfItems = evt.getTotalItems();
            if (numberOfItems != null)
                posData.put(SAPOSData.SA_ITEM_COUNT, numberOfItems);

            String numberOfCoupons = evt.getNumberOfCoupons();
            if (numberOfCoupons != null)
                posData.put(SAPOSData.SA_COUPON_COUNT, numberOfCoupons);

            String couponAmount = evt.getCouponTotal();
            if (couponAmount != null)
                posData.put(SAPOSData.SA_COUPON_AMOUNT, formatTotalAmount(couponAmount));

            String fsTotal = evt.getFoodStampTotal();
            if (fsTotal != null)
                posData.put(SAPOSData.FOOD_STAMP_TOTAL, formatTotalAmount(fsTotal));

            // The food-stamp balance is stored as FOOD_STAMP_AMOUNT_DUE, separate from the
            // FOOD_STAMP_TOTAL stored above.
            String fsBal = evt.getFoodStampBalance();
            if (fsBal != null)
            {
                posData.remove(SAPOSData.FOOD_STAMP_AMOUNT_DUE);
                posData.put(SAPOSData.FOOD_STAMP_AMOUNT_DUE, formatTotalAmount(fsBal));
            }

            // The foreign balance due is stored under FOREIGN_TOTAL, the key that resetTotalAmount
            // clears.
            String foBal= evt.getForeignBalanceDue();
            if (foBal != null)
            {
                posData.remove(SAPOSData.FOREIGN_TOTAL);
                posData.put(SAPOSData.FOREIGN_TOTAL, formatTotalAmount(foBal));
            }
        }
        catch(Throwable t) { SureviewUtilities.caught("SASIAdapter TransactionTotalsEvent error:", t); }
    }

    /**
     * Handles only the "transactionTaxChange" event type beyond the base handling, and keeps the
     * tax-exempt discount slot in step with the POS.
     */
    public void transactionStatusEventOccurred(TransactionStatusEvent evt)
    {
        try
        {
            super.transactionStatusEventOccurred(evt);
            if (evt.getEventType().equals("transactionTaxChange"))
            {
                // When the tax change is voided, the exempt slot is cleared, and voiding stays
                // allowed only while a non-exempt transaction discount is still recorded;
                // otherwise the flag is left as it was.
                if (evt.isTaxChangeVoided())
                {
                    SureviewApplication.getInstance().getWorkstationStatus().remove(SAWorkstationStatus.TAX_EXEMPT_TRANSACTION_DISCOUNT);
                    SAVoidableDiscount nonExempt = (SAVoidableDiscount)SureviewApplication.getInstance().getWorkstationStatus().get(SAWorkstationStatus.NON_TAX_EXEMPT_TRANSACTION_DISCOUNT);
                    if (nonExempt == null)
                    {
                        SureviewApplication.getInstance().getPOSData().put(SAPOSData.VOID_TRANSACTION_DISCOUNT_ALLOWED, new Boolean(false));
                    }
                }
                else
                {
                    // A tax change that is not voided moves whatever sits in the PENDING slot into
                    // the exempt slot, and voiding is then allowed.
                    workStat.put(SAWorkstationStatus.TAX_EXEMPT_TRANSACTION_DISCOUNT, workStat.get(SAWorkstationStatus.PENDING_TRANSACTION_DISCOUNT));
                    posData.put(SAPOSData.VOID_TRANSACTION_DISCOUNT_ALLOWED, new Boolean(true));
                }
            }
        }
        catch(Throwable t) { SureviewUtilities.caught("SASIAdapter TransactionStatusEvent error:", t); }
    }

    /**
     * Called at a transaction boundary, it turns off food stamps, discount voiding, WIC and
     * return-item flags and drops all three transaction-discount slots, so nothing carries into
     * the next sale.
     */
    public void resetTransaction(TransactionStatusEvent evt)
    {
        super.resetTransaction(evt);

        posData.put(SAPOSData.FOOD_STAMPS_ALLOWED, new Boolean(false));
        posData.put(POSData.VOID_TRANSACTION_DISCOUNT_ALLOWED, new Boolean(false));

        workStat.put(SAWorkstationStatus.SA_WIC_TRANSACTION, new Boolean(false));
        workStat.put(SAWorkstationStatus.SA_RETURN_ITEM_TRANS_IN_PROGRESS, new Boolean(false));

        workStat.remove(SAWorkstationStatus.NON_TAX_EXEMPT_TRANSACTION_DISCOUNT);
        workStat.remove(SAWorkstationStatus.TAX_EXEMPT_TRANSACTION_DISCOUNT);
        workStat.remove(SAWorkstationStatus.PENDING_TRANSACTION_DISCOUNT);
    }

    /**
     * Food stamps become allowed only when the item is eligible and the store option is true. This
     * method never sets the flag back to false; only resetTransaction does. A missing store option
     * makes the Boolean cast throw, and the error is logged.
     */
    public void itemAdded(ItemSalesEvent evt)
    {
        super.itemAdded(evt);

        try
        {
            if (evt.isFoodstampEligible())
            {
                boolean fsAllowed = ((Boolean)storeOptions.get(SAStoreOptions.FOOD_STAMPS_ALLOWED)).booleanValue();
                if (fsAllowed)
                    posData.put(SAPOSData.FOOD_STAMPS_ALLOWED, new Boolean(true));
            }
        }
        catch(Throwable t) { SureviewUtilities.caught("SASIAdapter itemAdded error:", t); }
    }

    /**
     * Applies the same food-stamp rule as itemAdded to refunded items, so an eligible refund also
     * turns the flag on.
     */
    public void itemRefund(ItemSalesEvent evt)
    {
        super.itemRefund(evt);

        try
        {
            if (evt.isFoodstampEligible())
            {
                boolean fsAllowed = ((Boolean)storeOptions.get(SAStoreOptions.FOOD_STAMPS_ALLOWED)).booleanValue();
                if (fsAllowed)
                    posData.put(SAPOSData.FOOD_STAMPS_ALLOWED, new Boolean(true));
            }
        }
        catch(Throwable t) { SureviewUtilities.caught("SASIAdapter itemRefund error:", t); }
    }

    /**
     * Only transaction-level discounts are tracked here, and item discounts pass through without
     * effect. This method is the non-exempt counterpart of the tax-change branch in
     * transactionStatusEventOccurred.
     */
    public void discountApplied(DiscountEvent evt)
    {
        try
        {
            if (evt.isTransactionDiscount())
            {
                // A voided discount clears the non-exempt slot, and voiding stays allowed only if
                // a tax-exempt discount is still recorded.
                if (evt.isVoided())
                {
                    SureviewApplication.getInstance().getWorkstationStatus().remove(SAWorkstationStatus.NON_TAX_EXEMPT_TRANSACTION_DISCOUNT);
                    SAVoidableDiscount exempt = (SAVoidableDiscount)SureviewApplication.getInstance().getWorkstationStatus().get(SAWorkstationStatus.TAX_EXEMPT_TRANSACTION_DISCOUNT);
                    if (exempt == null)
                    {
                        posData.put(SAPOSData.VOID_TRANSACTION_DISCOUNT_ALLOWED, new Boolean(false));
                    }
                    else
                        posData.put(SAPOSData.VOID_TRANSACTION_DISCOUNT_ALLOWED, new Boolean(true));
                }
                else
                {
                    // An applied discount prefers the action already set as PENDING. If none is
                    // pending, a non-exempt detail action is built from the event's reason and
                    // description, so the slot is always filled before voiding is allowed.
                    Object obj = workStat.get(SAWorkstationStatus.PENDING_TRANSACTION_DISCOUNT);
                    if (obj != null)
                        workStat.put(SAWorkstationStatus.NON_TAX_EXEMPT_TRANSACTION_DISCOUNT, obj);
                    else
                    {
                        SATransactionDiscountDetailAction transDisc = ((SAActionFactory)FactoryTable.getActionFactory()).makeSATransactionDiscountDetailAction("TransDisc");
                        transDisc.setData(evt.getDiscountReason());
                        transDisc.setName(evt.getDescription());
                        transDisc.setTaxExempt(false);
                        workStat.put(SAWorkstationStatus.NON_TAX_EXEMPT_TRANSACTION_DISCOUNT, transDisc);
                    }

                    posData.put(SAPOSData.VOID_TRANSACTION_DISCOUNT_ALLOWED, new Boolean(true));
                }
            }
        }
        catch(Throwable t)
        {
            SureviewUtilities.caught("SIAdapter discountApplied:", t);
        }
    }

    /**
     * The base options are processed first. A null StoreOptions skips the SA-specific settings.
     */
    public void processStoreOptions(StoreOptions so)
    {
        super.processStoreOptions(so);

        if (so != null)
        {
            try
            {
                // The maximum is handed to processMaxSuspendedTransactions, which also derives
                // SUSPEND_TRANSACTION_ALLOWED. If this call throws, the cash-drawer setting below
                // is not stored.
                processMaxSuspendedTransactions(new Integer(so.getMaximumSuspendedTransactions()));

                boolean bool = so.getBooleanPropertyValue("multipleCashDrawerSupport");
                workStat.put(SAWorkstationStatus.SA_MULTIPLE_CASH_DRAWER_SUPPORT, new Boolean(bool));
            }
            catch (AEFException aefe)
            {
                // AEFException code -104 is ignored without logging, and any other code is logged.
                // Both leave the remaining settings unset.
                if (aefe.getErrorCode() != -104)
                {
                    SureviewUtilities.caught("SASIAdapter processStoreOptions error code:", aefe);
                }
            }
            catch(Throwable t) { SureviewUtilities.caught("SASIAdapter processStoreOptions error:", t); }
        }
    }

    /**
     * Replaces posData TARES with one SATareAction key per tare code, each carrying the code as
     * data and the tare icon. An empty collection leaves the existing list untouched. If an error
     * occurs partway, TARES stays removed.
     */
    public void processTares(Collection c)
    {
        if (!c.isEmpty())
        {
            try
            {
                final Vector codes = new Vector();
                posData.remove(SAPOSData.TARES);

                TareCode tc;
                SureviewAction tare;
                final Iterator it = c.iterator();

                while (it.hasNext())
                {
                    tc = (TareCode)it.next();
                    tare = FactoryTable.getActionFactory().makeSimpleKeyAction("SATareAction");
                    tare.setData(tc.getCode());
                    tare.setIcon(IconManager.getIcon("tareGIF"));

                    // With tareName.useLabelText on, the button name comes from the label bundle
                    // under "tare" plus the code; for example, code "3" is looked up as "tare3".
                    // Otherwise the POS description is used.
                    if (SVProperties.getBooleanValue("tareName.useLabelText"))
                    {
                        String key = "tare";
                        key += tc.getCode();
                        final String message = FactoryTable.getI18NFactory().makeLabelBundle().getString(key);
                        tare.setName(message);
                        codes.addElement(tare);
                    }
                    else
                    {
                        tare.setName(tc.getDescription());
                        codes.addElement(tare);
                    }
                }

                posData.put(SAPOSData.TARES, codes);
            }
            catch(Throwable t) { SureviewUtilities.caught("SASIAdapter processTares error:", t); }
        }
    }

    /**
     * Rebuilds posData TRANSACTION_DISCOUNTS from the reason codes. The transDiscount.process
     * property selects the buttons. Any value other than "1" gives a detail button for every code.
     * "1" and "2" add a custom button for each non-exempt code, so "1" gives exempt codes no
     * button at all. "3" adds a custom button only for non-exempt codes listed in
     * transDiscount.custom.
     */
    public void processTransactionDiscounts(Collection c)
    {
        if (!c.isEmpty())
        {
            try
            {
                Vector transCodes = new Vector();
                posData.remove(POSData.TRANSACTION_DISCOUNTS);

                if (savedTransactionDiscounts == null)
                    savedTransactionDiscounts = new Hashtable();

                String transDiscProcess = SVProperties.getStringValue("transDiscount.process");

                TransactionDiscountReasonCode td;
                final Iterator it = c.iterator();
                while (it.hasNext())
                {
                    td = (TransactionDiscountReasonCode)it.next();
                    boolean exempt = td.isTaxExemption();
                    // Detail buttons carry the code and the tax-exempt flag, and each is cached
                    // under the bare code.
                    if (!transDiscProcess.equals("1"))
                    {
                        SATransactionDiscountDetailAction transDisc = ((SAActionFactory)FactoryTable.getActionFactory()).makeSATransactionDiscountDetailAction("TransDisc");
                        transDisc.setData(td.getCode());
                        transDisc.setName(td.getDescription());
                        transDisc.setTaxExempt(exempt);
                        transDisc.setIcon(IconManager.getIcon("transdiscGIF"));
                        transCodes.addElement(transDisc);
                        savedTransactionDiscounts.put(td.getCode(), transDisc);
                    }

                    // custom variants are saved under the reason code followed by "C"
                    if ((transDiscProcess.equals("1") || transDiscProcess.equals("2")) && !exempt)
                    {
                        // Removes the custom button cached for this code from the list being
                        // built. This matters only when a code repeats within c, which leaves just
                        // the newest button. A button cached by an earlier call is not in
                        // transCodes, so nothing is removed.
                        if (savedTransactionDiscounts.containsKey(td.getCode() + "C"))
                        {
                                transCodes.removeElement(savedTransactionDiscounts.get(td.getCode()+"C"));
                        }
                        SACustomTransactionDiscountAction transDisc = ((SAActionFactory)FactoryTable.getActionFactory()).makeSACustomTransactionDiscountAction("SATransDisc");
                        transDisc.setData(td.getCode());
                        transDisc.setTaxExempt(exempt);

                        // The "Custom" bundle string is prefixed to the description to name the
                        // button, for example the bundle text followed by a space and the reason
                        // description.
                        final String custLabel = FactoryTable.getI18NFactory().makeButtonLabelBundle().getString("Custom");
                        transDisc.setName(custLabel + " " + td.getDescription());
                        transDisc.setIcon(IconManager.getIcon("transdiscGIF"));

                        transCodes.addElement(transDisc);
                        savedTransactionDiscounts.put(td.getCode() + "C", transDisc);
                    }

                    // Example: with process "3", transDiscount.custom "10,20" and a non-exempt
                    // code "20", the list gets a detail button for "20" followed by a custom
                    // button cached as "20C"; code "30" gets only its detail button.
                    if (transDiscProcess.equals("3"))
                    {
                        if (!exempt)
                        {
                            String cs = SVProperties.getStringValue("transDiscount.custom");
                            String[] transDiscCustomReasons = SureviewUtilities.parseString(cs, ",");
                            for (int i=0; i<transDiscCustomReasons.length; i++)
                            {
                                if (td.getCode().equals(transDiscCustomReasons[i]))
                                {
                                    if (savedTransactionDiscounts.containsKey(td.getCode() + "C"))
                                    {
                                        transCodes.removeElement(savedTransactionDiscounts.get(td.getCode()+"C"));
                                    }
                                    SACustomTransactionDiscountAction transDisc = ((SAActionFactory)FactoryTable.getActionFactory()).makeSACustomTransactionDiscountAction("SATransDisc");
                                    transDisc.setData(td.getCode());
                                    final String custLabel = FactoryTable.getI18NFactory().makeButtonLabelBundle().getString("Custom");
                                    transDisc.setName(custLabel + " " + td.getDescription());
                                    transDisc.setTaxExempt(exempt);
                                    transDisc.setIcon(IconManager.getIcon("transdiscGIF"));

                                    transCodes.addElement(transDisc);
                                    // Setting i to the array length ends the scan after the first
                                    // match, so a code listed twice in the property yields one
                                    // custom button.
                                    i = transDiscCustomReasons.length;

                                    savedTransactionDiscounts.put(td.getCode() + "C", transDisc);
                                }
                            }
                        }
                    }
                }
                posData.put(POSData.TRANSACTION_DISCOUNTS, transCodes);
            }
            catch(Throwable t) { SureviewUtilities.caught("SASIAdapter processTransactionDiscounts error:", t); }
        }
    }

    /**
     * Rebuilds posData ITEM_DISCOUNTS with one SAItemDiscDetail key per reason code. An empty
     * collection keeps the old list.
     */
    public void processItemDiscounts(Collection c)
    {
        if (!c.isEmpty())
        {
            try
            {
                Vector itemCodes = new Vector();
                posData.remove(POSData.ITEM_DISCOUNTS);

                if (savedItemDiscounts == null)
                    savedItemDiscounts = new Hashtable();

                DiscountReasonCode id;
                final Iterator it = c.iterator();
                while (it.hasNext())
                {
                    id = (DiscountReasonCode)it.next();

                    // Drops the earlier button for a code repeated within c, so each code appears
                    // once and the latest description wins. The cache entry is then replaced.
                    if (savedItemDiscounts.containsKey(id.getCode()))
                        itemCodes.removeElement(savedItemDiscounts.get(id.getCode()));

                    SureviewAction itemDisc = FactoryTable.getActionFactory().makeSimpleKeyAction("SAItemDiscDetail");
                    itemDisc.setData(id.getCode());
                    itemDisc.setName(id.getDescription());
                    itemDisc.setIcon(IconManager.getIcon("itemdiscGIF"));
                    itemCodes.addElement(itemDisc);
                    savedItemDiscounts.put(id.getCode(), itemDisc);
                }
                posData.put(POSData.ITEM_DISCOUNTS, itemCodes);
            }
            catch(Throwable t) { SureviewUtilities.caught("SASIAdapter processItemDiscounts error:", t); }
        }
    }

    /**
     * Stores the weight value and unit trimmed of surrounding whitespace and the scaleWeightLabels
     * property as given. Any null field keeps the previous reading's value.
     */
    public void itemWeighed(ScaleEvent evt)
    {
        try
        {
            String scaleWeightValue = evt.getWeightValue();
            if (scaleWeightValue != null)
            {
                posData.put(SAPOSData.SCALE_WEIGHT_VALUE, scaleWeightValue.trim());
            }

            String scaleWeightUnit = evt.getWeightUnit();
            if (scaleWeightUnit != null)
            {
                posData.put(SAPOSData.SCALE_WEIGHT_UNIT, scaleWeightUnit.trim());
            }

            String scaleWeightLabels = (String)evt.getProperty("scaleWeightLabels");
            if (scaleWeightLabels != null)
            {
                posData.put(SAPOSData.SCALE_WEIGHT_LABELS, scaleWeightLabels);
            }
        }
        catch(Throwable t) { SureviewUtilities.caught("SASIAdapter ScaleEvent error:", t); }
    }

    /**
     * Records the limit and derives SUSPEND_TRANSACTION_ALLOWED from it: 5 gives true, while 0 or
     * any negative number gives false. A null argument makes intValue throw.
     */
    public void processMaxSuspendedTransactions(Integer maxNum)
    {
        storeOptions.put(SAStoreOptions.MAX_SUSPENDED_TRANSACTIONS, maxNum);

        boolean bool = false;

        if (maxNum.intValue() > 0)
        {
            bool = true;
        }

        storeOptions.put(SAStoreOptions.SUSPEND_TRANSACTION_ALLOWED, new Boolean(bool));
    }

    public void couponApplied(CouponEvent evt)
    {

    }

    /**
     * Replaces termOpts NO_TAX_CODES with a tax-exempt transaction discount detail action for each
     * tax code. Unlike processTransactionDiscounts, these actions are neither cached nor placed in
     * posData, and an empty collection leaves the old list.
     */
    public void processNoTaxCodes(Collection c)
    {
        if (!c.isEmpty())
        {
            try
            {
                Vector transCodes = new Vector();
                termOpts.remove(TerminalOptions.NO_TAX_CODES);

                SATransactionDiscountDetailAction transDisc;
                final Iterator it = c.iterator();

                while (it.hasNext())
                {
                    TaxCode tc = (TaxCode)it.next();
                    transDisc = ((SAActionFactory)FactoryTable.getActionFactory()).makeSATransactionDiscountDetailAction("TransDisc");
                    transDisc.setData(tc.getCode());
                    transDisc.setName(tc.getDescription());
                    transDisc.setTaxExempt(true);
                    transDisc.setIcon(IconManager.getIcon("transdiscGIF"));
                    transCodes.addElement(transDisc);
                }
                termOpts.put(TerminalOptions.NO_TAX_CODES, transCodes);

            }
            catch(Throwable t) { SureviewUtilities.caught("SASIAdapter processNoTaxCodes error:", t); }
        }
    }
}
