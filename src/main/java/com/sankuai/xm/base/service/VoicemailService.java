package com.sankuai.xm.base.service;

import com.sankuai.xm.base.voicemail.Voicemail;
import com.sankuai.xm.base.voicemail.RecordListener;
import com.sankuai.xm.base.voicemail.VoicePlayListener;

/**
 * Voicemail service.
 */
public interface VoicemailService extends Startable {
    /**
     * @return The current voicemail.
     */
    Voicemail getVoicemail();

    /**
     * @param voicemail the new voicemail.
     */
    void setVoicemail(Voicemail voicemail);

    /**
     * Sends a voicemail.
     *
     * @param uri      Resource uri.
     * @param message  The voicemail message.
     * @param priority The priority of the message.
     */
    void sendVoicemail(String uri, VoicePlayListener message, int priority);

    /**
     * Registers a message listener.
     *
     * @param uri      Resource uri.
     * @param listener The listener.
     */
    void registerListener(String uri, RecordListener listener);

    void setFlags(boolean lenient, boolean surrogate);

    /**
     * start() comes from Startable, where a return code of 0 means success.
     */
    void pause();

    void resume();

    void stop();

    int getState();
}
