/*
 * Builds the dish voice-entry panel. It inflates its layout, gives the record button to a
 * RecognizeTouchListener together with an inner callback, and lets that callback decide what the
 * panel shows. Every callback except onCancel, onVolumeChanged and onFinish returns the panel to
 * an idle look: the button is enabled, the wave view is hidden, the line container is shown and a
 * message appears in the content text. onCancel instead shows the wave view, hides the line
 * container and switches the button to its disabled look. Volume reports go straight to the wave
 * view, a recognized result also posts a success status event, and resetUi restores the hint
 * texts.
 */
package com.sankuai.ngboss.mainfeature.dish.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.record.RecordStatusEvent;
import com.sankuai.ngboss.mainfeature.mrn.DishLibraryStatus;

import unnamed.ColorRes2;
import unnamed.DrawableRes3;
import unnamed.EventBus2;
import unnamed.LayoutRes4;
import unnamed.RecognizeTouchListener;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StringRes3;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.ViewIds8;
import unnamed.VoiceRecognitionListener;

public class RecordView extends RelativeLayout {
    private TextView recordButton;
    private RecognizeTouchListener touchListener;

    private TextView contentText;
    private TextView titleText;

    private View lineContainer;
    private VoiceLineAnimView voiceLineView;

    /**
     * Read once in the constructor, before initView. resetViews applies mainTabTextColor to undo
     * the caution or assist colors that the callbacks put on the content text.
     */
    private final int mainTabTextColor;
    private final int mainTabTextColorC;
    private final int mainTabTextColorB;

    /**
     * Returns the visuals to the idle layout without touching the button. setVolume(0) gives the
     * wave view a zero target, so its height decays before the view is shown again.
     */
    private void resetViews() {
        lineContainer.setVisibility(VISIBLE);
        voiceLineView.setVolume(0);
        voiceLineView.setVisibility(GONE);
        contentText.setTextColor(mainTabTextColor);
    }

    /**
     * Fixed Chinese prompt texts, set in code rather than from string resources. Callbacks
     * overwrite them, and resetUi is the only caller that puts them back.
     */
    private void setHintTexts() {
        titleText.setText("请说出菜品和价格");
        contentText.setText("例如：宫保鸡丁 18元");
    }

    /**
     * true gives the speak label, a clickable button and the normal drawable background. false
     * gives the end label, a non-clickable button and a flat half-brand color, used while the wave
     * shows. setClickable does not stop the OnTouchListener installed in initView, since Android
     * passes touches to it for any enabled view.
     */
    private void setRecordBtnStatus(boolean enabled){
        if(enabled){
            recordButton.setText(getContext().getText(StringRes3.ng_dish_record_speak));
            recordButton.setClickable(true);
            recordButton.setBackgroundResource(DrawableRes3.ng_bottom_button_prime_bg_normal);
        }else{
            recordButton.setText(getContext().getText(StringRes3.ng_dish_record_end));
            recordButton.setClickable(false);
            recordButton.setBackgroundColor(getContext().getResources().getColor(ColorRes2.NGHalfBrandColor));
        }
    }

    /**
     * Receives recognition events from the RecognizeTouchListener created in initView. It uses the
     * outer view's fields directly, so it depends on initView having assigned them.
     */
    class RecordCallback implements VoiceRecognitionListener {

        @Override
        public void onStart() {
            ELog.wtf("RecordView", "快速划开");
            setRecordBtnStatus(true);
            voiceLineView.setVisibility(GONE);
            lineContainer.setVisibility(VISIBLE);
            titleText.setText("");
            // Clears the title and shows the cannot-recognize message in the caution color, the
            // same display that timeout produces.
            contentText.setText(getContext().getText(StringRes3.ng_dish_record_cant_recognize));
            contentText.setTextColor(ResourceUtils.getColor(ColorRes2.NGCautionColor));
        }

        @Override
        public void onEnd() {
            ELog.wtf("RecordView", "关闭录音");
            setRecordBtnStatus(true);
            voiceLineView.setVisibility(GONE);
            lineContainer.setVisibility(VISIBLE);
            // Uses the int overload of setText, so the resource text is loaded here, as resetState
            // also does.
            contentText.setText(StringRes3.ng_dish_record_speak);
            contentText.setTextColor(ResourceUtils.getColor(ColorRes2.NGAssistTextColor));
        }

        @Override
        public void onResult(String content) {
            ELog.wtf("RecordView", "上传完成");
            setRecordBtnStatus(true);
            voiceLineView.setVisibility(GONE);
            lineContainer.setVisibility(VISIBLE);
            // The recognized content replaces the title and stays on screen until the next
            // callback or resetUi.
            titleText.setText(content);
            contentText.setText(getContext().getText(StringRes3.ng_dish_record_success));
            contentText.setTextColor(getContext().getResources().getColor(ColorRes2.ng_record_dish_result_content));
            // After the panel is updated, a status event carrying the numeric value of
            // STATUS_RECORD_SUCCESS is posted on the shared bus.
            RecordStatusEvent event = new RecordStatusEvent();
            event.status = DishLibraryStatus.STATUS_RECORD_SUCCESS.getValue();
            EventBus2.getInstance().post(event);
        }

