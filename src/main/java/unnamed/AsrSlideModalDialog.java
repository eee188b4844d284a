/*
 * Shows a speech-recognition panel in a modal dialog. onCreateDialog adjusts the dialog window
 * before any content exists. onCreateView inflates the slide layout, rounds the background image
 * and loads both images with Glide. onStart then sizes the window to full width and 304 dp tall.
 * The speech panel found in the layout is kept in a field and handed out through getPanel.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.sankuai.ng.rms.asr.kmp.RoundImageView;
import com.sankuai.ng.rms.asr.kmp.SpeechRecognizePanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

/**
 * 滑动触发弹出的对话框
 */
public final class AsrSlideModalDialog extends BaseAsrModalFragment {

    /**
     * Null until onCreateView has run; getPanel returns whatever this field holds at the time.
     */
    @Nullable
    private SpeechRecognizePanel speechPanel;

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment attaches the returned view itself.
        View dialogView = inflater.inflate(com.sankuai.ngboss.R.layout.layout_asr_slide_modal_dialog, container, false);
        ImageView triggerImage = dialogView.findViewById(ViewIds5.iv_trigger);
        RoundImageView iv_background = dialogView.findViewById(ViewIds5.iv_background);
        speechPanel = dialogView.findViewById(ViewIds5.speech_recognize_panel);

        // Rounds two corners by 20 dp each, converted to pixels, and leaves the other two square.
        iv_background.setRadius(
                com.sankuai.ngboss.baselibrary.utils.DisplayUtils.dp2px(20.0f),
                com.sankuai.ngboss.baselibrary.utils.DisplayUtils.dp2px(20.0f),
                0f,
                0f);

        // The static background covers three cases: while the image loads, when loading fails, and
        // when the model is null.
        com.bumptech.glide.Glide.with(getContext()).
                load(ResourceIds10.bg_speech_recognize)
                .placeholder(ResourceIds10.bg_speech_recognize_static)
                .error(ResourceIds10.bg_speech_recognize_static)
                .fallback(ResourceIds10.bg_speech_recognize_static)
                .dontAnimate()
                .into(iv_background);


        com.bumptech.glide.Glide.with(getContext()).
                load(ResourceIds10.ic_voice_trigger).
                into(triggerImage);

        return dialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing is applied after super.onStart(), once the dialog's window is in use, so later
        // layout passes pick up these values.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(80);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, com.sankuai.ngboss.baselibrary.utils.DisplayUtils.dp2px(304.0f));
        }
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "onCreateDialog(...)");
        // requestFeature must run before the dialog's content is set, which is why these window
        // changes happen here rather than in onStart.
        Window window = dialog.getWindow();
        if (window != null) {
            // Color 0 has every ARGB channel at zero, so the window background becomes fully
            // transparent.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.requestFeature(1);
            window.addFlags(16777216);
        }
        return dialog;
    }

    @Nullable
    @Override
    public SpeechRecognizePanel getPanel() {
        return speechPanel;
    }
}
