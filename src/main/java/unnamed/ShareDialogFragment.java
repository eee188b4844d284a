/*
 * Bottom share panel shown as a DialogFragment. It lays out channels from a ShareChannelAdapter,
 * can show a poster image and a text panel, and slides in and out. Setters may run before or after
 * the view exists: each stores its value, and onViewCreated applies whatever was stored. The close
 * button, background, back press, j4, k4 and dismissAndFinish all run hideAnimated, whose
 * animation end calls finishDismiss. The cancelled flag set by that path is what onDismiss
 * reports.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.common.ui.widget.RoundFrameLayout;
import com.sankuai.android.share.bean.PanelTextConfig;
import com.sankuai.android.share.keymodule.SharePanel.ShareChannelAdapter;
import com.sankuai.android.share.keymodule.SharePanel.ShareUnifyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogFragment extends DialogFragment {
    /**
     * May be set before the view exists; setChannelAdapter attaches it at once only if
     * recyclerView has already been found.
     */
    private ShareChannelAdapter channelAdapter;

    /**
     * Only panel type 1 turns on the poster text panel; copyContent and bindPosterText read this
     * without a null check and rely on initPosterPanel's guard.
     */
    protected PanelTextConfig textConfig = null;

    private RecyclerView recyclerView;
    /**
     * Kept together with cropPoster so onViewCreated can show a poster that was set earlier.
     */
    private Bitmap posterBitmap;
    private boolean cropPoster;

    /**
     * Receives a CANCEL result from the close button, background tap and back press.
     * onCreateDialog hands its current value to ShareDialog, so back presses are reported only if
     * setCallback ran before the dialog was created.
     */
    private ShareListener callback;

    /**
     * Assigned in onCreateView; showAnimated and hideAnimated do nothing while it is null.
     */
    View rootView;

    /**
     * Shows the loading fragment through the activity's support fragment manager; a Context that
     * is not a FragmentActivity is ignored, and hideShareDialog follows the same rule.
     */
    public static void showShareDialog(final Context context) {
        if (context instanceof FragmentActivity) {
            ShareLoadingFragment.show(((FragmentActivity) context).getSupportFragmentManager());
        }
    }

    public static void hideShareDialog(final Context context) {
        if (context instanceof FragmentActivity) {
            ShareLoadingFragment.hide(((FragmentActivity) context).getSupportFragmentManager());
        }
    }

    /**
     * Scales the source to screen width, then keeps only the bottom 96 dp. Example: a 540 by 800
     * px source on a 1080 px screen gives ratio 2 and a 1080 by 1600 bitmap; if 96 dp is 288 px,
     * rows 1312 to 1599 are kept. It returns null without a context or for an empty bitmap, and
     * returns the whole scaled bitmap when that is not taller than the strip.
     */
    private Bitmap cropBitmapToBottom(Bitmap source) {
        if (getContext() == null || source == null || source.getHeight() <= 0 || source.getWidth() <= 0) {
            return null;
        }

        int cropHeightPx = ImageSaver.dpToPx(getContext(), 96);
        float ratio = (float) StatusBarUtils2.getScreenWidth(getContext()) / source.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        Bitmap scaledBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);

        if (scaledBitmap == null || scaledBitmap.getHeight() <= cropHeightPx) {
            return scaledBitmap;
        }

        Bitmap croppedBitmap = Bitmap.createBitmap(scaledBitmap, 0, scaledBitmap.getHeight() - cropHeightPx,
                scaledBitmap.getWidth(), cropHeightPx, null, false);

        // createBitmap may return its input, so the intermediate bitmap is recycled only when it
        // is neither the returned crop nor the caller's bitmap.
        if (scaledBitmap != croppedBitmap && scaledBitmap != source) {
            scaledBitmap.recycle();
        }
        return croppedBitmap;
    }

    /**
     * Parses the text as HTML and then removes every span except ForegroundColorSpan, so only text
     * colour survives from the markup. Null or empty text yields null.
     */
    private Spanned formatHtml(String description) {
        if (TextUtils.isEmpty(description)) {
            return null;
        }

        Spanned result;
        // API 24 and later use the flags overload; 0 selects legacy parsing, matching the old
        // one-argument call.
        if (Build.VERSION.SDK_INT >= 24) {
            result = Html.fromHtml(description, 0);
        } else {
            result = Html.fromHtml(description);
        }

        if (result instanceof SpannableStringBuilder) {
            Object[] spans = result.getSpans(0, description.length(), Object.class);
            if (spans != null) {
                for (Object span : spans) {
                    if (!(span instanceof ForegroundColorSpan)) {
                        ((SpannableStringBuilder) result).removeSpan(span);
                    }
                }
            }
        }

        return result;
    }

    private ShareChannelAdapter.ItemClickListener itemListener;
    private ShareChannelAdapter.FunctionChannelListener channelListener;
    /**
     * Reports CANCEL, then k4 marks the close as cancelled and starts the hide animation; the
     * close button, the legacy cancel button and the background all share this listener.
     */
    private final View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.onShareResult(ShareBase.ShareCallback.INVALID, ShareResult.Status.CANCEL);
            }
            k4();
        }
    };

    /**
     * Picks one of three channel layouts. With up to 5 channels, recyclerView becomes a single
     * grid row with one column per channel. With more, channels are split into third-party and
     * other channels, dropping any whose index has no ShareAnalytics channel. Two separate rows
     * are used only when there are more than 2 third-party, more than 1 other and more than 6 in
     * total; otherwise everything goes into one horizontal list.
     */
    private void initChannels(View rootView) {
        LinearLayout linearLayout = rootView.findViewById(R.id.share_unify_channel_view);
        View line = rootView.findViewById(R.id.share_unify_line);
        ShareUnifyRecyclerView thirdChannelRecycler = rootView.findViewById(R.id.rv_third_channel);
        ShareUnifyRecyclerView funcChannelRecycler = rootView.findViewById(R.id.rv_func_channel);
        recyclerView.addItemDecoration(new ItemSpacingDecoration());

        rootView.findViewById(R.id.share_unify_title_layout).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.share_panel_close).setOnClickListener(cancelListener);

        if (channelAdapter != null) {
            if (channelAdapter.getItemCount() <= 5) {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.I1();
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), channelAdapter.getItemCount()));
            } else {
                List<MenuItem2> thirdChannels = new ArrayList<>();
                List<MenuItem2> funcChannels = new ArrayList<>();
                for (MenuItem2 menuItem : channelAdapter.getChannels()) {
                    ShareBase.ShareCallback channel = ShareAnalytics.getChannel(menuItem.getIndex());
                    if (channel == null) {
                        continue;
                    }
                    if (channel.isThirdParty()) {
                        thirdChannels.add(menuItem);
                    } else {
                        funcChannels.add(menuItem);
                    }
                }
                // Example: 4 third-party plus 3 other channels make 7, which gives two rows; 2
                // third-party plus 6 other fails the first test and falls back to the horizontal
                // list.
                if (thirdChannels.size() > 2 && funcChannels.size() > 1 &&
                        (thirdChannels.size() + funcChannels.size() > 6)) {
                    linearLayout.setVisibility(View.VISIBLE);
                    thirdChannelRecycler.setVisibility(View.VISIBLE);
                    funcChannelRecycler.setVisibility(View.VISIBLE);

                    // When either row has more than 5 items, the divider's right margin is
                    // cleared. Both rows receive the same item count, which is the size of the
                    // larger row.
                    boolean isShortScreen = thirdChannels.size() <= 5 && funcChannels.size() <= 5;
                    if (!isShortScreen) {
                        ((ViewGroup.MarginLayoutParams) line.getLayoutParams()).rightMargin = 0;
                    }

                    int itemCount = Math.max(thirdChannels.size(), funcChannels.size());
                    thirdChannelRecycler.bindChannels(getActivity(), thirdChannels, isShortScreen, itemCount, null, itemListener);
                    funcChannelRecycler.bindChannels(getActivity(), funcChannels, isShortScreen, itemCount, channelListener, itemListener);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    // The shared adapter leaves grid mode for the horizontal list.
                    channelAdapter.setGridMode(false);
                }
            }
            // Adds a 45 dp bottom margin whenever the main list ends up visible.
            if (recyclerView.getVisibility() == View.VISIBLE) {
                ((ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams()).bottomMargin =
                        ImageSaver.dpToPx(getContext(), 45);
            }
        }
    }

    /**
     * Dialog whose cancel goes to the given dismiss listener instead of closing at once, so
     * touch-outside and back-press cancels run the animated hide. A back press first reports
     * CANCEL, then lets the base class cancel.
     */
    private static class ShareDialog extends Dialog {
        private DialogInterface.OnDismissListener dismissListener;
        private ShareListener callback;

        ShareDialog(@NonNull Context context, @StyleRes int themeResId,
                    OnDismissListener dismissListener, ShareListener callback) {
            super(context, themeResId);
            this.dismissListener = dismissListener;
            this.callback = callback;
        }

        @Override
        public void cancel() {
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            } else {
                // Without a listener the platform cancel runs and the dialog closes immediately.
                super.cancel();
            }
        }

        @Override
        public void onBackPressed() {
            if (callback != null) {
                callback.onShareResult(ShareBase.ShareCallback.INVALID, ShareResult.Status.CANCEL);
            }

            super.onBackPressed();
        }
    }

    /**
     * Handles dialog cancels: marks the close as cancelled and asks for the host activity to
     * finish once the hide animation ends.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        cancelled = true;
        finishOnDismiss = true;
        hideAnimated();
    }

    @NonNull
    @Override
    public ShareDialog onCreateDialog(Bundle savedInstanceState) {
        return new ShareDialog(getContext(), o4(), this::onDialogDismissed, callback);
    }

    public void setChannelAdapter(ShareChannelAdapter channelAdapter) {
        this.channelAdapter = channelAdapter;
        if (recyclerView != null) {
            recyclerView.setAdapter(channelAdapter);
        }
    }

    /**
     * Before the view exists posterImage is null, so only the fields are stored and onViewCreated
     * shows the poster later.
     */
    public void setPoster(Bitmap posterBitmap, boolean cropPoster) {
        this.posterBitmap = posterBitmap;
        this.cropPoster = cropPoster;
        if (posterImage == null) {
            return;
        }
        showPoster(posterBitmap);
    }

    ImageView posterImage;
    RoundFrameLayout posterContainer;
    private PosterListener posterListener;

    private void onPosterClicked(View view) {
        if (posterListener != null) {
            posterListener.onClick();
        }
    }

    /**
     * Does nothing when detached. A null bitmap hides the container; if the image's layout params
     * are not FrameLayout params, nothing changes.
     */
    private void showPoster(Bitmap bitmap) {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        if (bitmap == null) {
            posterContainer.setVisibility(View.GONE);
            return;
        }

        ViewGroup.LayoutParams imageParams = posterImage.getLayoutParams();
        if (!(imageParams instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageParams;

        // Crop mode reports onPosterShown first. It then shows the bottom strip at full width and
        // its own height with no margins, stretched with FIT_XY, and forwards taps to
        // posterListener. If cropping fails, the container keeps its previous visibility.
        if (cropPoster) {
            Bitmap croppedBitmap = cropBitmapToBottom(bitmap);
            if (croppedBitmap == null) {
                return;
            }

            if (posterListener != null) {
                posterListener.onPosterShown();
            }
            // -1 is MATCH_PARENT; the -2 used below is WRAP_CONTENT.
            layoutParams.width = -1;
            layoutParams.height = croppedBitmap.getHeight();
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            posterImage.setImageBitmap(croppedBitmap);
            posterImage.setLayoutParams(layoutParams);
            posterImage.setScaleType(ImageView.ScaleType.FIT_XY);
            posterImage.setOnClickListener(this::onPosterClicked);
        } else {
            // Plain mode wraps the whole bitmap, centred with 8 dp margins and 10 dp at the
            // bottom, using FIT_CENTER. The click listener from onViewCreated stays in place, so
            // taps are not forwarded.
            layoutParams.width = -2;
            layoutParams.height = -2;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.topMargin = ImageSaver.dpToPx(getContext(), 8);
            layoutParams.bottomMargin = ImageSaver.dpToPx(getContext(), 10);
            layoutParams.leftMargin = ImageSaver.dpToPx(getContext(), 8);
            layoutParams.rightMargin = ImageSaver.dpToPx(getContext(), 8);
            posterImage.setImageBitmap(bitmap);
            posterImage.setLayoutParams(layoutParams);
            posterImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        posterContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void j4() {
        cancelled = false;
        hideAnimated();
    }

    @Override
    public void k4() {
        cancelled = true;
        hideAnimated();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.share_ShareDialogTheme);
    }

    /**
     * Empty handler put on the poster image in onViewCreated; it makes the image clickable with no
     * action, and crop mode replaces it.
     */
    private static void onImageClick(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.share_dialog_fragment, container, false);
        // rootView must be assigned first, since showAnimated looks up its views and does nothing
        // without it.
        showAnimated();
        return rootView;
    }

    /**
     * For panel type 1, fills the poster title, description and content, and passes the content to
     * PanelCopyHelper at once with no callback.
     */
    private void initPosterPanel(View view) {
        if (textConfig != null && textConfig.getPanelType() == 1) {
            bindPosterText(view);
            copyContent(null);
        }
    }

    private TextView titleView;
    private String title;

    /**
     * Before the view exists titleView is null and only the field is stored; onViewCreated applies
     * it, or a default title when it is empty.
     */
    public void setTitle(String title) {
        this.title = title;
        setTextOrHide(title, titleView);
    }

    /**
     * Clears any click listener, then hides the view for empty text or shows the HTML-formatted
     * text; a null view is ignored.
     */
    private void setTextOrHide(String text, TextView titleHeadingView) {
        if (titleHeadingView == null) {
            return;
        }

        titleHeadingView.setOnClickListener(null);
        if (!TextUtils.isEmpty(text)) {
            titleHeadingView.setVisibility(View.VISIBLE);
            titleHeadingView.setText(formatHtml(text));
        } else {
            titleHeadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // recyclerView is found first because both layout branches use it. The legacy panel uses a
        // fixed 5-column grid and a separate cancel button; otherwise initChannels chooses the
        // layout. The adapter is attached only after the layout manager is set.
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.share_recycle);
        if (FeatureFlags2.useLegacyPanel()) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
            recyclerView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.share_cancel).setOnClickListener(cancelListener);
            view.findViewById(R.id.share_cancel).setVisibility(View.VISIBLE);
        } else {
            initChannels(view);
        }

        if (channelAdapter != null) {
            recyclerView.setAdapter(channelAdapter);
        }

        posterImage = view.findViewById(R.id.share_image);
        posterContainer = view.findViewById(R.id.share_image_container);
        posterImage.setOnClickListener(ShareDialogFragment::onImageClick);
        if (posterBitmap != null) {
            showPoster(posterBitmap);
        }
        view.findViewById(R.id.share_bg).setOnClickListener(cancelListener);

        titleView = view.findViewById(R.id.share_title);
        setTextOrHide(TextUtils.isEmpty(title) ? "分享至" : title, titleView);
        initPosterPanel(view);
    }

    /**
     * Slides share_layout up from one own height below into place and fades share_bg in, both over
     * 200 ms; fill-after keeps the end state. It sets the ShareUtils3 flag that hideAnimated
     * clears.
     */
    public void showAnimated() {
        if (rootView == null || rootView.findViewById(R.id.share_image) == null ||
                rootView.findViewById(R.id.share_bg) == null) {
            return;
        }

        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setInterpolator(getContext(), android.R.anim.decelerate_interpolator);
        rootView.findViewById(R.id.share_layout).startAnimation(animation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setFillEnabled(true);
        rootView.findViewById(R.id.share_bg).startAnimation(alphaAnimation);
        ShareUtils3.wechatRedirectCheckEnabled = true;
    }

    /**
     * Runs when the hide animation ends; after super.k4, it finishes the host activity only when
     * finishOnDismiss is set and an activity is still attached.
     */
    public void finishDismiss() {
        super.k4();
        if (finishOnDismiss && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Set by each close path before hiding, and passed to DismissListener in onDismiss.
     */
    protected boolean cancelled;
    /**
     * Nothing in this class resets this to false, so once set, every later finishDismiss finishes
     * the host activity.
     */
    protected boolean finishOnDismiss;

    /**
     * Non-cancelled close that also finishes the host activity after the animation.
     */
    public void dismissAndFinish() {
        cancelled = false;
        finishOnDismiss = true;
        hideAnimated();
    }

    /**
     * Slides share_layout down by its own height and fades share_bg out over 200 ms; the end of
     * the slide calls finishDismiss. If rootView or either view is missing, nothing happens and
     * the fragment stays shown.
     */
    public void hideAnimated() {
        if (rootView == null || rootView.findViewById(R.id.share_layout) == null ||
                rootView.findViewById(R.id.share_bg) == null) {
            return;
        }

        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        rootView.findViewById(R.id.share_layout).startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finishDismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setFillEnabled(true);
        rootView.findViewById(R.id.share_bg).startAnimation(alphaAnimation);
        ShareUtils3.wechatRedirectCheckEnabled = false;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    private DismissListener dismissListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports whether the close was cancelled before the base class completes the dismissal.
        if (dismissListener != null) {
            dismissListener.onDismissed(dialog, cancelled);
        }
        super.onDismiss(dialog);
    }

    public interface DismissListener {
        void onDismissed(DialogInterface dialog, boolean cancelled);
    }

    public void setChannelListener(ShareChannelAdapter.FunctionChannelListener channelListener) {
        this.channelListener = channelListener;
    }

    public void setItemListener(ShareChannelAdapter.ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setTextConfig(PanelTextConfig textConfig) {
        this.textConfig = textConfig;
    }

    protected void copyContent(PanelCopyHelper.CopyCallback copyCallback) {
        // Requires a non-null textConfig. It skips when copying is disabled or the content is
        // empty; an empty toast text falls back to the share_copy_success string.
        final String content = textConfig.getContent();
        final String copyText = textConfig.getCopyToast();
        if (!textConfig.isCopyEnabled() || TextUtils.isEmpty(content)) {
            return;
        }
        PanelCopyHelper.copyPanelText(rootView, content, TextUtils.isEmpty(copyText) ? getContext().getText(R.string.share_copy_success).toString() : copyText, copyCallback);
    }

    /**
     * Hides each text view whose text is empty. The content container is shown only when there is
     * content, and its top margin is removed when there is no title view or no title text.
     */
    protected void bindPosterText(View view) {
        TextView titleTextView = view.findViewById(R.id.poster_panel_title);
        TextView descTextView = view.findViewById(R.id.poster_panel_desc);
        TextView contentTextView = view.findViewById(R.id.poster_panel_content);
        LinearLayout content_ll = view.findViewById(R.id.content_ll);
        setTextOrHide(textConfig.getTitle(), titleTextView);
        setTextOrHide(textConfig.getDescription(), descTextView);
        setTextOrHide(textConfig.getContent(), contentTextView);
        if (content_ll != null && !TextUtils.isEmpty(textConfig.getContent())) {
            content_ll.setVisibility(View.VISIBLE);
            if (titleTextView == null || TextUtils.isEmpty(titleTextView.getText())) {
                ((LinearLayout.LayoutParams) content_ll.getLayoutParams()).topMargin = 0;
            }
        }
    }


    /**
     * Null is ignored, so a callback that has been set cannot be cleared.
     */
    public void setCallback(ShareListener callback) {
        if (callback != null) {
            this.callback = callback;
        }
    }

    /**
     * onPosterShown fires just before a cropped poster is displayed, and onClick on taps on it;
     * plain posters trigger neither.
     */
    public interface PosterListener {
        void onClick();

        void onPosterShown();
    }

    public void setPosterListener(PosterListener posterListener) {
        this.posterListener = posterListener;
    }
}
