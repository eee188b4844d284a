/*
 * Renders a settings row with one table image and drives its look from an audit state. Images
 * arrive through the data-binding adapters or setImage, and both paths go through setImageUrl. A
 * non-empty URL passed to setImage moves the row to AUDITING, while an empty one falls back to the
 * default drawable and NONE. setState and applyState then show or hide the add button, delete
 * button, error icon, notice text and dimming according to currentState. Deleting posts an
 * ImageEvent on the event bus and resets the row to its empty look, and tapping the error icon
 * toasts the message chosen by the last FAIL or OVERTIME state.
 */
package com.sankuai.ngboss.mainfeature.table.tables.view;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

import unnamed.AuditStatus;
import unnamed.ColorRes2;
import com.sankuai.ngboss.baselibrary.utils.DensityUtils;
import unnamed.EventBus2;
import unnamed.IdRes3;
import unnamed.ImageEvent;
import com.bumptech.glide.Glide;
import unnamed.LayoutRes4;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.mainfeature.main.erestaurant.view.RoundedCornersTransformation;
import unnamed.StringRes3;
import unnamed.StringUtils2;
import unnamed.TableResourceType;
import unnamed.TextImageDialog;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import unnamed.ViewIds8;

public class NgTableImageDisplayLineView extends NGSingleLineView {

    /**
     * While true the divider stays visible; applyState also forces it on for FAIL and OVERTIME.
     */
    private boolean showDivider = true;
    /**
     * Gate for the private setTitleCenterVertical: centering requests are ignored until a binding
     * sets this to true.
     */
    private boolean titleCenterEnabled = false;
    /**
     * URL last shown. showDefaultImage sets it to the empty string when a default drawable exists,
     * and an empty value makes delete clicks do nothing.
     */
    private String currentImageUrl;
    /**
     * Drawable id from the defaultImg binding; zero or a negative value means no default, and
     * showDefaultImage then loads nothing.
     */
    private int defaultImageRes;

    /**
     * isAuditing, isFail and isOvertime read this field, so every visibility choice in applyState
     * follows it.
     */
    private AuditStatus currentState = AuditStatus.NONE;
    /**
     * Toast text for the error icon; only the FAIL and OVERTIME branches of applyState assign it.
     */
    private String dialogText = "";
    /**
     * Field initializers like this run after the superclass constructor returns and before the
     * constructor body, so these lookups find only views that exist by then.
     */
    private final ImageView picView = findViewById(ViewIds8.ng_iv_img);
    private final TextView tag2View = findViewById(ViewIds8.ng_tag2);
    private final TextView noticeView = findViewById(ViewIds8.img_notice);
    private final TextView descView = findViewById(ViewIds8.ng_line_desc);
    private final View leftContentView = findViewById(IdRes3.ng_left_content);
    private final View fgView;
    private final ImageView errorImgView;
    private final ImageView questionView;
    private final ImageView arrowView2;
    private final View lineView;

    /**
     * 编辑状态下控件
     */
    private final ImageView deleteView;

    private final View addView;
    private final View imgContentView = findViewById(ViewIds8.ng_img_content);
    /**
     * Created on the first applyState call and updated in place afterward.
     */
    private ImageVerifyData imageVerifyData;

    public NgTableImageDisplayLineView(Context context) {
        this(context, null);
    }

