/*
 * Adds nothing beyond the 1.3 calls; RemoteScaleControl implements this interface.
 */
package com.ibm.retail.AEF.io;

interface RemoteScaleControl14
extends RemoteScaleControl13 {
}
