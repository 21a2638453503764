/*
 * Builds a temporary PKCS12 trust store holding only the test CA and points the JSSE trust store
 * properties at it before any test runs. The tests then check that janaTrustManager accepts leaf
 * and rejects other for both server and client chains. They also check that the CA is its only
 * accepted issuer.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Points javax.net.ssl.trustStore at a store holding only the test CA of src/test/resources.
 */
public class janaTrustManagerTest {

	/**
	 * Set once in trustTestCa; the tests expect leaf to chain to ca and other not to.
	 */
	static X509Certificate ca, leaf, other;

	static X509Certificate read(String name) throws Exception {
		try (InputStream in = janaTrustManagerTest.class.getResourceAsStream(name)) {
			return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
		}
	}

	@BeforeClass
	public static void trustTestCa() throws Exception {
		ca = read("/ca.pem");
		leaf = read("/leaf.pem");
		other = read("/other.pem");
		KeyStore store = KeyStore.getInstance("PKCS12");
		// Loading with a null stream creates an empty store, and a KeyStore must be loaded before
		// entries can be set.
		store.load(null, null);
		store.setCertificateEntry("ca", ca);
		File file = File.createTempFile("truststore", ".p12");
		file.deleteOnExit();
		try (OutputStream out = new FileOutputStream(file)) {
			store.store(out, "changeit".toCharArray());
		}
		// Set in @BeforeClass so the properties are in place before each test constructs a
		// janaTrustManager.
		System.setProperty("javax.net.ssl.trustStore", file.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
	}

	@Test
	public void serverChainTrustedOnlyWhenIssuedByCa() throws Exception {
		janaTrustManager trustManager = new janaTrustManager();
		trustManager.checkServerTrusted(new X509Certificate[] {leaf}, "UNKNOWN");
		assertThrows(CertificateException.class,
				() -> trustManager.checkServerTrusted(new X509Certificate[] {other}, "UNKNOWN"));
	}

	@Test
	public void clientChainTrustedOnlyWhenIssuedByCa() throws Exception {
		janaTrustManager trustManager = new janaTrustManager();
		trustManager.checkClientTrusted(new X509Certificate[] {leaf}, "EC");
		assertThrows(CertificateException.class,
				() -> trustManager.checkClientTrusted(new X509Certificate[] {other}, "EC"));
	}

	@Test
	public void acceptedIssuersAreTheTrustStoreCas() throws Exception {
		// assertArrayEquals compares element by element, so an extra or reordered issuer fails.
		assertArrayEquals(new X509Certificate[] {ca}, new janaTrustManager().getAcceptedIssuers());
	}
}
