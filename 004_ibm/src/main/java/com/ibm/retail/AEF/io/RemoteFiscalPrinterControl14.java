/*
 * Adds no members of its own, so it carries exactly the fiscal-printer method set it extends.
 */
package com.ibm.retail.AEF.io;

interface RemoteFiscalPrinterControl14 extends RemoteFiscalPrinterControl13 {
  
}
