/*
 * Network connection kinds, each carrying a lowercase string value.
 */
package unnamed

enum class NetworkType2(val value: String) {
    NONE("none"),
    WIFI("wifi"),
    MOBILE_2G("2g"),
    MOBILE_3G("3g"),
    MOBILE_4G("4g"),
    MOBILE_5G("5g"),
    UNKNOWN("unknown");
}
