/*
 * Static data-binding adapters for dish screens: they load images through Glide, add size suffixes
 * to image URLs, style price and tip text with spans, and convert between Boolean and boolean for
 * two-way binding. Both image adapters use isValidImageUrl and the same suffix step; they differ
 * only in the rounded-corner transform. setPriceText uses buildPriceSpan and falls back to plain
 * text when that returns null.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.main.foodinformation.util.RoundedCornerTransformation;
import com.bumptech.glide.Glide;
import android.databinding.BindingAdapter;
import android.databinding.InverseMethod;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.log.ELog;

public class DishBindingAdapter {

    /**
     * The URL is changed only when both arguments are non-null, the URL has no '@' yet, the view
     * has been laid out with positive width and height, and the URL contains ".imgcdn.example".
     * Because the suffix adds an '@', an already-suffixed URL is never suffixed twice.
     */
    private static boolean isValidImageUrl(ImageView imageView, String imgUrl) {
        return imageView != null && imgUrl != null && !imgUrl.contains("@")
                && imageView.getWidth() > 0
                && imageView.getHeight() > 0
                && imgUrl.contains(".imgcdn.example");
    }

    /**
     * Returns a span only when the price contains '/', and null otherwise so the caller can set
     * the plain text. The price must be non-null, because contains is called on it.
     */
    @Nullable
    private static SpannableString buildPriceSpan(TextView textView, String price) {
        if (price.contains("/")) {
            return buildSplitSpan(textView, price, "/");
        }

        return null;
    }

    /**
     * Splits at the first occurrence of split. For "12/kg", indexOf gives 2: "12" gets
     * NGCautionColor at 1.4x size, and "/kg" gets NGTitleColor at normal size. The caller passes
     * only text that contains split, so splitPosition is never -1 here.
     */
    private static SpannableString buildSplitSpan(TextView textView, String text, String split) {
        int splitPosition = text.indexOf(split);
        SpannableString spannableString = new SpannableString(text);

        spannableString.setSpan(new ForegroundColorSpan(textView.getResources().getColor(ColorRes2
                .NGCautionColor)), 0, splitPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.4f), 0, splitPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(textView.getResources().getColor(ColorRes
                .NGTitleColor)), splitPosition, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1f), splitPosition, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        return spannableString;
    }

    @BindingAdapter({"imgUrl", "defaultImg"})
    public static void setImage2(ImageView view, String imgUrl, Drawable placeholderImg) {
        if (isValidImageUrl(view, imgUrl)) {
            // Appends the laid-out size; for a 300x200 view the URL gains "@300w_200h_2e".
            imgUrl += String.format("@%sw_%sh_2e", view.getWidth(), view.getHeight());
            ELog.debug("DishBindingAdapterUtils", "setImage() called with: imgUrl = [" + imgUrl + "]");
        }

        // The URL goes to Glide whether or not it was suffixed, so invalid or unsized URLs load as
        // given. The placeholder Drawable is shown until the image arrives.
        Glide.with(view.getContext()).load(imgUrl).placeholder(placeholderImg).into(view);
    }

    @BindingAdapter({"imgUrl", "defaultImg", "imgRadius"})
    public static void setImageWithRadius(ImageView view, String imgUrl, Drawable placeholderImg, int radius) {
        if (isValidImageUrl(view, imgUrl)) {
            imgUrl += String.format("@%sw_%sh_2e", view.getWidth(), view.getHeight());
            ELog.debug("DishBindingAdapterUtils", "setImage() called with: imgUrl = [" + imgUrl + "]");
        }

        // Same flow as setImage2, plus a RoundedCornerTransformation built with the given radius.
        Glide.with(view.getContext()).load(imgUrl).placeholder(placeholderImg).transform(new RoundedCornerTransformation(view.getContext(), radius)).into(view);
    }

    @BindingAdapter("marginRight")
    public static void setMarginRight(TextView textView, float marginRight) {
        // Requires the TextView's parent to be a LinearLayout; other layout params would fail this
        // cast.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        // The float is truncated toward zero, so 7.9 becomes 7. The params object is changed in
        // place and is not passed back through setLayoutParams.
        params.rightMargin = (int) marginRight;
    }

    @BindingAdapter("priceText")
    public static void setPriceText(TextView textView, String price) {
        SpannableString spannable = buildPriceSpan(textView, price);
        if (spannable != null) {
            textView.setText(spannable);
        } else {
            textView.setText(price);
        }
    }

    @BindingAdapter("tipText")
    public static void setTipText(TextView textView, String tipText) {
        SpannableString spannableString = new SpannableString(tipText);
        // Colors the first five characters with NGTitleColor, so tipText must be at least five
        // characters long or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(textView.getResources().getColor(ColorRes.NGTitleColor)), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Pair for two-way binding: a null Boolean unboxes to false, and boxBoolean maps back to the
     * shared Boolean constants.
     */
    @InverseMethod("boxBoolean")
    public static boolean unboxBoolean(Boolean value) {
        return value != null && value;
    }

    public static Boolean boxBoolean(boolean value) {
        return value ? Boolean.TRUE : Boolean.FALSE;
    }
}
