/*
 * Static entry points marked CalledByNative for PeerConnection.Observer events: track added or
 * removed, transceiver track, connection and ICE state changes, ICE candidate errors and selected
 * candidate pair changes. Each receives the observer instance and the event data. Each body is
 * empty, so every such call returns without reaching the observer or changing any state.
 */
package unnamed;

import org.webrtc.CalledByNative;
import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.IceCandidateErrorEvent;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;

public final class PeerObserverBridge {
    @CalledByNative("Observer")
    public static void onAddTrack(PeerConnection.Observer instance, RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
    }

    @CalledByNative("Observer")
    public static void onConnectionChange(PeerConnection.Observer instance, PeerConnection.PeerConnectionState newState) {
    }

    @CalledByNative("Observer")
    public static void onIceCandidateError(PeerConnection.Observer instance, IceCandidateErrorEvent event) {
    }

    @CalledByNative("Observer")
    public static void onRemoveTrack(PeerConnection.Observer instance, RtpReceiver receiver) {
    }

    @CalledByNative("Observer")
    public static void onSelectedCandidatePairChanged(PeerConnection.Observer instance, CandidatePairChangeEvent event) {
    }

    @CalledByNative("Observer")
    public static void onTrack(PeerConnection.Observer instance, RtpTransceiver rtpTransceiver) {
    }

    @CalledByNative("Observer")
    public static void onIceConnectionChange(PeerConnection.Observer instance, PeerConnection.IceConnectionState iceConnectionState) {
    }
}
