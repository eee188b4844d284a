/*
 * Shows one image row whose picked image carries an audit state (none, auditing, fail or success)
 * measured against an original image URL. Binding adapters and public setters supply URLs, audit
 * data and display options. Image loads go through loadImage, and state changes go through
 * updateView, which sets the overlay, error, hint and divider views from auditState and
 * originalUrl and then reports the URL and ImageVerifyData to the listener. originalUrl should be
 * set before the image or verify data arrive, because setOriginalUrl resets auditState and several
 * branches compare against it. The question icons open a dialog that explains a pending or failed
 * audit.
 */
package com.sankuai.ngboss.mainfeature.dish.view.widget;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

import unnamed.AuditStatus;
import unnamed.ColorRes2;
import unnamed.DimenRes2;
import com.sankuai.ngboss.baselibrary.utils.DensityUtils;
import unnamed.IdRes3;
import com.bumptech.glide.Glide;
import unnamed.ImageVerifyDataChangedListener;
import unnamed.LayoutRes4;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.mainfeature.main.erestaurant.view.RoundedCornersTransformation;
import unnamed.StringRes3;
import unnamed.TextImageDialog;
import unnamed.ViewIds8;

/**
 * 图片展示组件
 * 支持图片的上传，审核中，审核失败等状态
 */
public class NgImageDisplayLineView extends NGSingleLineView {

    /**
     * Set by the showLine binding, but updateView still shows the divider while the audit has
     * failed.
     */
    private boolean lineVisible = true;
    /**
     * Gate for setTitleCenterVertical, which does nothing until the description or
     * isTitleCenterVertical binding sets this to true.
     */
    private boolean titleCentered = false;

    /**
     * Starts as NONE. It is reset by setOriginalUrl and setImageVerifyData and read by isAuditing,
     * isFail and showAuditDialog.
     */
    private AuditStatus auditState = AuditStatus.NONE;
    /**
     * URL the image had before editing. It is the fallback target in loadImage and the baseline
     * for isChanged and isOriginalImageShown.
     */
    private String originalUrl;
    /**
     * URL now on screen. It is null until an image loads, and refreshDefaultImage sets it to ""
     * when it falls back to the default image.
     */
    private String currentImageUrl;
    /**
     * Created by updateView when still null. After that it is mutated in place, so the listener
     * and getCurrentImageVerifyData always see the same object.
     */
    private ImageVerifyData imageVerifyData;
    private ImageVerifyDataChangedListener verifyDataListener;
    /**
     * 0 means no default image. Only the defaultImg binding sets it, and only with a positive
     * resource.
     */
    private int defaultImageRes;
    /**
     * Set by the multimedias binding: the dish's multimedia items (pictures or videos) behind the
     * shown image. Null or empty when the image is a plain URL.
     */
    private List<MultimediaTO> multimedias;

    /**
     * Field initializers run after the superclass constructor returns and before
     * bindClickListeners, so these lookups find whatever views that constructor created.
     */
    private final ImageView imageView2 = (ImageView) findViewById(IdRes3.ng_iv_img);
    private final TextView tagView2 = (TextView) findViewById(IdRes3.ng_tag2);
    private final TextView lineTextView = (TextView) findViewById(IdRes3.ng_line_text);
    private final TextView lineDescView = (TextView) findViewById(IdRes3.ng_line_desc);
    private final View leftContentView = findViewById(R.id.ng_left_content);
    private final View secondTextContent = findViewById(IdRes3.ng_second_text_content);
    private final TextView secondTextView = (TextView) findViewById(IdRes3.ng_ng_second_text);
    private final ImageView secondTextQuestionView = (ImageView) findViewById(IdRes3.ng_second_text_question);
    private final View imgContentView = findViewById(IdRes3.ng_img_content);
    private final View imgFgView = findViewById(IdRes3.ng_img_fg);
    private final ImageView imgErrorView = (ImageView) findViewById(IdRes3.ng_img_error);
    private final View errorContentView = findViewById(IdRes3.ng_error_content);
    private final TextView errorDescView = (TextView) findViewById(IdRes3.ng_error_desc);
    private final ImageView errorQuestionView = (ImageView) findViewById(IdRes3.ng_error_question);
    private final ImageView lineArrowView = (ImageView) findViewById(IdRes3.ng_line_arrow);
    private final View lineView = findViewById(IdRes3.ng_line);

    public NgImageDisplayLineView(Context context) {
        this(context, null);
    }

