/*
 * Shows a one-line summary of a store selection rule in a text view. setRule pulls the "name"
 * value out of each store map in the rule and picks the text by count: a null rule gives the
 * default text, no names give the empty text, one name is shown as it is, and two or more go to
 * updateDisplayText. That method measures the joined names against the width left beside the right
 * drawable. When they overflow, it cuts them and appends "..." and a "共N家" count. Because it reads
 * the current width, a call made before layout shows the default text.
 */
package com.sankuai.ngboss.mainfeature.main.poiselector.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.Page;
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.PoiSelectorRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ArrayUtils;
import unnamed.CollectionsHelper;
import unnamed.PoiSelectorTextProvider;

/**
 * POI 选择器展示文本的View
 */
public final class PoiSelectorDisplayView extends AppCompatTextView {

    @NotNull
    public static final Companion Companion = new Companion();

    @JvmOverloads
    public PoiSelectorDisplayView(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public PoiSelectorDisplayView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public PoiSelectorDisplayView(@NotNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 更新展示文本
     */
    private void updateDisplayText(int total, List<String> poiNames) {
        // A width of 0 means the view has not been laid out, so there is nothing to measure
        // against and the default text is shown instead of the names.
        if (getWidth() <= 0) {
            this.setText(PoiSelectorTextProvider.INSTANCE.getDefaultText());
            return;
        }
        // Joins the names with 、, so [A, B, C] becomes A、B、C.
        String originText = CollectionsHelper.joinToString(poiNames, "、", null, null, 0, null, null, 62, null);
        final Drawable[] compoundDrawables = getCompoundDrawables();
        // Slot 2 of getCompoundDrawables is the right drawable; when there is none its width
        // counts as 0.
        final Drawable drawableEnd = ArrayUtils.getOrNull(compoundDrawables, 2);
        final int drawableEndWidth = drawableEnd == null ? 0 : drawableEnd.getIntrinsicWidth();
        // Room for text: for example, width 600 minus padding 20 and 20, drawable padding 8 and a
        // right drawable 32 wide leaves 520.
        final int availableWidth = getWidth() - getPaddingStart() - getPaddingEnd()
                - getCompoundDrawablePadding() - drawableEndWidth;
        float originTextWidth = getPaint().measureText(originText);
        if (originTextWidth > availableWidth) {
            final String suffix = "共" + total + "家";
            // This is the room left for the names once the count suffix and the ellipsis are
            // reserved, e.g. 520 − 60 − 20 = 440; on a narrow view it can go negative.
            float suffixWidth = availableWidth - getPaint().measureText(suffix) - getPaint()
                    .measureText("...");
            // 计算截取的文本长度
            int subLength = 0;
            // Keeps the longest prefix whose measured width still fits and stops at the first
            // character that overflows; if even one character does not fit, subLength stays 0 and
            // only "..." plus the count is shown.
            for (int i = 0, n = originText.length(); i < n; i++) {
                if (getPaint().measureText(originText, 0, i + 1) <= suffixWidth) {
                    subLength = i + 1;
                } else {
                    break;
                }
            }
            setText(originText.substring(0, subLength) + "..." + suffix);
        } else {
            setText(originText);
        }
    }

    /**
     * 设置门店规则
     */
    public final void setRule(@Nullable PoiSelectorRule rule) {
        if (rule == null) {
            this.setText(PoiSelectorTextProvider.INSTANCE.getDefaultText());
        } else {
            final List<Map<String, String>> poiList = rule.getPoiList();
            final List<String> poiNames;
            if (poiList == null) {
                poiNames = CollectionsHelper.emptyList();
            } else {
                poiNames = new ArrayList<>(CollectionsHelper.collectionSizeOrDefault(poiList, 10));
                for (Map<String, String> poi : poiList) {
                    // A store map without a "name" key adds null here, and that entry still counts
                    // toward the size checked below.
                    poiNames.add(poi.get("name"));
                }
            }
            switch (poiNames.size()) {
                case 0: {
                    this.setText(PoiSelectorTextProvider.INSTANCE.getEmptyText());
                    break;
                }
                case 1: {
                    this.setText(CollectionsHelper.firstItem(poiNames));
                    break;
                }
                default: {
                    final Page pagination = rule.getPagination();
                    // A missing pagination or a missing total yields 0, so the suffix then reads
                    // 共0家.
                    final int total = pagination == null
                            ? 0
                            : pagination.getTotal() == null
                                    ? 0
                                    : pagination.getTotal();
                    this.updateDisplayText(total, poiNames);
                }
            }
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
