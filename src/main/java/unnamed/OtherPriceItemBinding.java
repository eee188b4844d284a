/*
 * Concrete binding for one other-price row, with two-way price text. executeBindings copies the
 * item's title and priceText into inputView and priceInput. It also attaches priceListener, which
 * writes edited text back through setPriceText. dirtyFlags bit 0b1 marks a new item and bit 0b10 a
 * full invalidation, and every pass clears the flags under the object's lock.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;

public class OtherPriceItemBinding extends OtherPriceItemBaseBinding {

    /**
     * The layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Gives the unit label and the separator line slots 3 and 4 of the binding array. Slots 0
        // to 2 hold the root and the two bound text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_sale_price_unit, 3);
        sViewsWithIds.put(R.id.ng_seg_line, 4);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    // writes the edited price back to the bound item
    private ChangeListener priceListener = new ChangeListener() {

        @Override
        public void onChange() {
            // The item is read when the text changes, so edits made while no item is set are
            // dropped.
            String newPrice = TextViewBindingAdapter.getTextString(priceInput);
            OtherPriceItemVO resolve = item;
            boolean boundVariables = resolve != null;
            if (boundVariables) {
                resolve.setPriceText(newPrice);
            }
        }
    };

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0b10.
     */
    private long dirtyFlags = -1L;

    public OtherPriceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // 5 is the size of the binding array that mapBindings fills: the root plus four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OtherPriceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (EditText) bindings[2]
                , (TextView) bindings[3] // R.id.ng_sale_price_unit
                , (View) bindings[4] // R.id.ng_seg_line
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The binding tags are cleared from the bound views, and setRootTag links this binding to
        // the root view.
        this.rootLayout.setTag(null);
        this.inputView.setTag(null);
        this.priceInput.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which sets both texts and attaches the watcher.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            // Reads under the same lock that setItem, invalidateAll and executeBindings use to
            // write the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Plain assignment rather than OR. A pending 0b1 is dropped, but 0b10 alone still
            // refreshes both texts.
            dirtyFlags = 0b10;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public void setItem(@Nullable OtherPriceItemVO item) {

        // The field is stored before the flag is raised, so a pass that sees the flag also sees
        // the new item.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0b1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        // The flags are copied and cleared under the lock. A change made during this pass raises
        // the flags again and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String androidTextTitle = null;
        String androidTextString = null;
        OtherPriceItemVO item = this.item;

        // Either bit triggers this. With only 0b1 after setItem, the texts refresh and the watcher
        // is left alone. With 0b10 both happen.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item, both texts stay null and the views are cleared.
            if (item != null) {
                // read item.title
                androidTextTitle = item.getTitle();
                // read item.priceText
                androidTextString = item.getPriceText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.inputView, androidTextTitle);
            TextViewBindingAdapter.setText(this.priceInput, androidTextString);
        }
        // The watcher is attached only on a full invalidation, not on every item change.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.priceInput, null, null, null, priceListener);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is handled. A value of the wrong type fails with ClassCastException in the
        // cast.
        if (BR.item == variableId) {
            setItem((OtherPriceItemVO) variable);
        } else {
            return false;
        }
        return true;
    }
}
