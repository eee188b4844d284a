/*
 * Lists stream scenes, each with a label, an integer type code and a description; only the label
 * has a getter.
 */
package unnamed;

/**
 * 直播/点播 场景
 */
public enum StreamScene {
    UNKNOWN("Unknown", 0, ""),
    PUSH("Push", 1, "推流"),
    PLAY("Play", 2, "拉流"),
    VIDEO_CALL("VideoCall", 3, "视频通话场景"),
    AUDIO_CALL("AudioCall", 4, "语音通话场景"),
    LIVE("VideoChatRoom", 5, "视频互动直播"),
    VOICE_CHAT_ROOM("VoiceChatRoom",6, "语音互动直播"),
    VOD("VOD",6, "语音互动直播"),
    ANIM_PLAYER("anim-player",6, "动效"),
    COIN_PLAYER("CoinPlayer",7, "看视频领金币");


    StreamScene(String label, int typeCode, String description) {
        this.label = label;
        this.typeCode = typeCode;
        this.description = description;
    }

    private String label;
    private int typeCode;
    private String description;

    /**
     * Returns the label given at construction, for example "VideoChatRoom" for LIVE rather than
     * the constant's name.
     */
    public String getLabel() {
        return label;
    }
}
