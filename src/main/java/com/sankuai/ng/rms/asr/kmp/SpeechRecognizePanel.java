/*
 * Linear layout that inflates a speech-recognition panel layout into itself and offers setters for
 * its content, tips and guide texts. Every constructor calls init, which inflates the layout and
 * looks up the text views. The setters use those views, so they work only after a constructor has
 * finished.
 */
package com.sankuai.ng.rms.asr.kmp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.ViewIds5;

public final class SpeechRecognizePanel extends LinearLayout {

    private LinearLayout contentLayout;

    private TextView contentText;

    private TextView tipsText;

    private TextView guideText;

    public SpeechRecognizePanel(@NotNull Context context) {
        super(context);
        this.init(null, 0);
    }

    public SpeechRecognizePanel(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(attrs, 0);
    }

    public SpeechRecognizePanel(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(attrs, defStyleAttr);
    }

    private void init(final AttributeSet attrs, final int defStyleAttr) {
        // Passing this as root with attachToRoot true adds the inflated views as children of this
        // panel, so findViewById below finds them.
        LayoutInflater.from(this.getContext()).inflate(LayoutIds.layout_speech_recognize_panel, this, true);
        this.contentLayout = (LinearLayout) findViewById(ViewIds5.ll_content);
        this.contentText = (TextView) findViewById(ViewIds5.tv_content);
        this.tipsText = (TextView) findViewById(ViewIds5.tv_tips);
        this.guideText = (TextView) findViewById(ViewIds5.tv_guide);
    }

    /**
     * content must be non-null: calling length() on null throws a NullPointerException before any
     * text is set.
     */
    public final void setContent(@NotNull final String content) {
        // empty content falls back to the default prompt text
        this.contentText.setText((content.length() > 0 ? content : this.getResources().getText(com.sankuai.ngboss.R.string.speech_recognize_panel_default_text)));
    }

    /**
     * Accepts null, unlike the other two setters; TextView shows null as empty text.
     */
    public final void setGuide(@Nullable final String value) {
        this.guideText.setText(value);
    }

    public final void setTips(@NotNull final String tips) {
        this.tipsText.setText(tips);
    }
}
