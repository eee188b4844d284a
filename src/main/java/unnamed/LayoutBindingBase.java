/*
 * Data-binding base that inflates one fixed screen layout and exposes its views as public final
 * fields. Subclasses pass views that are already resolved into the constructor, which stores them
 * unchanged and hands the binding component, root and local field count to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;

public abstract class LayoutBindingBase
  extends ViewDataBinding
{
  @NonNull
  public final Button btnCancel;
  
  @NonNull
  public final Button btnConfirm;
  
  @NonNull
  public final LabelsView labelsFirst;
  
  @NonNull
  public final LabelsView labelsSecond;
  
  @NonNull
  public final LabelsView labelsThird;
  
  @NonNull
  public final LabelsView labelsFourth;
  
  @NonNull
  public final EditText etFirst;
  
  @NonNull
  public final EditText etSecond;
  @NonNull
  public final LinearLayout layoutFirst;
  @NonNull
  public final LinearLayout layoutSecond;
  @NonNull
  public final TextView tvFirst;
  @NonNull
  public final TextView tvSecond;
  @NonNull
  public final TextView tvThird;
  @NonNull
  public final TextView tvFourth;
  @NonNull
  public final TextView tvFifth;

  /**
   * Several parameters share a type, so swapping two of them still compiles but binds each field
   * to the wrong view; callers must follow this exact parameter order.
   */
  protected LayoutBindingBase(Object bindingComponent, View root, int localFieldCount, Button btnCancel, Button btnConfirm, LabelsView labelsFirst, LabelsView labelsSecond, LabelsView labelsThird, LabelsView labelsFourth,  EditText etFirst, EditText etSecond, LinearLayout layoutFirst, LinearLayout layoutSecond, TextView tvFirst, TextView tvSecond, TextView tvThird, TextView tvFourth, TextView tvFifth)
  {
    super(bindingComponent, root, localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.labelsFirst=labelsFirst;
    this.labelsSecond=labelsSecond;
    this.labelsThird=labelsThird;
    this.labelsFourth=labelsFourth;
    this.etFirst = etFirst;
    this.etSecond = etSecond;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.tvFifth = tvFifth;
  }

  @NonNull
  public static LayoutBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // Uses the app-wide default binding component from DataBindingUtil, then follows the same path
    // as the explicit-component variant.
    return inflateWithBinding(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBindingBase inflateWithBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component)
  {
    // Always inflates LayoutRes4.ng_dish_screen_fragment; the cast holds only if the binding that
    // ViewDataBinding creates for that layout is a LayoutBindingBase. inflate still delegates
    // here, though this method is marked deprecated.
    return (LayoutBindingBase)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_screen_fragment, parent, attachToParent, component);
  }
}
