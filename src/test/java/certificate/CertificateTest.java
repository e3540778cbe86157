package certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.net.ssl.SSLPeerUnverifiedException;
import org.junit.Test;

/**
 * The chain cleaner and the hostname check, on a chain made with keytool (certificate/chain.pem):
 * leaf (SAN *.example.com and 127.0.0.1) signed by an intermediate, signed by "CN=Test Root"; a
 * second, unrelated certificate is also named "CN=Test Root".
 */
public class CertificateTest {
    private final List<X509Certificate> certs = load();
    private final X509Certificate leaf = certs.get(0), intermediate = certs.get(1), root = certs.get(2), other = certs.get(3);

    @Test
    public void aChainIsCleanedUpToTheTrustedRoot() throws Exception {
        BasicCertificateChainCleaner cleaner = new BasicCertificateChainCleaner(new BasicTrustRootIndex(other, root));
        // The root is added, the stray certificate dropped, whatever the order sent.
        List<Certificate> sent = Arrays.asList(leaf, other, intermediate);
        assertEquals(Arrays.asList(leaf, intermediate, root), cleaner.clean(sent, "a.example.com"));
        // Signed only by a same-named certificate with another key: not trusted.
        BasicCertificateChainCleaner impostor = new BasicCertificateChainCleaner(new BasicTrustRootIndex(other));
        assertThrows(SSLPeerUnverifiedException.class, () -> impostor.clean(sent, "a.example.com"));
    }

    @Test
    public void hostnamesMatchTheSubjectAltNamesOnly() {
        assertTrue(CertHostnameVerifier.verifyHostname("A.Example.com", leaf));
        assertFalse(CertHostnameVerifier.verifyHostname("x.a.example.com", leaf));  // * stands for one label
        assertFalse(CertHostnameVerifier.verifyHostname("example.com", leaf));
        assertFalse(CertHostnameVerifier.verifyHostname("leaf", leaf));             // the common name is not used
        assertTrue(CertHostnameVerifier.verifyHostname("127.0.0.1", leaf));
        assertFalse(CertHostnameVerifier.verifyHostname("127.0.0.2", leaf));
    }

    private static List<X509Certificate> load() {
        try (InputStream in = CertificateTest.class.getResourceAsStream("chain.pem")) {
            List<X509Certificate> list = new ArrayList<>();
            for (Certificate c : CertificateFactory.getInstance("X.509").generateCertificates(in)) {
                list.add((X509Certificate) c);
            }
            return list;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
