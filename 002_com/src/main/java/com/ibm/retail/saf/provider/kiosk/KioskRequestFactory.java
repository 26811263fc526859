package com.ibm.retail.saf.provider.kiosk;

import com.ibm.retail.saf.provider.DefaultPOSRequestFactory;

/**
 * KioskRequestFactory is the client-side Request Factory for creating requests.
 *
 * 
 */
public class KioskRequestFactory extends DefaultPOSRequestFactory
{
}
