/*
 * Turns outgoing MessageData into serialized packets, choosing a payload encoder and a source
 * encoder per request from the configured compress type, a host whitelist and a shared degraded
 * flag. compress drives the flow: configureRequest stores the chosen codecs in fields and sets
 * data.compressType, buildPacket copies header fields, both encoders fill the packet, timings go
 * to the client, and the client's protocol codec serializes the result. Any exception on that path
 * is logged and passed to fallbackCompress. That method re-encodes with plain codecs and, on
 * CompressUnavailableException, switches compression off for every later request on this manager.
 */
package unnamed;

import com.dianping.nvtunnelkit.logger.TunnelLogger;

import com.dianping.nvnetwork.tunnel.Encrypt.SecureProtocolData;
import com.dianping.nvnetwork.tunnel.protocol.SecureProtocol;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class CompressManager<C extends MQuicDatagramSocket> {

    /**
     * Type-0 codecs. They are used when compression is off, when a host is skipped, and when a
     * request falls back.
     */
    private static final Encoder plainPayloadCodec = ChatTypeFactory.createSessionHandler(0);
    private static final ByteSource2 plainSourceCodec = ChatTypeFactory.createMessageHandler(0);

    /**
     * Type-2 codecs, held as statics and shared across instances.
     */
    private static final Encoder securePayloadCodec = ChatTypeFactory.createSessionHandler(2);
    private static final ByteSource2 secureSourceCodec = ChatTypeFactory.createMessageHandler(2);

    private static final String TAG = TunnelTags.buildTag("TNCompressManager");

    private final CompressConfig<C> client;
    /**
     * Type-3 encoder created per instance, unlike the static plain and secure codecs.
     */
    private final Encoder mediumPayloadCodec;
    /**
     * Hosts whose requests are sent with type 0. A null configured list becomes an empty set.
     */
    private final Set<String> hostWhitelist;
    /**
     * Set once by disableCompression and never cleared.
     */
    private final AtomicBoolean degraded;

    /**
     * Written by configureRequest or disableCompression and read by compress right after, so these
     * two fields are not final.
     */
    private Encoder payloadCodec;
    private ByteSource2 sourceCodec;
    /**
     * Starts from the config and is turned off permanently on degradation. It is passed to the
     * encoders and reporters.
     */
    private boolean reportEnabled;

    CompressManager(final CompressConfig<C> client) {
        this.reportEnabled = client.getConfig().reportEnabled;
        this.mediumPayloadCodec = ChatTypeFactory.createSessionHandler(3);
        final List<String> whiteHosts = client.getConfig().hostWhitelist;
        this.hostWhitelist = whiteHosts == null ? new HashSet<>() : new HashSet<>(whiteHosts);
        this.degraded = new AtomicBoolean(false);
        this.client = client;
    }

    private ByteBuffer serialize(final SecureProtocolData packet) {
        return client.getProtocolCodec().encode(packet);
    }

    /**
     * Copies header fields only; the caller fills the payload and source. A cacheable message
     * forces the HTTP_REQUEST packet type in place of its updatePolicy.
     */
    private SecureProtocolData buildPacket(final MessageData messageData) {
        Objects.requireNonNull(messageData);
        SecureProtocolData packet = new SecureProtocolData();
        packet.id = messageData.category;
        packet.isSecure = messageData.checksumEnabled;
        packet.macFlag = messageData.multiMediaInsensitive;
        if (messageData.cacheable) {
            packet.flag = SecureProtocol.DataPacketType.HTTP_REQUEST.getType();
        } else {
            packet.flag = messageData.updatePolicy;
        }
        return packet;
    }

    /**
     * Uses type 0 with plain codecs when the configured type is 0, when degraded, when the host is
     * whitelisted, or when method is not a valid URL. Otherwise two separate switches choose the
     * codecs. Type 4 gives the type-3 payload encoder with the secure source encoder, type 5 gives
     * a plain payload with the secure source, type 104 gives the type-3 payload with a plain
     * source, and unlisted types get plain codecs for both.
     */
    private void configureRequest(final MessageData messageData) {
        final int compressType = client.getCompressType();
        if (compressType == 0 || degraded.get()) {
            messageData.compressType = 0;
            payloadCodec = plainPayloadCodec;
            sourceCodec = plainSourceCodec;
            return;
        }
        try {
            // Only the host of method is matched; an unparsable value lands in the catch below.
            final String host = new URL(messageData.method).getHost();
            if (hostWhitelist.contains(host)) {
                messageData.compressType = 0;
                payloadCodec = plainPayloadCodec;
                sourceCodec = plainSourceCodec;
                return;
            }
        } catch (MalformedURLException e) {
            messageData.compressType = 0;
            payloadCodec = plainPayloadCodec;
            sourceCodec = plainSourceCodec;
            return;
        }

        // Narrowed to a byte; compress later copies it into packet.zip.
        messageData.compressType = (byte) compressType;
        // payload and source codecs are chosen independently by compress type
        switch (compressType) {
            case 1:
            case 2:
                payloadCodec = securePayloadCodec;
                break;
            case 3:
            case 4:
            case 104:
                payloadCodec = mediumPayloadCodec;
                break;
            default:
                payloadCodec = plainPayloadCodec;
        }
        switch (compressType) {
            case 2:
            case 4:
            case 5:
                sourceCodec = secureSourceCodec;
                break;
            default:
                sourceCodec = plainSourceCodec;
        }
    }

    /**
     * compareAndSet lets only the first caller switch to plain codecs, turn reporting off and
     * notify the client. Later calls do nothing.
     */
    private void disableCompression() {
        if (degraded.compareAndSet(false, true)) {
            payloadCodec = plainPayloadCodec;
            sourceCodec = plainSourceCodec;
            reportEnabled = false;
            client.onCompressDisabled();
        }
    }

    /**
     * Reports the exception using the reporting flag as it stood before any degradation. Only
     * CompressUnavailableException degrades. It then records a monitor event and encodes the same
     * data with plain codecs. An exception thrown here goes to the caller of compress.
     */
    private ByteBuffer fallbackCompress(final Exception e, final MessageData data) throws Exception {
        CompressReporter.reportException(reportEnabled, e);
        if (e instanceof CompressUnavailableException) {
            disableCompression();
        } else if (e instanceof BusinessException) {
        }

        MonitorCenter.getInstance().pv4(
            0L,
            "shark_compress_exp",
            0,
            2,
            -1,
            0,
            0,
            0,
            null,
            null
        );

        // Reset so that buildPacket and the plain encoders see type 0 even if configureRequest had
        // already set another type.
        data.compressType = 0;
        final SecureProtocolData packet = buildPacket(data);
        packet.securePayload = plainPayloadCodec.encode(data, reportEnabled);
        packet.source = plainSourceCodec.encode(data, reportEnabled);
        return serialize(packet);
    }

    /**
     * Returns the serialized packet, or the uncompressed fallback packet if any step throws.
     */
    ByteBuffer compress(MessageData data) throws Exception {
        try {
            // determine compressing type and codecs.
            configureRequest(data);

            // build compressed request.
            final SecureProtocolData packet = buildPacket(data);
            final long startTime = System.currentTimeMillis();

            // Starting from the negative start time and adding the end time leaves the elapsed
            // nanoseconds: start 1000 and end 1750 give 750. The span covers both encoders and is
            // recorded under the client's compress stage.
            long compressSwitch = -System.nanoTime();
            packet.securePayload = payloadCodec.encode(data, reportEnabled);
            packet.source = sourceCodec.encode(data, reportEnabled);
            packet.zip = data.compressType;
            compressSwitch += System.nanoTime();
            client.recordCost(data, null, compressSwitch, 0, client.getCompressStage());

            // Stats from the two encoders are summed. The millisecond span covers encoding plus
            // the cost recording.
            if (this.reportEnabled) {
                final long endTime = System.currentTimeMillis();
                final IntPair2 payloadReport = payloadCodec.getStats();
                final IntPair2 sourceReport = sourceCodec.getStats();
                CompressReporter.reportCompress(
                    true,
                    data.compressType,
                    startTime,
                    endTime,
                    payloadReport.first + sourceReport.first,
                    payloadReport.second + sourceReport.second
                );
            }

            // Serialization is timed separately and recorded under stage 1.
            long serialize = -System.nanoTime();
            ByteBuffer ret = serialize(packet);
            serialize += System.nanoTime();
            client.recordCost(data, null, serialize, 0, (byte) 1);

            return ret;
        } catch (Exception e) {
            TunnelLogger.log(TAG, "Request compress exception", e);
            return fallbackCompress(e, data);
        }
    }
}
