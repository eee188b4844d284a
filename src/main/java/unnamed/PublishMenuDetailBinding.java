/*
 * Binds a PublishMenuDetailTO to a detail screen: it maps the layout's views into fields, then
 * copies the detail's texts, row visibilities and a switch state onto them. The constructor maps
 * 21 view slots, clears their tags and calls invalidateAll. setMenuDetail and invalidateAll only
 * set bits in dirtyFlags and request a rebind. executeBindings later takes those bits, reads the
 * detail once and writes every view. dirtyFlags is shared between these methods and is only read
 * or written inside synchronized(this).
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.PublishMenuDetailTO;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

public class PublishMenuDetailBinding extends PublishDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives slots 19 and 20 of the bindings array to two views found by id; the static block at
     * the end of the class fills it.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Bit 1 means menuDetail changed and bit 2 means a full rebind is pending. The starting -1 is
     * replaced by 2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final NestedScrollView scrollRoot;
    @NonNull
    private final TextView timePeriodsText;
    @NonNull
    private final LinearLayout excludeContainer;
    @NonNull
    private final TextView excludeText;
    @NonNull
    private final LinearLayout forceContainer;
    @NonNull
    private final TextView forceText;
    @NonNull
    private final TextView createTimeText;
    @NonNull
    private final TextView effectTimeText;
    @NonNull
    private final TextView creatorText;
    @NonNull
    private final TextView listTitleText;
    @NonNull
    private final TextView deliveryMenuNameText;
    @NonNull
    private final TextView deliveryMenuIdText;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final LinearLayout categoryContainer;
    @NonNull
    private final TextView multiSaleTimeText;
    @NonNull
    private final LinearLayout saleWeekContainer;
    @NonNull
    private final TextView saleWeekText;
    @NonNull
    private final LinearLayout deliveryMenuContainer;

    public PublishMenuDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot count, indices 0 to 20, and it must match the casts in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only bits 1 and 2 are ever stored here; the branch bits below are set on a local
            // copy.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR: bit 2 stands for everything bit 1 does, plus the fixed
            // switch title and bold style.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void setMenuDetail(@Nullable PublishMenuDetailTO menuDetail) {
        // The field is stored before bit 1 is set, so the rebind it triggers reads the new object.
        this.menuDetail = menuDetail;
        synchronized(this) {
            this.dirtyFlags |= 1L;

        }
        notifyPropertyChanged(BR.menuDetail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change made while binding sets its
        // bit again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String creatorName = null;
        String forceStr = null;
        Long deliveryMenuId = null;
        int menuStatusValue = 0;
        String multiSaleTimeStr = null;
        String effectTimeStr=null;
        String timePeriodsStr=null;
        String saleWeekStr=null;
        String excludeStr = null;
        String deliveryMenuName = null;
        String deliveryMenuIdStr = null;
        boolean isStart=false;
        String menuStatusStr=null;
        Integer menuStatus = null;
        String listTitle = null;
        String createTimeStr =null;
        // The detail is read once into a local, so every value below comes from the same object.
        PublishMenuDetailTO detail = this.menuDetail;
        long deliveryMenuIdValue = 0L;

        boolean isCategory = false;
        boolean isForceStrEmpty = false;
        boolean isExcludeStrEmpty = false;
        int categoryVisibility = 0;

        // 3 is bit 1 or bit 2. A null detail leaves every text null and isCategory false, and
        // menuStatus unboxes to 0. The screen then shows id "0", the first status label and the
        // switch on.
        if ((dirtyFlags & 3L) != 0L) {
            if (detail != null) {
                creatorName = detail.getCreatorName();
                forceStr=detail.getForceStr();
                deliveryMenuId = detail.getDeliveryMenuId();
                multiSaleTimeStr = detail.multiSaleTimeRangeStr();
                effectTimeStr=detail.menuEffectTimeStr();
                timePeriodsStr=detail.timePeriodsStr();
                saleWeekStr = detail.getSaleWeekStr();
                excludeStr = detail.getExcludeStr();
                deliveryMenuName = detail.getDeliveryMenuName();
                menuStatus = detail.getMenuStatus();
                isCategory = detail.isCategory();
                listTitle = detail.getListTitle();
                createTimeStr=detail.createTimeStr();
            }

            // Records which branch was taken as bit 8 or bit 4 of the local flags; these bits are
            // not tested later in this method.
            if ((dirtyFlags & 3L) != 0L) {
                if (isCategory) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            // TextUtils.isEmpty is true for both null and "".
            isForceStrEmpty = android.text.TextUtils.isEmpty(forceStr);
            // safeUnbox turns a null Long into 0L. For example, a null id shows as "0" and 12345L
            // shows as "12345".
            deliveryMenuIdValue = ViewDataBinding.safeUnbox(deliveryMenuId);
            isExcludeStrEmpty = android.text.TextUtils.isEmpty(excludeStr);
            menuStatusValue = ViewDataBinding.safeUnbox(menuStatus);
            // 8 == View.GONE: category menus hide the delivery menu rows
            categoryVisibility = isCategory ? 8 : 0;

            if ((dirtyFlags & 3L) != 0L) {
                // Bit 1024 marks force text present. The 0x410 test below depends on it.
                dirtyFlags |= isForceStrEmpty ? 2048L : 1024L;
            }

            if ((dirtyFlags & 3L) != 0L) {
                // Bit 16 marks exclude text present, the other half of the 0x410 test.
                dirtyFlags |= isExcludeStrEmpty ? 32L : 16L;
            }

            deliveryMenuIdStr = String.valueOf(deliveryMenuIdValue);
            // Only status 0 counts as started; any other value, such as 1, gives false.
            isStart = menuStatusValue == 0 ? true : false;

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= isStart ? 512L : 256L;
            }

            // The first label is used for status 0 and the second for every other status.
            menuStatusStr = isStart ? "启用" : "停用";
        }

        // category flag is only needed when the force or exclude text is present
        boolean detailIsCategory = false;
        // 0x410 is 1024 or 16, so isCategory is read again only when force or exclude text exists.
        // Otherwise detailIsCategory stays false, which is harmless because both rows are hidden
        // anyway for empty text.
        if ((dirtyFlags & 0x410L) != 0L) {
            if (detail != null) {
                detailIsCategory = detail.isCategory();
            }
        }

        boolean hideExclude = false;
        boolean hideForce = false;
        int forceVisibility = 0;
        int excludeVisibility = 0;
        // A row is hidden when its text is empty, or when its text is present and the menu is a
        // category. For example, exclude "A" with category true gives GONE, and "A" with category
        // false gives VISIBLE.
        if ((3L & dirtyFlags) != 0L) {
            if (isExcludeStrEmpty) {
                hideExclude = true;
            } else {
                hideExclude = detailIsCategory;
            }

            if (isForceStrEmpty) {
                hideForce = true;
            } else {
                hideForce = detailIsCategory;
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (hideExclude) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (hideForce) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            // 8 is View.GONE and 0 is View.VISIBLE.
            excludeVisibility = hideExclude ? 8 : 0;
            forceVisibility = hideForce ? 8 : 0;
        }

        // Every view write sits behind bit 1 or 2, so a pass with neither bit set changes nothing.
        if ((3L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.timePeriodsText, timePeriodsStr);
            this.excludeContainer.setVisibility(excludeVisibility);
            TextViewBindingAdapter.setText(this.excludeText, excludeStr);
            this.forceContainer.setVisibility(forceVisibility);
            TextViewBindingAdapter.setText(this.forceText, forceStr);
            TextViewBindingAdapter.setText(this.createTimeText,createTimeStr);
            TextViewBindingAdapter.setText(this.effectTimeText,effectTimeStr);
            TextViewBindingAdapter.setText(this.creatorText, creatorName);
            TextViewBindingAdapter.setText(this.listTitleText, listTitle);
            TextViewBindingAdapter.setText(this.deliveryMenuNameText, deliveryMenuName);
            TextViewBindingAdapter.setText(this.deliveryMenuIdText, deliveryMenuIdStr);
            TextViewBindingAdapter.setText(this.statusText, menuStatusStr);
            // The same categoryVisibility hides the category, sale-week and delivery-menu
            // containers together.
            this.categoryContainer.setVisibility(categoryVisibility);
            TextViewBindingAdapter.setText(this.multiSaleTimeText, multiSaleTimeStr);
            this.saleWeekContainer.setVisibility(categoryVisibility);
            TextViewBindingAdapter.setText(this.saleWeekText, saleWeekStr);
            this.deliveryMenuContainer.setVisibility(categoryVisibility);
            // The switch is on exactly when the status label is the first one.
            NGSwitchLineView.setSwitch(this.switchLine, isStart);
        }

        // Runs only on bit 2 (invalidateAll), not on each setMenuDetail, so the fixed title and
        // bold style are set once per full rebind.
        if ((dirtyFlags & 2L) != 0L) {
            NGSwitchLineView.setTextBold(this.switchLine, true);
            NGSwitchLineView.setTitle(this.switchLine, "启用菜单");
        }

    }

    private PublishMenuDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets slots 19, 1 and 20. The other slots are cast here, so each index
        // must match the layout's view order or the cast fails at runtime.
        super(bindingComponent, root, 0, (LinearLayout)bindings[19], (NGSwitchLineView)bindings[1], (RecyclerView)bindings[20]);
        this.scrollRoot = (NestedScrollView)bindings[0];
        // Clears the tag each bound view carried from the layout.
        this.scrollRoot.setTag((Object) null);
        this.timePeriodsText = (TextView)bindings[10];
        this.timePeriodsText.setTag((Object)null);
        this.excludeContainer = (LinearLayout)bindings[11];
        this.excludeContainer.setTag((Object)null);
        this.excludeText = (TextView)bindings[12];
        this.excludeText.setTag((Object)null);
        this.forceContainer = (LinearLayout)bindings[13];
        this.forceContainer.setTag((Object)null);
        this.forceText = (TextView)bindings[14];
        this.forceText.setTag((Object)null);
        this.createTimeText=(TextView)bindings[15];
        this.createTimeText.setTag((Object)null);
        this.effectTimeText=(TextView)bindings[16];
        this.effectTimeText.setTag((Object)null);
        this.creatorText = (TextView)bindings[17];
        this.creatorText.setTag((Object)null);
        this.listTitleText = (TextView)bindings[18];
        this.listTitleText.setTag((Object)null);
        this.deliveryMenuNameText = (TextView)bindings[2];
        this.deliveryMenuNameText.setTag((Object)null);
        this.deliveryMenuIdText = (TextView)bindings[3];
        this.deliveryMenuIdText.setTag((Object)null);
        this.statusText=(TextView)bindings[4];
        this.statusText.setTag((Object)null);
        this.categoryContainer = (LinearLayout)bindings[5];
        this.categoryContainer.setTag((Object)null);
        this.multiSaleTimeText = (TextView)bindings[6];
        this.multiSaleTimeText.setTag((Object)null);
        this.saleWeekContainer = (LinearLayout)bindings[7];
        this.saleWeekContainer.setTag((Object)null);
        this.saleWeekText = (TextView)bindings[8];
        this.saleWeekText.setTag((Object)null);
        this.deliveryMenuContainer = (LinearLayout)bindings[9];
        this.deliveryMenuContainer.setTag((Object)null);
        // switchLine is the superclass field set from slot 1 in the super call.
        this.switchLine.setTag((Object)null);
        this.setRootTag(root);
        // Leaves dirtyFlags at 2 and schedules the first full bind.
        this.invalidateAll();
    }

    static {
        // Runs once when the class loads, before any constructor reads viewsWithIds in
        // mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(IdRes2.ng_switch_container, 19);
        viewsWithIds.put(IdRes2.ng_time_publish_rcv, 20);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.menuDetail == variableId) {
            // null passes this cast, but an object of another type throws ClassCastException.
            setMenuDetail((PublishMenuDetailTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