    /**
     * Starts in the empty look, with the image area hidden, the add button shown and the delete
     * button hidden, then attaches the delete and error-icon listeners.
     */
    public NgTableImageDisplayLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imgContentView.setVisibility(GONE);
        fgView = findViewById(ViewIds8.ng_img_fg);
        errorImgView = findViewById(ViewIds8.ng_img_error);
        questionView = findViewById(ViewIds8.ng_single_line_question);
        arrowView2 = findViewById(ViewIds8.ng_line_arrow);
        lineView = findViewById(ViewIds8.ng_line);
        deleteView = findViewById(ViewIds8.iv_delete);
        addView = findViewById(ViewIds8.iv_add_view);
        addView.setVisibility(VISIBLE);
        deleteView.setVisibility(GONE);
        bindClickListeners();
    }

    private void applyState(AuditStatus state, String msg) {
        if (imageVerifyData == null) {
            // The first call builds the object from the state and URL without the message. Later
            // calls copy the state code, message and URL into it.
            imageVerifyData = ImageVerifyData.CREATOR.createDefault(state, currentImageUrl);
        } else {
            imageVerifyData.setAuditStatus(state.getCode());
            imageVerifyData.setMsg(msg);
            imageVerifyData.setFileUrl(currentImageUrl);
        }

        // Must be set before the lines below, because the is-helpers read currentState; setting it
        // later would style the row for the previous state.
        currentState = state;
        imgContentView.setVisibility(VISIBLE);
        addView.setVisibility(GONE);
        fgView.setVisibility(isUploading() ? VISIBLE : GONE);
        //审核中以外的状态才展示删除按钮
        deleteView.setVisibility((state == AuditStatus.NONE || !isAuditing()) ? VISIBLE : GONE);
        errorImgView.setVisibility(isFail() || isOvertime() ? VISIBLE : GONE);
        noticeView.setVisibility(isAuditing() || isFail() || isOvertime() ? VISIBLE : GONE);
        // Clears dimming left by an earlier FAIL or OVERTIME so other states show the image at
        // full brightness; the two failure branches reapply it.
        picView.clearColorFilter();
        // FAIL and OVERTIME look the same, with alpha 128 of 255 (about half-opaque black) over
        // the picture. They differ only in the toast text stored in dialogText.
        if (isFail()) {
            fgView.setVisibility(GONE);
            noticeView.setTextColor(ResourceUtils.getColor(ColorRes2.ng_dish_img_fail));
            picView.setColorFilter(Color.argb(128, 0, 0, 0));
            noticeView.setText("上传失败");
            dialogText = ResourceUtils.getString(StringRes3.ng_image_display_dialog_fail);
        } else if (isOvertime()) {
            fgView.setVisibility(GONE);
            picView.setColorFilter(Color.argb(128, 0, 0, 0));
            noticeView.setTextColor(ResourceUtils.getColor(ColorRes2.ng_dish_img_fail));
            noticeView.setText("上传失败");
            dialogText = (ResourceUtils.getString(StringRes3.ng_image_display_fail));
        } else if (isAuditing()) {
            noticeView.setTextColor(ResourceUtils.getColor(ColorRes2.NGAssistTextColor));
            noticeView.setText("上传中...");
        }

        lineView.setVisibility((showDivider || isFail() || isOvertime()) ? VISIBLE : GONE);
        if (lineView.getVisibility() == VISIBLE) {
            lineView.setBackgroundResource(ColorRes2.NGDivideLineColor);
        }
    }

    @Override
    public void setImgEditable(boolean imgEditable) {
        // The whole row responds to taps only when the image is editable; the superclass then
        // applies its own handling.
        setClickable(imgEditable);
        super.setImgEditable(imgEditable);
    }

    /**
     * 展示默认图片
     */
    private void showDefaultImage(boolean showState) {
        // Without a positive default drawable id this block is skipped, leaving the picture and
        // currentImageUrl as they were.
        if (defaultImageRes > 0) {
            picView.setVisibility(VISIBLE);
            Glide.with(picView.getContext())
                    .load(defaultImageRes)
                    .into(picView);
            // Emptying the URL makes later delete clicks return early.
            currentImageUrl = "";
            deleteView.setVisibility(GONE);
            imgContentView.setVisibility(GONE);
            addView.setVisibility(VISIBLE);
        }
        // setState runs applyState with NONE, which shows the image area, hides the add button and
        // shows delete again. The empty-state visibility is restored right after it.
        if (showState) {
            setState(AuditStatus.NONE);
            deleteView.setVisibility(GONE);
            imgContentView.setVisibility(GONE);
            addView.setVisibility(VISIBLE);
        }
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        deleteView.setOnClickListener(v -> {
            onDeleteClick(v);
        });
        errorImgView.setOnClickListener(this::onTipClick);
    }

    /**
     * 点击删除
     *
     * @param v
     */
    private void onDeleteClick(View v) {
        // No image means nothing to delete, e.g. after showDefaultImage has cleared the URL.
        if (StringUtils2.isEmpty(currentImageUrl)) {
            return;
        }
        if (isAuditing()) {
            //上传中不能删除

        } else {
            // Notifies listeners with an empty URL, the main-picture resource type and 0. The row
            // only resets its own visibility, so currentImageUrl and currentState stay unchanged
            // until the next setImage or setState.
            EventBus2.getDefault().post(new ImageEvent("", TableResourceType.MAIN_PIC.getType(), 0));
            deleteView.setVisibility(GONE);
            imgContentView.setVisibility(GONE);
            addView.setVisibility(VISIBLE);
        }
    }

    @BindingAdapter("defaultImg")
    public static void setDefaultImg(NgTableImageDisplayLineView displayLineView, int defaultImg) {
        // Ids that are zero or negative are ignored. A positive id is stored for showDefaultImage
        // and shown at once, without Glide.
        if (defaultImg > 0) {
            displayLineView.defaultImageRes = defaultImg;
            displayLineView.picView.setVisibility(VISIBLE);
            displayLineView.picView.setImageResource(defaultImg);
        }
    }

    @BindingAdapter("description")
    public static void setDescription(NgTableImageDisplayLineView displayLineView, String description) {
        // An empty description hides the text, enables centering and centers the title. A
        // non-empty one asks to uncenter, which only takes effect if centering was enabled
        // earlier.
        if (TextUtils.isEmpty(description)) {
            displayLineView.titleCenterEnabled = true;
            displayLineView.descView.setVisibility(GONE);
            displayLineView.setTitleCenterVertical(true);
            return;
        } else {
            displayLineView.setTitleCenterVertical(false);
        }
        displayLineView.descView.setVisibility(VISIBLE);
        displayLineView.descView.setText(description);
    }

    @BindingAdapter("editable")
    public static void setEditable(NgTableImageDisplayLineView displayLineView, boolean editable) {
        // The arrow and the row's clickability follow the same flag.
        displayLineView.arrowView2.setVisibility(editable ? VISIBLE : GONE);
        displayLineView.setClickable(editable);
    }

    @BindingAdapter("imgEditable")
    public static void setImgEditable(NgTableImageDisplayLineView displayLineView, boolean imgEditable) {
        displayLineView.setImgEditable(imgEditable);
    }

    @BindingAdapter("tag2")
    public static void setTag2(NgTableImageDisplayLineView displayLineView, String tag) {
        if (TextUtils.isEmpty(tag)) {
            displayLineView.tag2View.setVisibility(GONE);
            return;
        }
        displayLineView.tag2View.setVisibility(VISIBLE);
        displayLineView.tag2View.setText(tag);
    }

    @BindingAdapter("isTitleCenterVertical")
    public static void setTitleCenterVertical(NgTableImageDisplayLineView displayLineView, boolean titleCenterVertical) {
        // Enabling the gate first lets the private overload below apply the rule.
        displayLineView.titleCenterEnabled = true;
        displayLineView.setTitleCenterVertical(titleCenterVertical);
    }

    private void setTitleCenterVertical(boolean titleCenterVertical) {
        if (leftContentView == null || !titleCenterEnabled) {
            return;
        }

        // Casts to RelativeLayout params, so the left content view must sit in a RelativeLayout or
        // this throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leftContentView
                .getLayoutParams();
        // The rule is added to or removed from the existing params object in place.
        if (titleCenterVertical) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            params.removeRule(RelativeLayout.CENTER_VERTICAL);
        }
    }

    /**
     * Uploading and auditing are the same state here.
     */
    private boolean isUploading() {
        return isAuditing();
    }


    private void onTipClick(View v) {
        // Shows the text set by the last FAIL or OVERTIME state; the error icon is visible only in
        // those states.
        ToastUtils.show(dialogText);
    }


    public String getCurrentImageUrl() {
        return currentImageUrl;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes4.ng_table_image_display_line_view;
    }

    /**
     * 根据上传状态显示和隐藏UI
     *
     * @param uploadState
     */
    public void setState(AuditStatus uploadState) {
        // State changes made from outside always carry an empty message.
        applyState(uploadState, "");
    }

    public AuditStatus getCurrentState() {
        return currentState;
    }

    public boolean isAuditing() {
        return getCurrentState() == AuditStatus.AUDITING;
    }

    public boolean isFail() {
        return getCurrentState() == AuditStatus.FAIL;
    }

    public boolean isOvertime() {
        return getCurrentState() == AuditStatus.OVERTIME;
    }


    /**
     * Shows the question icon. Each call replaces its click listener, and every tap builds the
     * dialog from the captured title and question.
     */
    public void setmSingleQuestion(String title, String question) {
        questionView.setVisibility(VISIBLE);
        questionView.setOnClickListener(v -> {
            showQuestionDialog(title, question, v);
        });
    }

    /**
     * 显示问题弹窗
     *
     * @param title
     * @param content
     * @param v
     */
    private void showQuestionDialog(final String title, final String content, View v) {
        TextImageDialog.builder()
                .setTitle(title)
                .setMessage(content)
                .setConfirmText(ResourceUtils.getString(StringRes3.ng_i_know)).create(getContext()).show();

    }


    @BindingAdapter("android:onClick")
    public static void setOnClickListener(NgTableImageDisplayLineView displayLineView, View.OnClickListener onClickListener) {
        // A null listener is ignored, so any listener set earlier stays.
        if (onClickListener == null) {
            return;
        }
        displayLineView.setOnClickListener(onClickListener);
    }

    @BindingAdapter("img")
    public static void setImg(NgTableImageDisplayLineView displayLineView, String imgUrl) {
        // Binding updates show the picture but never change the audit state.
        displayLineView.setImageUrl(imgUrl, false);
    }

    /**
     * 展示图片url
     *
     * @param url
     */
    private void setImageUrl(String url, boolean changeState) {
        // An empty URL shows the default drawable and resets to NONE only when changeState is
        // true. A non-empty URL is loaded with 4 dp rounded corners converted to pixels, and moves
        // to AUDITING when changeState is true.
        AuditStatus newState = AuditStatus.AUDITING;
        if (TextUtils.isEmpty(url)) {
            imgContentView.setVisibility(GONE);
            addView.setVisibility(VISIBLE);
            showDefaultImage(changeState);
        } else {
            imgContentView.setVisibility(VISIBLE);
            addView.setVisibility(GONE);
            picView.setVisibility(VISIBLE);
            Glide.with(picView.getContext())
                    .load(url)
                    .transform(new RoundedCornersTransformation(getContext(), DensityUtils.dp2px(4.0F))
                    ).into(picView);
            currentImageUrl = url;
            if (changeState) {
                setState(newState);
            }
        }
    }

    @Override
    public void setImage(String imageUrl) {
        // Example: setImage with a URL gives AUDITING, so the foreground shows, delete hides and
        // the notice reads 上传中...; setImage with an empty string gives NONE with the add button
        // showing.
        setImageUrl(imageUrl, true);
    }
}
