/*
 * Binds the lunch box management layout. The constructor maps seven views from the root, with
 * slots 5 and 6 found by id, creates two click adapters and marks everything dirty. setItem sets a
 * dirty bit and requests a rebind. executeBindings then consumes the bits, applying prompt text,
 * title and listeners on a full invalidate and refreshing both button labels from the item when
 * either bit is set. Button clicks come back through onItemClick with the adapter's id and are
 * forwarded to the current item.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishLunchBoxFragment;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.line.NGSingleLineView;

public class DishLunchBoxBinding2 extends DishLunchBoxBinding
        implements ClickListenerAdapter.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private final View.OnClickListener mLunchBoxClickListener;
    @Nullable
    private final View.OnClickListener mSettingsClickListener;
    @NonNull
    private final TextView mPromptView;
    /**
     * Bit 4 means a full rebind and bit 2 means the item changed; the constructor's invalidateAll
     * replaces the initial all-ones value with 4.
     */
    private long mDirtyFlags = -1L;

    static {
        // These views have no binding expressions and are located by id into slots 5 and 6 of the
        // bindings array.
        sViewsWithIds.put(R.id.ng_bottom_ll, 5);
        sViewsWithIds.put(R.id.ng_dish_lunch_box, 6);
    }

    public DishLunchBoxBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DishLunchBoxBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[2],
                (LinearLayout) bindings[5],
                (RelativeLayout) bindings[0],
                (NGSingleLineView) bindings[3],
                (RecyclerView) bindings[6],
                (Button) bindings[1]);
        this.mPromptView = (TextView) bindings[4];
        // Tags are cleared once mapBindings has used them to locate the views.
        this.mPromptView.setTag(null);
        this.cancelButton.setTag(null);
        this.headerLayout.setTag(null);
        this.lineView.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // The id selects the branch in onItemClick: 2 reaches onItemLongClick and 1 reaches
        // onItemClick.
        this.mLunchBoxClickListener = new ClickListenerAdapter(this, 2);
        this.mSettingsClickListener = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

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
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void onItemClick(int i, View v) {
        // Id 1 comes from the confirm button and id 2 from the cancel button, as wired in
        // executeBindings; any other id is ignored, as is a click while no item is set.
        if (i != 1) {
            if (i == 2) {
                ItemActionHandler item = this.item;
                if (item != null) {
                    item.onItemLongClick(v);
                }
            }
        } else {
            ItemActionHandler item = this.item;
            if (item != null) {
                item.onItemClick(v);
            }
        }
    }

    @Override
    public void setItem(@Nullable ItemActionHandler item) {
        super.item = item;
        synchronized (this) {
            // Only bit 2 is set, so the next pass refreshes the labels but leaves the listeners
            // and static text alone.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable DishLunchBoxFragment viewState) {
        // Only stored: no dirty bit or rebind follows, and executeBindings does not read it.
        super.viewState = viewState;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change made during binding sets fresh
            // bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemActionHandler item = super.item;
        String cancelTitle = null;
        // Mask 6 covers bits 2 and 4, so a full invalidate also refreshes the labels; with no
        // item, both labels are set to null.
        long itemDirty = dirtyFlags & 6L;
        String confirmTitle;
        if (itemDirty != 0L && item != null) {
            confirmTitle = item.getTitle();
            cancelTitle = item.getSubtitle();
        } else {
            confirmTitle = null;
        }
        // Only invalidateAll sets bit 4, so text, title and listeners are applied once per full
        // invalidate.
        if ((dirtyFlags & 4L) != 0L) {
            TextViewBindingAdapter.setText(this.mPromptView, this.mPromptView.getResources().getString(StringRes3.ng_dish_lunch_box_manager_prompt_text));
            this.cancelButton.setOnClickListener(this.mLunchBoxClickListener);
            NGSingleLineView.setTitle(this.lineView, "餐盒售卖设置");
            this.confirmButton.setOnClickListener(this.mSettingsClickListener);
        }
        if (itemDirty != 0L) {
            TextViewBindingAdapter.setText(this.cancelButton, cancelTitle);
            TextViewBindingAdapter.setText(this.confirmButton, confirmTitle);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setItem((ItemActionHandler) variable);
        } else if (BR.viewState == variableId) {
            setViewState((DishLunchBoxFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}
