/*
 * Fills a time-menu detail screen from a TimeMenuDetailTO through Android data binding: text
 * views, row visibility and a switch line. setTimeMenuDetail stores the object, sets dirty bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the
 * flags under the object lock. If either bit is set, it recomputes every value from the current
 * object and writes it to the views. Bit 0x2 also applies the switch's fixed title and bold style,
 * so these are set on full invalidations only.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MultiSaleTime;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuDetailTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuItemTO;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

public class TimeMenuDetailBinding2 extends TimeMenuDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that need an id but carry no binding expression get fixed slots 14 to 16 in the
        // bindings array, and the constructor reads them back from those slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_switch_container, 14);
        sViewsWithIds.put(ViewIds8.title, 15);
        sViewsWithIds.put(ViewIds8.ng_time_interval_menu_create_rcv, 16);
    }
    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final LinearLayout excludeLayout;
    @NonNull
    private final TextView excludeText;
    @NonNull
    private final LinearLayout forceLayout;
    @NonNull
    private final TextView forceText;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView saleWeekText;
    @NonNull
    private final LinearLayout timeRangeLayout;
    @NonNull
    private final TextView timeRangeText;
    @NonNull
    private final LinearLayout saleTimeLayout;
    @NonNull
    private final TextView saleTimeText;
    @NonNull
    private final LinearLayout weekLayout;
    @NonNull
    private final TextView weekText;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll() replaces this with 2 before the
     * first bind.
     */
    private long dirtyFlags = -1L;

    public TimeMenuDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree into a 17-slot array; slots 0 to 13 hold the views the
        // constructor then captures and untags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private TimeMenuDetailBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is the switch line, 14 the switch container, 16 the recycler view and 15 the
        // title, all handed to the base class, which keeps them as fields.
        super(bindingComponent, view, 0, (LinearLayout) bindings[14], (NGSwitchLineView) bindings[1], (RecyclerView) bindings[16], (TextView) bindings[15]);
        this.scrollView = (ScrollView) bindings[0];
        // Clearing each captured view's tag removes the marker mapBindings used to locate it.
        this.scrollView.setTag(null);
        this.excludeLayout = (LinearLayout) bindings[10];
        this.excludeLayout.setTag(null);
        this.excludeText = (TextView) bindings[11];
        this.excludeText.setTag(null);
        this.forceLayout = (LinearLayout) bindings[12];
        this.forceLayout.setTag(null);
        this.forceText = (TextView) bindings[13];
        this.forceText.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.saleWeekText = (TextView) bindings[3];
        this.saleWeekText.setTag(null);
        this.timeRangeLayout = (LinearLayout) bindings[4];
        this.timeRangeLayout.setTag(null);
        this.timeRangeText = (TextView) bindings[5];
        this.timeRangeText.setTag(null);
        this.saleTimeLayout = (LinearLayout) bindings[6];
        this.saleTimeLayout.setTag(null);
        this.saleTimeText = (TextView) bindings[7];
        this.saleTimeText.setTag(null);
        this.weekLayout = (LinearLayout) bindings[8];
        this.weekLayout.setTag(null);
        this.weekText = (TextView) bindings[9];
        this.weekText.setTag(null);
        this.switchLine.setTag(null);
        setRootTag(view);
        // Sets bit 0x2 and requests a rebind, which drives the first executeBindings, including
        // the one-time switch title and bold style.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters write under, so a bit set on another thread is
        // seen.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; a pending 0x1 is dropped, but 0x2 alone passes every 0x3
            // check in executeBindings().
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor was given 0 observable fields, so no field change can mark this
        // binding dirty.
        return false;
    }

    @Override
    public void setTimeMenuDetail(@Nullable TimeMenuDetailTO TimeMenuDetail) {
        // The object is stored before the bit is set, so a pass that sees bit 0x1 also reads the
        // new object.
        this.mTimeMenuDetail = TimeMenuDetail;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.timeMenuDetail);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear in one locked step: a bit set after this point schedules another
            // pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so every view in this pass is filled from the same object even if the setter
        // runs meanwhile.
        TimeMenuDetailTO timeMenuDetail = this.mTimeMenuDetail;
        String timeMenuDetailExcludeStr = null;
        String timeMenuDetailForceStr;
        int forceStrVisibility;
        int menuCategoryVisibility;
        String timeMenuIdText;
        String timeMenuDetailSaleTime;
        String timeMenuName;
        boolean timeMenuEnabled;
        int excludeStrVisibility;
        String timeMenuTimeRange;
        String saleWeekString;

        // Bit 0x1 (new object) and bit 0x2 (full invalidation) both require recomputing every
        // derived value from scratch.
        if ((dirtyFlags & 0x3L) != 0) {
            TimeMenuItemTO timeMenuDetailMenu;
            String forceStrToCheck;
            boolean timeMenuDetailMenuCategory;
            String excludeStrToCheck;
            // With a null detail every text stays null and the category flag is false; further
            // down, the id and status unbox to 0.
            if (timeMenuDetail != null) {
                timeMenuDetailMenu = timeMenuDetail.getMenu();
                forceStrToCheck = timeMenuDetail.getForceStr();
                timeMenuDetailMenuCategory = timeMenuDetail.getMenuCategory();
                excludeStrToCheck = timeMenuDetail.getExcludeStr();
                timeMenuDetailForceStr = timeMenuDetail.getForceStr();
                timeMenuDetailSaleTime = timeMenuDetail.getSaleTime();
                timeMenuTimeRange = timeMenuDetail.multiSaleTimeRangeStr();
            } else {
                timeMenuTimeRange = null;
                timeMenuDetailMenu = null;
                forceStrToCheck = null;
                excludeStrToCheck = null;
                timeMenuDetailForceStr = null;
                timeMenuDetailSaleTime = null;
                timeMenuDetailMenuCategory = false;
            }
            Long timeMenuDetailMenuId;
            Integer timeMenuDetailMenuStatus;
            MultiSaleTime timeMenuDetailMultiSaleTime;
            if (timeMenuDetailMenu != null) {
                timeMenuDetailMenuId = timeMenuDetailMenu.getPoiMenuId();
                timeMenuDetailMenuStatus = timeMenuDetailMenu.getStatus();
                timeMenuName = timeMenuDetailMenu.getName();
                timeMenuDetailMultiSaleTime = timeMenuDetailMenu.getMultiSaleTime();
            } else {
                timeMenuDetailMultiSaleTime = null;
                timeMenuDetailMenuId = null;
                timeMenuDetailMenuStatus = null;
                timeMenuName = null;
            }

            boolean forceStrEmpty = StringUtils2.isEmpty(forceStrToCheck);
            boolean excludeStrEmpty = StringUtils2.isEmpty(excludeStrToCheck);
            // The local copy gets one bit per condition: 0x80 or 0x40 for the force string, 0x8 or
            // 0x4 for the category, 0x20 or 0x10 for the exclude string.
            if ((dirtyFlags & 0x3L) != 0) {
                if (forceStrEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (timeMenuDetailMenuCategory) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (excludeStrEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // safeUnbox turns a null Long or Integer into 0, so a missing menu yields id 0 and
            // status 0, and the switch below turns on.
            long timeMenuId = ViewDataBinding.safeUnbox(timeMenuDetailMenuId);
            int timeMenuStatus = ViewDataBinding.safeUnbox(timeMenuDetailMenuStatus);

            // An empty force string hides its whole row; the exclude row below follows the same
            // rule.
            forceStrVisibility = forceStrEmpty ? View.GONE : View.VISIBLE;
            // A menu category hides the time range, sale time and weekday rows together, since all
            // three use this one value.
            menuCategoryVisibility = timeMenuDetailMenuCategory ? View.GONE : View.VISIBLE;
            excludeStrVisibility = excludeStrEmpty ? View.GONE : View.VISIBLE;

            String timeMenuDetailSaleWeek = null;
            if (timeMenuDetailMultiSaleTime != null) {
                timeMenuDetailSaleWeek = timeMenuDetailMultiSaleTime.getSaleWeek();
            }
            // An id of 1024 gives "1024", and a missing id gives "0".
            timeMenuIdText = String.valueOf(timeMenuId);
            // the switch is on when the menu status is 0
            timeMenuEnabled = timeMenuStatus == 0;
            // Called even when the sale week is null; whatever formatWeekdays returns then is what
            // saleTimeText shows.
            saleWeekString = MenuTimeFormatter.DEFAULT.formatWeekdays(timeMenuDetailSaleWeek);
            // Assigned only here; the exclude text keeps its initial null when this block is
            // skipped.
            timeMenuDetailExcludeStr = excludeStrToCheck;
        } else {
            // Java needs every local assigned on each path, but these defaults never reach a view,
            // because the same 0x3 test guards the writes below.
            saleWeekString = null;
            timeMenuName = null;
            timeMenuIdText = null;
            timeMenuTimeRange = null;
            timeMenuDetailForceStr = null;
            timeMenuDetailSaleTime = null;
            forceStrVisibility = 0;
            excludeStrVisibility = 0;
            menuCategoryVisibility = 0;
            timeMenuEnabled = false;
        }

        // No view is touched when neither bit 0x1 nor bit 0x2 is set.
        if ((dirtyFlags & 0x3L) != 0) {
            this.excludeLayout.setVisibility(excludeStrVisibility);
            TextViewBindingAdapter.setText(this.excludeText, timeMenuDetailExcludeStr);
            this.forceLayout.setVisibility(forceStrVisibility);
            TextViewBindingAdapter.setText(this.forceText, timeMenuDetailForceStr);
            TextViewBindingAdapter.setText(this.nameText, timeMenuName);
            // The id text goes to saleWeekText, the formatted weekdays to saleTimeText and the raw
            // sale time to weekText.
            TextViewBindingAdapter.setText(this.saleWeekText, timeMenuIdText);
            this.timeRangeLayout.setVisibility(menuCategoryVisibility);
            TextViewBindingAdapter.setText(this.timeRangeText, timeMenuTimeRange);
            this.saleTimeLayout.setVisibility(menuCategoryVisibility);
            TextViewBindingAdapter.setText(this.saleTimeText, saleWeekString);
            this.weekLayout.setVisibility(menuCategoryVisibility);
            TextViewBindingAdapter.setText(this.weekText, timeMenuDetailSaleTime);
            // Status 0 turns the switch on; status 1, or any other nonzero value, turns it off.
            NGSwitchLineView.setSwitch(this.switchLine, timeMenuEnabled);
        }
        // invalidateAll sets this bit and setTimeMenuDetail does not, so the title and bold style
        // are applied on the first bind and on later full invalidations, not on each new object.
        if ((dirtyFlags & 0x2L) != 0) {
            NGSwitchLineView.setTextBold(this.switchLine, Boolean.TRUE);
            NGSwitchLineView.setTitle(this.switchLine, "启用菜单");
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The value goes through setTimeMenuDetail, so it is marked dirty and rebound like a
        // direct call; a non-null value of another type throws ClassCastException at the cast.
        if (BR.timeMenuDetail == variableId) {
            setTimeMenuDetail((TimeMenuDetailTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