    public NgImageDisplayLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //绑定点击事件
        bindClickListeners();
    }

    /**
     * 设置是否可以更换图片
     *
     * @param canChangeImg
     */
    @Override
    public void setImgEditable(boolean canChangeImg) {
        // Disabling also makes the row unclickable. The no-permission hint is set only when no
        // image is shown, so an existing image keeps its look.
        this.setEnabled(canChangeImg);
        this.setClickable(canChangeImg);
        if (!canChangeImg && TextUtils.isEmpty(currentImageUrl)) {
            setTextHint("无权限上传");
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes4.ng_image_display_line_view;
    }

    /**
     * Syncs imageVerifyData with the given state and message, then sets every state-dependent view
     * and notifies the listener. Every audit state change ends up here.
     */
    private void updateView(AuditStatus auditState, String message) {
        if (imageVerifyData == null) {
            //初始化图片实体
            imageVerifyData = ImageVerifyData.CREATOR.createDefault(auditState, currentImageUrl);
        } else {
            // The existing object is updated rather than replaced, so references already handed
            // out see the new status, message and URL.
            imageVerifyData.setAuditStatus(auditState.getCode());
            imageVerifyData.setMsg(message);
            imageVerifyData.setFileUrl(currentImageUrl);
        }

        // Stored before the visibility steps below, because isAuditing, isFail and
        // isAuditingOrFail read this field.
        this.auditState = auditState;
        //本行为打开图片容器，一直显示
        imgContentView.setVisibility(View.VISIBLE);
        //图片遮罩
        imgFgView.setVisibility(isAuditingOrFail() ? View.VISIBLE : View.GONE);
        //已有原图且正在审核时，显示右侧提示
        secondTextContent.setVisibility(hasOriginalUrl() && isAuditing() ? View.VISIBLE : View.GONE);
        imgErrorView.setVisibility(isFail() ? View.VISIBLE : View.GONE);
        errorContentView.setVisibility(isFail() ? View.VISIBLE : View.GONE);
        //审核失败时始终显示标线
        lineView.setVisibility(lineVisible || isFail() ? View.VISIBLE : View.GONE);
        //如果带文字，但是文字已经被覆盖且有hiint
        if (hasHint() && !TextUtils.isEmpty(lineTextView.getText())) {
            lineTextView.setText("");
        } else {
            lineTextView.setVisibility(isAuditing() || hasHint() ? View.VISIBLE : View.GONE);
            //如果正在审核，则显示正在审核文字，默认初始文字大小。
            if (isAuditing() && !isAuditingTextShown()) {
                lineTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(DimenRes2.ng_px24));
                lineTextView.setText(StringRes3.ng_image_display_auditing);
            }
        }

        //审核失败，设置错误内容
        if (errorContentView.getVisibility() == View.VISIBLE) {
            // A non-empty message wins. Otherwise the fail text depends on whether an original
            // exists: with originalUrl set and message "", the text is ng_image_display_fail_old.
            errorDescView.setText(TextUtils.isEmpty(message) ? hasOriginalUrl() ? ResourceUtils.getString(StringRes3.ng_image_display_fail_old) : ResourceUtils.getString(StringRes3.ng_image_display_fail) : message);
        }
        //设置标线颜色
        if (lineView.getVisibility() == View.VISIBLE) {
            // This replaces any color from the lineColor binding whenever the divider is visible
            // during an update.
            lineView.setBackgroundResource(isFail() ? ColorRes2.NGImageCautionColor : ColorRes2.NGDivideLineColor);
        }
        // Fires on every updateView, including calls made from binding adapters, with the current
        // URL, which may be null or "".
        if (verifyDataListener != null) {
            verifyDataListener.onChanged(currentImageUrl, imageVerifyData);
        }

    }

    /**
     * 显示审核dialog
     */
    private void showAuditDialog() {
        // Only AUDITING and FAIL have a dialog. The image shown is originalUrl, and the fail text
        // depends on whether one exists.
        if (auditState == AuditStatus.AUDITING || auditState == AuditStatus.FAIL) {
            TextImageDialog.builder()
                    .setTitle(ResourceUtils.getString(StringRes3.ng_image_display_dialog_title))
                    .setMessage(auditState == AuditStatus.AUDITING ?
                            ResourceUtils.getString(StringRes3.ng_image_display_dialog_auditing) :
                            hasOriginalUrl() ?
                                    ResourceUtils.getString(StringRes3.ng_image_display_dialog_fail_old) :
                                    ResourceUtils.getString(StringRes3.ng_image_display_dialog_fail))
                    .setImageUrl(originalUrl)
                    .setConfirmText(ResourceUtils.getString(StringRes3.ng_i_know))
                    .create(getContext())
                    .show();
        }
    }

    /**
     * 设置图片默认展示
     *
     * @param updateAuditState
     */
    private void refreshDefaultImage(boolean updateAuditState) {
        // A hint takes priority over the default image. With neither, the image view and
        // currentImageUrl are left unchanged.
        if (hasHint()) {
            lineTextView.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.GONE);
        } else if (defaultImageRes > 0) {
            //显示默认图片
            imageView2.setVisibility(View.VISIBLE);
            Glide.with(imageView2.getContext()).load(defaultImageRes).into(imageView2);
            currentImageUrl = "";
        }

        // Resetting to NONE goes through updateView, so the listener is notified.
        if (updateAuditState) {
            updateAuditStatus(AuditStatus.NONE);
        }
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // Both question icons lead to the same dialog, which appears only in the AUDITING or FAIL
        // state.
        secondTextQuestionView.setOnClickListener(this::onSecondTextQuestionClick);
        errorQuestionView.setOnClickListener(this::onErrorQuestionClick);
    }

    private void onSecondTextQuestionClick(View view) {
        showAuditDialog();
    }

    private void onErrorQuestionClick(View view) {
        showAuditDialog();
    }
    //---------------------------绑定相关相关代码----------------------------------------

    @BindingAdapter("defaultImg")
    public static void setDefaultImg(NgImageDisplayLineView ngImageDisplayLineView, int res) {
        // Non-positive resources are ignored, which keeps defaultImageRes at 0 so isPresetIcon
        // stays false.
        if (res > 0) {
            ngImageDisplayLineView.defaultImageRes = res;
            //显示默认图片
            ngImageDisplayLineView.imageView2.setVisibility(View.VISIBLE);
            ngImageDisplayLineView.imageView2.setImageResource(res);
        }
    }

    @BindingAdapter("description")
    public static void setDescription(NgImageDisplayLineView ngImageDisplayLineView, String description) {
        // An empty description sets titleCentered first, so the following
        // setTitleCenterVertical(true) takes effect.
        if (TextUtils.isEmpty(description)) {
            ngImageDisplayLineView.titleCentered = true;
            ngImageDisplayLineView.lineDescView.setVisibility(View.GONE);
            ngImageDisplayLineView.setTitleCenterVertical(true);
        } else {
            // Removing the centering rule has effect only if titleCentered was set earlier,
            // because setTitleCenterVertical returns early otherwise.
            ngImageDisplayLineView.setTitleCenterVertical(false);
            ngImageDisplayLineView.lineDescView.setVisibility(View.VISIBLE);
            ngImageDisplayLineView.lineDescView.setText(description);
        }
    }

    @BindingAdapter("editable")
    public static void setEditable(NgImageDisplayLineView ngImageDisplayLineView, boolean editable) {
        // Unlike setImgEditable, this toggles the arrow and clickability but not the enabled
        // state.
        ngImageDisplayLineView.lineArrowView.setVisibility(editable ? View.VISIBLE : View.GONE);
        ngImageDisplayLineView.setClickable(editable);
    }

    @BindingAdapter("imageVerifyData")
    public static void setImageVerifyData(NgImageDisplayLineView ngImageDisplayLineView, ImageVerifyData imageVerifyData) {
        ngImageDisplayLineView.imageVerifyData = imageVerifyData;
        // The baseline state comes from originalUrl, so it depends on originalImgUrl having been
        // applied first.
        ngImageDisplayLineView.auditState = ngImageDisplayLineView.hasOriginalUrl() ? AuditStatus.SUCCESS : AuditStatus.NONE;
        if (imageVerifyData != null) {
            //与原图地址不同时，加载该图片
            if (!TextUtils.equals(imageVerifyData.getFileUrl(), ngImageDisplayLineView.originalUrl)) {
                ngImageDisplayLineView.loadImage(imageVerifyData.getFileUrl(), false);
            }
            // The audit code in the data replaces the baseline state set above.
            ngImageDisplayLineView.auditState = AuditStatus.fromCode(imageVerifyData.getAuditStatus());
        }
        // With null data the message is "", and updateView creates a default ImageVerifyData, so
        // the field is non-null afterwards.
        ngImageDisplayLineView.updateView(ngImageDisplayLineView.auditState, imageVerifyData != null ? imageVerifyData.getMsg() : "");
    }

    /**
     * 图片是否可编辑
     *
     * @param ngImageDisplayLineView
     * @param imgEditable
     */
    @BindingAdapter("imgEditable")
    public static void setImgEditable(NgImageDisplayLineView ngImageDisplayLineView, boolean imgEditable) {
        ngImageDisplayLineView.setImgEditable(imgEditable);
    }

    @BindingAdapter("secondText")
    public static void setSecondText(NgImageDisplayLineView ngImageDisplayLineView, String secondText) {
        // updateView also sets secondTextContent visibility: it shows it while auditing with an
        // original and hides it otherwise.
        if (TextUtils.isEmpty(secondText)) {
            ngImageDisplayLineView.secondTextContent.setVisibility(View.GONE);
        } else {
            ngImageDisplayLineView.secondTextContent.setVisibility(View.VISIBLE);
            ngImageDisplayLineView.secondTextView.setText(secondText);
        }
    }

    @BindingAdapter("tag2")
    public static void setTag2(NgImageDisplayLineView ngImageDisplayLineView, String tag2) {
        if (TextUtils.isEmpty(tag2)) {
            ngImageDisplayLineView.tagView2.setVisibility(View.GONE);
        } else {
            ngImageDisplayLineView.tagView2.setVisibility(View.VISIBLE);
            ngImageDisplayLineView.tagView2.setText(tag2);
        }
    }

    @BindingAdapter("isTitleCenterVertical")
    public static void setTitleCenterVertical(NgImageDisplayLineView ngImageDisplayLineView, boolean isTitleCenterVertical) {
        // Sets titleCentered so that the requested centering is actually applied.
        ngImageDisplayLineView.titleCentered = true;
        ngImageDisplayLineView.setTitleCenterVertical(isTitleCenterVertical);
    }

    /**
     * 设置文本提示
     *
     * @param hint
     */
    public void setTextHint(String hint) {
        // The text view is hidden only when both the hint and the text are empty. For example, an
        // empty hint with text present keeps the view visible and clears the hint.
        if (TextUtils.isEmpty(hint) && TextUtils.isEmpty(lineTextView.getText())) {
            lineTextView.setVisibility(View.GONE);
        } else {
            lineTextView.setVisibility(View.VISIBLE);
            lineTextView.setHint(hint);
            lineTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(DimenRes2.ng_px32));
        }
    }

    @BindingAdapter("hint")
    public static void setHint(NgImageDisplayLineView ngImageDisplayLineView, String hint) {
        ngImageDisplayLineView.setTextHint(hint);
    }

    @BindingAdapter("img")
    public static void setImg(NgImageDisplayLineView ngImageDisplayLineView, String img) {
        // Binding loads pass false, so no audit state change or listener call happens here.
        ngImageDisplayLineView.loadImage(img, false);
    }

    @BindingAdapter("android:onClick")
    public static void setOnClickListener(NgImageDisplayLineView ngImageDisplayLineView, View.OnClickListener clickListener) {
        // A null listener is ignored, so any listener set earlier stays in place.
        if (clickListener == null) {
            return;
        }
        ngImageDisplayLineView.setOnClickListener(clickListener);
    }

    @BindingAdapter("multimedias")
    public static void setMultimedias(NgImageDisplayLineView ngImageDisplayLineView, List<MultimediaTO> multimedias) {
        // Only stored here. hasMultimedia reads it.
        ngImageDisplayLineView.multimedias = multimedias;
    }

    /**
     * Shows or hides the line's state tag (the second tag, tag2). A non-zero text resource also
     * sets its text; 0 keeps the text it has.
     */
    @BindingAdapter({"stateTagVisible", "stateTagText"})
    public static void setStateTagVisible(NgImageDisplayLineView ngImageDisplayLineView, Boolean visible, int textRes) {
        // A null visible value hides the tag, the same as false.
        ngImageDisplayLineView.tagView2.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
        if (textRes != 0) {
            ngImageDisplayLineView.tagView2.setText(textRes);
        }
    }

    @BindingAdapter("originalImgUrl")
    public static void setOriginalImgUrl(NgImageDisplayLineView ngImageDisplayLineView, String url) {
        ngImageDisplayLineView.setOriginalUrl(url);
    }

    //--------------------------------------------------------
    public String getCurrentImageUrl() {
        return currentImageUrl;
    }

    public ImageVerifyData getCurrentImageVerifyData() {
        return imageVerifyData;
    }

    /**
     * An empty message makes a failure show the default fail text chosen in updateView.
     */
    public void updateAuditStatus(AuditStatus status) {
        updateView(status, "");
    }

    public boolean isAuditing() {
        return auditState == AuditStatus.AUDITING;
    }

    public boolean isFail() {
        return auditState == AuditStatus.FAIL;
    }

    private boolean isAuditingOrFail() {
        return isFail() || isAuditing();
    }
    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
        // Changing the original also resets the state: SUCCESS when the URL is non-empty, NONE
        // otherwise.
        this.auditState = hasOriginalUrl() ? AuditStatus.SUCCESS : AuditStatus.NONE;
    }

    private boolean hasOriginalUrl() {
        return !TextUtils.isEmpty(originalUrl);
    }

    private boolean isAuditingTextShown() {
        // Compares the visible text with the auditing string resource.
        return TextUtils.equals(lineTextView.getText(), ResourceUtils.getString(StringRes3.ng_image_display_auditing));
    }

    private boolean hasHint() {
        return !TextUtils.isEmpty(lineTextView.getHint());
    }

    @Override
    public void setImage(String fileName) {
        // Unlike the img binding, this passes true, so a newly set image moves to AUDITING and
        // notifies the listener.
        loadImage(fileName, true);
    }

    private void loadImage(String url, boolean notifyChanged) {
        // A newly loaded URL is assumed to be under audit unless the fallback branch below chooses
        // SUCCESS.
        AuditStatus status = AuditStatus.AUDITING;
        // An empty URL during AUDITING or FAIL with an original reverts to the original. For
        // example, clearing a failed upload reloads originalUrl with state SUCCESS.
        if (TextUtils.isEmpty(url) && hasOriginalUrl() && isAuditingOrFail()) {
            url = originalUrl;
            currentImageUrl = url;
            status = AuditStatus.SUCCESS;
        } else if (TextUtils.isEmpty(url)) {
            // An empty URL with no fallback shows the default image or the hint. The state is
            // reset to NONE only when notifyChanged is true.
            refreshDefaultImage(notifyChanged);
            return;
        }
        //显示图片
        imageView2.setVisibility(View.VISIBLE);
        //图片加载
        Glide.with(imageView2.getContext()).load(url).transform(new RoundedCornersTransformation(getContext(), DensityUtils.dp2px(4.0F))).into(imageView2);
        // Recorded even when notifyChanged is false, so isChanged reflects binding loads too.
        currentImageUrl = url;
        if (notifyChanged) {
            updateAuditStatus(status);
        }
    }

    public void setOnImageVerifyDataChanged(ImageVerifyDataChangedListener callback) {
        verifyDataListener = callback;
    }

    /**
     * True once the shown image is no longer the original one: a new image was picked or the image
     * was removed. A null URL counts as empty.
     */
    public boolean isChanged() {
        // Null and "" count as equal. With currentImageUrl null and originalUrl "", the result is
        // false.
        return !TextUtils.equals(currentImageUrl == null ? "" : currentImageUrl, originalUrl == null ? "" : originalUrl);
    }

    public boolean hasMultimedia() {
        return multimedias != null && !multimedias.isEmpty();
    }

    /**
     * True while the view shows its preset default image (the defaultImg resource) rather than an
     * image URL of its own.
     */
    public boolean isPresetIcon() {
        return defaultImageRes > 0 && TextUtils.isEmpty(currentImageUrl);
    }

    public boolean isOriginalImageShown() {
        // Needs the SUCCESS state as well. After setImage(originalUrl) the state is AUDITING, so
        // this returns false.
        return TextUtils.equals(originalUrl, currentImageUrl) && auditState == AuditStatus.SUCCESS;
    }

    private void setTitleCenterVertical(boolean isTitleCenterVertical) {
        // Does nothing until titleCentered is true or if the left content view was not found.
        if (leftContentView == null || !titleCentered) {
            return;
        }
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) leftContentView.getLayoutParams());
        if (isTitleCenterVertical) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            params.removeRule(RelativeLayout.CENTER_VERTICAL);
        }
    }

    @BindingAdapter(value = {"showLine", "lineColor"}, requireAll = false)
    public static void setShowLineAndColor(NgImageDisplayLineView ngImageDisplayLineView, Boolean showLine, int color) {
        // A missing or null showLine counts as true. Only an explicit false hides the divider.
        ngImageDisplayLineView.lineVisible = !Boolean.FALSE.equals(showLine);

        ngImageDisplayLineView.lineView.setVisibility(ngImageDisplayLineView.lineVisible ? VISIBLE : GONE);

        // The color is a resource id. 0 or below keeps the current background.
        if (color > 0) {
            ngImageDisplayLineView.lineView.setBackgroundResource(color);
        }
    }
}
