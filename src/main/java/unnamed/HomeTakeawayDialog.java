/*
 * Shows a bottom-anchored dialog that cannot be cancelled, configured by a Builder:
 * Companion.create(type) returns a Builder, its setters fill it, and Builder.create(activity)
 * attaches it to a new dialog. In onCreate the builder's DisplayMode picks one of two layouts:
 * ORDER shows a product card, a price, a status line and a protocol link gated by a checkbox,
 * while LIST shows a header, tip icon, adapter-driven list and two text buttons. Each button runs
 * the matching builder callback when one is set and otherwise dismisses. The protocol link is a
 * ClickableSpan that passes its URL to the builder's link listener or opens it directly.
 */
package unnamed;

import kotlin.Unit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import com.sankuai.ngboss.mainfeature.main.foodinformation.util.RoundedCornerTransformation;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.jvm.functions.Function1;
import com.sankuai.ngboss.baselibrary.utils.DensityUtils;

import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * The dialog keeps no settings of its own; it reads them from the attached Builder while binding
 * and again at each click.
 */
public final class HomeTakeawayDialog extends BaseDialog2 {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private final Activity activity;
    /**
     * Null until Builder.create assigns it. Click handlers read it when tapped, not when bound, so
     * a change to the Builder after showing changes what a later tap does.
     */
    private Builder builder;

    @Nullable
    private TextView protocolView;

    /**
     * 包含列表点菜、点菜成功后的询问框
     */
    public static final class Builder {

        /**
         * Fixed at construction; onCreate uses it to choose the ORDER or LIST layout.
         */
        @NotNull
        private final DisplayMode type;
        /**
         * 提示图标的图片地址
         */
        @Nullable
        private String message;

        /**
         * 操作的提示图标
         */
        @Nullable
        private Integer tipResId;

        /**
         * 列表适配器
         */
        @Nullable
        private MultiTypeAdapter adapter;

        /**
         * 标题
         */
        @Nullable
        private String title;

        /**
         * 商品及协议信息
         */
        @Nullable
        private TakeawayInfo info;

        /**
         * Shown in the price line of the LIST layout and in the status line of the ORDER layout,
         * and hidden in both when empty.
         */
        @Nullable
        private String subtitle;

        /**
         * ORDER layout only; bindOrderLayout enlarges every character of it after the first.
         */
        @Nullable
        private String highlightText;

        /**
         * The LIST header is hidden when this is empty; the ORDER layout sets it whenever it is
         * non-null, even when empty.
         */
        @Nullable
        private String headerText;

        /**
         * 不再提醒 按钮文字
         */
        @Nullable
        private String confirmText;

        /**
         * 稍后再说 按钮文字
         */
        @Nullable
        private String laterText;

        /**
         * 关闭 回调
         */
        @Nullable
        private DialogCallback positiveListener;

        /**
         * 不再提醒 回调
         */
        @Nullable
        private DialogCallback negativeListener;
        /**
         * 稍后再说 / 下单确认 回调
         */
        @Nullable
        private DialogCallback neutralListener;


        /**
         * 协议链接点击回调
         */
        @Nullable
        private Function1<? super String, Unit> linkListener;

        /**
         * When both are present in bindTipIcon, a resource id here wins over the message string.
         */
        public final Builder setTipResId(@Nullable Integer tipResId) {
            this.tipResId = tipResId;
            return this;
        }

        @Nullable
        public final Integer getTipResId() {
            return tipResId;
        }

        @Nullable
        public final String getMessage() {
            return message;
        }


        public final Builder setInfo(@Nullable TakeawayInfo info) {
            this.info = info;
            return this;
        }


        @Nullable
        public final String getLaterText() {
            return laterText;
        }

        @NotNull
        public final DisplayMode getType() {
            return type;
        }

        @Nullable
        public final TakeawayInfo getInfo() {
            return info;
        }

