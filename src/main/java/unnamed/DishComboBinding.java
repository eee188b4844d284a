/*
 * Keeps the combo editing screen and a DishComboEditModel in step in both directions.
 * executeBindings pushes model values, permission results and visibility into the views, and
 * change listeners write user edits back through the model's setters. Row and button clicks go
 * through ClickListenerAdapter objects that carry a numeric id, and onItemClick turns that id into
 * a call on the bound DishComboFragmentView. Four variable setters and three observed sources (the
 * included mnemonic-line binding and two Boolean LiveData values) each OR a bit into mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the object's lock
 * and runs only the blocks whose masks match.
 */
package unnamed;

import android.arch.lifecycle.LiveData;
import com.sankuai.ngboss.R;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.combo.view.DishComboFragmentView;
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;
import com.sankuai.ngboss.ui.edit.NgMemoEditText;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;
import com.sankuai.ngboss.ui.line.NgSingleLineNumView;
import android.arch.lifecycle.LifecycleOwner;

/**
 * Binds the combo edit screen to a DishComboEditModel model and sends clicks to a
 * DishComboFragmentView. It also observes two Boolean LiveData values on DishComboViewModel. All
 * state changes are recorded as bits in mDirtyFlags and applied together in executeBindings.
 */
public class DishComboBinding extends DishComboUpdateBinding implements ClickListenerAdapter.ItemClickCallback {

    /**
     * The included-layout table is sized for 69 slots, the same count handed to mapBindings.
     * setIncludes ties the one included layout to the view in slot 21, where its root sits, and to
     * slot 44, where mapBindings stores its binding object. The private constructor casts slot 44
     * to MemoEditBinding, so the layout named here and that cast must agree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(69);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(21, new String[]{"ng_dish_combo_mnmonic_line_layout"},
                new int[]{44}, new int[]{R.layout.ng_dish_combo_mnmonic_line_layout});
        // The views in this table have no binding expressions of their own, so mapBindings finds
        // them by resource id and stores each in the slot given here, from 45 upward. The private
        // constructor reads the slots back by index and casts them. For example, slot 45 becomes
        // the NgScrollView argument and slot 62 the association view. Moving an entry to another
        // slot without changing the matching cast gives a ClassCastException or the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_combo_scroll, 45);
        sViewsWithIds.put(R.id.ng_tv_dish_combo_error_hint, 46);
        sViewsWithIds.put(R.id.dish_combo_name_divide, 47);
        sViewsWithIds.put(R.id.dish_combo_category_divide, 48);
        sViewsWithIds.put(R.id.dish_combo_price_divide, 49);
        sViewsWithIds.put(R.id.combo_member_divide, 50);
        sViewsWithIds.put(R.id.ng_tv_dish_combo_group, 51);
        sViewsWithIds.put(R.id.ng_how_to_add_dish, 52);
        sViewsWithIds.put(R.id.ng_ll_combo_price_tip, 53);
        sViewsWithIds.put(R.id.ng_tv_combo_price_tip, 54);
        sViewsWithIds.put(R.id.ng_rv_dish_combo_group_line, 55);
        sViewsWithIds.put(R.id.combo_barcode_divide, 56);
        sViewsWithIds.put(R.id.combo_sale_status_divide, 57);
        sViewsWithIds.put(R.id.combo_min_divide, 58);
        sViewsWithIds.put(R.id.ng_ll_dish_combo_operation, 59);
        sViewsWithIds.put(R.id.ng_ll_dish_combo_add_operation, 60);
        sViewsWithIds.put(R.id.ng_ll_dish_combo_edit_operation, 61);
        sViewsWithIds.put(R.id.ng_dish_combo_association, 62);
        // Slots 63 to 68 are the page's own layouts (folding, name suggestions, group list, content),
        // found by id.
        sViewsWithIds.put(R.id.ng_combo_unfolded_layout, 63);
        sViewsWithIds.put(R.id.ng_combo_name_below_layout, 64);
        sViewsWithIds.put(R.id.ng_combo_group_list_layout, 65);
        sViewsWithIds.put(R.id.ng_combo_folded_layout, 66);
        sViewsWithIds.put(R.id.ng_combo_content_layout, 67);
        sViewsWithIds.put(R.id.ng_combo_empty_group_layout, 68);
    }

    /**
     * The switch rows in slots 12, 13, 30 and 31 are kept in this class rather than passed to the
     * superclass. In order, they carry the side-price, method-price, price-change-support and
     * manual-discount settings. Each gets a fixed title, description and write-back listener in
     * the full pass. Whenever the model bits are dirty, each also gets a checked state and a
     * disabled state, which is the inverse of a permission check.
     */
    @NonNull
    private final NGSwitchLineView mboundView12;
    @NonNull
    private final NGSwitchLineView mboundView13;
    @NonNull
    private final NGSwitchLineView mboundView30;
    @NonNull
    private final NGSwitchLineView mboundView31;
    /**
     * The three buttons in slots 41, 42 and 43 only get click listeners, attached once in the full
     * pass. Slot 41 sends id 20 (onUpdateClick), slot 42 sends id 21 (onDeleteClick with the
     * button as argument) and slot 43 sends id 22 (onSaveClick). Nothing in this class changes
     * their visibility.
     */
    @NonNull
    private final Button mboundView41;
    @NonNull
    private final Button mboundView42;
    @NonNull
    private final Button mboundView43;
    /**
     * Slot 5 is the price-setting row. It carries listener id 2, which opens the other-price page.
     * Its visibility follows comboModel.isChanged(): VISIBLE when that returns true, GONE when it
     * returns false or when no model is bound.
     */
    @NonNull
    private final LinearLayout mboundView5;

    /**
     * Each listener carries the source id it was built with in the constructor. onItemClick
     * switches on that id, so an id and its switch case must stay paired.
     */
    @Nullable
    private final View.OnClickListener spicyDegreeClickListener;
    @Nullable
    private final View.OnClickListener priceShareClickListener;
    /**
     * The add-group text (id 6) and the add-group layout (id 7) are separate listener objects, but
     * both reach openGroupPage, so the two views act as one tap target.
     */
    @Nullable
    private final View.OnClickListener addComboGroupTextClickListener;
    @Nullable
    private final View.OnClickListener dishTagsClickListener;
    @Nullable
    private final View.OnClickListener saleTimeClickListener;
    @Nullable
    private final View.OnClickListener lowVersionTagClickListener;
    /**
     * Id 4 calls onIconClick on the presenter. It is attached to the image row through
     * NgImageDisplayLineView.setOnClickListener rather than the view's own setter.
     */
    @Nullable
    private final View.OnClickListener imageClickListener;
    @Nullable
    private final View.OnClickListener statisticTagsClickListener;
    /**
     * Bar-code scan (id 13) calls startScan and bar-code question (id 12) calls showBarCodeTip.
     * Both are hung on the bar-code field through its icon and question hooks, not through
     * setOnClickListener.
     */
    @Nullable
    private final View.OnClickListener barCodeScanClickListener;
    @Nullable
    private final View.OnClickListener categoryClickListener;
    @Nullable
    private final View.OnClickListener priceSettingClickListener;
    @Nullable
    private final View.OnClickListener saleStatusClickListener;
    @Nullable
    private final View.OnClickListener boxMoreSettingClickListener;
    /**
     * Box select (id 10) opens the lunch-box page. Box setting (id 8) shows the config dialog, and
     * that row's question mark (id 9) shows the box tip.
     */
    @Nullable
    private final View.OnClickListener boxSelectClickListener;
    @Nullable
    private final View.OnClickListener barCodeQuestionClickListener;
    @Nullable
    private final View.OnClickListener submitClickListener;
    @Nullable
    private final View.OnClickListener saveClickListener;
    @Nullable
    private final View.OnClickListener deleteClickListener;
    @Nullable
    private final View.OnClickListener boxSettingMarkClickListener;
    @Nullable
    private final View.OnClickListener addComboGroupLayoutClickListener;
    /**
     * Detail more-setting (id 19) and box more-setting (id 11) both call toggleFieldPanel on the
     * presenter, and neither passes the clicked view along.
     */
    @Nullable
    private final View.OnClickListener detailMoreSettingClickListener;
    @Nullable
    private final View.OnClickListener boxSettingClickListener;

    // Inverse binding listeners: push user edits back into the combo model.

    private ChangeListener contain_side_price_listener_ = new ChangeListener() {
        @Override
        public void onChange() {
            // Reads the switch's checked state at the moment of the click and writes it to the
            // model that is bound at that moment. The model is fetched through
            // DishComboBinding.this rather than captured, so a model replaced by setComboModel
            // receives later edits. With no model bound the toggle is dropped. Only the view shows
            // the new state until a pass with the model bits dirty sets it again from
            // isSideSpuPriceContain.
            boolean containSidePrice = NGSwitchLineView.readChecked(mboundView12);
            DishComboEditModel comboModel = DishComboBinding.this.comboModel;
            if (comboModel != null) {
                comboModel.setSideSpuPriceContainEnabled(containSidePrice);
            }
        }
    };

    private ChangeListener contain_method_price_listener_ = new ChangeListener() {
        @Override
        public void onChange() {
            // Uses the same write-back shape as the side-price switch, for slot 13. The value
            // stored here is read back through isMethodPriceContain on the next model-driven pass.
            // Whether the switch can be toggled at all comes from the method-price-contain
            // permission.
            boolean containMethodPrice = NGSwitchLineView.readChecked(mboundView13);
            DishComboEditModel comboModel = DishComboBinding.this.comboModel;
            if (comboModel != null) {
                comboModel.setMethodPriceContainEnabled(containMethodPrice);
            }
        }
    };

