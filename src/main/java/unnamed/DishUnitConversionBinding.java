/*
 * Binds a DishUnitWrapper and a LabelAdapter to the dish-unit row layout. Setters record dirty
 * bits under a lock and request a rebind, and executeBindings later turns those bits into view
 * updates. A unit change refreshes the texts, visibilities and editability of the two
 * NGSingleLineEditView inputs and the views around them. A full rebind also installs the watchers,
 * titles, hints and click listener once. The two watchers carry user edits back into the unit, and
 * subtitle clicks reach the content's retry listener through onItemClick.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.parameters.enums.UnitParamKey;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

public class DishUnitConversionBinding extends DishUnitContentBinding implements ClickListenerAdapter.ItemClickCallback {

    // view id 到绑定数组下标的映射
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Wraps this callback with id 1; it is set on subtitle during a full rebind so that taps reach
     * onItemClick.
     */
    @Nullable
    private final View.OnClickListener clickListener;

    static {
        // mapBindings finds the views in slots 11 to 13 by view id, through this table, instead of
        // by binding tag.
        SparseIntArray viewList = new SparseIntArray();
        viewList.put(ViewIds8.ng_belong_text, 11);
        viewList.put(ViewIds8.ng_link_tv, 12);
        viewList.put(ViewIds8.ng_link_count, 13);
        sViewsWithIds = viewList;
    }
    // 1: unit 变化，2: content 变化，4: 全部重新绑定
    private long dirtyFlags = -1L;

    /**
     * On each change, copies nameInput's text into the unit's standard conversion; with no unit
     * bound the edit is dropped. It is attached only during a full rebind.
     */
    private ChangeListener unitWatcher = new ChangeListener() {
        @Override
        public void onChange() {
            String text = NGSingleLineEditView.getTextFromView(nameInput);
            DishUnitWrapper unitValue = DishUnitConversionBinding.this.unit;
            if (unitValue != null) {
                unitValue.setStandardConversion(text);
            }
        }
    };

    /**
     * On each change, copies priceInput's text into the unit's name; a null unit ignores the edit.
     */
    private ChangeListener nameWatcher = new ChangeListener() {
        @Override
        public void onChange() {
            String text = NGSingleLineEditView.getTextFromView(priceInput);
            DishUnitWrapper unitValue = DishUnitConversionBinding.this.unit;
            if (unitValue != null) {
                unitValue.setName(text);
            }
        }
    };
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Held here rather than in the parent binding; like container, its visibility follows the
     * unit's modified state.
     */
    @NonNull
    private final View divider7;

    /**
     * The root view, taken from slot 0.
     */
    @NonNull
    private final LinearLayout rootLayout;

    public DishUnitConversionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 14 views, tagged views by their tag index and the rest through the id table,
        // before the private constructor splits them out.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DishUnitConversionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the mapped views to the parent by slot and keeps slots 0 and 6 as this class's own
        // fields; the 0 is the local observable field count, so no observable fields are tracked.
        super(bindingComponent, root, 0, (NGSingleLineEditView) bindings[5], (View) bindings[4], (TextView) bindings[3], (LabelsView) bindings[2], (TextView) bindings[10], (LinearLayout) bindings[7], (TextView) bindings[11], (TextView) bindings[13], (RelativeLayout) bindings[9], (TextView) bindings[12], (NGSingleLineEditView) bindings[1], (TextView) bindings[8]);

        // The tags served only to locate views in mapBindings, so they are cleared once each view
        // is held.
        nameInput.setTag(null);
        divider.setTag(null);
        title.setTag(null);

        labels.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        divider7 = (View) bindings[6];
        divider7.setTag(null);
        subtitle.setTag(null);
        container.setTag(null);
        actionLayout.setTag(null);
        priceInput.setTag(null);
        unitText.setTag(null);

        // Marks the root so the binding can later be looked up from that view.
        setRootTag(root);
        clickListener = new ClickListenerAdapter(this, 1);

        // Replaces the starting -1 with the full-rebind bit 4, so the first executeBindings also
        // runs the one-time setup.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero mask counts as pending, including the starting -1; it is read under the same
        // lock the setters use.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask instead of ORing into it; bit 4 alone makes executeBindings run
            // both the unit block and the setup block.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no observable change arrives here; returning false
        // requests no rebind.
        return false;
    }

    @Override
    public final void onItemClick(int position, View pointClicked) {
        // content is read only here, at click time, so bit 2 drives no view update in
        // executeBindings; a null content ignores the click.
        LabelAdapter labelAdapter = content;
        final boolean contentNotNull = (labelAdapter != null);
        if (contentNotNull) {
            labelAdapter.fireRetryListener();
        }
    }

    @Override
    public void setContent(@Nullable LabelAdapter aContent) {
        this.content = aContent;
        synchronized (this) {
            // ORed in, so a pending unit or full-rebind bit is kept until executeBindings consumes
            // it.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.content);

        super.requestRebind();
    }

    @Override
    public void setUnit(@Nullable DishUnitWrapper aUnit) {
        this.unit = aUnit;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.unit);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            // Snapshot and clear under the lock: a setter that runs during binding sets fresh bits
            // and schedules another pass, so its change is not lost.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        DishUnitWrapper unitValue = unit;
        String description = null;
        int visibility = 0;
        // Nonzero when the unit changed (bit 1) or a full rebind is due (bit 4); for example, a
        // pass after only setContent gives 2 & 5 = 0 and skips the unit block.
        long unitChanged = dirtyFlagsLocal & 5L;
        String standardConversion;
        String titleText;
        boolean editable;
        boolean conversionEditable;
        boolean nameEditable;
        int actionVisibility;
        int labelsVisibility;
        int modifiedVisibility;
        String unitTextValue;
        String name;
        int titleVisibility;
        if (unitChanged != 0L) {
            String unitNameKey = UnitParamKey.UNIT_NAME.getKey();
            String conversionKey = UnitParamKey.STANDARD_CONVERSION_DOUBLE.getKey();
            boolean itemEnabled;
            boolean modified;
            boolean conversionVisible;
            boolean showLabels;
            // A null unit leaves every text null and every flag false, so the views below are
            // cleared rather than left showing old values.
            if (unitValue != null) {
                itemEnabled = unitValue.isItemEnabled();
                standardConversion = unitValue.getStandardConversionText();
                titleText = unitValue.getUnitTypeName();
                editable = unitValue.isEditable();
                modified = unitValue.isModified();
                unitTextValue = unitValue.getUnitLabel();
                name = unitValue.getName();
                conversionVisible = unitValue.isWeightUnit();
                description = unitValue.getHint();
                showLabels = unitValue.isNameRequired();
                nameEditable = unitValue.isFieldEditable(unitNameKey);
                conversionEditable = unitValue.isFieldEditable(conversionKey);
            } else {
                standardConversion = null;
                titleText = null;
                unitTextValue = null;
                name = null;
                description = null;
                conversionEditable = false;
                nameEditable = false;
                itemEnabled = false;
                editable = false;
                modified = false;
                conversionVisible = false;
                showLabels = false;
            }
            if (unitChanged != 0L) {
                dirtyFlagsLocal |= itemEnabled ? 1024L : 512L;
            }
            if ((dirtyFlagsLocal & 5L) != 0L) {
                dirtyFlagsLocal |= modified ? 64L : 32L;
            }
            if ((dirtyFlagsLocal & 5L) != 0L) {
                dirtyFlagsLocal |= conversionVisible ? 16L : 8L;
            }
            if ((dirtyFlagsLocal & 5L) != 0L) {
                long flagsWithLabels;
                long labelsBit;
                if (showLabels) {
                    flagsWithLabels = dirtyFlagsLocal | 0x100L;
                    labelsBit = 4096L;
                } else {
                    flagsWithLabels = dirtyFlagsLocal | 0x80L;
                    labelsBit = 2048L;
                }
                dirtyFlagsLocal = flagsWithLabels | labelsBit;
            }
            // 0 is View.VISIBLE and 8 is View.GONE; for example, a disabled item hides
            // actionLayout.
            actionVisibility = itemEnabled ? 0 : 8;
            modifiedVisibility = modified ? 0 : 8;
            int conversionVisibility = conversionVisible ? 0 : 8;
            // Title and labels never show together: when the name is required, labels show and the
            // title hides, otherwise the reverse.
            titleVisibility = showLabels ? 8 : 0;
            if (!showLabels) {
                visibility = 8;
            }
            labelsVisibility = visibility;
            // visibility is reused: once copied into labelsVisibility, it takes the weight-unit
            // visibility that nameInput and divider use.
            visibility = conversionVisibility;
        } else {
            // Only bit 2 was set; these defaults are not applied, because the block below is
            // skipped.
            standardConversion = null;
            titleText = null;
            unitTextValue = null;
            name = null;
            modifiedVisibility = 0;
            labelsVisibility = 0;
            conversionEditable = false;
            titleVisibility = 0;
            editable = false;
            actionVisibility = 0;
            nameEditable = false;
        }

        // Applies unit-derived state on unit changes and on full rebinds; nameInput receives the
        // standard conversion text and priceInput the name.
        if ((5L & dirtyFlagsLocal) != 0L) {
            this.nameInput.setVisibility(visibility);
            NGSingleLineEditView.setDescription(this.nameInput, description);
            NGSingleLineEditView.setNecessaryVisible(this.nameInput, editable);
            NGSingleLineEditView.setText(this.nameInput, standardConversion);
            // The prompt for nameInput is a literal string, while priceInput's prompt comes from a
            // string resource.
            NGSingleLineEditView.setControlEditable(this.nameInput, conversionEditable, "请输入");
            this.divider.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.title, titleText);
            this.title.setVisibility(titleVisibility);
            this.labels.setVisibility(labelsVisibility);
            this.divider7.setVisibility(modifiedVisibility);
            this.container.setVisibility(modifiedVisibility);
            this.actionLayout.setVisibility(actionVisibility);
            NGSingleLineEditView.setNecessaryVisible(this.priceInput, editable);
            NGSingleLineEditView.setText(this.priceInput, name);
            NGSingleLineEditView.setControlEditable(this.priceInput, nameEditable, this.priceInput.getResources().getString(StringRes3.ng_dish_input_prompt_text));
            TextViewBindingAdapter.setText(this.unitText, unitTextValue);
        }

        // One-time setup, run only when bit 4 is set; on the first pass the texts above are
        // written before these watchers are attached.
        if ((dirtyFlagsLocal & 4L) != 0L) {
            NGSingleLineEditView.setTextWatcher(this.nameInput, unitWatcher);
            NGSingleLineEditView.setTitle(this.nameInput, this.nameInput.getResources().getString(com.sankuai.ngboss.R.string.ng_dish_unit_conversion));
            NGSingleLineEditView.setUnitText(this.nameInput, this.nameInput.getResources().getString(com.sankuai.ngboss.R.string.ng_dish_unit_standard_unit));
            this.subtitle.setOnClickListener(clickListener);
            NGSingleLineEditView.setEmojiLimit(this.priceInput, true);
            NGSingleLineEditView.setHint(this.priceInput, this.priceInput.getResources().getString(StringRes3.ng_dish_input_prompt_text));
            // Caps the name input at 20 characters.
            NGSingleLineEditView.setMaxLength(this.priceInput, 20);
            NGSingleLineEditView.setTextWatcher(this.priceInput, nameWatcher);
            NGSingleLineEditView.setTitle(this.priceInput, this.priceInput.getResources().getString(com.sankuai.ngboss.R.string.ng_dish_unit_name_prompt_text));
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable is cast without a type check, so a value of the wrong type throws
        // ClassCastException.
        if (BR.content == variableId) {
            setContent((LabelAdapter) variable);
        } else if (BR.unit == variableId) {
            setUnit((DishUnitWrapper) variable);
        } else {
            return false;
        }
        return true;
    }
}
