/*
 * Binds one DishItemVO to a dish menu row: image, name, price, a mask, an audit-fail icon and an
 * audit status text. Changes are tracked in dirtyFlags under the object's lock. setItem and
 * invalidateAll set a bit and request a rebind. executeBindings later takes and clears the flags,
 * derives every view value from the item, and writes them to the views only when bit 0 or bit 1
 * was set. The private constructor takes the inflated views by index and starts with a full
 * rebind.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;
import com.sankuai.ngboss.ui.addsubcount.AddSubNumberLayout;
import com.sankuai.ngboss.ui.select.NGCheckBox;

public class NgDishMenuItemBinding extends NgDishMenuItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 7 to 13 of the 14-slot bindings array; the views in slots 0 to 6 are
     * found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView auditStatusView;
    // Bit 0: item changed, bit 1: full rebind requested.
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds8.ng_img_content, 7);
        sparseIntArray.put(ViewIds8.ng_rl_dish_menu_item_content, 8);
        sparseIntArray.put(ViewIds8.ng_lv_dish_menu_item_tag, 9);
        sparseIntArray.put(ViewIds8.ng_rl_dish_menu_item_operation, 10);
        sparseIntArray.put(ViewIds8.ng_cb_dish_menu_item_check_status, 11);
        sparseIntArray.put(ViewIds8.ng_iv_dish_menu_item_link, 12);
        sparseIntArray.put(ViewIds8.ng_add_sub_count, 13);
    }

    public NgDishMenuItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills the 14-slot array, which the private constructor then casts slot by
        // slot.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial full-rebind bit, means executeBindings still
            // has work.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing pending bits with the full-rebind bit; either bit
            // makes executeBindings update all views.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field change callbacks never schedule a rebind.
        return false;
    }

    @Override
    public void setItem(@Nullable DishItemVO dishItemVO) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.item = dishItemVO;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are copied and cleared together under the lock, so a setItem arriving during
            // binding sets a fresh bit and requests another pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DishItemVO dishItemVO = this.item;
        boolean showAuditStatus = true;
        // Bit 0 from setItem and bit 1 from invalidateAll each trigger the same full recompute.
        long itemDirty = flags & 3L;
        String imageUrl;
        String name;
        String showPrice;
        String auditStatusString;
        boolean auditFail;
        boolean auditing;
        int auditFailVisibility;
        int auditStatusColor;
        int soldOut;
        Drawable placeholder;
        if (itemDirty != 0L) {
            boolean selectOrSearchMode;
            int saleStatus;
            if (dishItemVO != null) {
                imageUrl = dishItemVO.getImgUrlOrAuditUrl();
                auditFail = dishItemVO.isAuditFail();
                showPrice = dishItemVO.getShowPrice();
                auditing = dishItemVO.isAuditing();
                name = dishItemVO.getName();
                saleStatus = dishItemVO.getSaleStatus();
                selectOrSearchMode = dishItemVO.selectOrSearchMode;
            } else {
                // A null item binds as no image, name or price, not failed, not auditing, sale
                // status 0 and normal mode.
                imageUrl = null;
                showPrice = null;
                name = null;
                selectOrSearchMode = false;
                auditFail = false;
                saleStatus = 0;
                auditing = false;
            }
            if (itemDirty != 0L) {
                if (auditFail) {
                    flags = flags | 32L | 128L;
                } else {
                    flags = flags | 16L | 64L;
                }
            }
            if ((flags & 3L) != 0L) {
                if (auditing) {
                    flags = flags | 8192L | 32768L;
                } else {
                    flags = flags | 4096L | 16384L;
                }
            }
            if ((flags & 3L) != 0L) {
                flags |= selectOrSearchMode ? 131072L : 65536L;
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so the fail icon shows only for a failed
            // audit.
            auditFailVisibility = auditFail ? 0 : 8;
            if (auditFail) {
                auditStatusColor = ViewDataBinding.getColorFromResource(this.auditStatusView, ColorRes2.ng_dish_img_fail);
            } else {
                auditStatusColor = ViewDataBinding.getColorFromResource(this.auditStatusView, ColorRes.NGAssistTextColor);
            }
            // The text is the uploading string while auditing and the upload-failure string
            // otherwise; it is only shown when auditing or failed.
            auditStatusString = this.auditStatusView.getResources().getString(auditing ? R.string.ng_image_uploading : R.string.ng_image_upload_fail);
            // Only sale status 1 counts as sold out.
            if (saleStatus == 1) {
                soldOut = 1;
            } else {
                soldOut = 0;
            }
            Context context;
            int placeholderRes;
            // Select or search mode uses the plain rounded placeholder; otherwise the upload-style
            // rounded placeholder.
            if (selectOrSearchMode) {
                context = this.dishImage.getContext();
                placeholderRes = DrawableRes3.ng_dish_default_radius;
            } else {
                context = this.dishImage.getContext();
                placeholderRes = DrawableRes3.ng_dish_icon_upload_default_radius;
            }
            placeholder = AppCompatResourceLoader.getDrawable(context, placeholderRes);
            if ((flags & 3L) != 0L) {
                flags |= soldOut != 0 ? 2048L : 1024L;
            }
        } else {
            // These defaults never reach the views, since the writes below need the same dirty
            // bits.
            imageUrl = null;
            name = null;
            showPrice = null;
            auditStatusString = null;
            placeholder = null;
            auditStatusColor = 0;
            auditFail = false;
            soldOut = 0;
            auditFailVisibility = 0;
            auditing = false;
        }
        long rebindDirty = flags & 3L;
        int maskVisibility;
        int auditStatusVisibility;
        if (rebindDirty != 0L) {
            boolean showMask;
            // Example: sold out but not failed still shows the mask; neither sold out nor failed
            // hides it.
            if (soldOut != 0) {
                showMask = true;
            } else {
                showMask = auditFail;
            }
            // showAuditStatus starts true, so the status text shows while auditing and otherwise
            // only when the audit failed.
            if (!auditing) {
                showAuditStatus = auditFail;
            }
            if (rebindDirty != 0L) {
                flags |= showMask ? 512L : 256L;
            }
            if ((flags & 3L) != 0L) {
                flags |= showAuditStatus ? 8L : 4L;
            }
            maskVisibility = showMask ? 0 : 8;
            if (showAuditStatus) {
                auditStatusVisibility = 0;
            } else {
                auditStatusVisibility = 8;
            }
        } else {
            maskVisibility = 0;
            auditStatusVisibility = 0;
        }
        // Example: an auditing, unfailed item with sale status 1 gets the mask visible, the status
        // text visible in the assist color with the uploading string, and the fail icon gone.
        if ((flags & 3L) != 0L) {
            this.auditStatusView.setTextColor(auditStatusColor);
            this.auditStatusView.setVisibility(auditStatusVisibility);
            TextViewBindingAdapter.setText(this.auditStatusView, auditStatusString);
            this.maskView.setVisibility(maskVisibility);
            this.auditFailIcon.setVisibility(auditFailVisibility);
            DishBindingAdapter.setImageWithRadius(this.dishImage, imageUrl, placeholder, 2);
            DishBindingAdapter.setPriceText(this.priceText, showPrice);
            TextViewBindingAdapter.setText(this.nameText, name);
        }
    }

    private NgDishMenuItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AddSubNumberLayout) bindings[13], (NGCheckBox) bindings[11], (View) bindings[2], (LinearLayout) bindings[7], (ImageView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[12], (LabelsView) bindings[9], (RelativeLayout) bindings[8], (RelativeLayout) bindings[10], (TextView) bindings[6], (TextView) bindings[5]);
        // This all-ones value is replaced by the full-rebind bit when invalidateAll runs at the
        // end of the constructor.
        this.dirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        // Clearing the tags drops the binding layout tags now that the views are held directly.
        relativeLayout.setTag(null);
        TextView textView = (TextView) bindings[4];
        this.auditStatusView = textView;
        textView.setTag(null);
        this.maskView.setTag(null);
        this.auditFailIcon.setTag(null);
        this.dishImage.setTag(null);
        this.priceText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false without touching the item; a value that is not a DishItemVO
        // for the item id throws ClassCastException.
        if (BR.item == variableId) {
            setItem((DishItemVO) variable);
        } else {
            return false;
        }
        return true;
    }
}
