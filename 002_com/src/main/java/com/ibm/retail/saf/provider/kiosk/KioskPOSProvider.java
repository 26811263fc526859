package com.ibm.retail.saf.provider.kiosk;

import com.ibm.retail.saf.provider.PriceProvider;
import com.ibm.retail.saf.provider.SalesProvider;

/**
 * KioskPOSProvider Interface.  This defines the interface to the 
 * Kiosk specific features.  This interface includes certain operations 
 * to support all features
 * 
 * 
 */
public interface KioskPOSProvider extends PriceProvider, SalesProvider
{
}
