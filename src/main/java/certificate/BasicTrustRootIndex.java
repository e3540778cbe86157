/*
 * Indexes trusted certificates by subject name and finds the one that signed a given certificate.
 * The constructor groups certificates under their subject principal; findByIssuerAndSignature
 * looks up the issuer name of the certificate being checked and returns the first grouped
 * certificate whose public key verifies its signature.
 */
package certificate;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.TrustRootIndex;

public final class BasicTrustRootIndex implements TrustRootIndex {
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> certificatesByPrincipal = new LinkedHashMap<>();

    public BasicTrustRootIndex(X509Certificate... certificates) {
        for (X509Certificate cert : certificates) {
            X500Principal principal = cert.getSubjectX500Principal();
            Set<X509Certificate> principalCertificates = certificatesByPrincipal.get(principal);
            if (principalCertificates == null) {
                // Insertion-ordered sets keep candidates in argument order and drop a certificate
                // passed twice.
                principalCertificates = new LinkedHashSet<>(1);
                certificatesByPrincipal.put(principal, principalCertificates);
            }
            principalCertificates.add(cert);
        }
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        X500Principal issuer = cert.getIssuerX500Principal();
        Set<X509Certificate> principalCertificates = certificatesByPrincipal.get(issuer);
        if (principalCertificates == null) {
            return null;
        }
        for (X509Certificate rootCert : principalCertificates) {
            PublicKey publicKey = rootCert.getPublicKey();
            // verify throws when the key does not match, which moves on to the next candidate;
            // null is returned when the name is unknown or no key verifies.
            try {
                cert.verify(publicKey);
                return rootCert;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    @Override
    public final int hashCode() {
        return certificatesByPrincipal.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Equality compares map contents, so two indexes built from the same certificates are
        // equal whatever their order.
        return other instanceof BasicTrustRootIndex
                && ((BasicTrustRootIndex) other).certificatesByPrincipal.equals(certificatesByPrincipal);
    }
}
