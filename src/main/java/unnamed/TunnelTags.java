/*
 * Builds tag strings prefixed with TunnelKit/; for example, buildNamedTag("Conn", "a") gives
 * TunnelKit/Conn/a.
 */
package unnamed;

public class TunnelTags {

    public static String buildTag(String detailTag) {
        return "TunnelKit/" + detailTag;
    }


    public static String buildNamedTag(String detailTag, String name) {
        return "TunnelKit/" + detailTag + "/" + name;
    }
}
