/*
 * Seven connection states, from no network through connected to kicked off and logged off.
 */
package unnamed;

public enum ConnectionState2 {
    NONE_NET,
    AUTH_FAILURE,
    CONNECTED,
    CONNECTING,
    DISCONNECTED,
    KICKOFF,
    LOGOFF
}
