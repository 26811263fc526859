package com.ibm.retail.AEF.io;

/* synthetic */ class ProxySerialPort$1 {
}
