/*
 * Binds a dish-parameter edit layout to two view models. DishViewModel2 supplies the names,
 * prices, visibilities and which fields are enabled, and ItemBinder2 receives clicks from the
 * sell-out row, the content layout and the title. Each setter stores its model, marks a dirty bit
 * and requests a rebind. executeBindings then takes the bits under the object lock, clears them
 * and updates only the views that depend on what changed. A full rebind, requested at
 * construction, also installs fixed titles, hints and limits, plus two text watchers that copy
 * typed name and price text back into DishViewModel2.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import android.databinding.DataBindingComponent;
import android.databinding.adapters.ViewBindingAdapter;
import com.sankuai.ngboss.ui.wheel.bean.PriceMethod;

public class DishEditBinding2 extends DishParamContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private OnSwitchClickListener mOnSwitchClickListener;
    private OnLinkClickListener mOnLinkClickListener;
    private OnUnitClickListener mOnUnitClickListener;
    /**
     * Pushes each edit of nameEdit back into the current DishViewModel2. The null check means
     * edits made before setParamViewModel is called are dropped rather than throwing. This watcher
     * is attached only during the full-rebind pass, so it is registered once.
     */
    private ChangeListener mNameWatcher =
            new ChangeListener() {
                @Override
                public void onChange() {
                    String objectNew = NGSingleLineEditView.getTextFromView(nameEdit);

                    DishViewModel2 paramViewModel2 = paramViewModel;
                    if (paramViewModel2 != null) {
                        paramViewModel2.setName(objectNew);
                    }
                }
            };
    /**
     * Works like the name watcher but copies priceEdit text into setPrice, also skipping the write
     * while no param model is set.
     */
    private ChangeListener mPriceWatcher =
            new ChangeListener() {
                @Override
                public void onChange() {
                    String objectNew = NGSingleLineEditView.getTextFromView(priceEdit);

                    DishViewModel2 paramViewModel2 = paramViewModel;
                    if (paramViewModel2 != null) {
                        paramViewModel2.setPrice(objectNew);
                    }
                }
            };
    // bit 1: paramViewModel changed, bit 2: contentViewModel changed, bit 4: full rebind
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mRootView;
    @NonNull
    private final View mTopDivider;
    @NonNull
    private final NGSingleLineEditView mBelongEdit;
    @NonNull
    private final ImageView mArrowImage;
    @NonNull
    private final View mBottomDivider;
    @NonNull
    private final NGSingleLineView mSellOutView;

    /**
     * Locates 17 views in the inflated layout. The single view registered in sViewsWithIds is
     * found through index 16 and reaches the superclass as a TextView.
     */
    public DishEditBinding2(
            @Nullable DataBindingComponent ldataBindingComponent, @NonNull View rView) {
        this(
                ldataBindingComponent,
                rView,
                mapBindings(ldataBindingComponent, rView, 17, sIncludes, sViewsWithIds));
    }

    private DishEditBinding2(DataBindingComponent ldataBindingComponent, View rView,
                             Object[] objects) {
        super(
                ldataBindingComponent,
                rView,
                0,
                (android.view.View) objects[6],
                (View) objects[12],
                (TextView) objects[15],
                (LinearLayout) objects[2],
                (TextView) objects[4],
                (TextView) objects[14],
                (RelativeLayout) objects[13],
                (TextView) objects[16],
                (NGSingleLineEditView) objects[1],
                (NGSingleLineEditView) objects[7],
                (TextView) objects[3]);
        // The value -1 marks every bit dirty only until invalidateAll below overwrites it with 4.
        // That value makes the first executeBindings run both the model-driven blocks and the
        // one-time setup block.
        this.mDirtyFlags = -1;
        // mapBindings has already used the tags it needed to find these views, so each bound
        // view's tag is reset to null.
        this.headerView.setTag(null);
        this.footerView.setTag(null);
        this.mRootView = (LinearLayout) objects[0];
        this.mRootView.setTag(null);
        this.mTopDivider = (View) objects[10];
        this.mTopDivider.setTag(null);
        this.mBelongEdit = (NGSingleLineEditView) objects[11];
        this.mBelongEdit.setTag(null);
        this.mArrowImage = (ImageView) objects[5];
        this.mArrowImage.setTag(null);
        this.mBottomDivider = (View) objects[8];
        this.mBottomDivider.setTag(null);
        this.mSellOutView = (NGSingleLineView) objects[9];
        this.mSellOutView.setTag(null);
        this.titleView.setTag(null);
        this.contentLayout.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.actionLayout.setTag(null);
        this.nameEdit.setTag(null);
        this.priceEdit.setTag(null);
        this.unitText.setTag(null);
        // Stores this binding on the root view so it can be retrieved from rView later.
        setRootTag(rView);
        invalidateAll();
    }

    static {
        sIncludes = null;
        // Only the ng_link_tv view is looked up by id; it lands at index 16 of the mapped view
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_link_tv, 16);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use. Any nonzero bit, including the 4 set by
        // invalidateAll, counts as a pending binding.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 4 alone is enough because every mask tested in
            // executeBindings (7, 5, 4 and 6) contains 4.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked. Changes made inside either view model reach the views
        // only when its setter is called again or invalidateAll runs.
        return false;
    }

    @Override
    public void setContentViewModel(@Nullable ItemBinder2 contentViewModel) {
        // The field is written before the dirty bit so that the rebind triggered by the bit reads
        // the new model.
        this.contentViewModel = contentViewModel;
        synchronized (this) {
            // Bit 2 reaches only the blocks masked with 6 or 7: the title click listener and the
            // two setOnClick calls. Swapping the content model therefore never rewrites texts or
            // visibilities.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.contentViewModel);
        super.requestRebind();
    }

    @Override
    public void setParamViewModel(@Nullable DishViewModel2 paramViewModel) {
        this.paramViewModel = paramViewModel;
        synchronized (this) {
            // Bit 1 reaches every block masked with 5 or 7, which covers almost all view updates.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.paramViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot of the bits and clears them under the lock. A setter that runs
            // during this pass sets its bit again and schedules a later pass, so its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final DishViewModel2 paramViewModel = this.paramViewModel;
        ItemBinder2 contentViewModel = this.contentViewModel;
        OnLinkClickListener titleClickListener = null;
        OnSwitchClickListener flnItemBinderTVarITareSwitchClickListener = null;
        OnUnitClickListener flnItemBinderTVarITareUnitClickListener = null;
        String unitTextValue = null;
        String priceTypeText = null;
        String nameHint = null;
        String sellOutTitle = null;
        String nameTitle = null;
        String belongText = null;
        String nameValue = null;
        String sellOutText = null;
        String priceLabel = null;
        String priceValue = null;
        int headerVisibility = 0;
        int actionVisibility = 0;
        int unitVisibility = 0;
        int belongVisibility = 0;
        int arrowVisibility = 0;
        int priceTypeVisibility = 0;
        float nameTextPaddingRight = 0;
        boolean priceNecessary = false;
        boolean nameNecessary = false;
        boolean sellOutEditable = false;
        boolean priceTypeEnabled = false;

        // Mask 7 means any change at all: param model, content model or full rebind.
        if ((dirtyFlags & 7) != 0) {
            String fieldFlexiblePriceTypeKeyDishComboParamKey = DishComboParamKey.FLEXIBLE_PRICE_TYPE.getKey();
            if ((dirtyFlags & 5) != 0) {
                boolean actionVisible = false;
                boolean headerVisible = false;
                int priceType = 0;
                boolean unitVisible = false;
                boolean belongVisible = false;
                // With a null paramViewModel every value keeps its default. The false flags make
                // the matching views GONE, the strings stay null and priceType stays 0.
                if (paramViewModel != null) {
                    actionVisible = paramViewModel.isActionVisible();
                    priceNecessary = paramViewModel.isPriceNecessary();
                    nameHint = paramViewModel.getNameHint();
                    sellOutTitle = paramViewModel.getSellOutTitle();
                    headerVisible = paramViewModel.isHeaderVisible();
                    priceType = paramViewModel.getPriceType();
                    unitVisible = paramViewModel.isUnitVisible();
                    nameTitle = paramViewModel.getNameTitle();
                    belongVisible = paramViewModel.isBelongVisible();
                    belongText = paramViewModel.getBelongText();
                    nameNecessary = paramViewModel.isNameNecessary();
                    nameValue = paramViewModel.getNameText();
                    sellOutText = paramViewModel.getSellOutText();
                    priceLabel = paramViewModel.getPriceLabel();
                    priceValue = paramViewModel.getPriceValue();
                }

                if ((dirtyFlags & 5) != 0) {
                    if (actionVisible)
                        dirtyFlags |= 4096;
                    else dirtyFlags |= 2048;
                }
                if ((dirtyFlags & 5) != 0) {
                    if (headerVisible)
                        dirtyFlags |= 64;
                    else dirtyFlags |= 32;
                }
                if ((dirtyFlags & 5) != 0) {
                    if (unitVisible)
                        dirtyFlags |= 16384;
                    else dirtyFlags |= 8192;
                }
                if ((dirtyFlags & 5) != 0) {
                    if (belongVisible)
                        dirtyFlags |= 256;
                    else dirtyFlags |= 128;
                }
                if ((dirtyFlags & 5) != 0) {
                    if (nameNecessary) {
                        dirtyFlags |= 1024;
                        dirtyFlags |= 65536;
                    } else {
                        dirtyFlags |= 512;
                        dirtyFlags |= 32768;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE. For example, actionVisible false gives
                // 8, which hides both footerView and actionLayout below.
                actionVisibility = actionVisible ? 0 : 8;
                headerVisibility = headerVisible ? 0 : 8;
                unitTextValue = PriceMethod.descriptionOf(priceType);
                priceTypeText = PriceMethod.nameOf(priceType);
                // A priceType of 0 hides priceEdit and mBottomDivider; any other value, such as 1
                // or 2, shows them. PriceMethod turns the same number into the name and unit
                // texts.
                boolean priceTypeTrue = priceType != 0;
                unitVisibility = unitVisible ? 0 : 8;
                belongVisibility = belongVisible ? 0 : 8;
                // The arrow shows only when the name is required. In that case nameText gets
                // ng_px10 of right padding; otherwise it gets ng_px30.
                arrowVisibility = nameNecessary ? 0 : 8;
                nameTextPaddingRight = nameNecessary ? nameText.getResources().getDimension(DimenRes2.ng_px10) : nameText.getResources().getDimension(DimenRes2.ng_px30);
                if ((dirtyFlags & 5) != 0) {
                    if (priceTypeTrue)
                        dirtyFlags |= 16;
                    else dirtyFlags |= 8;
                }
                priceTypeVisibility = priceTypeTrue ? 0 : 8;
            }
            // These two values are read under mask 7 rather than 5 because the click bindings at
            // the end also run when only the content model changed. They decide whether
            // mSellOutView and contentLayout are clickable.
            if (paramViewModel != null) {
                sellOutEditable = paramViewModel.isSellOutEditable();
                priceTypeEnabled = paramViewModel.isFieldEnabled(fieldFlexiblePriceTypeKeyDishComboParamKey);
            }
            // Each listener object is created on first use, then reused, with bind swapping in the
            // current ItemBinder2. When contentViewModel is null these locals stay null, so the
            // setOnClick calls below remove any earlier listeners.
            if (contentViewModel != null) {
                OnSwitchClickListener fieldSwitchItemBinderTVarIofIContentViewModelTTare = mOnSwitchClickListener;
                if (fieldSwitchItemBinderTVarIofIContentViewModelTTare == null) {
                    fieldSwitchItemBinderTVarIofIContentViewModelTTare = new OnSwitchClickListener();
                    mOnSwitchClickListener = fieldSwitchItemBinderTVarIofIContentViewModelTTare;
                }

                flnItemBinderTVarITareSwitchClickListener = fieldSwitchItemBinderTVarIofIContentViewModelTTare.bind(contentViewModel);
                OnUnitClickListener contentViewModelTTare = mOnUnitClickListener;
                if (contentViewModelTTare == null) {
                    contentViewModelTTare = new OnUnitClickListener();
                    mOnUnitClickListener = contentViewModelTTare;
                }

                flnItemBinderTVarITareUnitClickListener = contentViewModelTTare.bind(contentViewModel);
            }
            if ((dirtyFlags & 6) != 0) {
                if (contentViewModel != null) {
                    OnLinkClickListener fieldLinkItemBinderTVarIofIContentViewModelTTare = mOnLinkClickListener;
                    if (fieldLinkItemBinderTVarIofIContentViewModelTTare == null) {
                        fieldLinkItemBinderTVarIofIContentViewModelTTare = new OnLinkClickListener();
                        mOnLinkClickListener = fieldLinkItemBinderTVarIofIContentViewModelTTare;
                    }

                    // bind returns null for a null model, which leaves titleView with no listener.
                    titleClickListener = fieldLinkItemBinderTVarIofIContentViewModelTTare.bind(contentViewModel);
                }
            }
        }
        boolean methodNameEnabled = false;
        boolean priceValueEnabled = false;
        if ((dirtyFlags & 5) != 0) {
            // isFieldEnabled is queried with the METHOD_NAME key, which gates nameEdit input, and
            // the FLEXIBLE_PRICE_VALUE key, which gates priceEdit. Without a param model both
            // flags stay false.
            String fieldMethodNAMEKEYDishComboParamKey2 = DishComboParamKey.METHOD_NAME.getKey();
            String fieldFlexiblePriceTypeKeyDishComboParamKey2 = DishComboParamKey.FLEXIBLE_PRICE_VALUE.getKey();
            if (paramViewModel != null) {
                methodNameEnabled = paramViewModel.isFieldEnabled(fieldMethodNAMEKEYDishComboParamKey2);
                priceValueEnabled = paramViewModel.isFieldEnabled(fieldFlexiblePriceTypeKeyDishComboParamKey2);
            }
        }
        // Applies every model-driven value. This block runs for bit 1 or bit 4, so a content-model
        // change alone leaves these views untouched.
        if ((dirtyFlags & 5) != 0) {
            headerView.setVisibility(headerVisibility);
            footerView.setVisibility(actionVisibility);
            mTopDivider.setVisibility(belongVisibility);
            mBelongEdit.setVisibility(belongVisibility);
            NGSingleLineEditView.setText(mBelongEdit, belongText);
            mArrowImage.setVisibility(arrowVisibility);
            mBottomDivider.setVisibility(priceTypeVisibility);
            NGSingleLineView.setEditable(mSellOutView, sellOutEditable);
            NGSingleLineView.setTitle(mSellOutView, sellOutTitle);
            NGSingleLineView.setText(mSellOutView, sellOutText);
            // contentLayout reuses headerVisibility, so a hidden header also hides this layout.
            contentLayout.setVisibility(headerVisibility);
            nameText.setEnabled(priceTypeEnabled);
            BindingAdapters.setTextValue(nameText, priceTypeText);
            ViewBindingAdapter.setPaddingRight(nameText, nameTextPaddingRight);
            BindingAdapters.setTextValue(priceText, priceLabel);
            actionLayout.setVisibility(actionVisibility);
            NGSingleLineEditView.setHint(nameEdit, nameHint);
            NGSingleLineEditView.setNecessaryVisible(nameEdit, nameNecessary);
            NGSingleLineEditView.setText(nameEdit, nameValue);
            NGSingleLineEditView.setTitle(nameEdit, nameTitle);
            NGSingleLineEditView.setControlEditable(nameEdit, methodNameEnabled, nameHint);
            NGSingleLineEditView.setText(priceEdit, priceValue);
            NGSingleLineEditView.setNecessaryVisible(priceEdit, priceNecessary);
            NGSingleLineEditView.setEditable(priceEdit, priceValueEnabled);
            priceEdit.setVisibility(priceTypeVisibility);
            BindingAdapters.setTextValue(unitText, unitTextValue);
            unitText.setVisibility(unitVisibility);

        }
        // Fixed setup that only a full rebind applies. The belong field is made read-only,
        // nameEdit is capped at 100 characters with emoji limiting, and both watchers are
        // attached. Param-model rebinds skip this block, so the watchers are not registered twice.
        if ((dirtyFlags & 4) != 0) {
            NGSingleLineEditView.setEditable(mBelongEdit, false);
            NGSingleLineEditView.setTitle(mBelongEdit, mBelongEdit.getResources().getString(StringRes3.ng_dish_belong_prompt_text));
            NGSingleLineView.setHint(mSellOutView, mSellOutView.getResources().getString(StringRes3.ng_dish_sell_out_import_choose));
            NGSingleLineEditView.setEmojiLimit(nameEdit, true);
            NGSingleLineEditView.setMaxLength(nameEdit, 100);
            NGSingleLineEditView.setTextWatcher(nameEdit, mNameWatcher);
            NGSingleLineEditView.setTitle(priceEdit, priceEdit.getResources().getString(StringRes3.ng_price));
            NGSingleLineEditView.setHint(priceEdit, priceEdit.getResources().getString(StringRes3.ng_dish_input_prompt_text));
            NGSingleLineEditView.setTextWatcher(priceEdit, mPriceWatcher);
            NGSingleLineEditView.setUnitText(priceEdit, priceEdit.getResources().getString(StringRes3.ng_dish_method_price_unit_text));
        }

        // setOnClick sets both the listener and the clickable state. sellOutEditable and
        // priceTypeEnabled therefore decide whether these views respond, and a null listener
        // clears the previous one.
        if ((dirtyFlags & 7) != 0) {
            ViewBindingAdapter.setOnClick(mSellOutView, flnItemBinderTVarITareSwitchClickListener, sellOutEditable);
            ViewBindingAdapter.setOnClick(contentLayout, flnItemBinderTVarITareUnitClickListener, priceTypeEnabled);
        }
        // Mask 6 excludes bit 1, so a param-model change leaves the title listener as it was.
        if ((dirtyFlags & 6) != 0) {
            this.titleView.setOnClickListener(titleClickListener);
        }
    }

    /**
     * Sends contentLayout clicks to ItemBinder2.onDecreaseClick.
     */
    public static class OnUnitClickListener implements android.view.View.OnClickListener {

        private ItemBinder2 mHandler;

        /**
         * Replaces the handler on every call and returns null for a null model. This makes the
         * caller install no listener rather than one whose onClick would dereference a null
         * handler.
         */
        public OnUnitClickListener bind(ItemBinder2 itemBinder2) {
            mHandler = itemBinder2;
            return (itemBinder2 == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {

            this.mHandler.onDecreaseClick(arg0);
        }
    }

    /**
     * Sends titleView clicks to ItemBinder2.onIncreaseClick.
     */
    public static class OnLinkClickListener implements android.view.View.OnClickListener {

        private ItemBinder2 mHandler;

        /**
         * Like the other bind methods, overwrites the single handler and returns null when given
         * null.
         */
        public OnLinkClickListener bind(ItemBinder2 itemBinder2) {
            mHandler = itemBinder2;
            return (itemBinder2 == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {

            this.mHandler.onIncreaseClick(arg0);
        }
    }

    /**
     * Sends mSellOutView clicks to ItemBinder2.onRemoveClick.
     */
    public static class OnSwitchClickListener implements android.view.View.OnClickListener {

        private ItemBinder2 mHandler;


        /**
         * Overwrites the handler and returns null for a null model, so the sell-out view ends up
         * without a listener.
         */
        public OnSwitchClickListener bind(ItemBinder2 itemBinder2) {
            mHandler = itemBinder2;
            return (itemBinder2 == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {

            this.mHandler.onRemoveClick(arg0);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routing through the typed setters gives the same dirty bit and rebind request as a
        // direct call. The cast throws ClassCastException for a value of another type.
        if (BR.contentViewModel == variableId) {
            setContentViewModel((ItemBinder2) variable);
        } else if (BR.paramViewModel == variableId) {
            setParamViewModel((DishViewModel2) variable);
        } else {
            return false;
        }
        return true;
    }
}