        public final Builder setSubtitle(@Nullable String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        @Nullable
        public final String getSubtitle() {
            return subtitle;
        }


        @Nullable
        public final String getConfirmText() {
            return confirmText;
        }


        public final Builder setHighlightText(@Nullable String highlightText) {
            this.highlightText = highlightText;
            return this;
        }

        @Nullable
        public final String getHighlightText() {
            return highlightText;
        }

        public final Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        @Nullable
        public final String getTitle() {
            return title;
        }

        /**
         * Required for LIST mode: onCreate throws IllegalArgumentException when it is null.
         */
        public final Builder setAdapter(@NotNull MultiTypeAdapter multiTypeAdapter) {
            adapter = multiTypeAdapter;
            return this;
        }

        @Nullable
        public final MultiTypeAdapter getAdapter() {
            return adapter;
        }

        @Nullable
        public final Function1<String, Unit> getLinkListener() {
            // Narrows the stored `? super String` function type so callers can pass a String,
            // which any such function accepts.
            return (Function1<String, Unit>) linkListener;
        }

        /**
         * 设置监听
         */
        public final Builder setNegativeListener(@Nullable DialogCallback l) {
            negativeListener = l;
            return this;
        }

        @Nullable
        public final DialogCallback getNegativeListener() {
            return negativeListener;
        }

        /**
         * 设置监听
         */
        public final Builder setPositiveListener(@Nullable DialogCallback l) {
            positiveListener = l;
            return this;
        }

        @Nullable
        public final DialogCallback getPositiveListener() {
            return positiveListener;
        }

        @Nullable
        public final String getHeaderText() {
            return headerText;
        }

        /**
         * 设置监听
         */
        public final Builder setNeutralListener(@Nullable DialogCallback l) {
            neutralListener = l;
            return this;
        }

        @Nullable
        public final DialogCallback getNeutralListener() {
            return neutralListener;
        }


        /**
         * 创建
         */
        @NotNull
        public final HomeTakeawayDialog create(@NotNull Activity activity) {
            // Every call makes a new dialog that shares this same Builder, so later setter calls
            // reach all dialogs created from it.
            HomeTakeawayDialog dialog = new HomeTakeawayDialog(activity);
            dialog.builder = this;
            return dialog;
        }

        public Builder(@NotNull DisplayMode type) {
            this.type = type;
        }
    }

