/*
 * Data binding for a confirm dialog layout: a FrameLayout root with title, message, close and deal
 * text views. The layout declares no variables, so binding state reduces to the dirtyFlags
 * counter. invalidateAll marks it dirty and requests a rebind, and executeBindings only clears it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class ConfirmDialogBinding extends BaseConfirmDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes =null;
    @Nullable
    private static final SparseIntArray viewIdMap
            =new SparseIntArray();
    static {
        viewIdMap.put(ViewIds8.ng_base_dialog_title,1);
        viewIdMap.put(ViewIds8.ng_base_dialog_message,2);
        viewIdMap.put(ViewIds8.tv_close,3);
        viewIdMap.put(ViewIds8.tv_deal,4);
    }

    @NonNull
    private final FrameLayout root;
    /**
     * -1 means dirty from the start; invalidateAll sets it to 1 and executeBindings resets it to
     * 0.
     */
    private long dirtyFlags =-1L;

    public ConfirmDialogBinding(@Nullable DataBindingComponent c,@NonNull View root){
        // The 5 is the array size: the root plus the four mapped views.
        this(c,root,ViewDataBinding.mapBindings(c,root,5,includes,viewIdMap));
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            // Any nonzero value, including the initial -1, counts as pending.
            if(this.dirtyFlags!=0){
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll(){
        synchronized(this){
            this.dirtyFlags =1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings(){
        synchronized(this){
            this.dirtyFlags =0L;
        }
    }

    @Override
    protected boolean onFieldChange(int index,Object obj,int fieldId){
        return false;
    }

    private ConfirmDialogBinding(DataBindingComponent components,View root,Object[] objs){
        // The casts follow viewIdMap: slot 2 is the message view, 1 the title, 3 tv_close and 4
        // tv_deal, passed in the order the superclass constructor expects.
        super(components,root,0,(AppCompatTextView) objs[2],
                (AppCompatTextView) objs[1],(AppCompatTextView) objs[3],(AppCompatTextView) objs[4]);
        this.root =(FrameLayout) objs[0];
        // Clears the root's layout tag after mapping; setRootTag then attaches this binding to the
        // root view.
        this.root.setTag(null);

        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id falls through to false, because this layout binds no variables.
        return false;
    }
}
