/*
 * Converts an AsrConfig2 into the SDK's AsrConfig by creating a fresh AsrConfig and copying
 * fifteen settings across through matching getter and setter pairs.
 */
package unnamed;

import com.meituan.ai.speech.base.sdk.AsrConfig;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class AsrConfigKt {
    /**
     * Kotlin extension function compiled to a static method whose receiver arrives as the first
     * parameter; a null receiver fails the non-null check before any getter runs.
     */
    @NotNull
    public static final AsrConfig toAsrConfig(@NotNull AsrConfig2 $this$toAsrConfig) {
        // Intrinsics.f is called with the receiver and "<this>" before any field is read.
        Intrinsics.checkNotNullParameter($this$toAsrConfig, "<this>");
        // The receiver is only read; every write goes to this newly created object, which the
        // caller then owns.
        AsrConfig config = new AsrConfig();
        config.setTransmitAudioLength($this$toAsrConfig.getTransmitAudioLength());
        config.setResultCount($this$toAsrConfig.getResultCount());
        config.setAsrModel($this$toAsrConfig.getAsrModel());
        config.setAsrSubModelId($this$toAsrConfig.getAsrSubModelId());
        config.setIgnoreTempResult($this$toAsrConfig.getIgnoreTempResult());
        config.setNeedPunctuation($this$toAsrConfig.getNeedPunctuation());
        config.setNormalizeText($this$toAsrConfig.getNormalizeText());
        config.setRecordSoundMaxTime($this$toAsrConfig.getRecordSoundMaxTime());
        config.setBizData($this$toAsrConfig.getBizData());
        config.setCheckUltrashortAudio($this$toAsrConfig.getCheckUltrashortAudio());
        config.setRate($this$toAsrConfig.getRate());
        config.setSupportVad16($this$toAsrConfig.getSupportVad16());
        config.setSupportCodec($this$toAsrConfig.getSupportCodec());
        config.setShouldAutoStopAfterOvertime($this$toAsrConfig.getShouldAutoStopAfterOvertime());
        config.setScene($this$toAsrConfig.getScene());
        return config;
    }
}
