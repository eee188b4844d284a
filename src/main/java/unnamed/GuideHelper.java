/*
 * Builds and shows a three-page guide on a fragment through one shared instance. showHomeGuide
 * gives each page a layout and a callback. When the guide controller supplies a page's view, the
 * callback hands it to the matching bindStep method, which wires the buttons and loads that page's
 * screen-sized image. Next buttons move the controller to a later page. Skip on the first two
 * pages and know on the last both close the guide and report completion to SmartGuideManager with
 * the same page types.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.sankuai.ngboss.ui.guide.core.GuideController;

import org.jetbrains.annotations.NotNull;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.sankuai.ngboss.R;

public final class GuideHelper {

    /**
     * Loads a drawable resource into the page's image view at screen width by screen height,
     * skipping Glide's memory cache so these large images are not held there.
     */
    private final void loadGuideImage(Context context, View view, int imgId, int assertId) {
        ImageView imageView = (ImageView) view.findViewById(imgId);
        Glide.with(context).load(assertId).override(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight()).skipMemoryCache(true).into(imageView);
    }

    private static final void bindStep3(Fragment fragment, View view, GuideController guideController) {
        // The last page has no next button; know closes the guide and reports completion in the
        // same way as skip on earlier pages.
        view.findViewById(ViewIds8.know).setOnClickListener(v -> {
            guideController.dismiss();
            SmartGuideManager.INSTANCE.finish(ReportPageType.HOME_V3_UPGRADE, PageType2.HOME_V3, null);
        });
        Context mContext = fragment.getContext();
        // getContext is null once the fragment is detached, and in that case the image is simply
        // not loaded.
        if (mContext != null)
            instance.loadGuideImage(mContext, view, ViewIds8.guide_img, DrawableRes3.ng_home_v3_guide_step3);
    }

    private static final void bindStep2(Fragment fragment, View view, GuideController guideController) {
        // Asks the controller for page 2; this number must stay in step with the addPage order in
        // showHomeGuide.
        view.findViewById(ViewIds8.next).setOnClickListener(v -> guideController.showPage(2));
        view.findViewById(ViewIds8.skip).setOnClickListener(v -> {
            guideController.dismiss();
            SmartGuideManager.INSTANCE.finish(ReportPageType.HOME_V3_UPGRADE, PageType2.HOME_V3, null);
        });
        Context mContext = fragment.getContext();
        if (mContext != null)
            instance.loadGuideImage(mContext, view, ViewIds8.guide_img, DrawableRes3.ng_home_v3_guide_step2);
    }

    private static final void bindStep1(Fragment fragment, View view, GuideController guideController) {
        // Asks the controller for page 1, tied to the same addPage order as the other steps.
        view.findViewById(ViewIds8.next).setOnClickListener(v -> guideController.showPage(1));
        view.findViewById(ViewIds8.skip).setOnClickListener(v -> {
            guideController.dismiss();
            SmartGuideManager.INSTANCE.finish(ReportPageType.HOME_V3_UPGRADE, PageType2.HOME_V3, null);
        });
        Context context = fragment.getContext();
        if (context != null) {
            instance.loadGuideImage(context, view, ViewIds8.guide_img, DrawableRes3.ng_home_v3_guide_step1);
        }
    }

    public final void showHomeGuide(@NotNull Fragment fragment) {
        // Touch-to-dismiss is off on every page, so the guide closes only through skip or know.
        GuideBuilder step1 = GuideBuilder.create()
                .setLayout(R.layout.ng_layout_home_v3_guide_step1)
                .setDismissOnTouch(false)
                .setCallback((view, guideController) -> {
                    bindStep1(fragment, view, guideController);
                });
        GuideBuilder step2 = GuideBuilder.create()
                .setLayout(R.layout.ng_layout_home_v3_guide_step2)
                .setDismissOnTouch(false)
                .setCallback((view, guideController) -> {
                    bindStep2(fragment, view, guideController);
                });
        GuideBuilder step3 = GuideBuilder.create()
                .setLayout(R.layout.ng_layout_home_v3_guide_step3)
                .setDismissOnTouch(false)
                .setCallback((view, guideController) -> {
                    bindStep3(fragment, view, guideController);
                });
        // Pages are added in step order, and the numbers the bindStep methods pass to showPage
        // depend on that order.
        GuideFactory.create(fragment)
                .addPage(step1)
                .addPage(step2)
                .addPage(step3)
                .setAlwaysShow(false)
                .setLabel("homeVeUpgradeGuide")
                .build()
                .show();
    }

    /**
     * Single shared instance, which the static bindStep methods use to reach loadGuideImage.
     */
    @NotNull
    public static final GuideHelper instance = new GuideHelper();

    /**
     * Private, so instance is the only object of this class.
     */
    private GuideHelper() {
    }
}