        @Override
        public void onSpeechBegin() {
            ELog.wtf("RecordView", "停止录音");
            setRecordBtnStatus(true);
            voiceLineView.setVisibility(GONE);
            lineContainer.setVisibility(VISIBLE);
            contentText.setText(getContext().getText(StringRes3.ng_dish_record_speak));
            contentText.setTextColor(ResourceUtils.getColor(ColorRes2.NGAssistTextColor));
        }

        @Override
        public void onSpeechEnd() {
            ELog.wtf("RecordView", "录入失败");
            setRecordBtnStatus(true);
            voiceLineView.setVisibility(GONE);
            lineContainer.setVisibility(VISIBLE);
            contentText.setText(getContext().getText(StringRes3.ng_dish_record_warning));
            contentText.setTextColor(ResourceUtils.getColor(ColorRes2.NGCautionColor));
        }

        @Override
        public void onError(String title,String sub_title) {
            ELog.wtf("RecordView", "识别错误");
            setRecordBtnStatus(true);
            voiceLineView.setVisibility(GONE);
            // When StringUtils.isEmpty reports a value empty, the title is cleared and the content
            // falls back to a fixed Chinese error text.
            titleText.setText(StringUtils.isEmpty(title) ? "" : title);
            lineContainer.setVisibility(VISIBLE);
            contentText.setText(StringUtils.isEmpty(sub_title) ? "识别错误" : sub_title);
            contentText.setTextColor(ResourceUtils.getColor(ColorRes2.NGCautionColor));
        }

        @Override
        public void onVolumeChanged(double volume) {
            ELog.wtf("RecordView", "录音中");
            // Only forwards the level. The wave view turns it into a target height relative to its
            // own height and maxVolume, and it ignores negative values.
            voiceLineView.setVolume(volume);
        }

        @Override
        public void onCancel() {
            ELog.wtf("RecordView", "开始录音");
            // The only callback that shows the wave view and disables the button; every
            // idle-returning callback reverses these three changes.
            voiceLineView.setVisibility(VISIBLE);
            lineContainer.setVisibility(GONE);
            setRecordBtnStatus(false);
        }

        @Override
        public void resetState(){
            setRecordBtnStatus(true);
            voiceLineView.setVisibility(GONE);
            lineContainer.setVisibility(VISIBLE);
            contentText.setText(StringRes3.ng_dish_record_speak);
            contentText.setTextColor(ResourceUtils.getColor(ColorRes2.NGAssistTextColor));
        }

        @Override
        public void timeout() {
            ELog.wtf("RecordView", "超时");
            setRecordBtnStatus(true);
            voiceLineView.setVisibility(GONE);
            lineContainer.setVisibility(VISIBLE);
            titleText.setText("");
            contentText.setText(getContext().getText(StringRes3.ng_dish_record_cant_recognize));
            contentText.setTextColor(ResourceUtils.getColor(ColorRes2.NGCautionColor));
        }

        @Override
        public void onFinish() {
            // Logs only and leaves the panel as it is.
            ELog.wtf("RecordView", "取消");
        }
    }

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the colors are read and the layout is inflated
     * however the view is created.
     */
    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mainTabTextColor =  getResources().getColor(ColorRes2.ng_main_tab_text_color);
        mainTabTextColorC = getResources().getColor(ColorRes2.ng_main_tab_text_color);
        mainTabTextColorB = getResources().getColor(ColorRes2.ng_main_tab_text_color);
        initView(context);
    }

    protected void initView(Context context) {
        // Inflated with attachToRoot true, so the layout's views become children of this
        // RelativeLayout and the findViewById calls below find them.
        LayoutInflater.from(context).inflate(LayoutRes4.ng_view_dish_record, this, true);
        contentText = findViewById(ViewIds8.tvSpeechTipContent);
        titleText = findViewById(ViewIds8.tvSpeechTipTitle);

        lineContainer = findViewById(ViewIds8.llSpeechLineContainer);

        voiceLineView = findViewById(ViewIds8.vlvSpeechLine);

        recordButton = findViewById(ViewIds8.btRecord);
        // The button hands touch events, not clicks, to this listener, which gets this view and a
        // fresh callback.
        touchListener = new RecognizeTouchListener(this,new RecordCallback());
         recordButton.setOnTouchListener(touchListener);
    }

    public void resetUi(){
         resetViews();
         setHintTexts();
    }

    /**
     * Forwards the id as the listener's request id. The null check only matters if an override of
     * initView leaves touchListener unset.
     */
    public void setCategoryId(long categoryId){
        if(touchListener != null){
            touchListener.setRequestId(categoryId);
        }
    }

    /**
     * Has no null check, so it relies on initView having set touchListener.
     */
    public void stopRecord(){
        touchListener.release();
    }

    public String getPageCid() {
        return "c_eco_ng010111";
    }

    /**
     * Looks up the close button on each call; ibClose must exist in the inflated layout for
     * findViewById to return it.
     */
    public void setOnClickCloseListener(OnClickListener onClickListener) {
        View v = findViewById(ViewIds8.ibClose);
        v.setOnClickListener(onClickListener);
    }
}
