/*
 * Holds transmit and receive counts of packets and bytes as public fields for subclasses to fill.
 */
package unnamed;

public abstract class TrafficCounter {
    public long txPackets;
    public long rxPackets;
    public long txBytes;
    public long rxBytes;
}
