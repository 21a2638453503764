/*
 * Wraps the JVM's default X.509 trust manager, built from the platform's trusted CA certificates,
 * and forwards each certificate check and issuer query to it, so callers get standard CA
 * validation through this class.
 */
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class janaTrustManager implements X509TrustManager {
	
	X509TrustManager sunX509TrustManager;
	
	
	public janaTrustManager() throws KeyStoreException, FileNotFoundException, CertificateException, NoSuchAlgorithmException, IOException {
		
		TrustManagerFactory sunTrustFac =
		TrustManagerFactory.getInstance("SunX509");
		// A null key store selects the platform's default trusted CA certificates.
		sunTrustFac.init((KeyStore) null);
		TrustManager[] listOfTrustManagers = sunTrustFac.getTrustManagers();
		
	  
	  // Keeps only the first X509TrustManager the factory returns and stops searching at once; the
	  // methods below all delegate to that one instance.
	  for (int i = 0; i < listOfTrustManagers.length; i++) {
		  if (listOfTrustManagers[i] instanceof X509TrustManager) {
			  sunX509TrustManager = (X509TrustManager)
			  listOfTrustManagers[i];
			  return;
		  }
	  }
	  
	}
		

	public void checkClientTrusted(X509Certificate[] cert,
			String s) throws CertificateException {
			// Rejects the chain by throwing CertificateException when the default trust manager
			// does not accept it.
			sunX509TrustManager.checkClientTrusted(cert,s);
			}
			
		
		public void checkServerTrusted(X509Certificate[] cert, String s)
			throws CertificateException {
			sunX509TrustManager.checkServerTrusted(cert,s);
		}
		
			
		public X509Certificate[] getAcceptedIssuers() {
			// Lists the issuers that the default trust manager accepts.
			return sunX509TrustManager.getAcceptedIssuers();
		}


}
