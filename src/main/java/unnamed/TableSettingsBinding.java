/*
 * Binds the table settings layout: it maps the layout's views into a fixed slot array, hands them
 * to the base binding, and on the first binding pass fills three line views with fixed titles,
 * hints, descriptions and text. It accepts no variables and watches no fields, so one dirty bit
 * drives all its work.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.table.tables.view.NgTableImageDisplayLineView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public class TableSettingsBinding extends TableSettingsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds8.ng_space, 4);
        sViewsWithIds.put(ViewIds8.ng_save_button, 5);
        sViewsWithIds.put(ViewIds8.ng_linearlayout, 6);
        sViewsWithIds.put(ViewIds8.ng_table_area_select, 7);
        sViewsWithIds.put(ViewIds8.ng_arrow_indicator, 8);
        sViewsWithIds.put(ViewIds8.ng_table_people_num_input, 9);
        sViewsWithIds.put(ViewIds8.ng_table_people_num_input_min, 10);
        sViewsWithIds.put(ViewIds8.ng_table_people_num_input_max, 11);
        sViewsWithIds.put(ViewIds8.ng_table_name_prefix_input, 12);
        sViewsWithIds.put(ViewIds8.ng_table_seq_start_input, 13);
        sViewsWithIds.put(ViewIds8.ng_table_seq_end_input, 14);
        sViewsWithIds.put(ViewIds8.ng_table_exclude_num_select, 15);
        sViewsWithIds.put(ViewIds8.ng_sub_imgs, 16);
        sViewsWithIds.put(ViewIds8.ng_question, 17);
        sViewsWithIds.put(ViewIds8.ng_sub_imgs_desc, 18);
        sViewsWithIds.put(ViewIds8.ng_sub_pics, 19);
    }
    // views
    @NonNull
    private final RelativeLayout rootView;

    public TableSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count, one more than the highest index 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20
                , sIncludes, sViewsWithIds));
    }
    private TableSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed local fields, and the casts must follow the base
        // constructor's parameter order, each slot matching its view type.
        super(bindingComponent, root, 0
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[6]
                , (ImageView) bindings[17]
                , (Button) bindings[5]
                , (Space) bindings[4]
                , (NGSingleLineEditView) bindings[2]
                , (LinearLayout) bindings[16]
                , (TextView) bindings[18]
                , (RecyclerView) bindings[19]
                , (TextView) bindings[7]
                , (TextView) bindings[15]
                , (NgTableImageDisplayLineView) bindings[3]
                , (EditText) bindings[12]
                , (EditText) bindings[9]
                , (EditText) bindings[11]
                , (EditText) bindings[10]
                , (EditText) bindings[14]
                , (EditText) bindings[13]
                , (NGSingleLineView) bindings[1]
        );
        this.rootView = (RelativeLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.rootView.setTag(null);
        this.mnemonicStartLine.setTag(null);
        this.mainImageLine.setTag(null);
        this.tableTypeLine.setTag(null);
        setRootTag(root);
        // Marks everything dirty and asks for a rebind, so the static texts are applied on the
        // first pass.
        invalidateAll();
    }
    /**
     * All bits start set; the constructor's invalidateAll then narrows this to 1, the only bit
     * executeBindings tests, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields exist, so a change never triggers a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so an invalidation arriving during
        // binding sets them again for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The description says the system generates table mnemonic codes by adding 1 from the
            // start number, and the input is limited to 4 characters.
            NGSingleLineEditView.setDescription(this.mnemonicStartLine, "系统将从开始序号自动+1生成桌台助记码");
            NGSingleLineEditView.setHint(this.mnemonicStartLine, "请输入");
            NGSingleLineEditView.setMaxLength(this.mnemonicStartLine, 4);
            NGSingleLineEditView.setTitle(this.mnemonicStartLine, "助记码开始序号");
            NgTableImageDisplayLineView.setDescription(this.mainImageLine, this.mainImageLine.getResources().getString(StringRes3.ng_table_main_img_desc));
            NgTableImageDisplayLineView.setDefaultImg(this.mainImageLine, DrawableRes3.ng_dish_icon_upload_default);
            NGSingleLineView.setHideArrow(this.mainImageLine, true);
            NGSingleLineView.setTag(this.mainImageLine, "");
            NGSingleLineView.setTitle(this.mainImageLine, this.mainImageLine.getResources().getString(StringRes3.ng_table_main_img));
            NGSingleLineView.setTitle(this.tableTypeLine, "桌台类型");
            // The description states that only dine-in tables count toward turnover statistics and
            // can create reservation orders; the line's text is fixed to dine-in.
            NGSingleLineView.setDescription(this.tableTypeLine,"仅“堂食”类型桌台可以用于统计翻台率和生成预订订单");
            NGSingleLineView.setText(this.tableTypeLine,"堂食");
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected and nothing is stored.
        return false;
    }
}
