/*
 * Data-binding class for a promotion dish row that binds a DishExtensionInfoTO and a
 * DishExtensionAdapter3 to its views. Each setter stores its variable, sets a bit in dirtyFlags
 * and requests a rebind. The bits are 1 for extensionInfo, 2 for dishState and 4 for
 * invalidateAll. executeBindings then takes and clears the flags and updates only the views whose
 * inputs changed. The name, price, status text and their visibilities come from the info object.
 * The adapter text and visibility come from the adapter applied to that same info object.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import android.databinding.DataBindingComponent;

public class DishPromotionItemBinding extends DishBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the bindings array for the views the layout finds by id (slots 6
     * and 7); the other slots come from binding tags.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView priceView;
    private long dirtyFlags;

    public DishPromotionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of view slots; the private constructor casts indices 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the invalidate-all bit, which executeBindings treats as a change to every
            // variable.
            this.dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public void setDishState(@Nullable DishExtensionAdapter3 param) {
        dishState = param;
        synchronized (this) {
            dirtyFlags |= 2L;
        }

        notifyPropertyChanged(BR.dishState);
        super.requestRebind();
    }

    @Override
    public void setExtensionInfo(@Nullable DishExtensionInfoTO param) {
        extensionInfo = param;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(BR.extensionInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reading and clearing under the lock means a setter that runs during binding leaves
            // its bit set for the next pass instead of being lost.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        DishExtensionInfoTO infoTO = extensionInfo;
        DishExtensionAdapter3 adapter = dishState;

        String time = null;
        String price = null;
        String priceStr = null;

        int priceVisibility = 0;
        int timeVisibility = 0;

        String adapterPriceStr = null;
        int adapterPriceBgVisibility = 0;

        if ((dirty & 7L) != 0L) {
            // Bits 1 and 4: the info object changed, or everything is invalid.
            long dirty_1 = dirty & 5L;
            if (dirty_1 != 0L) {
                Integer saleStatus = null;
                Integer dishType = null;
                Integer status = null;
                // With no info object the strings stay null and the three codes go through
                // NgBoxUtils.intOrDefault with default 0.
                if (infoTO != null) {
                    saleStatus = infoTO.getSaleStatus();
                    dishType = infoTO.getDishType();
                    price = infoTO.getNameWithSpec();
                    priceStr = infoTO.getPriceStr();
                    status = infoTO.getStatus();
                }

                int saleStatusInt = NgBoxUtils.intOrDefault(saleStatus, 0);
                int dishTypeInt = NgBoxUtils.intOrDefault(dishType, 0);
                int statusInt = NgBoxUtils.intOrDefault(status, 0);

                // Example: a dish whose type equals DishType.COMBO.getType() gets priceVisibility
                // 0 (View.VISIBLE); any other type gets 8 (View.GONE).
                boolean isCombo = dishTypeInt == DishType.COMBO.getType();

                time = DishStatusUtils.getSealStatusDescription(statusInt, saleStatusInt);
                // The status view shows only when getSealStatusDescription returns non-empty text.
                boolean showTime = !TextUtils.isEmpty(time);

                if (dirty_1 != 0L) {
                    dirty = dirty | (isCombo ? 16 : 8);
                }

                if ((dirty & 5) != 0) {
                    dirty = dirty | (showTime ? 64 : 32);
                }

                priceVisibility = isCombo ? 0 : 8;
                timeVisibility = showTime ? 0 : 8;
            }

            // This runs on any dirty bit, including an info change, because the adapter's text and
            // visibility are computed from infoTO. With a null adapter the text stays null and the
            // visibility stays 0 (View.VISIBLE).
            if (adapter != null) {
                adapterPriceBgVisibility = adapter.getStatusVisibility(infoTO);
                adapterPriceStr = adapter.getStatusText(infoTO);
            }
        }

        if ((5L & dirty) != 0L) {
            // price holds the name-with-spec text and goes to nameTextView, while priceStr goes to
            // priceTextView.
            priceView.setVisibility(priceVisibility);
            TextViewBindingAdapter.setText(priceTextView, priceStr);
            TextViewBindingAdapter.setText(nameTextView, price);
            TextViewBindingAdapter.setText(statusTextView, time);
            statusTextView.setVisibility(timeVisibility);
        }

        if ((7L & dirty) != 0L) {
            TextViewBindingAdapter.setText(adapterStatusView, adapterPriceStr);
            adapterStatusView.setVisibility(adapterPriceBgVisibility);
        }
    }

    private DishPromotionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 7, 3, 5, 1 and 4 go to the base class's views, slot 0 is the root and slot 2 is
        // priceView. The 0 is the number of observable fields, so onFieldChange has nothing to
        // track.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (LinearLayout) bindings[7], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[4]);
        // -1 is overwritten by invalidateAll at the end of the constructor, which queues a full
        // first bind.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.priceView = (TextView) bindings[2];
        this.priceView.setTag(null);
        this.adapterStatusView.setTag(null);
        this.priceTextView.setTag(null);
        this.nameTextView.setTag(null);
        this.statusTextView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds8.ng_iv_promotion_buy_addition_normal_operate_icon, 6);
        viewsWithIds.put(ViewIds8.ng_ll_dish_name, 7);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.dishState == variableId) {
            setDishState((DishExtensionAdapter3) variable);
        } else if (BR.extensionInfo == variableId) {
            setExtensionInfo((DishExtensionInfoTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
