/*
 * Binds the views of the ng_dish_icon_preview_fragment_new layout to public fields. These cover an
 * icon preview with a title and arrow, containers for the bottom and edit areas, a group of four
 * aspect-ratio radio buttons, re-clip and replace actions, and a title bar with title, crop,
 * complete and cancel texts. The inflate methods create an instance through
 * ViewDataBinding.inflateInternal, which supplies the views to the constructor.
 */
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

public abstract class NgDishIconPreviewFragmentBinding2 extends ViewDataBinding {
    /**
     * Each view field is final and is set once from the matching constructor argument, so it
     * refers to the same view for the binding's whole life.
     */
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final LinearLayout editContainer;
    @NonNull
    public final LinearLayout subEditContainer;
    @NonNull
    public final LinearLayout llNgDishIconPreviewContainer;
    @NonNull
    public final RadioGroup scaleGroup;
    @NonNull
    public final TextView reClipBtn;
    @NonNull
    public final TextView replaceBtn;
    /**
     * The four scale buttons come from radioButton to radioButton4, in the order 1:1, 16:9, 4:3
     * and original.
     */
    @NonNull
    public final RadioButton scale1To1Button;
    @NonNull
    public final RadioButton scale16To9Button;
    @NonNull
    public final RadioButton scale4To3Button;
    @NonNull
    public final RadioButton scaleOriginalButton;
    @NonNull
    public final LinearLayout titleBar;
    @NonNull
    public final TextView pageTitle;
    @NonNull
    public final TextView cropBtn;
    @NonNull
    public final TextView completeBtn;
    @NonNull
    public final TextView cancelBtn;

    /**
     * The order of the arguments decides which view lands in which field. The two text views for
     * the first and second option come before the radio buttons, and the remaining texts come
     * after titleBar. Many parameters share a type, so swapping two of them still compiles but
     * binds the wrong views.
     */
    protected NgDishIconPreviewFragmentBinding2(Object obj, View view, int i, ImageView imageView, TextView textView, ImageView imageView2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, RadioGroup scaleGroup, TextView textView2, TextView textView3, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, LinearLayout linearLayout5, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        // The object, root view and int are passed to ViewDataBinding unchanged.
        super(obj, view, i);
        this.icon = imageView;
        this.title = textView;
        this.arrow = imageView2;
        this.bottomContainer = linearLayout;
        this.editContainer = linearLayout2;
        this.subEditContainer = linearLayout3;
        this.llNgDishIconPreviewContainer = linearLayout4;
        this.scaleGroup = scaleGroup;
        this.reClipBtn = textView2;
        this.replaceBtn = textView3;
        this.scale1To1Button = radioButton;
        this.scale16To9Button = radioButton2;
        this.scale4To3Button = radioButton3;
        this.scaleOriginalButton = radioButton4;
        this.titleBar = linearLayout5;
        this.pageTitle = textView4;
        this.cropBtn = textView5;
        this.completeBtn = textView6;
        this.cancelBtn = textView7;
    }

    @NonNull
    public static NgDishIconPreviewFragmentBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // This overload passes DataBindingUtil's default component, so its result matches the
        // deprecated overload given that component.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NgDishIconPreviewFragmentBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The result of inflateInternal is cast to this type. The parent and attach flag are
        // passed on as given.
        return (NgDishIconPreviewFragmentBinding2) inflateInternal(layoutInflater, LayoutRes4.ng_dish_icon_preview_fragment_new, viewGroup, z, obj);
    }
}
