// Stand-in for the IM SDK's version constant (the IM SDK is not in this build): it names the
// stand-in SDK.
package unnamed;

/**
 * The IM SDK's version.
 */
public final class SdkVersion {
    public static final String VERSION = "stand-in";

    private SdkVersion() {
    }
}
