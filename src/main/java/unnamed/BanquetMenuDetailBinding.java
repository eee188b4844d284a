/*
 * Data binding for a form layout: it gathers the layout's views into a 30-slot array, hands them
 * to the superclass, and keeps a BanquetMenuTO variable in step with two edit fields. The
 * mDirtyFlags bits drive executeBindings: bit 0x1 means the menu variable changed and bit 0x2
 * means a full invalidation. A full pass applies fixed titles, hints, colors, length limits and
 * text watchers, and either bit pushes the menu's remarks and size string into the views. Two
 * change listeners carry edits from the remark fields back into the menu object, so the binding
 * works both ways.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

public class BanquetMenuDetailBinding extends BanquetMenuItemBinding {

    /**
     * The layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the ids of views that carry no binding expression to their slots 11 through 29 in
        // the bindings array; slots 0 through 10 hold the root and the ten bound views whose tags
        // the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_notice_split, 11);
        sViewsWithIds.put(ViewIds8.ng_notice_text, 12);
        sViewsWithIds.put(ViewIds8.ng_dish_banquet_menu_code_container, 13);
        sViewsWithIds.put(ViewIds8.ng_dish_banquet_menu_belong_container, 14);
        sViewsWithIds.put(ViewIds8.ng_dish_banquet_menu_des, 15);
        sViewsWithIds.put(ViewIds8.ng_dish_banquet_menu_sort_dish, 16);
        sViewsWithIds.put(ViewIds8.ng_dish_banquet_menu_add_dish, 17);
        sViewsWithIds.put(ViewIds8.ng_description, 18);
        sViewsWithIds.put(ViewIds8.ng_price_container, 19);
        sViewsWithIds.put(ViewIds8.ng_current_percent, 20);
        sViewsWithIds.put(ViewIds8.ng_auto_calculate, 21);
        sViewsWithIds.put(ViewIds8.ng_auto_calculate_question, 22);
        sViewsWithIds.put(ViewIds8.ng_balance_price_diff, 23);
        sViewsWithIds.put(ViewIds8.ng_balance_price_pre, 24);
        sViewsWithIds.put(ViewIds8.ng_balance_price, 25);
        sViewsWithIds.put(ViewIds8.ng_balance_price_suffix, 26);
        sViewsWithIds.put(ViewIds8.ng_dish_header_container, 27);
        sViewsWithIds.put(ViewIds8.banquet_percent, 28);
        sViewsWithIds.put(ViewIds8.banquet_cost_price, 29);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private BindingChangeListener mmboundView9androidTextAttrChanged = new BindingChangeListener() {
        // Runs when sortEdit's text changes and copies that text into remarkOne; if no menu has
        // been set yet, the edit is not stored anywhere.
        @Override
        public void onChange() {
            final String result = NGSingleLineEditView.getTextFromView(sortEdit);
            BanquetMenuTO banquetMenu = mBanquetMenu;
            boolean banquetMenuJavaLangObjectNull = false;
            // The generated flag is only a null check on the menu read just above.
            banquetMenuJavaLangObjectNull = (banquetMenu) != (null);
            if (banquetMenuJavaLangObjectNull) {
                banquetMenu.setRemarkOne(result);
            }
        }
    };
    /**
     * Same as the first listener, but copies weightEdit's text into remarkTwo.
     */
    private BindingChangeListener mmboundView10androidTextAttrChanged = new BindingChangeListener() {
        @Override
        public void onChange() {
            final String result = NGSingleLineEditView.getTextFromView(weightEdit);
            BanquetMenuTO banquetMenu = mBanquetMenu;
            boolean banquetMenuJavaLangObjectNull = false;
            banquetMenuJavaLangObjectNull = (banquetMenu) != (null);
            if (banquetMenuJavaLangObjectNull) {
                banquetMenu.setRemarkTwo(result);
            }
        }
    };
    // StateField
    private long mDirtyFlags = -1;

    public BanquetMenuDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds all 30 views, tagged or listed in sViewsWithIds, in one walk of the
        // view tree under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private BanquetMenuDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast slot must line up with the superclass constructor's parameter order; a layout
        // change that moves a view to another slot breaks these casts.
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
        // The tags on these views were only used to find them during mapBindings, so they are
        // cleared once the views are held in fields.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameEdit.setTag(null);
        this.categoryLine.setTag(null);
        this.codeEdit.setTag(null);
        this.switchLine.setTag(null);
        this.quantityEdit.setTag(null);
        this.limitEdit.setTag(null);
        this.unitLine.setTag(null);
        this.sortEdit.setTag(null);
        this.weightEdit.setTag(null);
        this.tvFooter.setTag(null);
        // Ties this binding to the root view, so the root can be used to look the binding up
        // later.
        setRootTag(root);
        // Sets the full-invalidation bit so the first pass applies the static setup as well as the
        // menu values.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending; executeBindings clears all bits, which makes this false
        // again.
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
            // Assigning 0x2 rather than OR-ing it drops a pending 0x1 bit, but nothing is lost:
            // the 0x3 checks in executeBindings also fire for 0x2, so the menu values are still
            // pushed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setBanquetMenu(@Nullable BanquetMenuTO BanquetMenu) {
        // Example: if this is called before the first pass, the flags become 0x2 | 0x1 = 0x3 and
        // that pass does everything; after a pass they go from 0 to 0x1, so only the remark and
        // size texts are refreshed.
        this.mBanquetMenu = BanquetMenu;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding under the banquetMenu property id before the rebind
        // is requested.
        notifyPropertyChanged(BR.banquetMenu);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the superclass gets a local field count of 0), so
     * changes made inside the menu object do not cause a rebind; only setBanquetMenu or
     * invalidateAll do.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String skuSizeStringPartMeas = null;
        String remarkTwo = null;
        String remarkOne = null;
        BanquetMenuTO banquetMenu = mBanquetMenu;

        // Either bit means the menu values must be read again.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null menu leaves all three values null, so the later setText calls push null into
            // the views.
            if (banquetMenu != null) {
                // read banquetMenu.skuSizeString
                skuSizeStringPartMeas = banquetMenu.getSkuSizeString();
                // read banquetMenu.remarkOne
                remarkOne = banquetMenu.getRemarkOne();
                // read banquetMenu.remarkTwo
                remarkTwo = banquetMenu.getRemarkTwo();
            }
        }
        // Static setup runs only on full invalidation; setBanquetMenu alone never re-applies
        // titles, limits or watchers, so the watchers are attached once per invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            NGSingleLineEditView.setTextBold(this.nameEdit, true);
            NGSingleLineEditView.setEditable(this.nameEdit, false);
            NGSingleLineEditView.setTextColor(this.nameEdit, getColorFromResource(this.nameEdit, ColorRes2.NGAssistTextColor));
            NGSingleLineEditView.setTitle(this.nameEdit, "\u5f52\u5c5e");
            NGSingleLineView.setTextBold(this.categoryLine, true);
            NGSingleLineView.setHint(this.categoryLine, "\u8bf7\u9009\u62e9");
            NGSingleLineView.setNecessary(this.categoryLine, true);
            NGSingleLineView.setTextColor(this.categoryLine, getColorFromResource(this.categoryLine, ColorRes2.NGTitleColor));
            NGSingleLineView.setTitle(this.categoryLine, "\u5bb4\u4f1a\u5957\u9910\u5206\u7c7b");
            NGSingleLineEditView.setTextBold(this.codeEdit, true);
            NGSingleLineEditView.setEditable(this.codeEdit, false);
            NGSingleLineEditView.setHint(this.codeEdit, "\u8bf7\u9009\u62e9");
            NGSingleLineEditView.setTextColor(this.codeEdit, getColorFromResource(this.codeEdit, ColorRes2.NGAssistTextColor));
            NGSingleLineEditView.setTitle(this.codeEdit, "\u83dc\u5355\u7f16\u7801");
            NGSwitchLineView.setTextBold(this.switchLine, true);
            NGSwitchLineView.setSwitch(this.switchLine, true);
            NGSwitchLineView.setSwitchable(this.switchLine, true);
            NGSwitchLineView.setTitle(this.switchLine, "\u6536\u94f6\u7aef\u53ef\u4fee\u6539\u5957\u9910\u6a21\u7248");
            NGSingleLineEditView.setTextBold(this.quantityEdit, true);
            NGSingleLineEditView.setHint(this.quantityEdit, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setNecessaryVisible(this.quantityEdit, true);
            NGSingleLineEditView.setMaxLength(this.quantityEdit, 100);
            NGSingleLineEditView.setTitle(this.quantityEdit, "\u5bb4\u4f1a\u5957\u9910\u540d\u79f0");
            NGSingleLineEditView.setTextBold(this.limitEdit, true);
            NGSingleLineEditView.setHint(this.limitEdit, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setNecessaryVisible(this.limitEdit, true);
            NGSingleLineEditView.setMaxLength(this.limitEdit, 100);
            NGSingleLineEditView.setTitle(this.limitEdit, "\u5bb4\u4f1a\u9910\u6807\u91d1\u989d");
            NGSingleLineEditView.setUnitText(this.limitEdit, "\u5143");
            NGSingleLineView.setTextBold(this.unitLine, true);
            NGSingleLineView.setHint(this.unitLine, "\u8bf7\u9009\u62e9");
            NGSingleLineView.setTextColor(this.unitLine, getColorFromResource(this.unitLine, ColorRes2.NGTitleColor));
            NGSingleLineView.setTitle(this.unitLine, "\u552e\u5356\u72b6\u6001");
            NGSingleLineEditView.setTextBold(this.sortEdit, true);
            NGSingleLineEditView.setEmojiLimit(this.sortEdit, true);
            NGSingleLineEditView.setHint(this.sortEdit, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setMaxSize(this.sortEdit, 48);
            // Connects sortEdit to the first listener, so edits in this field write back to
            // remarkOne.
            NGSingleLineEditView.setTextWatcher(this.sortEdit, (mmboundView9androidTextAttrChanged));
            NGSingleLineEditView.setTitle(this.sortEdit, "\u5907\u6ce81");
            NGSingleLineEditView.setTextBold(this.weightEdit, true);
            NGSingleLineEditView.setEmojiLimit(this.weightEdit, true);
            NGSingleLineEditView.setHint(this.weightEdit, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setMaxSize(this.weightEdit, 48);
            NGSingleLineEditView.setTextWatcher(this.weightEdit, (mmboundView10androidTextAttrChanged));
            NGSingleLineEditView.setTitle(this.weightEdit, "\u5907\u6ce82");
        }
        // Runs after the static block on a full pass, so the fields are already configured when
        // their texts are set.
        if ((dirtyFlags & 0x3L) != 0) {
            NGSingleLineEditView.setText(this.sortEdit, remarkOne);
            NGSingleLineEditView.setText(this.weightEdit, remarkTwo);
            TextAdapters.setText(this.tvFooter, skuSizeStringPartMeas);
        }
    }
}
