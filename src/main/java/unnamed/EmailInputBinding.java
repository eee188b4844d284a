/*
 * Data binding for the send-email form that turns taps on the send icon and the send button into
 * calls on the current EmailFormModel. The constructor maps the layout's views into a four-slot
 * array, builds two ClickListenerAdapter instances tagged 1 and 2, and marks bit 0x2 dirty; the
 * next executeBindings attaches those listeners. onItemClick maps the tag back to onIconClick or
 * onSendClick and reads model at tap time. Each method here touches mDirtyFlags only inside
 * synchronized(this).
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class EmailInputBinding
        extends SendEmailFragmentBinding
        implements ClickListenerAdapter.ItemClickCallback {

    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;

    // Fields
    private long mDirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds8.et_email_address, 3);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    /**
     * Tag 1 comes from clickListener1 on sendIcon and calls onIconClick; tag 2 comes from
     * clickListener2 on sendButton and calls onSendClick. The flags only test whether model is
     * non-null, so a tap with no model does nothing, and any other tag is ignored.
     */
    @Override
    public final void onItemClick(int i, View view) {
        boolean flag2 = true;
        boolean flag1 = true;
        boolean flag3 = false;

        EmailFormModel emailFormModel1;
        switch (i) {
            default:
                break;
            case 1:
                emailFormModel1 = model;
                flag3 = flag1;
                if (emailFormModel1 == null) {
                    flag3 = false;
                }
                if (flag3) {
                    emailFormModel1.onIconClick();
                }
                break;
            case 2:
                emailFormModel1 = model;
                flag3 = flag2;
                if (emailFormModel1 == null) {
                    flag3 = false;
                }
                if (flag3) {
                    emailFormModel1.onSendClick();
                }
                break;
        }
    }

    @Override
    public void setModel(@Nullable EmailFormModel emailFormModel) {
        model = emailFormModel;
        synchronized (this) {
            // Bit 1 does not rewire listeners. They read model when clicked, so a new model
            // still takes effect.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long l1;
        synchronized (this) {
            l1 = this.mDirtyFlags;
            // Copying and clearing under the lock means a flag set while the work below runs
            // schedules another pass instead of being lost.
            this.mDirtyFlags = 0L;
        }
        // Only bit 0x2, set by invalidateAll, rewires the listeners; the same two listener objects
        // are reused each time.
        if ((l1 & 0x2) != 0L) {
            this.sendButton.setOnClickListener(this.clickListener2);
            this.sendIcon.setOnClickListener(this.clickListener1);
        }
    }

    public EmailInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of view slots: root layout 0, icon 1, button 2, edit text 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EmailInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[2],
                (EditText) bindings[3],
                (ImageView) bindings[1]);
        this.sendButton.setTag(null);
        this.sendIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // The ints 1 and 2 are the tags that onItemClick switches on.
        this.clickListener1 = new ClickListenerAdapter(this, 1);
        this.clickListener2 = new ClickListenerAdapter(this, 2);

        // invalidate binding
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object obj, int i1) {
        // No observable fields are tracked (local field count 0), so no field change ever triggers
        // a rebind.
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.model == variableId) {
            setModel((EmailFormModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
