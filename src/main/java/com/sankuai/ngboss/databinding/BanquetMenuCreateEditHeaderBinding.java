/*
 * Binds a BanquetMenuTO to the header of the create/edit screen in both directions. setBanquetMenu
 * stores the menu, sets dirty bit 0x1 and requests a rebind. executeBindings then copies the two
 * remarks and the SKU size string into their views. On a pass after invalidateAll (bit 0x2) it
 * also applies the fixed titles, hints, colours, length limits and text watchers to the row
 * widgets. The two ChangeListener fields carry remark edits back into the menu through
 * setRemarkOne and setRemarkTwo. All other header views are only exposed, not bound.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import unnamed.ChangeListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.BR;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

public class BanquetMenuCreateEditHeaderBinding extends BanquetMenuCreateEditHeaderBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 11 to 29 hold views found only by id. Slots 1 to 10 are the views that
        // executeBindings writes to, and the constructor untags them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_notice_split, 11);
        sViewsWithIds.put(R.id.ng_notice_text, 12);
        sViewsWithIds.put(R.id.ng_dish_banquet_menu_code_container, 13);
        sViewsWithIds.put(R.id.ng_dish_banquet_menu_belong_container, 14);
        sViewsWithIds.put(R.id.ng_dish_banquet_menu_des, 15);
        sViewsWithIds.put(R.id.ng_dish_banquet_menu_sort_dish, 16);
        sViewsWithIds.put(R.id.ng_dish_banquet_menu_add_dish, 17);
        sViewsWithIds.put(R.id.ng_description, 18);
        sViewsWithIds.put(R.id.ng_price_container, 19);
        sViewsWithIds.put(R.id.ng_current_percent, 20);
        sViewsWithIds.put(R.id.ng_auto_calculate, 21);
        sViewsWithIds.put(R.id.ng_auto_calculate_question, 22);
        sViewsWithIds.put(R.id.ng_balance_price_diff, 23);
        sViewsWithIds.put(R.id.ng_balance_price_pre, 24);
        sViewsWithIds.put(R.id.ng_balance_price, 25);
        sViewsWithIds.put(R.id.ng_balance_price_suffix, 26);
        sViewsWithIds.put(R.id.ng_dish_header_container, 27);
        sViewsWithIds.put(R.id.banquet_percent, 28);
        sViewsWithIds.put(R.id.banquet_cost_price, 29);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * Inverse binding for remarkOne: it reads the field's current text and writes it into the
     * bound menu, and the edit is dropped when no menu is set. It is attached to remarkOneEdit
     * only in the invalidate-all pass of executeBindings.
     */
    private ChangeListener remarkOneTextWatcher = new ChangeListener() {
        @Override
        public void onChange() {
            // Inverse of banquetMenu.remarkOne
            String remarkOneValue = NGSingleLineEditView.getTextFromView(remarkOneEdit);
            // banquetMenu != null
            boolean banquetMenuJavaLangObjectNull = false;
            // banquetMenu
            BanquetMenuTO banquetMenu = BanquetMenuCreateEditHeaderBinding.this.banquetMenu;

            banquetMenuJavaLangObjectNull = (banquetMenu) != (null);
            if (banquetMenuJavaLangObjectNull) {

                banquetMenu.setRemarkOne(remarkOneValue);
            }
        }
    };
    /**
     * Mirrors the remarkOne listener for setRemarkTwo. It sets no dirty bit itself, so a keystroke
     * does not by itself trigger a rebind of this header.
     */
    private ChangeListener remarkTwoTextWatcher = new ChangeListener() {
        @Override
        public void onChange() {
            // Inverse of banquetMenu.remarkTwo
            String remarkTwoValue = NGSingleLineEditView.getTextFromView(remarkTwoEdit);
            // banquetMenu != null
            boolean banquetMenuJavaLangObjectNull = false;
            // banquetMenu
            BanquetMenuTO banquetMenu = BanquetMenuCreateEditHeaderBinding.this.banquetMenu;

            banquetMenuJavaLangObjectNull = (banquetMenu) != (null);
            if (banquetMenuJavaLangObjectNull) {

                banquetMenu.setRemarkTwo(remarkTwoValue);
            }
        }
    };
    /**
     * Bit 0x1 means banquetMenu was replaced and bit 0x2 means invalidateAll; -1 keeps the header
     * pending until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    private BanquetMenuCreateEditHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: the menu is a plain variable, not an observed field, so changes
        // inside the menu reach the views only through setBanquetMenu or invalidateAll.
        super(bindingComponent, root, 0
                , (TextView) bindings[29]
                , (TextView) bindings[28]
                , (TextView) bindings[21]
                , (ImageView) bindings[22]
                , (TextView) bindings[25]
                , (RelativeLayout) bindings[23]
                , (TextView) bindings[24]
                , (TextView) bindings[26]
                , (TextView) bindings[20]
                , (TextView) bindings[18]
                , (TextView) bindings[17]
                , (NGSingleLineEditView) bindings[5]
                , (LinearLayout) bindings[14]
                , (NGSingleLineView) bindings[3]
                , (NGSingleLineEditView) bindings[4]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[15]
                , (NGSwitchLineView) bindings[9]
                , (NGSingleLineEditView) bindings[1]
                , (NGSingleLineEditView) bindings[2]
                , (NGSingleLineView) bindings[8]
                , (TextView) bindings[16]
                , (RelativeLayout) bindings[27]
                , (View) bindings[11]
                , (TextView) bindings[12]
                , (RelativeLayout) bindings[19]
                , (NGSingleLineEditView) bindings[6]
                , (NGSingleLineEditView) bindings[7]
                , (TextView) bindings[10]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These ten views were found by their binding tags; clearing the tags frees the tag slot
        // for normal use.
        this.belongEdit.setTag(null);
        this.categoryView.setTag(null);
        this.codeEdit.setTag(null);
        this.modifiableSwitch.setTag(null);
        this.nameEdit.setTag(null);
        this.priceEdit.setTag(null);
        this.saleStatusView.setTag(null);
        this.remarkOneEdit.setTag(null);
        this.remarkTwoEdit.setTag(null);
        this.skuSizeText.setTag(null);
        setRootTag(root);
        // invalidateAll comes last so the first pass applies the static attributes to fully
        // assigned fields.
        invalidateAll();
    }

    public BanquetMenuCreateEditHeaderBinding(
            DataBindingComponent bindingComponent, View root) {
        // 30 slots: the root at 0, ten bound views at 1 to 10 and nineteen id-only views at 11 to
        // 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2 is set, but banquetMenuDirty masks 0x3, so a full invalidation reapplies
            // both the static attributes and the menu values.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setBanquetMenu(com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO banquetMenu) {
        // A null menu is accepted; the next pass then writes null to both remarks and the size
        // text.
        this.banquetMenu = banquetMenu;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of BR.banquetMenu are told first, and requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.banquetMenu);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and reset under the lock, so a change that arrives during execution
        // sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so one pass uses a single menu even if setBanquetMenu runs in
        // the meantime.
        BanquetMenuTO banquetMenu1 = banquetMenu;
        java.lang.String banquetMenuRemarkOne = null;
        // set when the menu changed or everything was invalidated
        long banquetMenuDirty = dirtyFlags & 0x3L;
        java.lang.String banquetMenuRemarkTwo;
        java.lang.String banquetMenuSkuSizeString;
        // Example: after setBanquetMenu(menu) the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
        // three values are read. With a null menu they stay null.
        if (banquetMenuDirty != 0 && banquetMenu1 != null) {
            banquetMenuSkuSizeString = banquetMenu1.getSkuSizeString();
            banquetMenuRemarkOne = banquetMenu1.getRemarkOne();
            banquetMenuRemarkTwo = banquetMenu1.getRemarkTwo();
        } else {
            banquetMenuRemarkTwo = null;
            banquetMenuSkuSizeString = null;
        }

        // static attributes, applied only after invalidateAll
        if ((dirtyFlags & 0x2L) != 0) {
            // belongEdit and codeEdit are made read-only with the assist text colour; categoryView
            // and saleStatusView get a hint and the title colour.
            NGSingleLineEditView.setTextBold(this.belongEdit, true);
            NGSingleLineEditView.setEditable(this.belongEdit, false);
            com.sankuai.ngboss.ui.line.NGSingleLineEditView.setTextColor(this.belongEdit, getColorFromResource(this.belongEdit, R.color.NGAssistTextColor));
            com.sankuai.ngboss.ui.line.NGSingleLineEditView.setTitle(this.belongEdit, "\u5f52\u5c5e");
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTextBold(this.categoryView, true);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setHint(this.categoryView, "\u8bf7\u9009\u62e9");
            com.sankuai.ngboss.ui.line.NGSingleLineView.setNecessary(this.categoryView, true);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTextColor(this.categoryView, getColorFromResource(this.categoryView, R.color.NGTitleColor));
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTitle(this.categoryView, "\u5bb4\u4f1a\u5957\u9910\u5206\u7c7b");
            com.sankuai.ngboss.ui.line.NGSingleLineEditView.setTextBold(this.codeEdit, true);
            com.sankuai.ngboss.ui.line.NGSingleLineEditView.setEditable(this.codeEdit, false);
            com.sankuai.ngboss.ui.line.NGSingleLineEditView.setHint(this.codeEdit, "\u8bf7\u9009\u62e9");
            NGSingleLineEditView.setTextColor(this.codeEdit, getColorFromResource(this.codeEdit, R.color.NGAssistTextColor));
            com.sankuai.ngboss.ui.line.NGSingleLineEditView.setTitle(this.codeEdit, "\u83dc\u5355\u7f16\u7801");
            NGSwitchLineView.setTextBold(this.modifiableSwitch, true);
            // The switch starts on and is switchable, whatever the menu holds.
            NGSwitchLineView.setSwitch(this.modifiableSwitch, true);
            NGSwitchLineView.setSwitchable(this.modifiableSwitch, true);
            NGSwitchLineView.setTitle(this.modifiableSwitch, "\u6536\u94f6\u7aef\u53ef\u4fee\u6539\u5957\u9910\u6a21\u7248");
            com.sankuai.ngboss.ui.line.NGSingleLineEditView.setTextBold(this.nameEdit, true);
            com.sankuai.ngboss.ui.line.NGSingleLineEditView.setHint(this.nameEdit, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setNecessaryVisible(this.nameEdit, true);
            // nameEdit and priceEdit cap input with setMaxLength 100, while the remark rows below
            // use setMaxSize 48, a different call.
            com.sankuai.ngboss.ui.line.NGSingleLineEditView.setMaxLength(this.nameEdit, 100);
            com.sankuai.ngboss.ui.line.NGSingleLineEditView.setTitle(this.nameEdit, "\u5bb4\u4f1a\u5957\u9910\u540d\u79f0");
            com.sankuai.ngboss.ui.line.NGSingleLineEditView.setTextBold(this.priceEdit, true);
            NGSingleLineEditView.setHint(this.priceEdit, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setNecessaryVisible(this.priceEdit, true);
            com.sankuai.ngboss.ui.line.NGSingleLineEditView.setMaxLength(this.priceEdit, 100);
            com.sankuai.ngboss.ui.line.NGSingleLineEditView.setTitle(this.priceEdit, "\u5bb4\u4f1a\u9910\u6807\u91d1\u989d");
            com.sankuai.ngboss.ui.line.NGSingleLineEditView.setUnitText(this.priceEdit, "\u5143");
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTextBold(this.saleStatusView, true);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setHint(this.saleStatusView, "\u8bf7\u9009\u62e9");
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTextColor(this.saleStatusView, getColorFromResource(this.saleStatusView, R.color.NGTitleColor));
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTitle(this.saleStatusView, "\u552e\u5356\u72b6\u6001");

            // The remark rows limit emoji and cap size at 48, then get their watcher. Because this
            // block runs only when bit 0x2 is set, each watcher is installed once per
            // invalidation, not on every menu change.
            com.sankuai.ngboss.ui.line.NGSingleLineEditView.setTextBold(this.remarkOneEdit, true);
            NGSingleLineEditView.setEmojiLimit(this.remarkOneEdit, true);
            NGSingleLineEditView.setHint(this.remarkOneEdit, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setMaxSize(this.remarkOneEdit, 48);
            NGSingleLineEditView.setTextWatcher(this.remarkOneEdit, remarkOneTextWatcher);
            NGSingleLineEditView.setTitle(this.remarkOneEdit, "\u5907\u6ce81");


            com.sankuai.ngboss.ui.line.NGSingleLineEditView.setTextBold(this.remarkTwoEdit, true);
            NGSingleLineEditView.setEmojiLimit(this.remarkTwoEdit, true);
            NGSingleLineEditView.setHint(this.remarkTwoEdit, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setMaxSize(this.remarkTwoEdit, 48);
            com.sankuai.ngboss.ui.line.NGSingleLineEditView.setTextWatcher(this.remarkTwoEdit, remarkTwoTextWatcher);
            com.sankuai.ngboss.ui.line.NGSingleLineEditView.setTitle(this.remarkTwoEdit, "\u5907\u6ce82");
        }
        // This runs after the static block, so on a full invalidation the watchers are installed
        // before the remark texts are written.
        if (banquetMenuDirty != 0) {
            NGSingleLineEditView.setText(this.remarkOneEdit, banquetMenuRemarkOne);
            NGSingleLineEditView.setText(this.remarkTwoEdit, banquetMenuRemarkTwo);
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text.
            TextViewBindingAdapter.setText(this.skuSizeText, banquetMenuSkuSizeString);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the header observes no fields, so notifications from the menu itself never
        // mark this binding dirty.
        switch (localFieldId) {
            default:
                return false;
        }
    }
    /* flag mapping
        flag 0 (0x1L): banquetMenu
        flag mapping end*/

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.banquetMenu is accepted. An object of another type fails the cast with
        // ClassCastException, and null is passed on to setBanquetMenu.
        if (BR.banquetMenu == variableId) {
            setBanquetMenu((com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
