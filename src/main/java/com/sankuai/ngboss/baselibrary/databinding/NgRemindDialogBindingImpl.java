/*
 * Concrete binding for ng_remind_dialog. mapBindings fills a 10-slot array: slot 0 is the root
 * LinearLayout and slots 1 to 9 are the ids in sViewsWithIds. The constructor casts each slot into
 * the matching parent field. With no layout variables, mDirtyFlags only tracks whether the single
 * bind after construction has run: invalidateAll sets it and executeBindings clears it.
 */
package com.sankuai.ngboss.baselibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.R;

public class NgRemindDialogBindingImpl extends NgRemindDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is a slot in the bindings array and must equal the index cast in the
        // constructor. For example, R.id.iv_img maps to 3, which becomes bindings[3] and then
        // ivImg.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_message, 2);
        sViewsWithIds.put(R.id.iv_img, 3);
        sViewsWithIds.put(R.id.ll_checkBox, 4);
        sViewsWithIds.put(R.id.cb_remind, 5);
        sViewsWithIds.put(R.id.tv_remind, 6);
        sViewsWithIds.put(R.id.ng_button1, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.ng_button2, 9);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * -1 sets every bit, so the binding reports pending work until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public NgRemindDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count 10 is the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NgRemindDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[5]
            , (ImageView) bindings[3]
            , (View) bindings[8]
            , (LinearLayout) bindings[4]
            , (Button) bindings[7]
            , (Button) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // This clears the tag that mapBindings checked. setRootTag then attaches this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This marks the binding dirty and schedules the first executeBindings via requestRebind.
        invalidateAll();
    }
 
    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the lock that invalidateAll and executeBindings also hold.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
 
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executeBindings only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This returns false for every id, since the layout declares no variables.
        return false;
    }
}