    /**
     * The builder field stays null here; only Builder.create fills it.
     */
    public HomeTakeawayDialog(@NotNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @NotNull
    public final Activity getActivity() {
        return activity;
    }

    /**
     * Binds the LIST layout. Each text field is hidden when its builder value is empty and filled
     * otherwise, and all three buttons follow the same pattern of callback or dismiss.
     */
    private void bindListLayout(@NotNull TakeawayDialogBinding binding) {
        TextView totalView = binding.titleTv;
        totalView.setVisibility(StringUtils2.isEmpty(builder.getHeaderText()) ? View.GONE : View.VISIBLE);
        if (!StringUtils2.isEmpty(builder.getHeaderText())) {
            totalView.setText(builder.getHeaderText());
        }

        // The close icon runs the positive callback. When a callback is set the dialog does not
        // dismiss itself, so the callback has to close it.
        binding.closeIv.setOnClickListener(view -> {
            DialogCallback cb = builder.getPositiveListener();
            if (cb != null) {
                cb.onDialog(this);
            } else {
                this.dismiss();
            }
        });

        // Bound after the close icon but before the subtitle, because the tip icon's visibility
        // also depends on the title.
        bindTipIcon(binding);

        binding.subTitleTv.setVisibility(
                StringUtils2.isEmpty(builder.getTitle()) ? View.GONE : View.VISIBLE);
        if (!StringUtils2.isEmpty(builder.getTitle())) {
            binding.subTitleTv.setText(builder.getTitle());
        }

        binding.priceView.setVisibility(
                StringUtils2.isEmpty(builder.getSubtitle()) ? View.GONE : View.VISIBLE);
        if (!StringUtils2.isEmpty(builder.getSubtitle())) {
            binding.priceView.setText(builder.getSubtitle());
        }


        // onCreate has already checked that this adapter is non-null.
        binding.itemsRv.setAdapter(builder.getAdapter());

        // Falls back to the bundled string when confirmText is null or empty; a tap runs the
        // negative callback.
        binding.countView.setText(
                StringUtils2.isEmpty(builder.getConfirmText()) ?
                        ResourceUtils.getString(R.string.ng_no_more_reminders) :
                        builder.getConfirmText());
        binding.countView.setOnClickListener(view -> {
            DialogCallback cb = builder.getNegativeListener();
            if (cb != null) {
                cb.onDialog(this);
            } else {
                this.dismiss();
            }
        });

        // Falls back to the bundled string when laterText is empty; a tap runs the neutral
        // callback.
        binding.descTv.setText(
                StringUtils2.isEmpty(builder.getLaterText()) ?
                        ResourceUtils.getString(R.string.ng_talk_about_it_later) :
                        builder.getLaterText());
        binding.descTv.setOnClickListener(view -> {
            DialogCallback cb = builder.getNeutralListener();
            if (cb != null) {
                cb.onDialog(this);
            } else {
                this.dismiss();
            }
        });

    }

    /**
     * Shows the icon only when it has a source and the title is non-empty. For example, tipResId
     * set with an empty title gives GONE; message "" with a null tipResId also gives GONE.
     */
    private void bindTipIcon(@NotNull TakeawayDialogBinding binding) {
        ImageView ivTip = binding.arrowIv;

        boolean hideTip = StringUtils2.isEmpty(builder.getMessage()) && builder.getTipResId() == null;
        boolean hideStartHint = StringUtils2.isEmpty(builder.getTitle());
        ivTip.setVisibility(hideTip || hideStartHint ? View.GONE : View.VISIBLE);
        if (!hideTip && !hideStartHint) {

            // Glide loads the resource id if one is set and otherwise the message string, showing
            // the placeholder while it loads.
            Glide
                    .with(ivTip.getContext())
                    .load(builder.getTipResId() != null ? builder
                            .getTipResId() : builder.getMessage())
                    .placeholder(DrawableRes.ng_home_takeaway_tip)
                    .into(ivTip);
        }


    }


    /**
     * Reuses a goods-item binding to draw the product card from builder.getInfo(). With a null
     * info every field is hidden, and the action view is always hidden.
     */
    private void bindOrderItem(@NotNull TakeawayOrderDialogBinding binding) {
        ItemWmMarketGoodsBinding itemBinding = binding.contentBinding;
        TakeawayInfo info = builder.getInfo();
        ImageView image = itemBinding.ivIcon;
        image.setVisibility(StringUtils2.isEmpty(info != null ? info
                .getSubtitle() : null) ? View.GONE : View.VISIBLE);
        if (!StringUtils2.isEmpty(info != null ? info.getSubtitle() : null)) {
            // The image address comes from info.subtitle; the image is center-cropped first and
            // then given 12dp rounded corners.
            Glide
                    .with(this.getContext())
                    .load(info != null ? info.getSubtitle() : null)
                    .transform(new CenterCrop(getContext()), new RoundedCornerTransformation(
                            this.getContext(), DensityUtils.dp2px(12.0F)))
                    .placeholder(DrawableRes.ng_home_takeaway_item_default_img)
                    .into(itemBinding.ivIcon);
        }

        TextView title = itemBinding.tvName;
        title.setVisibility(
                StringUtils2.isEmpty(info != null ? info.getTitle() : null) ? View.GONE : View.VISIBLE);
        if (!StringUtils2.isEmpty(info != null ? info.getTitle() : null)) {
            itemBinding.tvName.setText(info != null ? info.getTitle() : null);
        }

        TextView protocolText = itemBinding.tvPrice;
        protocolText.setVisibility(
                StringUtils2.isEmpty(info != null ? info.getProtocolTitle() : null) ? View.GONE : View
                        .VISIBLE);
        if (!StringUtils2.isEmpty(info != null ? info.getProtocolTitle() : null)) {
            protocolText.setText(info != null ? info.getProtocolTitle() : null);
            // dp2px turns 24dp into pixels, and the COMPLEX_UNIT_PX unit makes the text size
            // follow screen density.
            itemBinding.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(24.0F));
        }

        itemBinding.tvAction.setVisibility(View.GONE);

    }

