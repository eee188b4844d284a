/*
 * Data binding for the ng_home_channel_composition_item layout. It holds final references to that
 * layout's views, which the constructor receives once, plus one bindable DataCardManager.CardState
 * variable. Callers get an instance through inflate, which hands the layout id to
 * ViewDataBinding.inflateInternal and casts the result. They then supply a CardState through
 * setDataCardManager, whose body lives in a concrete subclass because it is abstract here.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager;
import com.sankuai.ngboss.mainfeature.main.home.view.widget.FixRadioGroup;

public abstract class ChannelCompositionItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final AppCompatImageView iconRight;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final FixRadioGroup radioGroup;

  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final RecyclerView compositionList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final AppCompatTextView label2;

  @NonNull
  public final TextView value1;

  @NonNull
  public final AppCompatTextView label3;

  @NonNull
  public final TextView value2;

  /**
   * Has no initializer, so it starts null; it is protected so the concrete subclass can reach it,
   * and marked bindable for the data binding framework.
   */
  @Bindable
  protected DataCardManager.CardState mDataCardManager;

  protected ChannelCompositionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, LinearLayout container, AppCompatImageView iconLeft,
      AppCompatImageView iconRight, PieChart pieChart, FixRadioGroup radioGroup,
      RecyclerView channelList, RecyclerView compositionList, TextView emptyText,
      AppCompatTextView label1, AppCompatTextView label2, TextView value1, AppCompatTextView label3,
      TextView value2) {
    // The binding component, root view and count of local observed fields go to ViewDataBinding
    // unchanged; each view argument is then stored in the field of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.container = container;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.pieChart = pieChart;
    this.radioGroup = radioGroup;
    this.channelList = channelList;
    this.compositionList = compositionList;
    this.emptyText = emptyText;
    this.label1 = label1;
    this.label2 = label2;
    this.value1 = value1;
    this.label3 = label3;
    this.value2 = value2;
  }

  /**
   * Abstract, so the concrete binding subclass decides how the new state is stored and applied;
   * the argument may be null.
   */
  public abstract void setDataCardManager(@Nullable DataCardManager.CardState dataCardManager);

  @NonNull
  public static ChannelCompositionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever default component DataBindingUtil currently holds, so callers without their
    // own component get the same result as the four-argument form with that default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChannelCompositionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast depends on inflateInternal building the binding type for this layout id; root and
    // attachToRoot are forwarded untouched.
    return (ChannelCompositionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_home_channel_composition_item, root, attachToRoot, bindingComponent);
  }
}
