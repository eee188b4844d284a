/*
 * Binds a tax rate detail screen to a TaxRateTO model and a TaxRateBaseFragment presenter. Each
 * setter stores its variable, marks a dirty bit and requests a rebind. executeBindings later takes
 * the bits under the lock. It applies fixed view attributes when bit 0x4 is set, and pushes model
 * values into the views when 0x2 or 0x4 is set. Edits flow back through three change listeners,
 * which write the description, the tax-free flag and the rate text into the current model. A tap
 * on the category row calls the presenter's openTemplatePicker.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

/**
 * Implements ItemClickCallback so the ClickListenerAdapter built in the constructor can route the
 * category row's click back into onItemClick.
 */
public class TaxRateDetailBinding extends TaxRateDetailBaseBinding implements ClickListenerAdapter.ItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The values 8 and 9 are the slots these two buttons take in the bindings array that
    // mapBindings fills and the private constructor reads.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds8.ng_save, 8);
    sViewsWithIds.put(ViewIds8.ng_save_add_continue, 9);
  }
  /**
   * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x4. Bit 0x1
   * marks the presenter, 0x2 the tax rate and 0x4 a full rebind.
   */
  private long dirtyFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final NGSingleLineView categoryView;
  @NonNull
  private final View categoryDivider;
  @NonNull
  private final NGSingleLineView itemCodeView;
  @NonNull
  private final View itemCodeDivider;
  @Nullable
  private final View.OnClickListener clickCallback;

  public TaxRateDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects ten views from the inflated root into an array. The private constructor
    // reads them by slot, so the slot numbers used there and in the static block must agree.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private TaxRateDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 7, 8, 9, 4 and 6 go to the base class as the description edit, the two buttons, the
    // switch and the rate line. The remaining slots are kept in this class's own fields.
    super(bindingComponent, root, 0
        , (EditText) bindings[7]
        , (Button) bindings[8]
        , (Button) bindings[9]
        , (NGSwitchLineView) bindings[4]
        , (NGSingleLineEditView) bindings[6]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.categoryView = (NGSingleLineView) bindings[1];
    this.categoryView.setTag(null);
    this.categoryDivider = (View) bindings[2];
    this.categoryDivider.setTag(null);
    this.itemCodeView = (NGSingleLineView) bindings[3];
    this.itemCodeView.setTag(null);
    this.itemCodeDivider = (View) bindings[5];
    this.itemCodeDivider.setTag(null);
    this.descEdit.setTag(null);
    this.freeTaxSwitch.setTag(null);
    this.taxRateLine.setTag(null);
    // Links the root view back to this binding, which is how the binding can later be looked up
    // from that view.
    setRootTag(root);
    // listeners
    this.clickCallback = new ClickListenerAdapter(this, 1);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts as pending, including 0x1 from setPresenter, even though that bit
      // changes no view.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns 0x4 rather than OR-ing it in. Because 0x4 is also part of the 0x6 model mask, the
      // next pass reapplies both the fixed attributes and all model values.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to the base class is 0, so no observable is tracked and there
    // is never a change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing under the lock means a setter that runs during binding sets fresh
      // bits for the next pass instead of having them wiped.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    TaxRateTO taxRate = this.taxRate;
    // Nonzero when the model changed (0x2) or a full rebind was requested (0x4). For example, the
    // constructor's flags of 0x4 give 0x4 here, so the model values are applied.
    long taxRateDirty = dirtyFlags & 0x6L;
    String taxItemCode;
    boolean freeTax;
    String taxCategoryName;
    String taxRateDesc;
    String taxRateStr;
    int categoryVisibility;
    String chooseText;
    int rateVisibility;
    if (taxRateDirty != 0L) {
      if (taxRate != null) {
        taxItemCode = taxRate.getTaxItemCode();
        freeTax = taxRate.getFreeTax();
        taxCategoryName = taxRate.getTaxCategoryName();
        taxRateDesc = taxRate.getTaxRateDesc();
        taxRateStr = taxRate.getTaxRateStr();
      } else {
        taxRateStr = null;
        taxItemCode = null;
        taxCategoryName = null;
        taxRateDesc = null;
        freeTax = false;
      }
      if (taxRateDirty != 0L) {
        dirtyFlags |= freeTax ? 0x100L : 0x80L;
      }
      categoryVisibility = View.GONE;
      // tax-free hides the rate input and its divider
      rateVisibility = freeTax ? View.GONE : View.VISIBLE;
      // A null name is measured as length 0, so a missing category counts as empty. For example,
      // taxCategoryName null selects the first literal for chooseText and leaves
      // categoryVisibility at GONE, which hides the item code row and its divider.
      boolean categoryEmpty = (taxCategoryName != null ? taxCategoryName.length() : 0) == 0;
      if ((dirtyFlags & 0x6L) != 0L) {
        if (categoryEmpty) {
          dirtyFlags |= 0x10L | 0x40L;
        } else {
          dirtyFlags |= 0x8L | 0x20L;
        }
      }
      chooseText = categoryEmpty ? "请选择" : "重新选择";
      // the item code row is only shown once a category has been chosen
      if (!categoryEmpty) {
        categoryVisibility = View.VISIBLE;
      }
    } else {
      taxRateStr = null;
      taxItemCode = null;
      taxCategoryName = null;
      taxRateDesc = null;
      chooseText = null;
      freeTax = false;
      // These placeholders are never applied: this branch runs only when neither 0x2 nor 0x4 is
      // set, and the 0x6 block below is then skipped as well.
      categoryVisibility = 0;
      rateVisibility = 0;
    }
    // Installs the click callback, text watchers, titles, hint and colours, none of which depend
    // on the model. This happens on the first binding and after each invalidateAll.
    if ((dirtyFlags & 0x4L) != 0L) {
      this.categoryView.setOnClickListener(clickCallback);
      NGSingleLineView.setHideArrow(this.categoryView, true);
      NGSingleLineView.setTextColor(this.categoryView, ViewDataBinding.getColorFromResource(this.categoryView, R.color.NGLinkColor));
      NGSingleLineView.setNecessary(this.categoryView, true);
      NGSingleLineView.setTitle(this.categoryView, this.categoryView.getResources().getString(R.string.ng_tax_rate_category_name));
      NGSingleLineView.setEditable(this.itemCodeView, false);
      TextViewBindingAdapter.setTextWatcher(this.descEdit, null, null, null, descListener);
      NGSwitchLineView.setClickListener(this.freeTaxSwitch, freeTaxListener);
      NGSwitchLineView.setTitle(this.freeTaxSwitch, this.freeTaxSwitch.getResources().getString(R.string.ng_tax_rate_free));
      NGSingleLineEditView.setHint(this.taxRateLine, this.taxRateLine.getResources().getString(R.string.ng_tax_rate_hint));
      NGSingleLineEditView.setNecessaryVisible(this.taxRateLine, true);
      // The rate text is capped at three characters, enough for a value such as 100, and is shown
      // with a percent unit.
      NGSingleLineEditView.setMaxLength(this.taxRateLine, 3);
      NGSingleLineEditView.setTextWatcher(this.taxRateLine, rateListener);
      NGSingleLineEditView.setTitle(this.taxRateLine, this.taxRateLine.getResources().getString(R.string.ng_tax_rate));
      NGSingleLineEditView.setUnitText(this.taxRateLine, "%");
    }
    // Item code visibility follows the category, while its trailing divider follows the rate row.
    // With a category chosen and freeTax true, the item code row shows but the divider below it is
    // hidden.
    if ((dirtyFlags & 0x6L) != 0L) {
      NGSingleLineView.setText(this.categoryView, chooseText);
      this.categoryDivider.setVisibility(categoryVisibility);
      this.itemCodeView.setVisibility(categoryVisibility);
      NGSingleLineView.setDescription(this.itemCodeView, taxItemCode);
      NGSingleLineView.setTitle(this.itemCodeView, taxCategoryName);
      this.itemCodeDivider.setVisibility(rateVisibility);
      TextViewBindingAdapter.setText(this.descEdit, taxRateDesc);
      NGSwitchLineView.setSwitch(this.freeTaxSwitch, freeTax);
      this.taxRateLine.setVisibility(rateVisibility);
      NGSingleLineEditView.setText(this.taxRateLine, taxRateStr);
    }
  }
    /**
     * Field initializers run right after the base constructor returns and before the constructor
     * body, so all three listeners exist when invalidateAll schedules the first binding. Each
     * listener copies the view's current value into whichever model is set when it fires, and does
     * nothing if none is set. None of them sets a dirty bit, so an edit is not bound back into the
     * views from the model.
     */
    private ChangeListener descListener = new ChangeListener() {

        @Override
        public void onChange() {
            String t = TextViewBindingAdapter.getTextString(descEdit);
            TaxRateTO taxRate = TaxRateDetailBinding.this.taxRate;
            if (taxRate != null) {
                taxRate.setTaxRateDesc(t);
            }
        }
    };
    private ChangeListener freeTaxListener = new ChangeListener() {

        @Override
        public void onChange() {
            boolean t = NGSwitchLineView.readChecked(freeTaxSwitch);
            TaxRateTO taxRate = TaxRateDetailBinding.this.taxRate;
            if (taxRate != null) {
                taxRate.setFreeTax(t);
            }
        }
    };
    private ChangeListener rateListener = new ChangeListener() {

        @Override
        public void onChange() {
            String t = NGSingleLineEditView.getTextFromView(taxRateLine);
            TaxRateTO taxRate = TaxRateDetailBinding.this.taxRate;
            if (taxRate != null) {
                taxRate.setTaxRateStr(t);
            }
        }
    };
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // The presenter is read at click time, so one set after binding still gets clicks, and a
        // null presenter makes the tap a no-op. sourceId is not checked because only one callback,
        // with id 1, is created.
        TaxRateBaseFragment presenter = this.presenter;
        if (presenter != null) {
            presenter.openTemplatePicker();
        }
    }

    @Override
    public void setPresenter(@Nullable TaxRateBaseFragment presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so a new presenter changes no view. It
            // takes effect only through onItemClick on the next tap.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setTaxRate(@Nullable TaxRateTO taxRate) {
        this.taxRate = taxRate;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings push every value of the new model into the
            // views, replacing whatever they currently show.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.taxRate);
        super.requestRebind();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.presenter == variableId) {
            setPresenter((TaxRateBaseFragment) variable);
        } else if (BR.taxRate == variableId) {
            setTaxRate((TaxRateTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
