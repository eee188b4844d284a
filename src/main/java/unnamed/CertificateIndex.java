/*
 * Finds which of a fixed set of certificates signed a given certificate. The constructor groups
 * the certificates by subject name, keeping duplicates in input order. A lookup takes the group
 * whose subject equals the certificate's issuer and returns the first member whose public key
 * verifies the signature, or null.
 */
package unnamed;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

public final class CertificateIndex implements CertificateFinder {
    /**
     * Several certificates can share a subject, so each principal maps to a list in insertion
     * order.
     */
    private final Map<X500Principal, List<X509Certificate>> certsByPrincipal = new LinkedHashMap<>();

    public CertificateIndex(X509Certificate... certs) {
        X509Certificate[] certArray = certs;
        int count = certs.length;

        for(int index = 0; index < count; ++index) {
            X509Certificate cert = certArray[index];
            X500Principal key = cert.getSubjectX500Principal();
            List<X509Certificate> certList = this.certsByPrincipal.get(key);
            if (certList == null) {
                certList = new ArrayList<>(1);
                this.certsByPrincipal.put(key, certList);
            }

            certList.add(cert);
        }

    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate certificate) {
        X500Principal principal = certificate.getIssuerX500Principal();
        List<X509Certificate> candidates = this.certsByPrincipal.get(principal);
        if (candidates == null) {
            return null;
        } else {
            Iterator<X509Certificate> iterator = candidates.iterator();

            X509Certificate candidate;
            PublicKey publicKey;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                candidate = iterator.next();
                publicKey = candidate.getPublicKey();

                // Any exception from verify moves on to the next candidate. If none verifies, the
                // loop ends by returning null.
                try {
                    certificate.verify(publicKey);
                    return candidate;
                } catch (Exception ignored) {
                }
            } while(true);
        }
    }
}
