/*
 * Data binding for a dish icon preview screen. The root LinearLayout holds a title bar with a back
 * icon and title, the preview image, and a bottom bar with repick and choose text views. The
 * layout declares no variables, so the only binding state is dirtyFlags: construction and
 * invalidateAll mark it dirty and request a rebind, and executeBindings clears it. All views are
 * resolved once in the private constructor from the slot array that mapBindings fills.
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
import android.widget.TextView;

public class ShareIconPreviewBinding extends CategoryIconGifPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes =null;
    @Nullable
    private static final SparseIntArray viewIdMap
            =new SparseIntArray();
    static {
        viewIdMap.put(ViewIds8.title_bar,1);
        viewIdMap.put(ViewIds8.back_icon,2);
        viewIdMap.put(ViewIds8.title_content,3);
        viewIdMap.put(ViewIds8.dish_icon_preview,4);
        viewIdMap.put(ViewIds8.ll_ng_dish_icon_preview_bottom_container,5);
        viewIdMap.put(ViewIds8.tv_ng_dish_icon_preview_bottom_repick,6);
        viewIdMap.put(ViewIds8.tv_ng_dish_icon_preview_bottom_choose,7);
    }


    /**
     * -1 means dirty before the first pass; only invalidateAll and executeBindings change it.
     */
    private long dirtyFlags =-1L;

    public ShareIconPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root){
        // 8 is the slot count: the root plus seven mapped views.
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,8,includes,
                viewIdMap));
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            // Any nonzero value, including the initial -1, reports pending work.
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

    private ShareIconPreviewBinding(DataBindingComponent bindingComponent,View root,Object[] myLayout){
        // Slots are passed in the superclass's parameter order, not in index order: 2 back icon, 4
        // preview, 5 bottom container, 0 root, 1 title bar, 3 title, 7 choose, 6 repick.
        super(bindingComponent,root,0,(ImageView) myLayout[2],(ImageView) myLayout[4],
                (LinearLayout) myLayout[5],(LinearLayout) myLayout[0],
                (LinearLayout) myLayout[1],(TextView) myLayout[3],
                (TextView) myLayout[7],(TextView) myLayout[6]);
        // rootLayout is the superclass field set from slot 0; its layout tag is cleared after
        // mapping.
        this.rootLayout.setTag(null);

        // Attaches this binding to the root view.
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id falls through to false, because no variables exist in this layout.
        return false;
    }
}
