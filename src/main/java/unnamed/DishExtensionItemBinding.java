/*
 * Binds a DishSkuItem and a map of extension info keyed by dish id into name, price and two
 * extension text views of a dish row. Each setter stores its variable, sets its dirty bit under
 * the lock and requests a rebind. executeBindings() later takes and clears the bits and writes
 * only the views whose inputs changed. Bit 1 stands for the item, 2 for the map and 4 for a full
 * refresh. Name and price depend on the item only (mask 5), while the extension texts and their
 * visibility depend on both inputs (mask 7).
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;

import java.util.HashMap;
import android.databinding.DataBindingComponent;

public class DishExtensionItemBinding extends BaseDishExtensionItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mRootLayout;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds8.ng_dish_delete, 5);
    }

    public DishExtensionItemBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings fills a six-slot array from the view tree: slot 0 is the root layout and
        // slots 1 to 4 are the text views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or invalidateAll() until the next executeBindings()
            // clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 is in both masks read by executeBindings(), so it already covers
            // every field.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setItem(@Nullable DishSkuItem dishExtensionItem) {
        item = dishExtensionItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies observers of BR.item, then schedules executeBindings(); no view is updated
        // synchronously here.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setExtensionInfoMap(@Nullable HashMap<Long, DishExtensionInfoTO> hashMap) {
        extensionInfoMap = hashMap;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.extensionInfoMap);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Dirty bits: 1 = item, 2 = extension map, 4 = invalidate all
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DishSkuItem dishExtensionItem = item;
        HashMap<Long, DishExtensionInfoTO> hashMap = extensionInfoMap;
        int firstVisibility = 0;
        int secondVisibility = 0;
        String priceStr = null;
        String nameWithSpec;
        String firstText;
        String secondText;
        // Keeps only the three input bits; the later view writes test only masks 5 and 7.
        long changedFlags = dirtyFlags & 7;
        if (changedFlags != 0) {
            DishExtensionInfoTO info = dishExtensionItem != null ? dishExtensionItem.getDish() : null;
            // With no item or no dish the id becomes 0, and the extension lookups still run with
            // that id.
            long id = NgBoxUtils.longOrDefault(info != null ? info.getId() : 0L, 0L);
            boolean hasFirst = DishStatusUtils.hasFirstExtension(id, hashMap);
            String second = DishStatusUtils.getSecondExtensionText(id, hashMap);
            String first = DishStatusUtils.getFirstExtensionText(id, hashMap);
            boolean hasSecond = DishStatusUtils.hasSecondExtension(id, hashMap);
            if (changedFlags != 0) {
                dirtyFlags = hasFirst ? dirtyFlags | 64 : dirtyFlags | 32;
            }
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags = hasSecond ? dirtyFlags | 16 : dirtyFlags | 8;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so an absent extension takes no space in the
            // row.
            firstVisibility = hasFirst ? 0 : 8;
            secondVisibility = hasSecond ? 0 : 8;
            // Name and price are read only when the item or a full refresh is dirty; after
            // setExtensionInfoMap alone, dirtyFlags is 2 and 2 & 5 is 0, so they stay null but are
            // not written below either.
            if ((dirtyFlags & 5) != 0) {
                if (info != null) {
                    priceStr = info.getPriceStr();
                    nameWithSpec = info.getNameWithSpec();
                } else {
                    nameWithSpec = null;
                    priceStr = null;
                }
            } else {
                nameWithSpec = null;
            }
            secondText = second;
            firstText = first;
        } else {
            firstText = null;
            secondText = null;
            nameWithSpec = null;
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(nameText, nameWithSpec);
            TextViewBindingAdapter.setText(priceText, priceStr);
        }
        // Runs for any input change, so a new item also refreshes the extension texts, which are
        // looked up by that item's dish id.
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(firstExtensionText, firstText);
            firstExtensionText.setVisibility(firstVisibility);
            TextViewBindingAdapter.setText(secondExtensionText, secondText);
            secondExtensionText.setVisibility(secondVisibility);
        }
    }

    /**
     * Wires the mapped views into the base class, clears their tags, sets the root tag, then calls
     * invalidateAll() so the first pass binds everything.
     */
    private DishExtensionItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageView) bindings[5], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        // All bits set; invalidateAll() then replaces them with 4, so the first pass binds every field.
        mDirtyFlags = -1L;
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);
        nameText.setTag(null);
        priceText.setTag(null);
        firstExtensionText.setTag(null);
        secondExtensionText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setItem((DishSkuItem) variable);
        } else if (BR.extensionInfoMap == variableId) {
            // A value that is not a HashMap fails this cast with ClassCastException.
            setExtensionInfoMap((HashMap<Long, DishExtensionInfoTO>) variable);
        } else {
            return false;
        }
        return true;
    }
}
