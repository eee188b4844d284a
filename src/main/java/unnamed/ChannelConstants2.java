/*
 * Holds one int constant, system_default_channel, as a fixed value.
 */
package unnamed;

public final class ChannelConstants2 {
    public static final int system_default_channel = 2131757686;
}
