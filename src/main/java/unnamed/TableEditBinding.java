/*
 * Concrete data binding for a table editing layout. A static map ties view ids to slots of the
 * bindings array, and the private constructor casts those slots into the base class fields.
 * executeBindings fills the image line and the table-type line with fixed titles, texts and a
 * default image. No observed field ever marks the binding dirty, so a rebind happens only after
 * invalidateAll sets the flag; setVariable accepts no variable id.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import android.databinding.DataBindingComponent;

public class TableEditBinding extends AddTableFragmentBinding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull private final RelativeLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so bindings count as pending until the first
     * executeBindings clears the flags.
     */
    private long dirtyFlags = -1L;

    static {
        // 视图 id 到绑定数组下标的映射
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds8.ng_linearlayout,3);
        viewIdMap.put(ViewIds8.ng_table_area_select,4);
        viewIdMap.put(ViewIds8.ng_table_table_name_length_limit,5);
        viewIdMap.put(ViewIds8.ng_table_people_num_input,6);
        viewIdMap.put(ViewIds8.ng_table_people_num_input_min,7);
        viewIdMap.put(ViewIds8.ng_table_people_num_input_max,8);
        viewIdMap.put(ViewIds8.ng_table_mnemonic_code,9);
        viewIdMap.put(ViewIds8.ng_sub_imgs,10);
        viewIdMap.put(ViewIds8.ng_question,11);
        viewIdMap.put(ViewIds8.ng_sub_imgs_desc,12);
        viewIdMap.put(ViewIds8.ng_sub_pics,13);
        viewIdMap.put(ViewIds8.button_container,14);
        viewIdMap.put(ViewIds8.ng_save_button,15);
        viewIdMap.put(ViewIds8.ng_save_add_continue_button,16);
    }

    public TableEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count, covering indices 0 to 16; 16 is the highest slot in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17,includedLayouts, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        // Synchronized on this, like every other access to dirtyFlags, so a check racing with
        // invalidateAll or executeBindings sees a consistent value.
        synchronized(this) {
            // 判断数据是否变化，如果变化返回true
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the only flag executeBindings tests; setting it makes the next rebind
            // reapply every fixed value.
            this.dirtyFlags = 2L;
        }
        // Schedules executeBindings, after the flag has been set so that the rebind sees it.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object value, int j) {
        // Returning false means no observed field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long _dirtyFlags;
        synchronized(this) {
            // Reads and clears the flags under the lock, so an invalidateAll arriving after this
            // point triggers a later rebind instead of being lost.
            _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int tmpImgResId = 0;
        // The image resource is resolved in its own block, but it depends on the same bit as the
        // setters below.
        if ((_dirtyFlags & 2L) != 0) {
            tmpImgResId = DrawableRes3.ng_dish_icon_upload_default;
        }
        if ((_dirtyFlags & 2L) != 0) {
            // Static setters on the view classes apply each attribute; tableImageLine receives
            // setters from both NgTableImageDisplayLineView and NGSingleLineView.
            NgTableImageDisplayLineView
                    .setDefaultImg(tableImageLine, tmpImgResId);
            NgTableImageDisplayLineView
                    .setDescription(tableImageLine,
                            tableImageLine.getResources().getString(StringRes3.ng_table_main_img_desc));
            NGSingleLineView
                    .setHideArrow(tableImageLine, true);
            NGSingleLineView
                    .setTag(tableImageLine, "");
            NGSingleLineView
                    .setTitle(tableImageLine,
                            tableImageLine.getResources().getString(StringRes3.ng_table_main_img));
            // These are literal strings, not resources, so the table-type texts do not follow the
            // device locale.
            NGSingleLineView
                    .setDescription(lineView,
                            "仅“堂食”类型桌台可以用于统计翻台率和生成预订订单");
            NGSingleLineView
                    .setText(lineView,
                            "堂食");
            NGSingleLineView
                    .setTitle(lineView,
                            "桌台类型");
        }
    }

    private TableEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor. Each slot index matches the viewIdMap entry
        // named beside it, so changing the map means changing these indices too.
        super(bindingComponent, root,
        0,
        (LinearLayout)bindings[14] /* button_container */,
        (LinearLayout)bindings[3] /* ng_linearlayout */,
        (ImageView)bindings[11] /* ng_question */,
        (Button)bindings[16] /* ng_save_add_continue_button */,
        (Button)bindings[15] /* ng_save_button */,
        (LinearLayout)bindings[10] /* ng_sub_imgs */,
        (TextView)bindings[12] /* ng_sub_imgs_desc */,
        (RecyclerView)bindings[13] /* ng_sub_pics */,
        (TextView)bindings[4] /* ng_table_area_select */,
        (NgTableImageDisplayLineView)bindings[2],
        (EditText)bindings[9] /* ng_table_mnemonic_code */,
        (EditText)bindings[6] /* ng_table_people_num_input */,
        (EditText)bindings[8] /* ng_table_people_num_input_max */,
        (EditText)bindings[7] /* ng_table_people_num_input_min */,
        (EditText)bindings[5] /* ng_table_table_name_length_limit */,
        (NGSingleLineView)bindings[1]);
        // Slot 0 is the root layout; its tag is cleared here, as are the tags of the two bound
        // line views.
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        // tableImageLine and lineView are base class fields, filled from slots 2 and 1 by the
        // super call.
        this.tableImageLine.setTag(null);
        this.lineView.setTag(null);
        // Registers this binding on the root view so that a later bind on the same view can find
        // it.
        setRootTag(root);
        // Sets bit 2 and requests the first rebind, which applies the fixed values.
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected here.
        return false;
    }
}
