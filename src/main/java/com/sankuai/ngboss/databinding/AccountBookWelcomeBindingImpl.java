/*
 * Concrete binding for the welcome layout. It maps view ids to array slots, lets mapBindings
 * collect the views into those slots, and passes them on to the parent's fields. The layout has no
 * variables, so the dirty flag only records whether a rebind is pending: invalidateAll sets it,
 * executeBindings clears it, and no view is ever written.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R2;

public class AccountBookWelcomeBindingImpl extends AccountBookWelcomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the array index where mapBindings stores that view; index 0 is kept for
     * the root layout, as the constructor reads it.
     */
    private static final SparseIntArray sIdMap;
    static {
        sIdMap = new SparseIntArray();
        // Slot numbers differ from the parameter order: bookTitle receives welcome_book_title,
        // and welcomeTitleOne, welcomeTitleTwo and welcomeTitleThree receive welcome_title_1,
        // welcome_title_2 and welcome_title_3.
        sIdMap.put(R2.IdRes.welcome_book_title, 1);
        // welcome_book_container_1 in slot 2 becomes bookContainerOne, and
        // welcome_book_container_2 in slot 4 becomes bookContainerTwo.
        sIdMap.put(R2.IdRes.welcome_book_container_1, 2);
        sIdMap.put(R2.IdRes.welcome_title_1, 3);
        sIdMap.put(R2.IdRes.welcome_book_container_2, 4);
        sIdMap.put(R2.IdRes.welcome_title_2, 5);
        sIdMap.put(R2.IdRes.welcome_title_3, 6);
        // ng_account_book_start in slot 7 becomes backButton, so that view must be a Button or the
        // constructor's cast throws ClassCastException.
        sIdMap.put(R2.IdRes.ng_account_book_start, 7);
    }
    // views
    private final RelativeLayout rootLayout;

    public AccountBookWelcomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 8 is the seven mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sIdMap));
    }
    private AccountBookWelcomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            );
        // Slot 0 holds the root, cast to RelativeLayout. Its tag is cleared here, and setRootTag
        // then ties this binding to the root view.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The all-ones field initializer runs after super returns but before this body, so this
        // call replaces that value with 1 before construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The local field count passed to the base is 0, so no observable field is registered and
        // no change is ever reported.
        return false;
        }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