    private ChangeListener price_change_support_listener_ = new ChangeListener() {
        @Override
        public void onChange() {
            // Slot 30 switch. It pairs setPriceChangeSupportEnabled here with isPriceChangeSupport
            // when binding, and its disabled state is the inverse of the price-change-support
            // permission.
            boolean b = NGSwitchLineView.readChecked(mboundView30);
            DishComboEditModel comboModel = DishComboBinding.this.comboModel;
            if (comboModel != null) {
                comboModel.setPriceChangeSupportEnabled(b);
            }
        }
    };

    private ChangeListener manual_discount_listener_ = new ChangeListener() {
        @Override
        public void onChange() {
            // Slot 31 switch. Its checked state is shown from isManualDiscountAllowed and written
            // back through setManualDiscountEnabled, the getter and setter pair used for this row.
            boolean b = NGSwitchLineView.readChecked(mboundView31);
            DishComboEditModel comboModel = DishComboBinding.this.comboModel;
            if (comboModel != null) {
                comboModel.setManualDiscountEnabled(b);
            }
        }
    };

    private ChangeListener bar_code_listener_ = new ChangeListener() {
        @Override
        public void onChange() {
            // Copies the bar-code field's text into the model each time the field's watcher fires.
            // The full pass sets a maximum length of 30 on this field. A null model drops the
            // edit.
            String barCode = NGSingleLineEditView.getTextFromView(barcodeEdit);
            DishComboEditModel comboModel = DishComboBinding.this.comboModel;
            if (comboModel != null) {
                comboModel.setBarcode(barCode);
            }
        }
    };

    private ChangeListener share_listener_ = new ChangeListener() {
        @Override
        public void onChange() {

            // The short description's text goes to setMemo. This listener is passed to
            // TextViewBindingAdapter.setTextWatcher as the last, change-notification argument,
            // while the before, on and after callbacks are null. The model gets the string exactly
            // as the view holds it.
            String description = TextViewBindingAdapter.getTextString(shortDescEdit);
            DishComboEditModel comboModel = DishComboBinding.this.comboModel;
            if (comboModel != null) {
                comboModel.setMemo(description);
            }

        }
    };

    private ChangeListener effective_time_listener_ = new ChangeListener() {
        @Override
        public void onChange() {

            // The long description field's text goes to setDetailMemo, the same value
            // executeBindings shows back through getDetailMemo. It is wired like the short
            // description, with its own listener object so each field reaches its own setter.
            String detailDescription = TextViewBindingAdapter.getTextString(longDescEdit);
            DishComboEditModel comboModel = DishComboBinding.this.comboModel;
            if (comboModel != null) {
                comboModel.setDetailMemo(detailDescription);
            }

        }
    };

    private ChangeListener alias_name_listener_ = new ChangeListener() {
        @Override
        public void onChange() {

            // The alias text goes to setAliasName. The same hint string is given to the field both
            // in the full pass and to setControlEditable in the model-driven pass.
            String aliasName = NGSingleLineEditView.getTextFromView(descriptionEdit);
            DishComboEditModel comboModel = DishComboBinding.this.comboModel;
            if (comboModel != null) {
                comboModel.setAliasName(aliasName);
            }

        }
    };

    private ChangeListener box_num_listener_ = new ChangeListener() {
        @Override
        public void onChange() {
            // The box count is read as an int rather than as text and goes to setBoxRelationCount.
            // The full pass limits the number view to 1..99. executeBindings writes
            // getBoxRelationCount back with setNumber, and with no model bound it passes 0.
            int boxNum = NgSingleLineNumView.readNumber(boxNumView);

            DishComboEditModel comboModel = DishComboBinding.this.comboModel;
            if (comboModel != null) {
                comboModel.setBoxRelationCount(boxNum);
            }

        }
    };

    private ChangeListener delta_amount_listener_ = new ChangeListener() {
        @Override
        public void onChange() {

            // Text from limitCountEdit is stored with setDeltaAmountText. The binding pass shows
            // getDeltaAmountText in the same field, so this listener and the pass use one model
            // property.
            String deltaAmount = NGSingleLineEditView.getTextFromView(limitCountEdit);
            DishComboEditModel comboModel = DishComboBinding.this.comboModel;
            if (comboModel != null) {
                comboModel.setDeltaAmountText(deltaAmount);
            }

        }
    };

    private ChangeListener mnemonic_listener_ = new ChangeListener() {
        @Override
        public void onChange() {
            // The mnemonic field's text goes to setLetterMnemonicCode. Its editability in
            // executeBindings comes from the numeric-mnemonic permission name.
            String mnemonic = NGSingleLineEditView.getTextFromView(mnemonicCodeEdit);

            DishComboEditModel comboModel = DishComboBinding.this.comboModel;
            if (comboModel != null) {
                comboModel.setLetterMnemonicCode(mnemonic);
            }

        }
    };

    private ChangeListener member_price_listener_ = new ChangeListener() {
        @Override
        public void onChange() {
            // The member price is passed on as text to setMemberPriceText. The full pass gives the
            // field a unit label, and getMemberPriceText is shown back on model-driven passes.
            String memberPrice = NGSingleLineEditView.getTextFromView(memberPriceEdit);

            DishComboEditModel comboModel = DishComboBinding.this.comboModel;
            if (comboModel != null) {
                comboModel.setMemberPriceText(memberPrice);
            }

        }
    };

    private ChangeListener min_amount_listener_ = new ChangeListener() {
        @Override
        public void onChange() {

            // Text from minSaleCountEdit is stored with setMinAmountText. Its editability comes
            // from the min-amount permission.
            String minAmount = NGSingleLineEditView.getTextFromView(minSaleCountEdit);
            DishComboEditModel comboModel = DishComboBinding.this.comboModel;
            if (comboModel != null) {
                comboModel.setMinAmountText(minAmount);
            }

        }
    };

    private ChangeListener combo_name_listener_ = new ChangeListener() {
        @Override
        public void onChange() {

            // The combo name goes to setName on every change. The full pass marks this row as
            // required, and the name permission decides whether it can be edited.
            String name = NGSingleLineEditView.getTextFromView(nameEdit);
            DishComboEditModel comboModel = DishComboBinding.this.comboModel;
            if (comboModel != null) {
                comboModel.setName(name);
            }

        }
    };

    private ChangeListener combo_price_listener_ = new ChangeListener() {
        @Override
        public void onChange() {

            // The price text is handed over as a string, so turning it into an amount is left to
            // setSalePriceText. The next model-driven pass shows getSalePriceText back in the same
            // field.
            String price = NGSingleLineEditView.getTextFromView(priceEdit);
            DishComboEditModel comboModel = DishComboBinding.this.comboModel;
            if (comboModel != null) {
                comboModel.setSalePriceText(price);
            }

        }
    };

    private ChangeListener dian_can_switch_listener_ = new ChangeListener() {
        @Override
        public void onChange() {

            // The first display switch writes its checked state through setDiancanDisplay.
            boolean b = NGSwitchLineView.readChecked(dianCanSwitchView);
            DishComboEditModel comboModel = DishComboBinding.this.comboModel;
            if (comboModel != null) {
                comboModel.setDiancanDisplay(b);
            }

        }
    };

    private ChangeListener mobile_display_switch_listener_ = new ChangeListener() {
        @Override
        public void onChange() {
            // The second display switch writes the same setDiancanDisplay property as the first,
            // and executeBindings gives both switches the same isDiancanDisplayed value. Only one
            // of the two is visible at a time. Switch status true shows the first and hides this
            // one; false or null does the reverse.
            boolean b = NGSwitchLineView.readChecked(mobileDisplaySwitchView);
            DishComboEditModel comboModel = DishComboBinding.this.comboModel;
            if (comboModel != null) {
                comboModel.setDiancanDisplay(b);
            }

        }
    };

    private ChangeListener memo1_listener_ = new ChangeListener() {
        @Override
        public void onChange() {
            // The first remark goes to setPrimaryRemark. The full pass caps it at 48 and turns on
            // the emoji limit. Both remark fields share the remarks permission for editability.
            String memo1 = NGSingleLineEditView.getTextFromView(memo1Input);
            DishComboEditModel comboModel = DishComboBinding.this.comboModel;
            if (comboModel != null) {
                comboModel.setPrimaryRemark(memo1);
            }

        }
    };

    private ChangeListener memo2_listener_ = new ChangeListener() {
        @Override
        public void onChange() {
            // The second remark goes to setSecondaryRemark and is set up exactly like the first:
            // max size 48, emoji limit, and the same remarks permission.
            String memo2 = NGSingleLineEditView.getTextFromView(memo2Input);
            DishComboEditModel comboModel = DishComboBinding.this.comboModel;
            if (comboModel != null) {
                comboModel.setSecondaryRemark(memo2);
            }
        }
    };

    // Bits mark which observed values changed since the last binding pass.
    private long mDirtyFlags = -1;

