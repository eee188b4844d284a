package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.UnknownServiceException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;

/**
 * Hands out the listed specs in order, one compatible spec per attempt, so a failed handshake can
 * be retried with a later spec.
 */
public final class ProtocolSelector {

    private final List<ConnectionSpec> connectionSpecs;
    /**
     * Index of the first spec not yet tried. It only moves forward, so each spec is offered at
     * most once per instance.
     */
    private int nextIndex = 0;
    private boolean fallbackEnabled;
    private boolean isFallback;

    public ProtocolSelector(List<ConnectionSpec> connectionSpecs) {
        this.connectionSpecs = connectionSpecs;
    }

    /**
     * Returns true if there's another set of options that may be appropriate for this SSL
     * connection.
     */
    private boolean hasCompatibleSpecFrom(SSLSocket sslSocket) {
        for (int i = nextIndex; i < connectionSpecs.size(); i++) {
            if (connectionSpecs.get(i).isCompatible(sslSocket)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Configures the supplied SSLSocket using an appropriate {@link ConnectionSpec}.
     * Returns the selected ConnectionSpec (never null).
     *
     * @throws UnknownServiceException if no compatible connection spec is available.
     */
    public ConnectionSpec selectSpec(SSLSocket sslSocket) throws IOException {
        ConnectionSpec selectedSpec = null;
        for (int i = nextIndex, size = connectionSpecs.size(); i < size; i++) {
            ConnectionSpec connectionSpec = connectionSpecs.get(i);
            if (connectionSpec.isCompatible(sslSocket)) {
                selectedSpec = connectionSpec;
                // Advance past the chosen spec. With specs [A, B, C] and A compatible, nextIndex
                // becomes 1, so a retry starts at B.
                nextIndex = i + 1;
                break;
            }
        }

        if (selectedSpec == null) {
            throw new UnknownServiceException("Unable to find acceptable protocols." + " isFallback=" + isFallback + ", modes=" + connectionSpecs + ", supported protocols=" + Arrays.toString(sslSocket.getEnabledProtocols()));
        }

        // Must run after nextIndex advances so only later specs are checked; shouldRetry returns
        // false when none of them fits.
        fallbackEnabled = hasCompatibleSpecFrom(sslSocket);

        TlsSupport.instance.apply(selectedSpec, sslSocket, isFallback);
        return selectedSpec;
    }

    /**
     * Reports that a failure occurred on the socket returned from the previous call to {@link
     * #selectSpec}. Returns true if another spec should be tried.
     */
    public boolean shouldRetry(IOException e) {
        // Set before any check, so every later selectSpec call applies its spec as a fallback,
        // even if no retry follows.
        isFallback = true;
        // No other compatible spec is left to fall back to.
        if (!fallbackEnabled) {
            return false;
        }

        // Don't recover from protocol problems or interruptions.
        if (e instanceof ProtocolException) {
            return false;
        }

        if (e instanceof InterruptedIOException) {
            return false;
        }

        // Don't recover on handshake problems due to an incompatible certificate.
        if (e instanceof SSLHandshakeException && e.getCause() instanceof CertificateException) {
            return false;
        }
        if (e instanceof SSLPeerUnverifiedException) {
            return false;
        }

        // Only handshake and SSL protocol failures are retried; any other IOException ends the
        // attempts.
        return e instanceof SSLHandshakeException || e instanceof SSLProtocolException;
    }
}