    /**
     * Binds the ORDER layout: header, close icon, price, status, product card and protocol line,
     * then wires the confirm view to the checkbox.
     */
    private void bindOrderLayout(@NotNull TakeawayOrderDialogBinding binding) {

        String headerText = builder.getHeaderText();
        if (headerText != null) {
            binding.actionText.setText(headerText);
        }

        // In this layout the icon is the close button, with the same callback-or-dismiss rule as
        // the LIST close icon.
        binding.icon.setOnClickListener(view -> {
            DialogCallback cb = builder.getPositiveListener();
            if (cb != null) {
                cb.onDialog(this);
            } else {
                this.dismiss();
            }
        });

        TextView price = binding.price;
        price.setVisibility(
                StringUtils2.isEmpty(builder.getHighlightText()) ? View.GONE : View.VISIBLE);
        if (!StringUtils2.isEmpty(builder.getHighlightText())) {
            String highlightText = builder.getHighlightText();
            // This local builder hides the builder field only inside this block; the code after
            // the block reads the field again.
            SpannableStringBuilder builder = new SpannableStringBuilder(highlightText);
            int textSize = ResourceUtils.getDimensionPixelSize(DimenRes.ng_px72);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSize);
            // The span runs from index 1 to the end, so the first character keeps the view's size
            // and the rest use ng_px72. For example "X99" keeps "X" as it is and enlarges "99"; a
            // one-character text gets an empty span.
            builder.setSpan(span, 1, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            price.setText(builder);
        }


        TextView statusText = binding.subtitle;

        statusText.setVisibility(
                StringUtils2.isEmpty(builder.getSubtitle()) ? View.GONE : View.VISIBLE);
        if (!StringUtils2.isEmpty(builder.getSubtitle())) {
            statusText.setText(builder.getSubtitle());
        }

        bindOrderItem(binding);


        // Has to be assigned before setProtocolText, which does nothing while protocolView is
        // null.
        protocolView = binding.quantity;

        // The text shown between the 《》 marks is info's protocolUrl, or the default title when
        // that is null. Mask bit 2 makes the link target the built-in protocol path.
        setProtocolText(this, builder.getInfo() != null ? builder.getInfo().getProtocolUrl() : null, null, 2, null);

        // The title view acts as the confirm button. It runs the neutral callback (or dismisses)
        // only when the checkbox is ticked; otherwise it shows a toast that asks the user to read
        // the protocol.
        binding.title.setOnClickListener(v -> {
            if (binding.checkBox.isChecked()) {
                DialogCallback cb = builder.getNeutralListener();
                if (cb != null) {
                    cb.onDialog(this);
                } else {
                    this.dismiss();
                }
            } else {
                TakeawayInfo info = builder.getInfo();
                String url = info != null ? info.getProtocolUrl() : null;

                // Builds the toast as the prompt string followed by 《url》, with the default
                // protocol title used when the URL is null.
                ToastUtils.show(ResourceUtils.getString(
                        R.string.ng_read_takeaway_protocols) + "《" + (
                                url != null ? url :
                                ResourceUtils.getString(
                                        R.string.ng_takeaway_protocol_default)) + "》");
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a builder no content view is set and the window settings below are skipped.
        if (builder == null) {
            return;
        }
        switch (builder.getType()) {
            case ORDER:
                // Inflated with no parent and not attached, so the root view becomes the dialog
                // content and takes the window layout set below.
                TakeawayOrderDialogBinding orderBinding = TakeawayOrderDialogBinding
                        .inflate(LayoutInflater.from(getContext()), null, false);
                bindOrderLayout(orderBinding);
                this.setContentView(orderBinding.getRoot());
                break;
            case LIST:
                if (builder.getAdapter() == null) {
                    throw new IllegalArgumentException(
                            "HomeTakeawayType.LIST must set multiTypeAdapter");
                }
                TakeawayDialogBinding baseBinding = TakeawayDialogBinding
                        .inflate(LayoutInflater.from(getContext()), null, false);
                bindListLayout(baseBinding);
                this.setContentView(baseBinding.getRoot());
                break;
        }


        // Back press and outside taps do not close the dialog; only the bound buttons or their
        // callbacks do.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        // Each window call fetches and null-checks the window again. The window gets bottom
        // gravity and a custom background, and its layout is then set to full width with wrapped
        // height.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }

        window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(DrawableRes.ng_home_takeaway_bg);
        }


        window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    /**
     * Builds base + 《 + title + 》 and makes everything after the base text clickable, brackets
     * included. For example, a base of 5 characters and title "T" give a length of 8 and a span
     * over 5..8. A null title uses the default title.
     */
    public final void setProtocolText(@Nullable String protocolText, @NotNull String protocolUrl) {
        TextView textView = this.protocolView;
        if (textView != null) {
            String baseText = ResourceUtils.getString(R.string.ng_takeaway_protocols);
            String protocolTitle = protocolText;

            if (protocolText == null) {
                protocolTitle = ResourceUtils.getString(R.string.ng_takeaway_protocol_default);
            }
            SpannableStringBuilder spannableText = new SpannableStringBuilder(
                    baseText).append("《").append(protocolTitle).append("》");
            int spanStart = baseText.length();
            int spanEnd = spannableText.length();
            spannableText
                    .setSpan(new ProtocolSpan(protocolUrl), spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what passes taps to the ClickableSpan; a transparent highlight
            // hides the selection color when the link is pressed.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setText(spannableText);

        }
    }

    /**
     * Shows a new agreement title in the ORDER layout's protocol line, linked to the built-in
     * protocol path. Does nothing until onCreate has bound that layout.
     */
    public final void updateAgreementTitle(@Nullable String title) {
        setProtocolText(this, title, null, 2, null);
    }

    // 未传入协议链接时使用默认协议地址
    public static void setProtocolText(HomeTakeawayDialog dialog, String protocolText, String protocolUrl, int mask, Object marker) {
        // When bit 2 of mask is set (2 & 2 = 2), the built-in protocol path replaces protocolUrl;
        // with mask 0, protocolUrl is passed through as given.
        dialog.setProtocolText(protocolText, (mask & 2) != 0 ? "/web/fe.rms-app/protocol.html?sceneId=12#/v2" : protocolUrl);
    }

    /**
     * Values for the ORDER product card: title fills the name, protocolTitle fills the price slot,
     * subtitle is the image address, and protocolUrl feeds the protocol line and the toast.
     */
    public static final class TakeawayInfo {
        @Nullable
        private String title;
        @Nullable
        private String protocolTitle;
        /**
         * 图片地址
         */
        @Nullable
        private String subtitle;

        @Nullable
        private final String protocolUrl;

        public TakeawayInfo(@Nullable String title, @Nullable String protocolTitle, @Nullable
        String subtitle, @Nullable String protocolUrl) {
            this.title = title;
            this.protocolTitle = protocolTitle;
            this.subtitle = subtitle;
            this.protocolUrl = protocolUrl;
        }


        @Nullable
        public final String getProtocolTitle() {
            return this.protocolTitle;
        }

        @Nullable
        public final String getSubtitle() {
            return this.subtitle;
        }

        @Nullable
        public final String getProtocolUrl() {
            return this.protocolUrl;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }

    }

    /**
     * Holder for the static Builder factory, reached through the Companion field.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * 获取 Builder 对象
         */
        @JvmStatic
        @NotNull
        public final Builder create(@NotNull DisplayMode type) {
            // Each call returns a new Builder that only has its type set.
            return new Builder(type);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * 协议资源跳转
     */
    public final class ProtocolSpan extends ClickableSpan {
        /**
         * Stays attached to the span; because ProtocolSpan is an inner class, it reads the
         * enclosing dialog's builder at click time.
         */
        @NotNull
        private final String url;

        @Override
        public void onClick(@NotNull View widget) {
            // ClickGuard.isFastClick drops rapid repeat taps.
            if (!ClickGuard.isFastClick()) {
                // When a link listener is set it takes over completely, and the default navigation
                // below does not run.
                Function1<String, Unit> listener = builder.getLinkListener();
                if (listener != null) {
                    listener.invoke(this.url);
                } else {
                    String url = this.url;
                    // An empty URL is turned into null so that nothing is opened.
                    if (!StringUtils2.isNotEmpty(url)) {
                        url = null;
                    }

                    if (url != null) {
                        WebNavigator2.openResolvedUrl(getActivity(), url);
                        // After navigation it posts a BooleanBox(false) event on the event bus.
                        EventBus2.getDefault().post(new BooleanBox(false));
                    }
                }
            }
        }

        @Override
        public void updateDrawState(@NotNull TextPaint paint) {
            // The base class applies the default link style; this then swaps in the info color and
            // removes the underline.
            super.updateDrawState(paint);
            paint.setColor(ResourceUtils.getColor(ColorRes.NGInfoColor));
            paint.setUnderlineText(false);
        }

        public ProtocolSpan(@NotNull String url) {
            super();
            this.url = url;
        }
    }

}
