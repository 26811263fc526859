/*
 * Builds a TrustManagerFactory whose trust managers come from a private Spi rather than a provider
 * lookup, so it can be set directly on the SSL setup used by FTPSConnection. The Spi returns a
 * single trust manager, which passes certificate checks to the platform's default X509 trust
 * manager. That trust manager is loaded from the default algorithm and default trust store when
 * the Spi is created; if none can be obtained, every chain is rejected. Init calls are ignored
 * because the delegate is already set up, and FTPSProvider is a bare named Provider that only
 * satisfies the TrustManagerFactory constructor.
 */
package com.ibm.retail.si.mgmt.xfer.ftp;

import com.ibm.retail.si.mgmt.Version;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.Provider;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.ManagerFactoryParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.TrustManagerFactorySpi;
import javax.net.ssl.X509TrustManager;

public class FTPSTrustManagerFactory extends TrustManagerFactory {

   public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

   /**
    * Each instance builds its own Spi, and with it its own delegate trust manager.
    */
   public FTPSTrustManagerFactory() {
      super(new FTPSTrustManagerFactorySpi(),
				new FTPSProvider("FTPSProvider", 1.0, ""),
				"FTPSProvider");
   }

   /**
    * Lets a caller supply its own Spi, provider and algorithm name in place of the built-in ones.
    */
   public FTPSTrustManagerFactory(TrustManagerFactorySpi spi, Provider provider, String algorithm) {
      super(spi, provider, algorithm);
   }
   
  	private static class FTPSTrustManagerFactorySpi extends TrustManagerFactorySpi {
      private TrustManager [] trustManagers = null;

      private FTPSTrustManagerFactorySpi() {
         super();
         trustManagers = new TrustManager [] { new FTPSX509TrustManager() };
      }

		/**
		 * Returns the same one-element array every time; no init call is needed first.
		 */
		protected TrustManager[] engineGetTrustManagers() {
			return trustManagers;
		}

		/**
		 * Both engineInit overloads do nothing, so a keystore or parameters passed to init are
		 * ignored.
		 */
		protected void engineInit(KeyStore keyStore) throws KeyStoreException {
		}

		protected void engineInit(ManagerFactoryParameters params) throws InvalidAlgorithmParameterException {
		}
	}

	// Checks certificate chains against the platform's default trust store
	private static class FTPSX509TrustManager implements X509TrustManager {
		/**
		 * Resolved once when this trust manager is created, and null if no default could be
		 * obtained.
		 */
		private final X509TrustManager defaultTrustManager = getDefaultTrustManager();

		private static X509TrustManager getDefaultTrustManager() {
			try {
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				// Passing a null KeyStore makes the factory use the JVM's default trust store.
				tmf.init((KeyStore) null);
				TrustManager[] tms = tmf.getTrustManagers();
				for (int i = 0; i < tms.length; i++) {
					if (tms[i] instanceof X509TrustManager) {
						return (X509TrustManager) tms[i];
					}
				}
			} catch (GeneralSecurityException e) {
			}
			return null;
		}

		/**
		 * Returns an empty array rather than null when there is no delegate.
		 */
		public X509Certificate[] getAcceptedIssuers() {
			if (defaultTrustManager == null) {
				return new X509Certificate[0];
			}
			return defaultTrustManager.getAcceptedIssuers();
		}

		/**
		 * Without a delegate, every chain is refused with a CertificateException, so the TLS
		 * handshake fails.
		 */
		public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
			if (defaultTrustManager == null) {
				throw new CertificateException("No default trust manager available");
			}
			defaultTrustManager.checkClientTrusted(certs, authType);
		} 

		public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
			if (defaultTrustManager == null) {
				throw new CertificateException("No default trust manager available");
			}
			defaultTrustManager.checkServerTrusted(certs, authType);
		}
	}

	private static class FTPSProvider extends Provider {
      /**
       * Provider is Serializable, so a fixed serialVersionUID is declared.
       */
      static final long serialVersionUID =  105899705540338289L;

		private FTPSProvider(String name, double version, String info) {
			super(name,version,info);
		}
	}

}
