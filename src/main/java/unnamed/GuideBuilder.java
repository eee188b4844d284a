/*
 * Collects the settings for a highlight overlay guide through chained setters. Each addGuide call
 * wraps a view in a ViewHighlight; when a RelativeGuide is given, the call links the guide and the
 * highlight in both directions. The getters expose the collected highlights, layout, view ids,
 * animations, callback and dismiss-on-touch flag to whatever renders the overlay.
 * getRelativeGuides gathers the guide models back out of the highlights.
 */
package unnamed;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;

import com.sankuai.ngboss.ui.guide.model.RelativeGuide;

import java.util.ArrayList;
import java.util.List;

/**
 * 蒙版布局构建器
 */
public class GuideBuilder {
    private Animation showAnimation, dismissAnimation;
    private int layoutRes;
    private int offsetX;
    private List<Highlight> guideItems = new ArrayList<>();
    private int[] ids;
    private GuideCallback callback;
    private boolean dismissOnTouch = true;

    public GuideBuilder() {
    }

    /**
     * 添加高亮蒙版指引
     */
    public GuideBuilder addGuide(View viewHighLight,
                                 Highlight.Shape shape,
                                 int leftExtraWidthRadius,
                                 int topExtraHeightRadius,
                                 @Nullable RelativeGuide guideModel
    ) {
        ViewHighlight highlight = new ViewHighlight(viewHighLight,
                shape, leftExtraWidthRadius, topExtraHeightRadius);
        if (guideModel != null) {
            // The guide model keeps the highlight as its provider, and the highlight holds the
            // guide wrapped in a GuideItem, so each can reach the other.
            guideModel.guideProvider = highlight;
            highlight.setGuide(
                    new GuideItem.Builder()
                            .setGuide(guideModel)
                            .build()
            );
        }
        // Highlights are kept in call order and are added whether or not a guide model was given.
        this.guideItems.add(highlight);
        return this;
    }

    /**
     * 获取指引出现的guideModel
     */
    public List<RelativeGuide> getRelativeGuides() {
        List<RelativeGuide> guideModels = new ArrayList<>();
        // A highlight with no GuideItem, or whose item has no guide, is skipped, so the result can
        // be shorter than getGuideItems.
        for (Highlight highlight : this.guideItems) {
            GuideItem guideItem = highlight.getGuide();
            if (guideItem != null) {
                if (guideItem.guide != null) {
                    guideModels.add(guideItem.guide);
                }
            }
        }
        return guideModels;
    }

    /**
     * set your custom layout
     *
     * @param layoutRes must a resource,like R.layout.view
     * @param ids       view ids
     */
    public GuideBuilder setLayout(@LayoutRes int layoutRes, int... ids) {
        this.layoutRes = layoutRes;
        this.ids = ids;
        return this;
    }

    /**
     * create a builder
     *
     * @return builder
     */
    public static GuideBuilder create() {
        return new GuideBuilder();
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int[] getIds() {
        return ids;
    }

    public Animation getShowAnimation() {
        return showAnimation;
    }

    public Animation getDismissAnimation() {
        return dismissAnimation;
    }

    public List<Highlight> getGuideItems() {
        // Returns the builder's own list, so changes made through it change this builder.
        return guideItems;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public GuideCallback getCallback() {
        return callback;
    }

    public boolean isDismissOnTouch() {
        return dismissOnTouch;
    }

    public GuideBuilder setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
        return this;
    }

    public GuideBuilder setCallback(GuideCallback callback) {
        this.callback = callback;
        return this;
    }

}
