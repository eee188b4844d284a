/*
 * Shows a recording panel (RecordView) as a full-width dialog pinned to the bottom of the screen.
 * The category id can be set at any time; it is stored and passed to the view. Stopping the dialog
 * resets the view, stops speech playback and posts a close event on the default EventBus. show and
 * dismiss log any Throwable instead of passing it to the caller.
 */
package com.sankuai.ngboss.mainfeature.dish.record;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.record.RecordStatusEvent;
import com.sankuai.ngboss.mainfeature.mrn.DishLibraryStatus;

import org.greenrobot.eventbus.EventBus;

import unnamed.VoiceSpeechManager;

public class DishRecordDialog extends Dialog {
    private final String logTag = "DishRecordDialog";

    private RecordView recordView;
    private long categoryId;

    public DishRecordDialog(Context context) {
        super(context, R2.StyleRes.ng_FullscreenDialog);
        initDialogView(context);
    }

    private void initDialogView(Context context) {
        recordView = new RecordView(context);
        recordView.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WindowManager.LayoutParams lp1 = new WindowManager.LayoutParams();
        // Fixed panel height from a dimension resource; width -1 is MATCH_PARENT.
        lp1.height = getContext().getResources().getDimensionPixelOffset(R2.DimenRes.ng_px490);
        lp1.width = -1;
        lp1.gravity = Gravity.BOTTOM;
        this.setContentView(recordView, lp1);
        // Re-applies the stored id so a value set before onCreate reaches the view.
        recordView.setCategoryId(categoryId);
        recordView.setOnClickCloseListener(this::onCloseClick);
        // Sets the window itself to full width (-1) and WRAP_CONTENT height (-2) at the bottom, so
        // the window fits the fixed-height panel.
        applyWindowParams();
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including after dismiss, so the next show starts from a clean panel
        // and no speech keeps playing.
        recordView.resetUi();
        VoiceSpeechManager.getInstance().stopSpeech();
        // 发送录音关闭状态
        RecordStatusEvent event = new RecordStatusEvent();
        // Listeners receive both the closed flag and the STATUS_RECORD_CLOSE value.
        event.closed = true;
        event.status = DishLibraryStatus.STATUS_RECORD_CLOSE.getValue();
        EventBus.getDefault().post(event);

    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
        if (recordView != null) {
            recordView.setCategoryId(categoryId);
        }
    }

    private void applyWindowParams() {
        WindowManager.LayoutParams wlp = this.getWindow().getAttributes();
        wlp.width = -1;
        wlp.height = -2;
        wlp.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(wlp);
    }

    @Override
    public void show() {
        // A failing show is only logged, so the dialog may simply not appear.
        try {
            super.show();
        } catch (Throwable e) {
            ELog.error(logTag, e);
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
            // Skipped when super.dismiss throws; onStop also stops VoiceSpeechManager.
            recordView.stopRecord();
        } catch (Throwable e) {
            ELog.error(logTag, e);
        }
    }
}
