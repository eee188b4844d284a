package unnamed;

import android.databinding.BindingAdapter;
import android.view.View;
import android.view.ViewGroup;

import lombok.Generated;

@Generated
public class MarginBindingAdapters {

    @BindingAdapter(value = "layout_marginLeft")
    public static void setMarginLeft(View view, float marginLeft) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        params.setMargins((int) marginLeft, params.topMargin, params.rightMargin, params.bottomMargin);
        view.setLayoutParams(params);
    }

    @BindingAdapter(value = "layout_marginRight")
    public static void setMarginRight(View view, float marginRight) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        params.setMargins(params.leftMargin, params.topMargin, (int) marginRight, params.bottomMargin);
        view.setLayoutParams(params);
    }
}
