package certificate;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.TrustRootIndex;

/**
 * Rebuilds the peer chain from the leaf up to a trusted certificate by following issuer
 * signatures. Certificates that no link in that path signs are left out.
 */
public final class BasicCertificateChainCleaner extends CertificateChainCleaner {
    /**
     * Caps how many signer steps are followed. Each appended certificate, trusted or from the
     * chain, uses one step, and running out throws the "too long" error.
     */
    private static final int MAX_SIGNER_DEPTH = 9;

    public final TrustRootIndex trustRootIndex;

    public BasicCertificateChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    @Override
    public final List<Certificate> clean(List<? extends Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        // The leaf always stays first in the result. An empty chain throws NoSuchElementException
        // here.
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        followIssuerChain:
        for (int c = 0; c < MAX_SIGNER_DEPTH; c++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

            // If this cert has been signed by a trusted cert, use that. Add the trusted certificate to
            // the end of the chain unless it's already present. (That would happen if the first
            // certificate in the chain is itself a self-signed and trusted CA certificate.)
            X509Certificate trustedCert = trustRootIndex.findByIssuerAndSignature(toVerify);
            if (trustedCert != null) {
                // This skips the add only when the result holds just the leaf and the leaf equals
                // the trusted certificate, so a self-signed trusted leaf is not listed twice.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                // Only a self-signed trusted certificate ends the search. A trusted intermediate
                // goes on to look for its own issuer on the next pass.
                if (verifiedBy(trustedCert, trustedCert)) {
                    return result; // The self-signed cert is a root CA. We're done.
                }
                foundTrustedCertificate = true; // but continue looking for a better path.
                continue;
            }

            // Otherwise follow the chain to the certificate in it that signed this one.
            Iterator<Certificate> i = queue.iterator();
            while (i.hasNext()) {
                X509Certificate signingCert = (X509Certificate) i.next();
                if (verifiedBy(toVerify, signingCert)) {
                    // The used certificate is taken out of the queue, so it cannot be appended
                    // again or send the path into a loop.
                    i.remove();
                    result.add(signingCert);
                    continue followIssuerChain;
                }
            }
            // Once any trusted certificate is in the path, failing to extend it further still
            // counts as success.
            if (foundTrustedCertificate) {
                return result;
            }

            // The certificate is signed neither by a trusted certificate nor by one in the chain.
            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
        }

        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    /**
     * Returns true if 'toVerify' was signed by 'signingCert'.
     */
    private boolean verifiedBy(X509Certificate toVerify, X509Certificate signingCert) {
        // The name check runs first, so the costly signature check only runs on certificates that
        // could be the issuer.
        if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
            return false;
        }
        try {
            toVerify.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException verifyFailed) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Equality and hash depend only on the trust index.
        return trustRootIndex.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return other instanceof BasicCertificateChainCleaner
                && ((BasicCertificateChainCleaner) other).trustRootIndex.equals(trustRootIndex);
    }
}
