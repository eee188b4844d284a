/*
 * Binds a linked-dish row layout to the linkedDish value held by the superclass, in both
 * directions. executeBindings copies the dish's name, price text and member price text into one
 * label and two edit fields, and on a full pass also installs text watchers. Those watchers copy
 * edits from the two fields back into the dish. Bit 0x2, set by invalidateAll, marks a full pass,
 * while 0x3 gates the text refresh, so any pending bit reloads the text.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

public class ParamsLinkDishBinding2 extends ParamsLinkDishBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Only slot 4 is located by view id; mapBindings fills the other four slots of the 5-slot
    // array itself.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ViewIds8.ng_garbage, 4);
  }
  // views
  @android.support.annotation.NonNull
  private final android.widget.RelativeLayout rootLayout;

  public ParamsLinkDishBinding2(@android.support.annotation.Nullable DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ParamsLinkDishBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
    );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Tags on the root and the three bound views are cleared before setRootTag ties this binding
    // to the root.
    this.rootLayout.setTag(null);
    this.nameLabel.setTag(null);
    this.priceInput.setTag(null);
    this.quantityInput.setTag(null);
    setRootTag(root);
    // Sets bit 0x2, so the first executeBindings both fills the text and attaches the watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  /**
   * Runs on each edit of priceLabel and copies the text into the current linkedDish. Edits made
   * while no dish is set are dropped.
   */
  private ChangeListener priceListener = new ChangeListener(){
    @Override
    public void onChange(){
      // Reads the price field's whole current text on every change, so the dish always receives
      // the full string.
      String callbackArg_0 = TextViewBindingAdapter.getTextString(priceInput);
      com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO linkedDish = ParamsLinkDishBinding2.this.linkedDish;
      // localize variables for thread safety
      // linkedDish != null
      boolean linkedDishJavaLangObjectNull = false;



      linkedDishJavaLangObjectNull = (linkedDish) != (null);
      if (linkedDishJavaLangObjectNull) {




        linkedDish.setPriceText(callbackArg_0);
      }
    }
  };
  private ChangeListener memberPriceListener = new ChangeListener(){
    @Override
    public void onChange(){
      // Same flow as priceListener, but it reads quantityInput and writes the member price text.
      // With no dish set, the edit is dropped.
      String callbackArg_0 = TextViewBindingAdapter.getTextString(quantityInput);
      com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO linkedDish = ParamsLinkDishBinding2.this.linkedDish;
      // localize variables for thread safety
      // linkedDish != null
      boolean linkedDishJavaLangObjectNull = false;



      linkedDishJavaLangObjectNull = (linkedDish) != (null);
      if (linkedDishJavaLangObjectNull) {




        linkedDish.setMemberPriceText(callbackArg_0);
      }
    }
  };
  @Override
  protected void executeBindings() {
    // Flags are copied and zeroed under the lock, so bits set while this pass runs stay for the
    // next pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        // localize variables for thread safety
        // linkedDish != null
        boolean linkedDishJavaLangObjectNull = false;
        // linkedDish != null ? linkedDish.getName() : null
        java.lang.String linkedDishGetName = null;
        // linkedDish.getMemberPriceText()
        java.lang.String linkedDishMemberPriceText = null;
        com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO linkedDish = this.linkedDish;
        // linkedDish != null ? linkedDish.getPriceText() : null
        java.lang.String linkedDishGetPriceText = null;


        // With no dish, the three strings stay null and the text setters receive null.
        linkedDishJavaLangObjectNull = (linkedDish) != (null);
      if ((dirtyFlags & 0x3L) != 0) {



            if (linkedDishJavaLangObjectNull) {
                // read linkedDish.getMemberPriceText()
                linkedDishMemberPriceText = linkedDish.getMemberPriceText();
                // read linkedDish.getName()
                linkedDishGetName = linkedDish.getName();
                // read linkedDish.getPriceText()
                linkedDishGetPriceText = linkedDish.getPriceText();
            }
      }
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1

      TextViewBindingAdapter.setText(this.nameLabel, linkedDishGetName);
      // Member price text goes into quantityInput, and memberPriceListener reads that same field
      // back, so the two directions stay paired.
      TextViewBindingAdapter.setText(this.priceInput, linkedDishGetPriceText);
      TextViewBindingAdapter.setText(this.quantityInput, linkedDishMemberPriceText);
    }
    // Text is set before the watchers are attached, so on the first pass the initial fill does not
    // call the listeners back into the dish.
    if ((dirtyFlags & 0x2L) != 0) {
      // api target 1

      TextViewBindingAdapter.setTextWatcher(this.priceInput, null, null, null, priceListener);
      TextViewBindingAdapter.setTextWatcher(this.quantityInput, null, null, null, memberPriceListener);
    }
  }

  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
