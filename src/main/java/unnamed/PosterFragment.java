/*
 * A share dialog fragment that builds a poster image and reports view and cancel events to
 * statistics. onCreateView reads the options from the fragment arguments before the base view is
 * built. onViewCreated then builds the poster with PosterBuilder from the bitmap given earlier
 * through setSourceBitmap and adds it to the poster image container. It also sets up the copy-text
 * panel and sends a view event. resultType records the copy callback's result and goes into both
 * the view and the click event.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.android.common.statistics.Statistics;
import com.sankuai.android.share.bean.PanelTextConfig;
import com.sankuai.android.share.bean.PosterConfig;
import com.sankuai.android.share.bean.ShareBaseBean;

import java.util.HashMap;

public class PosterFragment extends ShareDialogFragment {
    //结果类型，默认-999，复制文本回调后为0或1
    public int resultType = -999;
    private boolean addQrCode;
    private PosterConfig posterConfig;
    /**
     * One builder per fragment; showPoster initializes it again on each call before building.
     */
    private PosterBuilder posterBuilder = new PosterBuilder();
    private Bitmap posterBitmap2;
    private String transformShareId;
    private Bitmap sourceBitmap;
    private ShareBaseBean baseBean;

    /**
     * Acts only when both base-class views exist and the container is currently visible.
     */
    private void hideOverlay() {
        if (posterContainer != null && posterImage != null && posterContainer.getVisibility() == View.VISIBLE) {
            posterContainer.setVisibility(View.GONE);
        }
    }

    private void initPanelText(View view) {
        // Only panel type 0 binds the poster text and copies the content; the copy callback then
        // sets resultType to 1 for true or 0 for false.
        if (textConfig != null && textConfig.getPanelType() == 0) {
            bindPosterText(view);
            copyContent(copied -> setResultType(copied));
        }
    }

    @Override
    public void finishDismiss() {
        finishOnDismiss = true;
        super.finishDismiss();
        // The click event is sent only for a cancelled dialog when the statistics SDK is
        // initialized. It carries the same fields as the view event in onViewCreated.
        if (cancelled) {
            if (Statistics.isInitialized()) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("result_type", resultType);
                hashMap.put("bu_name", ShareUtils2.getBuName(baseBean));
                hashMap.put("bg_name", ShareAnalytics.getBgName(baseBean));
                hashMap.put("image_type", PosterShareHelper.isImageShare(baseBean) ? "1" : "0");
                Object traceId = ShareUtils2.getTrace(baseBean);
                // A null trace is sent as the string "-999".
                hashMap.put("trace", traceId == null ? "-999" : traceId);
                StatisticsHelper.moduleClick("b_group_w0hlxc3w_mc", hashMap)
                        .setCid("c_sxr976a")
                        .send();
            }
        }
    }

    /**
     * Runs PosterBuilder as init, setSourceBitmap, build, then reads the result. It returns
     * without adding a view when no bitmap was produced or the root view does not exist yet.
     */
    public void showPoster(@NonNull final PosterConfig posterConfig, boolean addQrCode) {
        hideOverlay();

        // 初始化builder
        posterBuilder.init(getContext(), posterConfig);

        posterBuilder.setSourceBitmap(sourceBitmap, posterConfig);

        // 开始生产海报图片
        posterBuilder.build(posterConfig, addQrCode, transformShareId);

        posterBitmap2 = posterBuilder.getPosterBitmap();
        if (posterBitmap2 == null || rootView == null) {
            return;
        }
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Default layout is wrap-content with an 8dp bottom margin and 31dp side margins,
        // converted to pixels with ImageSaver.dp2px.
        params.bottomMargin = ImageSaver.dp2px(getContext(), 8.0f);
        params.leftMargin = ImageSaver.dp2px(getContext(), 31.0f);
        params.rightMargin = ImageSaver.dp2px(getContext(), 31.0f);

        ImageView posterImage2 = new ImageView(getContext());
        posterImage2.setImageBitmap(posterBitmap2);
        posterImage2.setClickable(true);
        posterImage2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        RelativeLayout imageContainer = (RelativeLayout) rootView.findViewById(ShareIds.share_poster_image);

        // Custom and direct posters get 50dp on every side and are centered in the parent instead
        // of only horizontally. The container is stretched to MATCH_PARENT height, which gives it
        // room to center the image vertically.
        if (posterConfig != null && (posterConfig.isCustomPoster() || posterConfig.isDirectPoster())) {
            params.topMargin = ImageSaver.dp2px(getContext(), 50.0f);
            params.bottomMargin = ImageSaver.dp2px(getContext(), 50.0f);
            params.leftMargin = ImageSaver.dp2px(getContext(), 50.0f);
            params.rightMargin = ImageSaver.dp2px(getContext(), 50.0f);
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            RelativeLayout.LayoutParams imageContainerParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
            imageContainerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            imageContainer.setLayoutParams(imageContainerParams);
        }

        imageContainer.addView(posterImage2, params);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        // Without arguments every field keeps its default, and addQRCode defaults to false.
        if (bundle != null) {
            addQrCode = bundle.getBoolean("addQRCode", false);
            posterConfig = bundle.getParcelable("posterConfig");
            transformShareId = bundle.getString("transformShareId");
            textConfig = bundle.getParcelable("panelTextConfig");
            baseBean = bundle.getParcelable("baseBean");
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 处理posterConfig
        showPoster(posterConfig, addQrCode);

        // initPanelText runs before the view event is built, so resultType there is 0 or 1 only if
        // the copy callback has already run; otherwise it stays -999.
        initPanelText(view);
        if (Statistics.isInitialized()) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("result_type", resultType);
            hashMap.put("bu_name", ShareUtils2.getBuName(baseBean));
            hashMap.put("bg_name", ShareAnalytics.getBgName(baseBean));
            hashMap.put("image_type", PosterShareHelper.isImageShare(baseBean) ? "1" : "0");
            Object traceId = ShareUtils2.getTrace(baseBean);
            hashMap.put("trace", traceId == null ? "-999" : traceId);
            StatisticsHelper.moduleView("b_group_fgkv9fk9_mv", hashMap)
                    .setCid("c_sxr976a")
                    .send();
        }
    }

    private void setResultType(boolean isNormalShareResult) {
        if (isNormalShareResult) {
            resultType = 1;
        } else {
            resultType = 0;
        }
    }

    public ShareBaseBean getBaseBean() {
        return baseBean;
    }

    /**
     * Null until showPoster has built a poster, and also when building produced no bitmap.
     */
    public Bitmap getPosterBitmap() {
        return posterBitmap2;
    }

    /**
     * 设置海报源图
     *
     * @param bitmap 设置海报源图
     */
    public void setSourceBitmap(@Nullable Bitmap bitmap) {
        // The bitmap must be set before the view is created, because onViewCreated passes it to
        // PosterBuilder; a later call only affects the next showPoster call.
        this.sourceBitmap = bitmap;
    }
}
