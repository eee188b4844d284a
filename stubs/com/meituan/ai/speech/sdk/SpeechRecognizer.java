// Stand-in for the speech SDK's recognizer (com.meituan.ai.speech.sdk.SpeechRecognizer), which no
// registry serves. The recognition service is not rebuilt: registering, authorising and adding VAD
// front ends do nothing, and no audio is ever recognised (see AudioRecordHelper).
package com.meituan.ai.speech.sdk;

import android.content.Context;

import com.meituan.ai.speech.base.log.SPLogLevel;
import com.meituan.ai.speech.base.processor.IVadProcessor;
import com.meituan.ai.speech.base.sdk.IBuilder;

/**
 * The process-wide speech recognizer, made by its Builder.
 */
public class SpeechRecognizer {
    /** The recognizer the last Builder.build made. */
    public static SpeechRecognizer instance;

    /** The recognizer the last Builder.build made. */
    public static SpeechRecognizer getInstance() {
        return instance;
    }

    /** Adds a voice-activity front end; the stand-in records no audio to run it on. */
    public void addVADProcessor(IVadProcessor processor) {
    }

    /** Sets the key pair that sessions authorise with; the stand-in has no service to authorise at. */
    public void appendAuthParams(String appKey, String secretKey) {
    }

    /** Registers the device with the recognition service; the stand-in has no service to reach. */
    public void register(Context context, String uuid, String appKey) {
    }

    /**
     * Builds the recognizer and makes it the process-wide instance.
     */
    public static class Builder implements IBuilder<SpeechRecognizer> {
        public Builder setUUID(String uuid) {
            return this;
        }

        public Builder setCatAppId(int catAppId) {
            return this;
        }

        /** Sets how much the SDK logs. */
        public Builder setLog(SPLogLevel level) {
            return this;
        }

        @Override
        public SpeechRecognizer build(Context context) {
            instance = new SpeechRecognizer();
            return instance;
        }
    }
}
