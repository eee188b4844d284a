package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Binding for layout ng_dish_icon_preview_fragment_new. Each final field holds one view of that
 * layout and is fixed once constructed.
 */
public abstract class NgDishIconPreviewFragmentBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final LinearLayout layoutFirst;
    @NonNull
    public final LinearLayout layoutSecond;
    @NonNull
    public final LinearLayout layoutThird;
    @NonNull
    public final LinearLayout layoutFourth;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final RadioButton radioFirst;
    @NonNull
    public final RadioButton radioSecond;
    @NonNull
    public final RadioButton radioThird;
    @NonNull
    public final RadioButton radioFourth;
    @NonNull
    public final LinearLayout layoutFifth;
    @NonNull
    public final TextView textThird;
    @NonNull
    public final TextView textFourth;
    @NonNull
    public final TextView textFifth;
    @NonNull
    public final TextView textSixth;

    /**
     * The order of the arguments decides which view lands in which field. The two text views for
     * the first and second option come before the radio buttons, and the remaining texts come
     * after layoutFifth. Many parameters share a type, so swapping two of them still compiles but
     * binds the wrong views.
     */
    protected NgDishIconPreviewFragmentBinding2(Object obj, View view, int i, ImageView imageView, TextView textView, ImageView imageView2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, RadioGroup radioGroup, TextView textView2, TextView textView3, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, LinearLayout linearLayout5, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        // i is the number of observed local fields, which is handed to ViewDataBinding.
        super(obj, view, i);
        this.icon = imageView;
        this.title = textView;
        this.arrow = imageView2;
        this.layoutFirst = linearLayout;
        this.layoutSecond = linearLayout2;
        this.layoutThird = linearLayout3;
        this.layoutFourth = linearLayout4;
        this.radioGroup = radioGroup;
        this.textFirst = textView2;
        this.textSecond = textView3;
        this.radioFirst = radioButton;
        this.radioSecond = radioButton2;
        this.radioThird = radioButton3;
        this.radioFourth = radioButton4;
        this.layoutFifth = linearLayout5;
        this.textThird = textView4;
        this.textFourth = textView5;
        this.textFifth = textView6;
        this.textSixth = textView7;
    }

    @NonNull
    public static NgDishIconPreviewFragmentBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NgDishIconPreviewFragmentBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The cast holds only because the binding created for this layout extends this class.
        // Pointing at another layout makes it fail at runtime.
        return (NgDishIconPreviewFragmentBinding2) inflateInternal(layoutInflater, LayoutRes4.ng_dish_icon_preview_fragment_new, viewGroup, z, obj);
    }
}
