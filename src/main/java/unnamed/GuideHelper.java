package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.sankuai.ngboss.ui.guide.core.GuideController;

import org.jetbrains.annotations.NotNull;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;

/**
 * Single shared instance through the instance field; the constructor is private.
 */
public final class GuideHelper {

    /**
     * Passes the drawable id together with the screen width and height to the image request for
     * the view with imgId.
     */
    private final void loadGuideImage(Context context, View view, int imgId, int assertId) {
        ImageView imageView = (ImageView) view.findViewById(imgId);
        GlideRequestManager.with(context).x(assertId).z(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context)).H(true).u(imageView);
    }

    /**
     * Last page: the know button ends the guide and sends the same report as skip.
     */
    private static final void bindStep3(Fragment fragment, View view, GuideController guideController) {
        view.findViewById(GuideIds.know).setOnClickListener(v -> {
            guideController.dismiss();
            PageReporter.report(PageReporter.instance,
                    ReportPageType.HOME_V3_UPGRADE,
                    PageType2.HOME_V3, null, 4, null);
        });
        // getContext is null once the fragment is detached. In that case the image is skipped but
        // the button still works.
        Context mContext = fragment.getContext();
        if (mContext != null)
            instance.loadGuideImage(mContext, view, GuideIds.guide_img, GuideDrawables.ng_home_v3_guide_step3);
    }

    private static final void bindStep2(Fragment fragment, View view, GuideController guideController) {
        // Page indices follow the addGuidePage order and start at 0, so 2 is the third page.
        view.findViewById(GuideIds.next).setOnClickListener(v -> guideController.showPage(2));
        // Skip ends the whole guide from any page and sends the same report as finishing it.
        view.findViewById(GuideIds.skip).setOnClickListener(v -> {
            guideController.dismiss();
            PageReporter.report(PageReporter.instance,
                    ReportPageType.HOME_V3_UPGRADE,
                    PageType2.HOME_V3, null, 4, null);
        });
        Context mContext = fragment.getContext();
        if (mContext != null)
            instance.loadGuideImage(mContext, view, GuideIds.guide_img, GuideDrawables.ng_home_v3_guide_step2);
    }

    private static final void bindStep1(Fragment fragment, View view, GuideController guideController) {
        view.findViewById(GuideIds.next).setOnClickListener(v -> guideController.showPage(1));
        view.findViewById(GuideIds.skip).setOnClickListener(v -> {
            guideController.dismiss();
            PageReporter.report(PageReporter.instance,
                    ReportPageType.HOME_V3_UPGRADE,
                    PageType2.HOME_V3,
                    null, 4, null);
        });
        Context context = fragment.getContext();
        if (context != null) {
            instance.loadGuideImage(context, view, GuideIds.guide_img, GuideDrawables.ng_home_v3_guide_step1);
        }
    }

    /**
     * Three pages are shown in the order they are added. Touching a page does not close it, so the
     * guide ends only through skip or know.
     */
    public final void showHomeGuide(@NotNull Fragment fragment) {
        GuideBuilder step1 = GuideBuilder.create()
                .setLayout(GuideLayouts.ng_layout_home_v3_guide_step1)
                .setDismissOnTouch(false)
                .setCallback((view, guideController) -> {
                    bindStep1(fragment, view, guideController);
                });
        GuideBuilder step2 = GuideBuilder.create()
                .setLayout(GuideLayouts.ng_layout_home_v3_guide_step2)
                .setDismissOnTouch(false)
                .setCallback((view, guideController) -> {
                    bindStep2(fragment, view, guideController);
                });
        GuideBuilder step3 = GuideBuilder.create()
                .setLayout(GuideLayouts.ng_layout_home_v3_guide_step3)
                .setDismissOnTouch(false)
                .setCallback((view, guideController) -> {
                    bindStep3(fragment, view, guideController);
                });
        GuideFactory.create(fragment)
                .addGuidePage(step1)
                .addGuidePage(step2)
                .addGuidePage(step3)
                .setShowOnce(true)
                .setLabel("homeVeUpgradeGuide")
                .show();
    }

    @NotNull
    public static final GuideHelper instance = new GuideHelper();

    private GuideHelper() {
    }
}
