/*
 * Captures what a finished TLS session negotiated: the cipher suite and the peer and local
 * certificate chains, as lists. The constructor is private, so fromSession is the only way to
 * build one. fromSession turns missing chains into empty lists, so equals and hashCode compare all
 * three fields without null checks.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public final class TlsHandshake {
    private final String cipherSuite;
    private final List<Certificate> localCertificates;
    private final List<Certificate> peerCertificates;

    private TlsHandshake(String cipherSuite, List<Certificate> peerCertificates, List<Certificate> localCertificates) {
        this.cipherSuite = cipherSuite;
        this.peerCertificates = peerCertificates;
        this.localCertificates = localCertificates;
    }

    public static TlsHandshake fromSession(SSLSession session) {
        List peerList;
        String cipherSuite = session.getCipherSuite();
        // A session without a cipher suite throws IllegalStateException instead of building a
        // record.
        if (cipherSuite != null) {
            Certificate[] certificates = null;
            try {
                certificates = session.getPeerCertificates();
            } catch (SSLPeerUnverifiedException ignored) {
            }
            if (certificates != null) {
                peerList = HttpUtil.immutableListOf(certificates);
            } else {
                peerList = Collections.emptyList();
            }
            Certificate[] localCertificates = session.getLocalCertificates();
            return new TlsHandshake(cipherSuite, peerList, localCertificates != null ? HttpUtil.immutableListOf(localCertificates) : Collections.emptyList());
        }
        throw new IllegalStateException("cipherSuite == null");
    }

    @Override
    public boolean equals(Object obj) {
        // Also returns false for null, since instanceof fails on null.
        if (!(obj instanceof TlsHandshake)) {
            return false;
        }
        TlsHandshake that = (TlsHandshake) obj;
        if (!this.cipherSuite.equals(that.cipherSuite) || !this.peerCertificates.equals(that.peerCertificates) || !this.localCertificates.equals(that.localCertificates)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from 17 times 31 (527) and folds in each field with a factor of 31. For example,
        // a cipher suite hash of 1 with two empty lists (hash 1 each) gives ((1+527)*31+1)*31+1 =
        // 507440.
        return ((((this.cipherSuite.hashCode() + 527) * 31) + this.peerCertificates.hashCode()) * 31) + this.localCertificates.hashCode();
    }

    public String cipherSuite() {
        return this.cipherSuite;
    }

    public List<Certificate> peerCertificates() {
        return this.peerCertificates;
    }
}
