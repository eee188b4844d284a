// Stand-in for the speech SDK's VAD configuration type (com.meituan.ai.speech.base.processor.config.
// IVadConfig), which no registry serves.
package com.meituan.ai.speech.base.processor.config;

/**
 * Settings that a voice-activity-detection processor hands to the recognizer.
 */
public interface IVadConfig {
}
