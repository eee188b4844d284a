/*
 * Mutable static strings that name channel groups and their suffixes; secondarySuffix and
 * secondaryAltSuffix hold the same value.
 */
package unnamed;

public class ChannelConstants {
    public static String groupName = "group";
    public static String novaName = "Nova";
    public static String primarySuffix = "_meituan";
    public static String secondarySuffix = "_dianping";
    public static String secondaryAltSuffix = "_dianping";
    public static String groupSuffix = "_group";
}
