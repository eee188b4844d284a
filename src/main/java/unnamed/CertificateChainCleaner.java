/*
 * Rebuilds a server's certificate chain from the leaf upward. At each step it either asks the
 * trust index for a trusted issuer of the last certificate or takes the presented certificate that
 * signed it. It returns once a self-signed trusted certificate is reached, or when no presented
 * signer remains after a trusted certificate was added. Otherwise it throws
 * SSLPeerUnverifiedException.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class CertificateChainCleaner {

	private final CertificateFinder index;

	public CertificateChainCleaner(CertificateFinder index) {
		this.index = index;
	}

	/**
	 * Compares issuer and subject names first so that most non-matches skip signature
	 * verification. Any verification failure counts as not signed.
	 */
	private boolean isSignedBy(X509Certificate from, X509Certificate to) {
		if (!from.getIssuerDN().equals(to.getSubjectDN())) {
			return false;
		}
		try {
			from.verify(to.getPublicKey());
			return true;
		} catch (GeneralSecurityException e) {
			return false;
		}
	}

	public List<Certificate> buildChain(List<Certificate> chain) throws SSLPeerUnverifiedException {
		Deque<X509Certificate> queue = new ArrayDeque(chain);
		List<Certificate> result = new ArrayList();
		// The first presented certificate is taken as the leaf. An empty chain makes removeFirst
		// throw NoSuchElementException.
		result.add(queue.removeFirst());
		boolean foundTrustedCertificate = false;
		// Allows at most nine extension steps; a longer chain falls through to the "too long"
		// exception.
		for (int i = 0; i < 9; i += 1) {
			X509Certificate lastCert = (X509Certificate) result.get(result.size() - 1);
			X509Certificate trustedCert = index.findByIssuerAndSignature(lastCert);
			if (trustedCert != null) {
				// A trusted certificate that equals a lone leaf is not added twice, so a
				// self-signed trusted leaf returns as a one-element list.
				if (result.size() > 1 || !lastCert.equals(trustedCert)) {
					result.add(trustedCert);
				}
				// a self-signed trusted certificate ends the chain
				if (isSignedBy(trustedCert, trustedCert)) {
					return result;
				}
				foundTrustedCertificate = true;
			} else {
				boolean found = false;
				Iterator<X509Certificate> iterator = queue.iterator();
				while (iterator.hasNext()) {
					X509Certificate issuerCert = (X509Certificate) iterator.next();
					if (isSignedBy(lastCert, issuerCert)) {
						iterator.remove();
						result.add(issuerCert);
						found = true;
						break;
					}
				}
				if (!found) {
					if (foundTrustedCertificate) {
						return result;
					}
					throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + lastCert);
				}
			}
		}
		throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
	}
}
