/*
 * Reads a PEM file, cuts out each certificate block, decodes it with Base64 into DER, parses the
 * blocks in file order into a chain and prints whether janaTrustManager accepts that chain as a
 * server chain.
 */
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks a PEM file of certificates, leaf first, against the default trust store:
 * java -cp target/classes Example chain.pem
 */
class Example {

	public static void main(String[] args) throws Exception {
		String pem = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.US_ASCII);
		String begin = "-----BEGIN CERTIFICATE-----";
		CertificateFactory factory = CertificateFactory.getInstance("X.509");
		List<X509Certificate> chain = new ArrayList<X509Certificate>();
		// Each search starts one past the previous marker, so it finds the next BEGIN; when
		// indexOf returns -1 the loop ends.
		for (int start = pem.indexOf(begin); start >= 0; start = pem.indexOf(begin, start + 1)) {
			// The body spans from the end of the BEGIN marker to the first END at or after start,
			// line breaks included.
			String body = pem.substring(start + begin.length(), pem.indexOf("-----END", start));
			byte[] der = new Base64().decode(body);
			chain.add((X509Certificate) factory.generateCertificate(new ByteArrayInputStream(der)));
		}
		X509Certificate[] certs = chain.toArray(new X509Certificate[0]);
		try {
			new janaTrustManager().checkServerTrusted(certs, "UNKNOWN");
			// certs[0] is the leaf because the file lists it first.
			System.out.println("trusted: " + certs[0].getSubjectX500Principal().getName());
		} catch (CertificateException e) {
			System.out.println("not trusted: " + e.getMessage());
		}
	}
}
