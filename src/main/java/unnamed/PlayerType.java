/*
 * Enumerates player kinds, each with a display label, a numeric code and a description; only the
 * label has a getter.
 */
package unnamed;

public enum PlayerType {

    UNKNOW("Unknown", 0, ""),

    MLVB("MLVB", 1, ""),

    TCRC("TRTC", 2, ""),

    RIVER_RUN("Riverrun", 3, ""),

    ANIM_PLAYER("anim-player", 6, "动效"),

    COIN_PLAYER("CoinPlayer", 4, "看视频领金币"),

    STREAM_LAKE("StreamLake", 7, "快手直播播放器"),

    MT_VOD_PLAYER("MT-VOD", 10, "自研VOD播放器"),

    TX_VOD_PLAYER("TX-VOD", 11, "腾讯VOD播放器"),

    KS_VOD_PLAYER("KS-VOD", 12, "快手VOD播放器"),

    ANDROID_VOD_PLAYER("SYSTEM-VOD", 13, "系统VOD播放器");

    private int code;

    private String label;

    private String description;

    /**
     * The label comes from the first argument, not the constant's name(): TCRC gets "TRTC". Codes
     * do not follow declaration order.
     */
    PlayerType(String name, int value, String description) {
        this.label = name;
        this.description = description;
        this.code = value;
    }

    public String getLabel() {
        return label;
    }
}
