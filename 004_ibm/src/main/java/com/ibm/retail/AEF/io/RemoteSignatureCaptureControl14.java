/*
 * Names the newest signature capture interface level, adding no methods to version 13.
 */
package com.ibm.retail.AEF.io;

interface RemoteSignatureCaptureControl14 extends RemoteSignatureCaptureControl13 {

}
