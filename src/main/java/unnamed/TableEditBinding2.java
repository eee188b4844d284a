/*
 * Data binding for a layout with a RelativeLayout root; it fills fixed titles, descriptions and a
 * default image into two line views. The public constructor has mapBindings collect 17 views into
 * an array, and the private one hands those slots to TableEditBindingBase and then calls
 * invalidateAll. invalidateAll sets dirty bit 0x2 and requests a rebind. executeBindings later
 * copies and clears mDirtyFlags under the lock and applies the fixed values only when that bit was
 * set.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.sankuai.ngboss.mainfeature.table.tables.view.NgTableImageDisplayLineView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import android.databinding.DataBindingComponent;

public class TableEditBinding2 extends TableEditBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3–16 of the bindings array; slots 0–2 have no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ng_linearlayout, 3);
        sViewsWithIds.put(R.id.ng_table_area_select, 4);
        sViewsWithIds.put(R.id.ng_arrow_indicator, 5);
        sViewsWithIds.put(R.id.ng_table_table_name_length_limit, 6);
        sViewsWithIds.put(R.id.ng_table_people_num_input, 7);
        sViewsWithIds.put(R.id.ng_table_people_num_input_min, 8);
        sViewsWithIds.put(R.id.ng_table_people_num_input_max, 9);
        sViewsWithIds.put(R.id.ng_table_mnemonic_code, 10);
        sViewsWithIds.put(R.id.ng_sub_imgs, 11);
        sViewsWithIds.put(R.id.ng_question, 12);
        sViewsWithIds.put(R.id.ng_sub_imgs_desc, 13);
        sViewsWithIds.put(R.id.ng_sub_pics, 14);
        sViewsWithIds.put(R.id.button_container, 15);
        sViewsWithIds.put(R.id.ng_save_button, 16);
    }

    @NonNull
    private final RelativeLayout mRoot;

    public TableEditBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count, indices 0 through 16 as read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true from the start. Java runs
     * this initializer after super() and before the private constructor's body, whose
     * invalidateAll then sets it to 2.
     */
    private long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, since 0x2 is the only dirty bit this layout tests.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (localFieldCount is 0), so no change ever triggers a
        // rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int ngDishIconUploadDefault = 0;
        // Copying and clearing under the same lock as invalidateAll means an invalidation after
        // the copy sets bit 0x2 again and is bound on the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The image resource is chosen under the same bit test as the block below, which is its
        // only use.
        if ((dirtyFlags & 0x2L) != 0) {
            ngDishIconUploadDefault = R.drawable.ng_dish_icon_upload_default;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            NgTableImageDisplayLineView.setDefaultImg(this.mainImageView, ngDishIconUploadDefault);
            // Resource strings are resolved through mainImageView's own Resources, so they follow
            // that view's configuration.
            NgTableImageDisplayLineView.setDescription(this.mainImageView, this.mainImageView.getResources().getString(R.string.ng_table_main_img_desc));
            NGSingleLineView.setHideArrow(this.mainImageView, true);
            NGSingleLineView.setTag(this.mainImageView, "");
            NGSingleLineView.setTitle(this.mainImageView, this.mainImageView.getResources().getString(R.string.ng_table_main_img));
            // tableTypeView gets fixed literal title and description text rather than string
            // resources.
            NGSingleLineView.setTitle(this.tableTypeView, "桌台类型");
            NGSingleLineView.setDescription(this.tableTypeView, "仅“堂食”类型桌台可以用于统计翻台率和生成预订订单");
        }
    }


    private TableEditBinding2(DataBindingComponent bindingComponent, View root, Object[] allBindings) {
        // localFieldCount 0 matches onFieldChange always returning false. Each slot is cast to its
        // view type, so a layout with a different view at a slot fails with ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) allBindings[15]
                , (android.widget.ImageView) allBindings[5]
                , (android.widget.LinearLayout) allBindings[3]
                , (android.widget.ImageView) allBindings[12]
                , (android.widget.Button) allBindings[16]
                , (android.widget.LinearLayout) allBindings[11]
                , (android.widget.TextView) allBindings[13]
                , (android.support.v7.widget.RecyclerView) allBindings[14]
                , (android.widget.TextView) allBindings[4]
                , (NgTableImageDisplayLineView) allBindings[2]
                , (android.widget.EditText) allBindings[10]
                , (android.widget.EditText) allBindings[7]
                , (android.widget.EditText) allBindings[9]
                , (android.widget.EditText) allBindings[8]
                , (android.widget.EditText) allBindings[6]
                , (NGSingleLineView) allBindings[1]
        );
        this.mRoot = (android.widget.RelativeLayout) allBindings[0];
        // Tags are cleared on the root and on the two views that executeBindings writes to, before
        // the binding is attached to root.
        this.mRoot.setTag(null);
        this.mainImageView.setTag(null);
        this.tableTypeView.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the fixed texts and image appear without any variable being
        // set.
        this.invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here, so every call returns false.
        return false;
    }
}
