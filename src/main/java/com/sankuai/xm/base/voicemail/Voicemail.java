package com.sankuai.xm.base.voicemail;

/**
 * The voicemail a {@link com.sankuai.xm.base.service.VoicemailService} holds (its getVoicemail and setVoicemail).
 */
public interface Voicemail {
}
