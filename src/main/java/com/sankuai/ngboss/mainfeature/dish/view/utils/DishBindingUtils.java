/*
 * Static helpers that load images into ImageViews through Glide and style text in TextViews, plus
 * a Boolean conversion pair registered with data binding's @InverseMethod. The two placeholder
 * loaders first ask shouldAppendSize whether to add the view's measured pixel size to the URL.
 * They then pass the URL to Glide with a placeholder, and one of them also adds a rounded-corner
 * transformation. setHighlightedText uses buildSlashSpan and buildTwoToneSpan to recolour and
 * enlarge the text before the first slash, and shows plain text when there is no slash.
 */
package com.sankuai.ngboss.mainfeature.dish.view.utils;

import android.databinding.InverseMethod;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.main.erestaurant.view.RoundedCornersTransformation;

public class DishBindingUtils {

    /**
     * Loads the URL unchanged, with no placeholder and no size suffix; the Glide request is tied
     * to the view's context.
     */
    public static void loadImage(ImageView view, String imgUrl) {
        Glide.with(view.getContext())
                .load(imgUrl)
                .into(view);
    }

    public static void loadImageWithPlaceholder(ImageView view, String imgUrl, Drawable placeHolder) {
        if (shouldAppendSize(view, imgUrl)) {
            // Example: a 200x100 view turns "…/a.jpg" into "…/a.jpg@200w_100h_2e". Width and
            // height read 0 before layout, which is why shouldAppendSize requires both to be
            // positive.
            imgUrl = imgUrl + String.format("@%sw_%sh_2e", view.getWidth(), view.getHeight());
            ELog.debug("DishBindingAdapterUtils", "setImage() called with: imgUrl = [" + imgUrl + "]");
        }
        Glide.with(view.getContext())
                .load(imgUrl)
                .placeholder(placeHolder)
                .into(view);
    }

    /**
     * Uses the same URL sizing as loadImageWithPlaceholder, then passes the bitmap through a
     * RoundedCornersTransformation built from the view's context and the given corner value.
     */
    public static void loadImageWithCorners(ImageView view, String imgUrl, Drawable placeHolder, int corner) {
        if (shouldAppendSize(view, imgUrl)) {
            imgUrl = imgUrl + String.format("@%sw_%sh_2e", view.getWidth(), view.getHeight());
            ELog.debug("DishBindingAdapterUtils", "setImage() called with: imgUrl = [" + imgUrl + "]");
        }
        Glide.with(view.getContext())
                .load(imgUrl)
                .placeholder(placeHolder)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransformation(view.getContext(), corner)})
                .into(view);
    }

    // 仅在图片地址未带参数且控件尺寸已知时追加尺寸参数
    private static boolean shouldAppendSize(ImageView view, String imgUrl) {
        // The "@" check also stops a second suffix from being added if an already sized URL is
        // passed back in. Only URLs containing the fixed host substring checked last are
        // rewritten.
        return view != null
                && imgUrl != null
                && !imgUrl.contains("@")
                && view.getWidth() > 0
                && view.getHeight() > 0
                && imgUrl.contains(".images.example");
    }

    /**
     * buildSlashSpan returns null when the text has no slash, and then the text is set unstyled.
     */
    public static void setHighlightedText(TextView view, String text) {
        SpannableString spannableText = buildSlashSpan(view, text);
        if (spannableText != null) {
            view.setText(spannableText);
            return;
        }
        view.setText(text);
    }

    private static SpannableString buildSlashSpan(TextView view, String text) {
        String splitter = "/";
        return text.contains(splitter) ? buildTwoToneSpan(view, text, splitter) : null;
    }

    /**
     * Text before the first slash gets the caution colour at 1.4x size. From the slash itself to
     * the end, the text gets the title colour at normal size. Example: "12/份" shows "12" enlarged
     * and "/份" normal; a leading slash makes the first span empty.
     */
    private static SpannableString buildTwoToneSpan(TextView view, String text, String splitter) {
        int firstSplitIndex = text.indexOf(splitter);

        SpannableString spannableText = new SpannableString(text);
        spannableText.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.NGCautionColor)), 0, firstSplitIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new RelativeSizeSpan(1.4f), 0, firstSplitIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.NGTitleColor)), firstSplitIndex, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new RelativeSizeSpan(1.0f), firstSplitIndex, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableText;
    }

    public static void setTitleText(TextView view, String text) {
        SpannableString spannableText = new SpannableString(text);
        // Only the first five characters receive the title colour, whatever the length of the
        // text.
        spannableText.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.NGTitleColor)), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        view.setText(spannableText);
    }

    /**
     * toPrimitiveBoolean maps null to false, so the view side never sees null; bossBox is the
     * reverse conversion data binding uses when the view writes the value back.
     */
    @InverseMethod("bossBox")
    public static boolean toPrimitiveBoolean(Boolean data) {
        return data != null && data;
    }

    public static Boolean bossBox(boolean data) {
        return data ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * The cast requires the TextView's layout params to be LinearLayout.LayoutParams; the float is
     * truncated, so 12.7 becomes 12.
     */
    public static void setRightMargin(TextView textView, float rightMargin) {
        ((LinearLayout.LayoutParams) textView.getLayoutParams()).rightMargin = (int) rightMargin;
    }
}
