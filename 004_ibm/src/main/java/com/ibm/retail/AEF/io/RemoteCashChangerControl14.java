/*
 * Adds no members; it names the 1.4 level by extending the 1.3 interface.
 */
package com.ibm.retail.AEF.io;

interface RemoteCashChangerControl14 extends RemoteCashChangerControl13 {
}
