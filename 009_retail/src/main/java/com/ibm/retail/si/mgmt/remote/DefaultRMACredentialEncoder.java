/*
 * Produces the credential bytes that the decoder in this package reads: one clear agent-version
 * byte followed by the RSA encryption of an 8-byte block holding the server address and then the
 * client address. The public key comes from the certificate under alias "rsscert" in the trust
 * store built from the SSL setup. A fresh cipher is built on every encode call, so calls share no
 * cipher state. Any failure is logged and turns into a null result.
 */
package com.ibm.retail.si.mgmt.remote;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.util.SSLParms;
import com.ibm.retail.si.util.SSLSetup;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.cert.Certificate;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultRMACredentialEncoder implements RMACredentialEncoder {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    private static Log log = LogFactory.getLog(DefaultRMACredentialEncoder.class);
    private SSLSetup sslParms = null;
   
    /**
     * Constructs an instance using the public key from the default SSL Alias "SSL".
     */
    public DefaultRMACredentialEncoder() throws Exception  {
        this(null);
    }
    
    /**
     * Constructs an instance using the  public key specified in
     * the SSLParms provided. The key must have the certificate alias "rsscert".
     * If null, the SSL data for the alias "SSL" is used.
     * @param sslParms  The security information
     */
    public DefaultRMACredentialEncoder(SSLSetup sslParms) throws Exception {
        // Only stored here; the trust store is read on each encode, so a bad setup shows up as a
        // null result from encodeCredentials, not as a constructor exception.
        this.sslParms = sslParms;
    }
    
    private Cipher getCipherInstance(SSLSetup sslParms) throws Exception {
        
        SSLSetup sslSetup = null;
        // A null setup falls back to the SSL data for alias "SSL".
        if (sslParms == null){
            sslSetup = SSLParms.getSSLData("SSL");
        } else {
            sslSetup = sslParms;
        }
        KeyStore keyStore=null;
        keyStore = SSLParms.getInstance().createKeystore(sslSetup, "TRUST");
        if (log.isTraceEnabled()) {
            log.trace("Keystore contains certificate alias \"rsscert\": " + keyStore.containsAlias("rsscert"));
        }
        Certificate cert = keyStore.getCertificate("rsscert");
        Key pubKey = cert.getPublicKey();
        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        return cipher;
        
    }
    
    public byte[] encodeCredentials(RMAJMXCredentials credentials) {
        Cipher cipher = null;
        byte[] finalData = null;
        try {
             cipher = getCipherInstance(this.sslParms);
             byte [] serverAddress =credentials.getJmxServerAddress();
             byte [] clientAddress =credentials.getJmxClientAddress();
             if (log.isDebugEnabled()){
                 log.debug("\r\nServerAddress: " + MgmtUtils.buffer2HexString(serverAddress) + " length: " + serverAddress.length + "\r\n" +
                           "ClientAddress: " + MgmtUtils.buffer2HexString(clientAddress) + " length: " + clientAddress.length);
             }
             // The server address fills bytes 0 to 3 and the client address bytes 4 to 7. The copy
             // fits only when each address is at most 4 bytes; shorter ones leave zeros, e.g. a
             // 2-byte server address leaves bytes 2 and 3 as 0.
             byte [] data = new byte[8];
             System.arraycopy(serverAddress,0,data,0,serverAddress.length);
             System.arraycopy(clientAddress,0,data,4,clientAddress.length);
             serverAddress = null;
             clientAddress = null;
             ByteArrayOutputStream bais = new ByteArrayOutputStream();
             // Written to the underlying stream before the cipher stream wraps it, so the version
             // stays in the clear. The cast keeps only the low 8 bits, e.g. 258 becomes 2.
             bais.write((byte) credentials.getAgentVersion());
             CipherOutputStream cos = new CipherOutputStream(bais,cipher);
             cos.write(data);
             // Closing the cipher stream runs the final encryption step, which is when the
             // ciphertext for the 8 bytes is written to the byte stream.
             cos.close();
             cos = null;
             data = null;
             finalData = bais.toByteArray();
             bais = null;
        } catch (Exception e){
            if (log.isErrorEnabled()){
                log.error("Caught Exception",e);
            }  
        } finally {
            // Any exception from this extra doFinal is ignored, so it cannot replace a result
            // already built.
            if (cipher != null){
                try {
                    cipher.doFinal();
                } catch (Exception e) {
                    // ignore
                }
                cipher = null;
            }
        }
        return finalData;
    }
    
}