    /**
     * Inflation entry point. mapBindings walks the root view tree once and returns one array
     * holding the tagged views, the id-mapped views from sViewsWithIds and the included binding.
     * The private constructor then unpacks that array by index.
     */
    public DishComboBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 69 is the total slot count, indices 0..68. It must match the highest index read in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 69, sIncludes, sViewsWithIds));
    }

    /**
     * The 3 passed to the superclass is the number of local observation slots. It matches the
     * three ids that onFieldChange handles and the registrations made in executeBindings for slots
     * 1 and 2. Slots are passed by position, so the order of these casts must follow the
     * superclass constructor's parameter order. Slots 5, 12, 13, 30, 31 and 41 to 43 are missing
     * from this list because this class keeps them in its own fields.
     */
    private DishComboBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (android.view.View) bindings[47]
                , (android.view.View) bindings[48]
                , (android.view.View) bindings[49]
                , (android.view.View) bindings[50]
                , (android.view.View) bindings[56]
                , (android.view.View) bindings[57]
                , (android.view.View) bindings[58]
                , (com.sankuai.ngboss.ui.scroll.NgScrollView) bindings[45]
                , (com.sankuai.ngboss.mainfeature.dish.association.DishAssocitionView) bindings[62]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[51]
                , (android.widget.TextView) bindings[52]
                , (android.widget.LinearLayout) bindings[53]
                , (android.widget.TextView) bindings[54]
                , (android.support.v7.widget.RecyclerView) bindings[55]
                , (android.widget.LinearLayout) bindings[59]
                , (android.widget.LinearLayout) bindings[60]
                , (android.widget.LinearLayout) bindings[61]
                , (android.widget.RelativeLayout) bindings[0]
                , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[1]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[2]
                , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[3]
                , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[4]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[6]
                , (com.sankuai.ngboss.ui.line.NGSwitchLineView) bindings[7]
                , (com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView) bindings[8]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.RelativeLayout) bindings[11]
                , (com.sankuai.ngboss.ui.line.NGSwitchLineView) bindings[14]
                , (android.widget.LinearLayout) bindings[15]
                , (com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView) bindings[16]
                , (android.widget.LinearLayout) bindings[17]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[18]
                , (com.sankuai.ngboss.ui.line.NgSingleLineNumView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.LinearLayout) bindings[21]
                , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[22]
                , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[23]
                , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[24]
                , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[25]
                , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[26]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[27]
                , (android.widget.LinearLayout) bindings[28]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[29]
                , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[32]
                , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[33]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[34]
                , (com.sankuai.ngboss.ui.line.NGSwitchLineView) bindings[35]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[36]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[37]
                , (com.sankuai.ngboss.ui.edit.NgMemoEditText) bindings[38]
                , (com.sankuai.ngboss.ui.edit.NgMemoEditText) bindings[39]
                , (android.widget.TextView) bindings[40]
                , (MemoEditBinding) bindings[44]
                , (android.widget.LinearLayout) bindings[63]
                , (android.widget.LinearLayout) bindings[64]
                , (android.widget.LinearLayout) bindings[65]
                , (android.widget.LinearLayout) bindings[66]
                , (android.widget.LinearLayout) bindings[67]
                , (android.widget.LinearLayout) bindings[68]
        );
        // initialize components
        this.mboundView12 = (NGSwitchLineView) bindings[12];
        // Clearing each tag after mapBindings has read it leaves the view's tag free. The same is
        // done below for the superclass-held views that are bound. Views found only by id keep
        // whatever tag they had.
        this.mboundView12.setTag(null);
        this.mboundView13 = (NGSwitchLineView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView30 = (NGSwitchLineView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (NGSwitchLineView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView41 = (Button) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (Button) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (Button) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        barcodeEdit.setTag(null);
        mnemonicLineContainer.setTag(null);
        priceShareTypeView.setTag(null);
        shortDescEdit.setTag(null);
        longDescEdit.setTag(null);
        boxSettingLayout.setTag(null);
        customBoxLayout.setTag(null);
        saleTimeLayout.setTag(null);
        otherPriceView.setTag(null);
        rootLayout.setTag(null);
        addComboGroupLayout.setTag(null);
        // Registers the included mnemonic-line binding as a child. invalidateAll,
        // hasPendingBindings and setLifecycleOwner in this class all forward to it as well, and
        // executeBindings ends by running its pending bindings.
        setContainedBinding(extraSettingsBinding);
        descriptionEdit.setTag(null);
        boxSwitch.setTag(null);
        lunchBoxView.setTag(null);
        boxNumView.setTag(null);
        boxConfigTypeView.setTag(null);
        limitCountEdit.setTag(null);
        mnemonicCodeEdit.setTag(null);
        memberPriceEdit.setTag(null);
        minSaleCountEdit.setTag(null);
        nameEdit.setTag(null);
        priceEdit.setTag(null);
        saleStatusView.setTag(null);
        saleTimeView.setTag(null);
        categoryView.setTag(null);
        spicyDegreeView.setTag(null);
        singleTagView.setTag(null);
        dishTagView.setTag(null);
        dishIconView.setTag(null);
        dianCanSwitchView.setTag(null);
        mobileDisplaySwitchView.setTag(null);
        addComboGroupText.setTag(null);
        detailMoreSettingText.setTag(null);
        boxMoreSettingText.setTag(null);
        memo1Input.setTag(null);
        memo2Input.setTag(null);
        // Links the root view to this binding object so the binding can be found again from the
        // view.
        setRootTag(root);
        // listeners
        this.spicyDegreeClickListener = new ClickListenerAdapter(this, 17);
        this.priceShareClickListener = new ClickListenerAdapter(this, 5);
        this.addComboGroupTextClickListener = new ClickListenerAdapter(this, 6);
        this.dishTagsClickListener = new ClickListenerAdapter(this, 18);
        this.saleTimeClickListener = new ClickListenerAdapter(this, 15);
        this.lowVersionTagClickListener = new ClickListenerAdapter(this, 3);
        this.imageClickListener = new ClickListenerAdapter(this, 4);
        this.statisticTagsClickListener = new ClickListenerAdapter(this, 16);
        this.barCodeScanClickListener = new ClickListenerAdapter(this, 13);
        this.categoryClickListener = new ClickListenerAdapter(this, 1);
        this.priceSettingClickListener = new ClickListenerAdapter(this, 2);
        this.saleStatusClickListener = new ClickListenerAdapter(this, 14);
        this.boxMoreSettingClickListener = new ClickListenerAdapter(this, 11);
        this.boxSelectClickListener = new ClickListenerAdapter(this, 10);
        this.barCodeQuestionClickListener = new ClickListenerAdapter(this, 12);
        this.submitClickListener = new ClickListenerAdapter(this, 20);
        this.saveClickListener = new ClickListenerAdapter(this, 22);
        this.deleteClickListener = new ClickListenerAdapter(this, 21);
        this.boxSettingMarkClickListener = new ClickListenerAdapter(this, 9);
        this.addComboGroupLayoutClickListener = new ClickListenerAdapter(this, 7);
        this.detailMoreSettingClickListener = new ClickListenerAdapter(this, 19);
        this.boxSettingClickListener = new ClickListenerAdapter(this, 8);
        // Marks a full pass (bit 0x80) and schedules it through requestRebind. As a result, the
        // first executeBindings after construction attaches every fixed label, limit and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are replaced by 0x80 alone.
            // Nothing is skipped, because every mask in executeBindings that tests bits below
            // 0x100 includes 0x80. For example, mask 0x88 for model values and mask 0xc4 for the
            // box LiveData both match 128.
            mDirtyFlags = 128;
        }
        this.extraSettingsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while this binding has any dirty bit or the included binding still has
        // work. The lock covers only the read of this object's own bits; the child is asked
        // outside it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.extraSettingsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local observation slot of a changed source to its dirty bit: slot 0 is the
        // included binding (0x1), slot 1 the switch-status LiveData (0x2) and slot 2 the box
        // LiveData (0x4). An unknown slot returns false, which tells the caller that no rebind is
        // needed.
        switch (localFieldId) {
            case 0:
                return onChangeMultiPrice((MemoEditBinding) object, fieldId);
            case 1:
                return onChangeLiveData((LiveData) object, fieldId);
            case 2:
                return onChangeMemberLiveData((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMultiPrice(MemoEditBinding mnemonicLine, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty. A change to a single
        // property id of the included binding returns false and triggers nothing here.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveData(LiveData<Boolean> liveData, int fieldId) {
        // A LiveData observed in slot 1 reports a new value as BR._all. Bit 0x2 then lets
        // executeBindings re-read it and reset the visibility of the two display switches.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMemberLiveData(LiveData<Boolean> memberLiveData, int fieldId) {
        // Bit 0x4 makes the pass re-read the box LiveData observed in slot 2. That value drives
        // the box switch's visibility and, through boxSwitchVisible, the box setting row and the
        // custom box row.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Hands the same owner to the included binding, so its LiveData observers follow the same
        // lifecycle as this screen's.
        super.setLifecycleOwner(lifecycleOwner);
        this.extraSettingsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // The presenter is read once into a local, so each case tests and calls the same
        // reference. With no presenter bound, every case does nothing, and an id outside 1..22
        // matches no case.
        final DishComboFragmentView comboPresenter = this.comboPresenter;

        switch (sourceId) {
            case 1: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    comboPresenter.openCategoryPage();
                }
                break;
            }
            case 2: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    comboPresenter.openOtherPricePage();
                }
                break;
            }
            case 3: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    // Id 3 comes from the low-version tag on the other-price row and asks the
                    // presenter to check the multi-price feature. executeBindings uses the same
                    // feature constant with isFeatureMissing to decide whether that tag shows.
                    comboPresenter.checkFeature(StoreFeatureSwitch.DISH_MENU_MULTI_PRICE);
                }
                break;
            }
            case 4: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    comboPresenter.onIconClick();
                }
                break;
            }
            case 5: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    comboPresenter.showPricingModeDialog();
                }
                break;
            }
            case 6: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    comboPresenter.openGroupPage();
                }
                break;
            }
            case 7: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    comboPresenter.openGroupPage();
                }
                break;
            }
            case 8: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    comboPresenter.showBoxConfigDialog();
                }
                break;
            }
            case 9: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    comboPresenter.showBoxTip();
                }
                break;
            }
            case 10: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    comboPresenter.openLunchBoxPage();
                }
                break;
            }
            case 11: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    // Ids 11 and 19 both end at toggleFieldPanel; see the listener fields above.
                    comboPresenter.toggleFieldPanel();
                }
                break;
            }
            case 12: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    comboPresenter.showBarCodeTip();
                }
                break;
            }
            case 13: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    comboPresenter.startScan();
                }
                break;
            }
            case 14: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    comboPresenter.showSaleStatusDialog();
                }
                break;
            }
            case 15: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    comboPresenter.showEffectiveTimeDialog();
                }
                break;
            }
            case 16: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    comboPresenter.openTagSelectPage();
                }
                break;
            }
            case 17: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    comboPresenter.openSpicyDegreePage();
                }
                break;
            }
            case 18: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    comboPresenter.openDishTagPage();
                }
                break;
            }
            case 19: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    comboPresenter.toggleFieldPanel();
                }
                break;
            }
            case 20: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    comboPresenter.onUpdateClick();
                }
                break;
            }
            case 21: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    // Id 21 is the only case that forwards the clicked view, which is the delete
                    // button in slot 42.
                    comboPresenter.onDeleteClick(view);
                }
                break;
            }
            case 22: {
                boolean comboPresenterJavaLangObjectNull = (comboPresenter) != (null);
                if (comboPresenterJavaLangObjectNull) {
                    comboPresenter.onSaveClick();
                }
                break;
            }

        }
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        // Stores the value before marking bit 0x20, so a pass that sees the bit also sees the new
        // value. Bit 0x20 feeds mask 0xa0 (description text and color) and mask 0xa8 (the display
        // switches' disabled state).
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    public void setComboModel(@Nullable DishComboEditModel comboModel) {
        // Bit 0x8 drives most of the pass. With it set, mask 0x88 reloads every model value and
        // permission, 0xcc recomputes box visibility and 0xa8 the display switches' disabled
        // state. A null model leaves every value at its default: editable flags false, texts null,
        // box count 0.
        this.comboModel = comboModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.comboModel);
        super.requestRebind();
    }

    @Override
    public void setComboPresenter(@Nullable DishComboFragmentView comboPresenter) {
        // Bit 0x10 only affects the low-version tag (mask 0x90). Click routing does not need a
        // pass, because onItemClick reads this field at click time, so a presenter set after
        // binding still receives clicks.
        this.comboPresenter = comboPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.comboPresenter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DishComboViewModel viewModel) {
        // Bit 0x40 is part of masks 0xc2, 0xc4 and 0xcc. A new view model therefore makes the pass
        // fetch both LiveData objects again and move the observation in slots 1 and 2 onto them.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the bits under the lock. A setter or observer that fires while the
            // pass is running sets fresh bits in mDirtyFlags and gets its own pass, instead of
            // being wiped by a clear at the end.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // All four variables are read once into locals, so each value used in this pass stays the
        // same even if a setter replaces the field midway.
        DishComboEditModel comboModel = DishComboBinding.this.comboModel;
        DishComboFragmentView comboPresenter = this.comboPresenter;
        Boolean enabled = this.enabled;
        DishComboViewModel viewModel = this.viewModel;
        // Set when the model changed (0x8) or on a full pass (0x80). It gates loading the
        // permission names and every model getter below.
        long comboModelDirty = dirtyFlags & 0x88L;
        String salePricePermission = null;
        String remarksPermission = null;
        String memoPermission = null;
        String deltaAmountPermission = null;
        String memberPricePermission = null;
        String saleStatusPermission = null;
        String spicyDegreePermission = null;
        String namePermission = null;
        String priceChangeSupportPermission = null;
        String numMnemonicCodePermission = null;
        String effectiveTimePermission = null;
        String statisticTagsPermission = null;
        String tagsPermission = null;
        String boxNamePermission = null;
        String aliasNamePermission = null;
        String categoryNamePermission = null;
        String manualDiscountPermission = null;
        String sideSpuPriceContainPermission = null;
        String barcodeListPermission = null;
        String detailMemoPermission = null;
        String methodPriceContainPermission = null;
        String minAmountPermission = null;
        String boxConfigTypePermission = null;
        String relationBoxCountPermission = null;
        String settingSkuPricePermission = null;
        // Permission names are looked up only when model values are about to be reloaded.
        // Otherwise they stay null and are never passed to the model.
        if (comboModelDirty != 0L) {
            salePricePermission = ComboField.COMBO_SALEPRICE_PERMISSION.getPermissionName();
            remarksPermission = ComboField.COMBO_REMARKS_PERMISSION.getPermissionName();
            memoPermission = ComboField.COMBO_MEMO_PERMISSION.getPermissionName();
            deltaAmountPermission = ComboField.COMBO_DELTAAMOUNT_PERMISSION.getPermissionName();
            memberPricePermission = ComboField.COMBO_MEMBERPRICE_PERMISSION.getPermissionName();
            saleStatusPermission = ComboField.COMBO_SALESTATUS_PERMISSION.getPermissionName();
            spicyDegreePermission = ComboField.COMBO_SPICYDEGREE_PERMISSION.getPermissionName();
            namePermission = ComboField.COMBO_NAME_PERMISSION.getPermissionName();
            priceChangeSupportPermission = ComboField.COMBO_PRICECHANGESUPPORT_PERMISSION.getPermissionName();
            numMnemonicCodePermission = ComboField.COMBO_NUMMNEMONICCODE_PERMISSION.getPermissionName();
            effectiveTimePermission = ComboField.COMBO_EFFECTIVETIME_PERMISSION.getPermissionName();
            statisticTagsPermission = ComboField.COMBO_STATISTICTAGS_PERMISSION.getPermissionName();
            tagsPermission = ComboField.COMBO_TAGS_PERMISSION.getPermissionName();
            boxNamePermission = ComboField.COMBO_BOX_NAME_PERMISSION.getPermissionName();
            aliasNamePermission = ComboField.COMBO_ALIASNAME_PERMISSION.getPermissionName();
            categoryNamePermission = ComboField.COMBO_CATEGORYNAME_PERMISSION.getPermissionName();
            manualDiscountPermission = ComboField.COMBO_MANUALDISCOUNT_PERMISSION.getPermissionName();
            sideSpuPriceContainPermission = ComboField.COMBO_SIDESPUPRICECONTAIN_PERMISSION.getPermissionName();
            barcodeListPermission = ComboField.COMBO_BARCODELIST_PERMISSION.getPermissionName();
            detailMemoPermission = ComboField.COMBO_DETAILMEMO_PERMISSION.getPermissionName();
            methodPriceContainPermission = ComboField.COMBO_METHODPRICECONTAIN_PERMISSION.getPermissionName();
            minAmountPermission = ComboField.COMBO_MINAMOUNT_PERMISSION.getPermissionName();
            boxConfigTypePermission = ComboField.COMBO_BOXCONFIGTYPE_PERMISSION.getPermissionName();
            relationBoxCountPermission = ComboField.COMBO_RELATIONBOXCOUNT_PERMISSION.getPermissionName();
            settingSkuPricePermission = ComboField.COMBO_SETTINGSKUPRICE_PERMISSION.getPermissionName();
        }
        // 8 is View.GONE. The value 0 used for other visibilities below is View.VISIBLE.
        int gone = 8;
        boolean boxSelectEnabled = false;
        boolean statisticTagsEditable = false;
        String memo1 = null;
        String memo2 = null;
        boolean minAmountEditable = false;
        String imageUrl = null;
        String name = null;
        boolean mnemonicEditable = false;
        boolean effectiveTimeEditable = false;
        String saleTime = null;
        boolean tagsEditable = false;
        String spicyDegree = null;
        int boxNum = 0;
        String aliasName = null;
        String detailDescription = null;
        String statisticTags = null;
        boolean barCodeEditable = false;
        String categoryName = null;
        String boxSettingText = null;
        String dishTags = null;
        boolean spicyDegreeEditable = false;
        boolean boxCountEditable = false;
        boolean aliasNameEditable = false;
        String minAmount = null;
        String memberPrice = null;
        boolean skuPriceEditable = false;
        String otherPriceText = null;
        String description = null;
        String letterMnemonicCode = null;
        boolean categoryEditable = false;
        boolean boxNameEditable = false;
        String deltaAmount = null;
        ImageVerifyData imageVerifyData = null;
        String saleStatus = null;
        boolean memberPriceEditable = false;
        boolean deltaAmountEditable = false;
        boolean detailMemoEditable = false;
        String price = null;
        String barCode = null;
        String priceShareText = null;
        int saleTimeVisibility = 0;
        String priceShareDescription = null;
        boolean containSidePrice = false;
        boolean methodPriceDisabled = false;
        boolean nameEditable = false;
        String boxName = null;
        boolean saleStatusEditable = false;
        boolean salePriceEditable = false;
        boolean boxConfigDisabled = false;
        boolean memoEditable = false;
        boolean sidePriceDisabled = false;
        boolean priceChangeDisabled = false;
        boolean containMethodPrice = false;
        boolean boxEnabled = false;
        boolean boxConfigEditable = false;
        boolean priceChangeSupport = false;
        int priceSettingVisibility = 0;
        boolean manualDiscountSupport = false;
        boolean manualDiscountDisabled = false;
        boolean mobileDisplay = false;
        boolean remarksEditable = false;
        // Mask 0xec covers the model (0x8), enabled (0x20), view model (0x40), box LiveData (0x4)
        // and full-pass bits. Inside it, the model getters still run only when comboModelDirty is
        // set, and the box values only when 0xcc matches.
        if ((dirtyFlags & 0xecL) != 0L) {
            if (comboModelDirty != 0L) {
                boolean sidePriceEditable = false;
                boolean saleTimeVisible = false;
                boolean priceChangeEditable = false;
                boolean manualDiscountEditable = false;
                boolean priceSettingVisible = false;
                boolean methodPriceEditable = false;
                // With no model bound, this whole block is skipped and each value keeps its
                // default. Since every editable flag is then false, the negations below turn every
                // permission-driven switch disabled.
                if (comboModel != null) {
                    boxConfigEditable = comboModel.hasBoxPermission(boxConfigTypePermission);
                    manualDiscountSupport = comboModel.isManualDiscountAllowed();
                    detailMemoEditable = comboModel.hasPermission(detailMemoPermission);
                    boxName = comboModel.getBoxName();
                    statisticTagsEditable = comboModel.hasPermission(statisticTagsPermission);
                    price = comboModel.getSalePriceText();
                    sidePriceEditable = comboModel.hasPermission(sideSpuPriceContainPermission);
                    deltaAmountEditable = comboModel.hasPermission(deltaAmountPermission);
                    barCode = comboModel.getBarcode();
                    memo1 = comboModel.getPrimaryRemark();
                    memo2 = comboModel.getSecondaryRemark();
                    minAmountEditable = comboModel.hasPermission(minAmountPermission);
                    priceShareText = comboModel.getSkuPriceModeLabel();
                    saleTimeVisible = comboModel.isStartSealOnTime();
                    priceChangeEditable = comboModel.hasPermission(priceChangeSupportPermission);
                    priceShareDescription = comboModel.getSkuPriceModeText();
                    remarksEditable = comboModel.hasPermission(remarksPermission);
                    saleTime = comboModel.getEffectiveTimeText();
                    aliasName = comboModel.getAliasName();
                    memberPriceEditable = comboModel.hasPermission(memberPricePermission);
                    barCodeEditable = comboModel.hasPermission(barcodeListPermission);
                    detailDescription = comboModel.getDetailMemo();
                    mnemonicEditable = comboModel.hasPermission(numMnemonicCodePermission);
                    effectiveTimeEditable = comboModel.hasPermission(effectiveTimePermission);
                    manualDiscountEditable = comboModel.hasPermission(manualDiscountPermission);
                    spicyDegreeEditable = comboModel.hasPermission(spicyDegreePermission);
                    imageUrl = comboModel.getImageUrl();
                    categoryName = comboModel.getCategoryName();
                    boxCountEditable = comboModel.hasBoxPermission(relationBoxCountPermission);
                    boxSettingText = comboModel.getBoxConfigTypeName();
                    aliasNameEditable = comboModel.hasPermission(aliasNamePermission);
                    priceSettingVisible = comboModel.isChanged();
                    skuPriceEditable = comboModel.hasPermission(settingSkuPricePermission);
                    dishTags = comboModel.getTagNames();
                    containMethodPrice = comboModel.isMethodPriceContain();
                    containSidePrice = comboModel.isSideSpuPriceContain();
                    salePriceEditable = comboModel.hasPermission(salePricePermission);
                    minAmount = comboModel.getMinAmountText();
                    mobileDisplay = comboModel.isDiancanDisplayed();
                    memberPrice = comboModel.getMemberPriceText();
                    categoryEditable = comboModel.hasPermission(categoryNamePermission);
                    boxNum = comboModel.getBoxRelationCount();
                    otherPriceText = comboModel.getOtherPriceSummary();
                    description = comboModel.getMemo();
                    letterMnemonicCode = comboModel.getLetterMnemonicCode();
                    priceChangeSupport = comboModel.isPriceChangeSupport();
                    tagsEditable = comboModel.hasPermission(tagsPermission);
                    boxNameEditable = comboModel.hasBoxPermission(boxNamePermission);
                    spicyDegree = comboModel.getSpicyDegreeText();
                    saleStatusEditable = comboModel.hasPermission(saleStatusPermission);
                    methodPriceEditable = comboModel.hasPermission(methodPriceContainPermission);
                    statisticTags = comboModel.getStatisticTagNames();
                    deltaAmount = comboModel.getDeltaAmountText();
                    memoEditable = comboModel.hasPermission(memoPermission);
                    imageVerifyData = comboModel.getAuditMultimedia();
                    nameEditable = comboModel.hasPermission(namePermission);
                    name = comboModel.getName();
                    saleStatus = comboModel.getSaleStatusText();
                }
                if (comboModelDirty != 0L) {
                    // Branch bits like these are ORed only into the local copy, never back into
                    // mDirtyFlags, so they last for this pass alone.
                    dirtyFlags |= saleTimeVisible ? 33554432L : 16777216L;
                }
                if ((dirtyFlags & 0x88L) != 0L) {
                    dirtyFlags |= priceSettingVisible ? 524288L : 262144L;
                }
                // Each disabled flag is the inverse of its permission result. For example,
                // hasBoxPermission returning false gives boxConfigDisabled true, so the box switch
                // is drawn but cannot be toggled.
                boxConfigDisabled = !boxConfigEditable;
                sidePriceDisabled = !sidePriceEditable;
                // The sale-time row shows only when isStartSealOnTime is true: true gives 0
                // (VISIBLE), false gives 8 (GONE).
                if (saleTimeVisible) {
                    saleTimeVisibility = 0;
                } else {
                    saleTimeVisibility = 8;
                }
                priceChangeDisabled = !priceChangeEditable;
                manualDiscountDisabled = !manualDiscountEditable;
                if (priceSettingVisible) {
                    priceSettingVisibility = 0;
                } else {
                    priceSettingVisibility = 8;
                }
                methodPriceDisabled = !methodPriceEditable;
            }
            // Mask 0xcc adds the view-model and box-LiveData bits to the model bits. Box values
            // are therefore reloaded whenever any input to the box rows' visibility changes, not
            // only the model.
            long boxFlags = dirtyFlags & 0xccL;
            if (boxFlags != 0L) {
                if (comboModel != null) {
                    boxSelectEnabled = comboModel.isCustomBoxConfig();
                    boxEnabled = comboModel.hasBoxConfig();
                } else {
                    boxSelectEnabled = false;
                    boxEnabled = false;
                }
                if (boxFlags != 0L) {
                    // 0x20000 records that a custom box config is chosen, and 0x8000 that box
                    // config is on. The LiveData re-read further down tests exactly this pair
                    // (0x28000).
                    dirtyFlags |= boxSelectEnabled ? 131072L : 65536L;
                }
                if ((dirtyFlags & 0xccL) != 0L) {
                    dirtyFlags |= boxEnabled ? 32768L : 16384L;
                }
            }
        }
        boolean lowVersionTagVisible;
        // The low-version tag on the other-price row shows when the presenter reports the
        // multi-price feature missing. With no presenter, or when neither the presenter bit nor
        // the full-pass bit is set, the flag stays false.
        if ((dirtyFlags & 0x90L) != 0L && comboPresenter != null) {
            lowVersionTagVisible = comboPresenter.isFeatureMissing(StoreFeatureSwitch.DISH_MENU_MULTI_PRICE);
        } else {
            lowVersionTagVisible = false;
        }
        // The default-image resource is applied only in the full pass, so other passes leave it 0.
        int defaultImageRes = (dirtyFlags & 0x80L) != 0L ? R.drawable.ng_dish_icon_upload_default : 0;
        long enabledFlags = dirtyFlags & 0xa0L;
        int mobileDisplayDesColor;
        int dianCanDesColor;
        String displayDescription;
        // 0xa0 is the enabled bit or the full pass. A null this.enabled unboxes to false and takes the
        // disabled text and the caution color.
        if (enabledFlags != 0L) {
            boolean enabledValue = ViewDataBinding.safeUnbox(enabled);
            if (enabledFlags != 0L) {
                if (enabledValue) {
                    dirtyFlags = dirtyFlags | 0x800000L | 0x80000000L | 0x200000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400000L | 0x40000000L | 0x100000000L;
                }
            }
            // Both display switches receive this one text; only the color lookups below differ by
            // view.
            displayDescription = enabledValue
                    ? "\u5173\u95ed\u540e\uff0c\u8be5\u5957\u9910\u5728\u624b\u673a\u70b9\u9910\u7aef\u4e0d\u5c55\u793a"
                    : "\u56fa\u5b9a\u5957\u9910\u5185\u5b50\u83dc\u5df2\u9690\u85cf\u663e\u793a\uff0c\u65e0\u6cd5\u8bbe\u7f6e\u4e3a\u5c55\u793a";
            dianCanDesColor = ViewDataBinding.getColorFromResource(dianCanSwitchView,
                    enabledValue ? R.color.NGTitleColor : R.color.NGCautionColor);
            if (enabledValue) {
                mobileDisplayDesColor = ViewDataBinding.getColorFromResource(mobileDisplaySwitchView, R.color.NGTitleColor);
            } else {
                mobileDisplayDesColor = ViewDataBinding.getColorFromResource(mobileDisplaySwitchView, R.color.NGCautionColor);
            }
        } else {
            dianCanDesColor = 0;
            mobileDisplayDesColor = 0;
            displayDescription = null;
        }
        Boolean boxHiddenValue = null;
        int mobileDisplayVisibility = 0;
        int dianCanVisibility = 0;
        LiveData boxHiddenLiveData = null;
        boolean boxSwitchVisible = false;
        int boxSwitchVisibility = 0;
        // Mask 0xc6 groups the two LiveData bits with the view-model and full-pass bits. Each
        // LiveData is handled in its own sub-block, so a change to one does not re-register the
        // other.
        if ((dirtyFlags & 0xc6L) != 0L) {
            long displayFlags = dirtyFlags & 0xc2L;
            if (displayFlags != 0L) {
                LiveData displayLiveData;
                if (viewModel != null) {
                    displayLiveData = viewModel.getSwitchStatus();
                } else {
                    displayLiveData = null;
                }
                // Moves observation slot 1 to the current switch-status LiveData, dropping any
                // earlier one. Passing null stops observation, so with no view model no further
                // 0x2 bits arrive.
                updateLiveDataRegistration(1, displayLiveData);
                boolean displayValue = ViewDataBinding.safeUnbox(
                        displayLiveData != null ? (Boolean) displayLiveData.getValue() : null);
                if (displayFlags != 0L) {
                    long flagsWithVisibility;
                    long goneFlag;
                    if (displayValue) {
                        flagsWithVisibility = dirtyFlags | 0x200000L;
                        goneFlag = 134217728L;
                    } else {
                        flagsWithVisibility = dirtyFlags | 0x100000L;
                        goneFlag = 67108864L;
                    }
                    dirtyFlags = flagsWithVisibility | goneFlag;
                }
                // The switch status picks which display switch shows. True makes the first
                // (dianCanSwitchView) VISIBLE and the second GONE; false, null or a missing
                // LiveData gives the reverse. Exactly one of them is visible after each such pass.
                if (displayValue) {
                    mobileDisplayVisibility = 8;
                } else {
                    mobileDisplayVisibility = 0;
                }
                dianCanVisibility = displayValue ? 0 : 8;
            }
            long boxHiddenFlags = dirtyFlags & 0xc4L;
            if (boxHiddenFlags != 0L) {
                if (viewModel != null) {
                    boxHiddenLiveData = viewModel.boxChargeTypeLiveData;
                } else {
                    boxHiddenLiveData = null;
                }
                // Slot 2 follows the view model's box LiveData the same way slot 1 follows the
                // switch status.
                updateLiveDataRegistration(2, boxHiddenLiveData);
                if (boxHiddenLiveData != null) {
                    boxHiddenValue = (Boolean) boxHiddenLiveData.getValue();
                } else {
                    boxHiddenValue = null;
                }
                // The box switch shows when the LiveData value is not true. Null unboxes to false,
                // so a missing value or a missing LiveData gives VISIBLE; only a stored true hides
                // the switch.
                boxSwitchVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(boxHiddenValue));
                if (boxHiddenFlags != 0L) {
                    dirtyFlags |= boxSwitchVisible ? 8192L : 4096L;
                }
                boxSwitchVisibility = boxSwitchVisible ? 0 : 8;
            }
        }
        // Mask 0xa8 covers the enabled, model and full-pass bits. With no model, hasPermission is
        // never called and dianCanDisabled becomes true, so both display switches end up disabled
        // whatever enabled holds.
        long dianCanFlags = dirtyFlags & 0xa8L;
        boolean dianCanDisabled;
        if (dianCanFlags != 0L) {
            String dianCanDisplayPermission = ComboField.COMBO_DIANCAN_DISPLAY_PERMISSION.getPermissionName();
            dianCanDisabled = !(comboModel != null ? comboModel.hasPermission(dianCanDisplayPermission) : false);
            if (dianCanFlags != 0L) {
                if (dianCanDisabled) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            dianCanDisabled = false;
        }
        boolean displaySwitchDisabled;
        // 0x100 means the point-of-sale display permission is present. Only then does the enabled
        // flag decide. For example, with the permission and this.enabled=false the switches are
        // disabled, and with this.enabled=true they are not.
        if ((dirtyFlags & 0x100L) != 0L) {
            boolean enabledValue = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0xa0L) != 0L) {
                if (enabledValue) {
                    dirtyFlags = dirtyFlags | 0x800000L | 0x80000000L | 0x200000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400000L | 0x40000000L | 0x100000000L;
                }
            }
            displaySwitchDisabled = !enabledValue;
        } else {
            displaySwitchDisabled = false;
        }
        // Runs when the model pass found box config on or a custom box config chosen. A pass
        // started by the model alone (0x8) skips the LiveData block above, which would otherwise
        // leave boxSwitchVisible false, so this reads the box LiveData again. Example: only
        // setComboModel was called, hasBoxConfig is true and the LiveData holds false.
        // boxSwitchVisible becomes true here, and the box setting row is shown.
        if ((dirtyFlags & 0x28000L) != 0L) {
            if (viewModel != null) {
                boxHiddenLiveData = viewModel.boxChargeTypeLiveData;
            }
            updateLiveDataRegistration(2, boxHiddenLiveData);
            boxSwitchVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(
                    boxHiddenLiveData != null ? (Boolean) boxHiddenLiveData.getValue() : boxHiddenValue));
            if ((dirtyFlags & 0xc4L) != 0L) {
                dirtyFlags |= boxSwitchVisible ? 8192L : 4096L;
            }
        }
        // Outside a pass touching 0xa8, the result is set to false, but it is only applied under
        // that same mask. Inside such a pass, a missing display permission makes the result true
        // whatever the enabled flag says.
        if ((dirtyFlags & 0xa8L) != 0L) {
            if (dianCanDisabled) {
                displaySwitchDisabled = true;
            }
        } else {
            displaySwitchDisabled = false;
        }
        long boxVisibilityFlags = dirtyFlags & 0xccL;
        int boxSelectVisibility;
        int boxSettingVisibility;
        // The box setting row needs both box config on and the box switch visible; the custom box
        // row also needs a custom config. Example: box config on, custom config off and LiveData
        // false give the setting row VISIBLE and the custom row GONE. The box switch keeps the
        // visibility computed earlier, because this block changes only the local flag.
        if (boxVisibilityFlags != 0L) {
            boolean boxSettingVisible;
            if (boxEnabled) {
                boxSettingVisible = boxSwitchVisible;
            } else {
                boxSettingVisible = false;
            }
            if (!boxSelectEnabled) {
                boxSwitchVisible = false;
            }
            if (boxVisibilityFlags != 0L) {
                dirtyFlags |= boxSettingVisible ? 536870912L : 268435456L;
            }
            if ((dirtyFlags & 0xccL) != 0L) {
                dirtyFlags |= boxSwitchVisible ? 2048L : 1024L;
            }
            if (boxSettingVisible) {
                boxSettingVisibility = 0;
            } else {
                boxSettingVisibility = 8;
            }
            // The custom box row uses the local gone value (8) for GONE; the setting row above
            // uses a literal 8.
            boxSelectVisibility = boxSwitchVisible ? 0 : gone;
        } else {
            boxSettingVisibility = 0;
            boxSelectVisibility = 0;
        }
        // Full-pass block. Fixed titles, hints, descriptions, input limits and every listener are
        // set here and nowhere else. A later change to the model, presenter, enabled flag or view
        // model never re-attaches them.
        if ((dirtyFlags & 0x80L) != 0L) {
            NGSwitchLineView.setDescription(mboundView12,
                    "\u5f00\u542f\u540e\uff0c\u987e\u5ba2\u9009\u62e9\u83dc\u54c1\u52a0\u6599\u65f6\uff0c\u4e0d\u9700\u8981\u989d\u5916\u652f\u4ed8\u4ef7\u683c");
            NGSwitchLineView.setClickListener(mboundView12, contain_side_price_listener_);
            NGSwitchLineView.setTitle(mboundView12,
                    mboundView12.getResources().getString(R.string.ng_dish_combo_contain_side_price));
            NGSwitchLineView.setDescription(mboundView13,
                    "\u5f00\u542f\u540e\uff0c\u987e\u5ba2\u9009\u62e9\u9700\u8981\u52a0\u4ef7\u7684\u505a\u6cd5\u65f6\uff0c\u4e0d\u9700\u8981\u989d\u5916\u652f\u4ed8\u4ef7\u683c");
            NGSwitchLineView.setClickListener(mboundView13, contain_method_price_listener_);
            NGSwitchLineView.setTitle(mboundView13,
                    mboundView13.getResources().getString(R.string.ng_dish_combo_contain_method_price));
            NGSwitchLineView.setDescription(mboundView30,
                    mboundView30.getResources().getString(R.string.ng_dish_change_price_support_tip));
            NGSwitchLineView.setClickListener(mboundView30, price_change_support_listener_);
            NGSwitchLineView.setTitle(mboundView30,
                    mboundView30.getResources().getString(R.string.ng_dish_price_change_support));
            NGSwitchLineView.setDescription(mboundView31, "\u5bb4\u4f1a\u9884\u5b9a\u7684\u83dc\u54c1\u6682\u4e0d\u751f\u6548");
            NGSwitchLineView.setClickListener(mboundView31, manual_discount_listener_);
            NGSwitchLineView.setTitle(mboundView31,
                    mboundView31.getResources().getString(R.string.ng_dish_manual_discount_support));
            mboundView41.setOnClickListener(submitClickListener);
            mboundView42.setOnClickListener(deleteClickListener);
            mboundView43.setOnClickListener(saveClickListener);
            mboundView5.setOnClickListener(priceSettingClickListener);
            NGSingleLineEditView.setDesMaxWidth(barcodeEdit, barcodeEdit.getResources().getDimension(R.dimen.ng_px280));
            NGSingleLineEditView.setHint(barcodeEdit, barcodeEdit.getResources().getString(R.string.ng_dish_bar_code_hint));
            // Bar-code input is limited to 30 characters. The question mark and scan icon use
            // listeners 12 and 13.
            NGSingleLineEditView.setMaxLength(barcodeEdit, 30);
            NGSingleLineEditView.setQuestionClick(barcodeEdit, barCodeQuestionClickListener);
            NGSingleLineEditView.setRightIcon(barcodeEdit,
                    AppCompatResourceLoader.getDrawable(barcodeEdit.getContext(), R.drawable.ng_icon_scan));
            NGSingleLineEditView.setIconClick(barcodeEdit, barCodeScanClickListener);
            // The scan icon is enabled as the view comes; whether it can be used is adjusted
            // later through setIconEditable, based on the bar code permission.
            NGSingleLineEditView.setTextWatcher(barcodeEdit, bar_code_listener_);
            NGSingleLineEditView.setTitle(barcodeEdit, barcodeEdit.getResources().getString(R.string.ng_dish_bar_code));
            priceShareTypeView.setOnClickListener(priceShareClickListener);
            NGSingleLineView.setContentIncenter(priceShareTypeView, false);
            NGSingleLineView.setTitle(priceShareTypeView,
                    priceShareTypeView.getResources().getString(R.string.ng_dish_combo_price_share));
            // Both memo text areas use the library TextView watcher rather than the edit-row
            // helper, with only the last, change-notification argument set.
            TextViewBindingAdapter.setTextWatcher(shortDescEdit, null, null, null, share_listener_);
            TextViewBindingAdapter.setTextWatcher(longDescEdit, null, null, null, effective_time_listener_);
            NGSingleLineView.setDescription(otherPriceView, "\u6b63\u9910\u4e13\u7528\u8bbe\u7f6e");
            NGSingleLineView.setHint(otherPriceView, "\u53bb\u8bbe\u7f6e");
            NGSingleLineView.setTitle(otherPriceView, "\u5176\u4ed6\u4ef7\u683c");
            NGSingleLineView.setLowVersionTagClick(otherPriceView, lowVersionTagClickListener);
            addComboGroupLayout.setOnClickListener(addComboGroupLayoutClickListener);
            NGSingleLineEditView.setDescription(descriptionEdit, "");
            NGSingleLineEditView.setHint(descriptionEdit,
                    "\u8bf7\u8f93\u5165\u5957\u9910\u522b\u540d\uff0c\u4f8b\u5982\uff1a\u53cc\u4eba\u9910");
            NGSingleLineEditView.setTag(descriptionEdit, "");
            NGSingleLineEditView.setTextWatcher(descriptionEdit, alias_name_listener_);
            NGSingleLineEditView.setTitle(descriptionEdit,
                    descriptionEdit.getResources().getString(R.string.ng_dish_combo_alias_name));
            NGSwitchLineView.setDescription(boxSwitch, "");
            NGSwitchLineView.setTitle(boxSwitch, boxSwitch.getResources().getString(R.string.ng_dish_combo_box));
            lunchBoxView.setOnClickListener(boxSelectClickListener);
            NGSingleLineView.setDescription(lunchBoxView, "");
            NGSingleLineView.setHint(lunchBoxView,
                    lunchBoxView.getResources().getString(R.string.ng_dish_combo_box_select_hint));
            NGSingleLineView.setNecessary(lunchBoxView, true);
            NGSingleLineView.setTag(lunchBoxView, "");
            NGSingleLineView.setTitle(lunchBoxView,
                    lunchBoxView.getResources().getString(R.string.ng_dish_combo_box_select));
            NgSingleLineNumView.setDescription(boxNumView, "");
            // The box count range is 1..99. The value-change listener is the second of two
            // listener arguments; the first is null.
            NgSingleLineNumView.setMaxValue(boxNumView, 99);
            NgSingleLineNumView.setMinValue(boxNumView, 1);
            NgSingleLineNumView.setTitle(boxNumView, boxNumView.getResources().getString(R.string.ng_dish_combo_box_num));
            NgSingleLineNumView.setOnValueChange(boxNumView, null, box_num_listener_);
            boxConfigTypeView.setOnClickListener(boxSettingClickListener);
            NGSingleLineQuestionMarkView.setDescription(boxConfigTypeView, "");
            NGSingleLineQuestionMarkView.setMarkClickListener(boxConfigTypeView, boxSettingMarkClickListener);
            boxConfigTypeView.setTag("");
            NGSingleLineQuestionMarkView.setTitle(boxConfigTypeView,
                    boxConfigTypeView.getResources().getString(R.string.ng_dish_combo_box_setting));
            NGSingleLineEditView.setDescription(limitCountEdit, "");
            NGSingleLineEditView.setTag(limitCountEdit, "");
            NGSingleLineEditView.setTextWatcher(limitCountEdit, delta_amount_listener_);
            NGSingleLineEditView.setTitle(limitCountEdit,
                    limitCountEdit.getResources().getString(R.string.ng_dish_delta_amount));
            NGSingleLineEditView.setDescription(mnemonicCodeEdit, "");
            NGSingleLineEditView.setHint(mnemonicCodeEdit,
                    mnemonicCodeEdit.getResources().getString(R.string.ng_dish_letter_tip));
            NGSingleLineEditView.setTag(mnemonicCodeEdit, "");
            NGSingleLineEditView.setTextWatcher(mnemonicCodeEdit, mnemonic_listener_);
            NGSingleLineEditView.setTitle(mnemonicCodeEdit,
                    mnemonicCodeEdit.getResources().getString(R.string.ng_dish_letter_mnemonic_code));
            NGSingleLineEditView.setDescription(memberPriceEdit, "");
            NGSingleLineEditView.setTag(memberPriceEdit, "");
            NGSingleLineEditView.setTextWatcher(memberPriceEdit, member_price_listener_);
            NGSingleLineEditView.setTitle(memberPriceEdit,
                    memberPriceEdit.getResources().getString(R.string.ng_dish_combo_member_price));
            NGSingleLineEditView.setUnitText(memberPriceEdit,
                    memberPriceEdit.getResources().getString(R.string.ng_dish_method_price_unit_text));
            NGSingleLineEditView.setDescription(minSaleCountEdit, "");
            NGSingleLineEditView.setTag(minSaleCountEdit, "");
            NGSingleLineEditView.setTextWatcher(minSaleCountEdit, min_amount_listener_);
            NGSingleLineEditView.setTitle(minSaleCountEdit,
                    minSaleCountEdit.getResources().getString(R.string.ng_dish_sale_min_amount));
            NGSingleLineEditView.setDescription(nameEdit, "");
            NGSingleLineEditView.setHint(nameEdit,
                    nameEdit.getResources().getString(R.string.ng_dish_combo_name_hint));
            // The name row and the price row are both marked as required.
            NGSingleLineEditView.setNecessaryVisible(nameEdit, true);
            NGSingleLineEditView.setTag(nameEdit, "");
            NGSingleLineEditView.setTextWatcher(nameEdit, combo_name_listener_);
            NGSingleLineEditView.setTitle(nameEdit,
                    nameEdit.getResources().getString(R.string.ng_dish_combo_name));
            NGSingleLineEditView.setDescription(priceEdit, "");
            NGSingleLineEditView.setNecessaryVisible(priceEdit, true);
            NGSingleLineEditView.setTag(priceEdit, "");
            NGSingleLineEditView.setTextWatcher(priceEdit, combo_price_listener_);
            NGSingleLineEditView.setTitle(priceEdit,
                    priceEdit.getResources().getString(R.string.ng_dish_combo_price));
            NGSingleLineEditView.setUnitText(priceEdit,
                    priceEdit.getResources().getString(R.string.ng_dish_method_price_unit_text));
            saleStatusView.setOnClickListener(saleStatusClickListener);
            NGSingleLineView.setTitle(saleStatusView, "\u552e\u5356\u72b6\u6001");
            saleTimeView.setOnClickListener(saleTimeClickListener);
            NGSingleLineView.setHint(saleTimeView, "\u8bf7\u9009\u62e9");
            NGSingleLineView.setNecessary(saleTimeView, true);
            NGSingleLineView.setTitle(saleTimeView, "\u542f\u552e\u65f6\u95f4");
            categoryView.setOnClickListener(categoryClickListener);
            NGSingleLineView.setDescription(categoryView, "");
            NGSingleLineView.setHint(categoryView, categoryView.getResources().getString(R.string.ng_dish_category_select));
            NGSingleLineView.setNecessary(categoryView, true);
            NGSingleLineView.setTag(categoryView, "");
            NGSingleLineView.setTitle(categoryView, categoryView.getResources().getString(R.string.ng_dish_combo_category));
            spicyDegreeView.setOnClickListener(spicyDegreeClickListener);
            NGSingleLineView.setDescription(spicyDegreeView,
                    spicyDegreeView.getResources().getString(R.string.ng_dish_only_for_net));
            NGSingleLineView.setHint(spicyDegreeView,
                    spicyDegreeView.getResources().getString(R.string.ng_dish_go_to_setting));
            NGSingleLineView.setTitle(spicyDegreeView,
                    spicyDegreeView.getResources().getString(R.string.ng_dish_spicy_degree));
            singleTagView.setOnClickListener(statisticTagsClickListener);
            NGSingleLineView.setDescription(singleTagView, "\u5c06\u7528\u4e8e\u62a5\u8868\u7edf\u8ba1\u7b5b\u9009");
            NGSingleLineView.setHint(singleTagView, "\u53bb\u8bbe\u7f6e");
            NGSingleLineView.setTitle(singleTagView, "\u7edf\u8ba1\u6807\u7b7e");
            dishTagView.setOnClickListener(dishTagsClickListener);
            NGSingleLineView.setDescription(dishTagView, dishTagView.getResources().getString(R.string.ng_dish_only_for_net));
            NGSingleLineView.setHint(dishTagView, dishTagView.getResources().getString(R.string.ng_dish_go_to_setting));
            NGSingleLineView.setTag(dishTagView, "");
            NGSingleLineView.setTitle(dishTagView, "\u83dc\u54c1\u89d2\u6807");
            NgImageDisplayLineView.setOnClickListener(dishIconView, imageClickListener);
            // defaultImageRes is nonzero here, because this block runs only with bit 0x80.
            NgImageDisplayLineView.setDefaultImg(dishIconView, defaultImageRes);
            NgImageDisplayLineView.setDescription(dishIconView,
                    dishIconView.getResources().getString(R.string.ng_dish_only_for_net));
            NGSingleLineView.setTag(dishIconView, "");
            NGSingleLineView.setHideArrow(dishIconView, false);
            NGSingleLineView.setTitle(dishIconView, dishIconView.getResources().getString(R.string.ng_dish_combo_img));
            // Both display switches get the same title string and their own write-back listener.
            NGSwitchLineView.setClickListener(dianCanSwitchView, dian_can_switch_listener_);
            NGSwitchLineView.setTitle(dianCanSwitchView, "\u624b\u673a\u70b9\u9910\u7aef\u5c55\u793a");
            NGSwitchLineView.setClickListener(mobileDisplaySwitchView, mobile_display_switch_listener_);
            NGSwitchLineView.setTitle(mobileDisplaySwitchView, "\u624b\u673a\u70b9\u9910\u7aef\u5c55\u793a");
            addComboGroupText.setOnClickListener(addComboGroupTextClickListener);
            detailMoreSettingText.setOnClickListener(detailMoreSettingClickListener);
            boxMoreSettingText.setOnClickListener(boxMoreSettingClickListener);
            // Both remark fields accept at most 48 via setMaxSize and have the emoji limit on.
            NGSingleLineEditView.setEmojiLimit(memo1Input, true);
            NGSingleLineEditView.setHint(memo1Input, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setMaxSize(memo1Input, 48);
            NGSingleLineEditView.setTextWatcher(memo1Input, memo1_listener_);
            NGSingleLineEditView.setTitle(memo1Input, "\u5907\u6ce81");
            NGSingleLineEditView.setEmojiLimit(memo2Input, true);
            NGSingleLineEditView.setHint(memo2Input, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setMaxSize(memo2Input, 48);
            NGSingleLineEditView.setTextWatcher(memo2Input, memo2_listener_);
            NGSingleLineEditView.setTitle(memo2Input, "\u5907\u6ce82");
        }
        // Values and editability from the model are written only when the model bits changed. Each
        // edit field gets its text before setControlEditable, and each selection row gets its text
        // before setEditAble. With no model, every text is null and every editable flag passed is
        // false.
        if ((0x88L & dirtyFlags) != 0L) {
            NGSwitchLineView.setDisable(mboundView12, sidePriceDisabled);
            NGSwitchLineView.setSwitch(mboundView12, containSidePrice);
            NGSwitchLineView.setDisable(mboundView13, methodPriceDisabled);
            NGSwitchLineView.setSwitch(mboundView13, containMethodPrice);
            NGSwitchLineView.setDisable(mboundView30, priceChangeDisabled);
            NGSwitchLineView.setSwitch(mboundView30, priceChangeSupport);
            NGSwitchLineView.setDisable(mboundView31, manualDiscountDisabled);
            NGSwitchLineView.setSwitch(mboundView31, manualDiscountSupport);
            mboundView5.setVisibility(priceSettingVisibility);
            NGSingleLineEditView.setText(barcodeEdit, barCode);
            // The scan icon's usable state follows the bar-code permission. The same hint and icon
            // as in the full pass are passed in again.
            NGSingleLineEditView.setIconEditable(barcodeEdit, barCodeEditable,
                    barcodeEdit.getResources().getString(R.string.ng_dish_bar_code_hint),
                    AppCompatResourceLoader.getDrawable(barcodeEdit.getContext(), R.drawable.ng_icon_scan));
            NGSingleLineView.setDescription(priceShareTypeView, priceShareDescription);
            NGSingleLineView.setText(priceShareTypeView, priceShareText);
            NGSingleLineView.setEditAble(priceShareTypeView, skuPriceEditable, "");
            TextViewBindingAdapter.setText(shortDescEdit, description);
            NgMemoEditText.setEditable(shortDescEdit, memoEditable,
                    shortDescEdit.getResources().getString(R.string.ng_dish_description_hint));
            TextViewBindingAdapter.setText(longDescEdit, detailDescription);
            NgMemoEditText.setEditable(longDescEdit, detailMemoEditable,
                    longDescEdit.getResources().getString(R.string.ng_dish_detail_description_hint));
            saleTimeLayout.setVisibility(saleTimeVisibility);
            NGSingleLineView.setText(otherPriceView, otherPriceText);
            NGSingleLineEditView.setText(descriptionEdit, aliasName);
            NGSingleLineEditView.setControlEditable(descriptionEdit, aliasNameEditable,
                    "\u8bf7\u8f93\u5165\u5957\u9910\u522b\u540d\uff0c\u4f8b\u5982\uff1a\u53cc\u4eba\u9910");
            NGSwitchLineView.setDisable(boxSwitch, boxConfigDisabled);
            NGSwitchLineView.setSwitch(boxSwitch, boxEnabled);
            NGSingleLineView.setText(lunchBoxView, boxName);
            NGSingleLineView.setEditAble(lunchBoxView, boxNameEditable,
                    lunchBoxView.getResources().getString(R.string.ng_dish_combo_box_select_hint));
            NgSingleLineNumView.setEditAble(boxNumView, boxCountEditable);
            NgSingleLineNumView.setNumber(boxNumView, boxNum);
            NGSingleLineQuestionMarkView.setEditable(boxConfigTypeView, boxConfigEditable);
            NGSingleLineQuestionMarkView.setText(boxConfigTypeView, boxSettingText);
            NGSingleLineEditView.setText(limitCountEdit, deltaAmount);
            NGSingleLineEditView.setControlEditable(limitCountEdit, deltaAmountEditable, "");
            NGSingleLineEditView.setText(mnemonicCodeEdit, letterMnemonicCode);
            NGSingleLineEditView.setControlEditable(mnemonicCodeEdit, mnemonicEditable,
                    mnemonicCodeEdit.getResources().getString(R.string.ng_dish_letter_tip));
            NGSingleLineEditView.setText(memberPriceEdit, memberPrice);
            NGSingleLineEditView.setControlEditable(memberPriceEdit, memberPriceEditable, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setText(minSaleCountEdit, minAmount);
            NGSingleLineEditView.setControlEditable(minSaleCountEdit, minAmountEditable, "");
            NGSingleLineEditView.setText(nameEdit, name);
            NGSingleLineEditView.setControlEditable(nameEdit, nameEditable,
                    nameEdit.getResources().getString(R.string.ng_dish_combo_name_hint));
            NGSingleLineEditView.setText(priceEdit, price);
            NGSingleLineEditView.setControlEditable(priceEdit, salePriceEditable, "\u8bf7\u8f93\u5165");
            NGSingleLineView.setText(saleStatusView, saleStatus);
            NGSingleLineView.setEditAble(saleStatusView, saleStatusEditable,
                    saleStatusView.getResources().getString(R.string.ng_dish_combo_box_select_hint));
            NGSingleLineView.setText(saleTimeView, saleTime);
            NGSingleLineView.setEditAble(saleTimeView, effectiveTimeEditable, "\u8bf7\u9009\u62e9");
            NGSingleLineView.setText(categoryView, categoryName);
            NGSingleLineView.setEditAble(categoryView, categoryEditable,
                    categoryView.getResources().getString(R.string.ng_dish_category_select));
            NGSingleLineView.setText(spicyDegreeView, spicyDegree);
            NGSingleLineView.setEditAble(spicyDegreeView, spicyDegreeEditable,
                    spicyDegreeView.getResources().getString(R.string.ng_dish_go_to_setting));
            NGSingleLineView.setText(singleTagView, statisticTags);
            NGSingleLineView.setEditAble(singleTagView, statisticTagsEditable, "\u53bb\u8bbe\u7f6e");
            NGSingleLineView.setText(dishTagView, dishTags);
            NGSingleLineView.setEditAble(dishTagView, tagsEditable,
                    dishTagView.getResources().getString(R.string.ng_dish_go_to_setting));
            NgImageDisplayLineView.setImg(dishIconView, imageUrl);
            NgImageDisplayLineView.setImageVerifyData(dishIconView, imageVerifyData);
            // Both display switches show the same isDiancanDisplayed value. Which of them is
            // visible was decided by the switch-status LiveData.
            NGSwitchLineView.setSwitch(dianCanSwitchView, mobileDisplay);
            NGSwitchLineView.setSwitch(mobileDisplaySwitchView, mobileDisplay);
            NGSingleLineEditView.setText(memo1Input, memo1);
            NGSingleLineEditView.setControlEditable(memo1Input, remarksEditable, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setText(memo2Input, memo2);
            NGSingleLineEditView.setControlEditable(memo2Input, remarksEditable, "\u8bf7\u8f93\u5165");
        }
        // Box row visibilities are applied whenever the model, view model, box LiveData or
        // full-pass bits changed, using the values from the block above.
        if ((dirtyFlags & 0xccL) != 0L) {
            boxSettingLayout.setVisibility(boxSettingVisibility);
            customBoxLayout.setVisibility(boxSelectVisibility);
        }
        // The low-version tag's visibility is applied only when the presenter or full-pass bit is
        // set, matching the condition under which it was computed.
        if ((dirtyFlags & 0x90L) != 0L) {
            NGSingleLineView.setLowVersionTagVisible(otherPriceView, lowVersionTagVisible);
        }
        // The box switch's own visibility is applied only on mask 0xc4. A model-only pass may
        // change the box rows' visibility but leaves the switch as last set.
        if ((dirtyFlags & 0xc4L) != 0L) {
            boxSwitch.setVisibility(boxSwitchVisibility);
        }
        // The display switches' visibility is set together, so one is GONE whenever the other is
        // VISIBLE.
        if ((dirtyFlags & 0xc2L) != 0L) {
            dianCanSwitchView.setVisibility(dianCanVisibility);
            mobileDisplaySwitchView.setVisibility(mobileDisplayVisibility);
        }
        // Description color and text for both display switches are applied only when enabled or
        // full-pass bits changed.
        if ((dirtyFlags & 0xa0L) != 0L) {
            NGSwitchLineView.setDesColor(dianCanSwitchView, dianCanDesColor);
            NGSwitchLineView.setDescription(dianCanSwitchView, displayDescription);
            NGSwitchLineView.setDesColor(mobileDisplaySwitchView, mobileDisplayDesColor);
            NGSwitchLineView.setDescription(mobileDisplaySwitchView, displayDescription);
        }
        // The disabled state goes to both display switches together, so they never differ even
        // though only one is visible.
        if ((dirtyFlags & 0xa8L) != 0L) {
            NGSwitchLineView.setDisable(dianCanSwitchView, displaySwitchDisabled);
            NGSwitchLineView.setDisable(mobileDisplaySwitchView, displaySwitchDisabled);
        }
        // Runs the included binding's pending work last, after this binding's own views are set.
        ViewDataBinding.executeBindingsOn(extraSettingsBinding);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by BR id to the typed setter. A value of the wrong type throws
        // ClassCastException at the cast, and null passes through to the setter as null.
        if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (BR.comboModel == variableId) {
            setComboModel((DishComboEditModel) variable);
        } else if (BR.comboPresenter == variableId) {
            setComboPresenter((DishComboFragmentView) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((DishComboViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
