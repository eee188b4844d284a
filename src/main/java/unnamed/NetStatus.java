package unnamed;

/**
 * The media connection's quality level, from its TCP round trip.
 */
public enum NetStatus {
    UnKnown, OFFLINE, GOOD, MODERATE, POOR, BAD, VeryBAD
}
