/*
 * Shows a two-page after-sales guide over a fragment and reports when it is finished. show builds
 * both pages, each with a layout, touch-dismiss turned off and a callback that wires that page's
 * buttons and image once its view exists. On the first page, next moves to page index 1, and skip
 * dismisses the guide and reports it finished. On the second page, know dismisses, reports the
 * same finish and then runs the caller's callback. Images load through Glide at screen size with
 * the memory cache skipped.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.ui.guide.core.GuideController;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;
import com.bumptech.glide.Glide;

public final class AfterSalesGuide {

    @NotNull
    public static final AfterSalesGuide instance = new AfterSalesGuide();

    private AfterSalesGuide() {}

    /**
     * dismissCallback may be null; it runs only from the second page's button, so closing through
     * skip never invokes it.
     */
    public final void show(@NotNull final Fragment fragment, @Nullable ResultSupplier<Unit> dismissCallback) {
        GuideFactory.create(fragment)
                .addPage(
                        GuideBuilder.create()
                                .setLayout(LayoutRes4.ng_layout_after_sales_manager_guide_step1)
                                .setDismissOnTouch(false)
                                .setCallback((view, guideController) -> bindStepOneButtons(fragment, view, guideController))
                ).addPage(
                        GuideBuilder.create()
                                .setLayout(LayoutRes4.ng_layout_after_sales_manager_guide_step2)
                                .setDismissOnTouch(false)
                                .setCallback((view, guideController) -> bindStepTwoButtons(fragment, dismissCallback, view, guideController))
                )
                .setAlwaysShow(true)
                .setLabel("afterSalesManagerGuide")
                .build()
                .show();
    }

    private static final void bindStepOneButtons(@NotNull final Fragment fragment, View view, final GuideController guideController) {
        ((TextView) view.findViewById(ViewIds8.next)).setOnClickListener(v -> onNextClick(guideController, v));
        ((TextView) view.findViewById(ViewIds8.skip)).setOnClickListener(v -> onSkipClick(guideController, v));
        // A fragment that is no longer attached has no context; the image is then left unloaded
        // while the buttons still work.
        final Context context = fragment.getContext();
        if (context != null) {
            AfterSalesGuide.instance.loadGuideImage(context, view, ViewIds8.guide_img, DrawableRes3.ng_after_sales_manager_guide_step1);
        }
    }

    private static final void bindStepTwoButtons(@NotNull final Fragment fragment, final ResultSupplier<Unit> dismissCallback, View view, final GuideController guideController) {
        ((TextView) view.findViewById(ViewIds8.know)).setOnClickListener(v -> onKnowClick(guideController, dismissCallback, v));
        final Context context = fragment.getContext();
        if (context != null) {
            AfterSalesGuide.instance.loadGuideImage(context, view, ViewIds8.guide_img, DrawableRes3.ng_after_sales_manager_guide_step2);
        }
    }

    /**
     * imgId names the ImageView inside the page view and drawableId the resource loaded into it;
     * the target size is this context's screen width by ScreenUtils' screen height.
     */
    private final void loadGuideImage(Context context, View view, int imgId, int drawableId) {
        final ImageView imageView = (ImageView) view.findViewById(imgId);
        Glide.with(context)
                .load(drawableId)
                .override(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight())
                .skipMemoryCache(true)
                .into(imageView);
    }

    private static final void onNextClick(GuideController controller, View view) {
        controller.showPage(1);
    }

    private static final void onSkipClick(GuideController controller, View view) {
        controller.dismiss();
        // Reports the guide finished for the after-sales type on the home page type, as the know
        // button does; the last argument is null.
        SmartGuideManager.INSTANCE.finish(ReportPageType.AFTER_SALES_MANAGER, PageType2.HOME_V3, null);
    }

    private static final void onKnowClick(GuideController controller, ResultSupplier dismissCallback, View view) {
        controller.dismiss();
        SmartGuideManager.INSTANCE.finish(ReportPageType.AFTER_SALES_MANAGER, PageType2.HOME_V3, null);
        if (dismissCallback != null) {
            dismissCallback.invoke();
        }
    }

}
