// Stand-in for the speech SDK's recognition settings (com.meituan.ai.speech.base.sdk.AsrConfig), which
// no registry serves.
package com.meituan.ai.speech.base.sdk;

/**
 * Settings of one recognition session.
 */
public class AsrConfig {
    private int scene;
    private int needPunctuation;

    /** Sets the recognition scene. */
    public void setScene(int scene) {
        this.scene = scene;
    }

    /** 1 asks for punctuation in the recognised text. */
    public void setNeedPunctuation(int needPunctuation) {
        this.needPunctuation = needPunctuation;
    }

    private int transmitAudioLength;
    private int resultCount;
    private String asrModel;
    private String asrSubModelId;
    private int ignoreTempResult;
    private int normalizeText;
    private int recordSoundMaxTime;
    private String bizData;
    private int checkUltrashortAudio;
    private int rate;
    private int supportVad16;
    private int supportCodec;
    private boolean shouldAutoStopAfterOvertime;

    public void setTransmitAudioLength(int transmitAudioLength) {
        this.transmitAudioLength = transmitAudioLength;
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }

    public void setAsrModel(String asrModel) {
        this.asrModel = asrModel;
    }

    public void setAsrSubModelId(String asrSubModelId) {
        this.asrSubModelId = asrSubModelId;
    }

    /** 1 leaves the partial (temporary) results out. */
    public void setIgnoreTempResult(int ignoreTempResult) {
        this.ignoreTempResult = ignoreTempResult;
    }

    public void setNormalizeText(int normalizeText) {
        this.normalizeText = normalizeText;
    }

    public void setRecordSoundMaxTime(int recordSoundMaxTime) {
        this.recordSoundMaxTime = recordSoundMaxTime;
    }

    public void setBizData(String bizData) {
        this.bizData = bizData;
    }

    public void setCheckUltrashortAudio(int checkUltrashortAudio) {
        this.checkUltrashortAudio = checkUltrashortAudio;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setSupportVad16(int supportVad16) {
        this.supportVad16 = supportVad16;
    }

    public void setSupportCodec(int supportCodec) {
        this.supportCodec = supportCodec;
    }

    public void setShouldAutoStopAfterOvertime(boolean shouldAutoStopAfterOvertime) {
        this.shouldAutoStopAfterOvertime = shouldAutoStopAfterOvertime;
    }
}
