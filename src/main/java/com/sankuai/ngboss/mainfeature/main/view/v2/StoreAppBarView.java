package com.sankuai.ngboss.mainfeature.main.view.v2;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.support.annotation.Nullable;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.choosestore.view.ChooseStoreActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Pair;
import unnamed.MessageCountResponse;
import unnamed.SearchTitle;
import unnamed.StoreAppBarData;
import unnamed.TimeFilterOption;
import com.sankuai.ngboss.mainfeature.main.model.TimeRangeResp;

/**
 * The store bar at the top of the home and report tabs: store title with its tag and switch arrow,
 * the role name, the unread-message badge, the time filter and the smart-search entry. Its state
 * is one StoreAppBarData, bound from the page's view model with bindData.
 */
public class StoreAppBarView extends LinearLayout {
    private static final int MAX_UNREAD_SHOWN = 99;
    private final TextView titleText;
    private final TextView tagText;
    private final TextView arrowText;
    private final TextView roleNameText;
    private final TextView unreadText;
    private final TextView timeFilterText;
    private final TextView smartSearchText;

    public StoreAppBarView(Context context) {
        this(context, null);
    }

    public StoreAppBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelOffset(R.dimen.ng_px20);
        setPadding(padding, padding, padding, padding);
        titleText = addText(R.color.NGTitleColor);
        tagText = addText(R.color.NGTitleColor);
        arrowText = addText(R.color.NGTitleColor);
        arrowText.setText("\u25BE");
        roleNameText = addText(R.color.NGSubTitleColor);
        unreadText = addText(R.color.NGCautionColor);
        timeFilterText = addText(R.color.NGSubTitleColor);
        smartSearchText = addText(R.color.NGBrandColor);
        smartSearchText.setText(R.string.search_description);
        // A tap on the store name or its arrow opens the store chooser where the bar's data lets the
        // store be switched (the arrow shows then), as the main screen's store name does.
        OnClickListener chooseStore = view -> {
            if (arrowText.getVisibility() == VISIBLE) {
                ChooseStoreActivity.Companion.start((Activity) getContext());
            }
        };
        titleText.setOnClickListener(chooseStore);
        arrowText.setOnClickListener(chooseStore);
    }

    private TextView addText(int colorRes) {
        TextView view = new TextView(getContext());
        view.setTextColor(getResources().getColor(colorRes));
        view.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.ng_px20), 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Shows each StoreAppBarData the live data holds, for as long as owner is alive.
     */
    public void bindData(LifecycleOwner owner, LiveData<StoreAppBarData> data) {
        data.observe(owner, this::apply);
    }

    private void apply(@Nullable StoreAppBarData data) {
        if (data == null) {
            return;
        }
        setVisibility(data.getRootVisibility());
        if (data.getBackgroundResource() != 0) {
            setBackgroundResource(data.getBackgroundResource());
        } else {
            setBackgroundColor(data.getBackgroundColor());
        }
        titleText.setText(data.getStoreTitle());
        tagText.setText(data.getStoreTagText());
        tagText.setVisibility(data.getShowStoreTag());
        if (data.getStoreTagBackground() != 0) {
            tagText.setBackgroundResource(data.getStoreTagBackground());
        }
        if (data.getStoreTagTextColor() != 0) {
            tagText.setTextColor(data.getStoreTagTextColor());
        }
        arrowText.setVisibility(data.isCanSwitchStore() ? data.getShowStoreArrow() : GONE);
        roleNameText.setText(data.getRoleName());
        roleNameText.setVisibility(data.getShowRoleName());
        unreadText.setText(data.getNtfUnreadNum());
        unreadText.setVisibility(data.getShowNtfUnreadNum());
        timeFilterText.setVisibility(data.getShowTimeFilter());
        smartSearchText.setVisibility(data.getShowSmartSearch());
        if (!data.getSearchText().isEmpty()) {
            smartSearchText.setText(data.getSearchText());
        }
    }

    /**
     * Shows the selectable time range (begin ~ end day) that the time filter offers; a range
     * without both ends is left out.
     */
    public void setTimeFilterDialog(@Nullable TimeRangeResp resp) {
        if (resp == null || resp.getBeginTime() < 0 || resp.getEndTime() < 0) {
            timeFilterText.setText("");
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        timeFilterText.setText(format.format(new Date(resp.getBeginTime())) + " ~ " + format.format(new Date(resp.getEndTime())));
    }

    /**
     * The unread badge for a message count: its visibility (GONE without unread messages) and its
     * text (the badge number, or the total when the response asks for no special handling; "99+"
     * above 99).
     */
    public Pair<Integer, String> getUnreadInfo(@Nullable MessageCountResponse response) {
        int count = response == null ? 0
                : (response.isSpecialProcessTotal() ? response.getBadgeNum() : response.getTotal());
        if (count <= 0) {
            return new Pair<>(GONE, "");
        }
        return new Pair<>(VISIBLE, count > MAX_UNREAD_SHOWN ? MAX_UNREAD_SHOWN + "+" : String.valueOf(count));
    }

    /**
     * The time filter's (type, text) for the app bar data: type 0 without a chosen option, 1 with
     * one (this build's choice: TimeFilterOption holds no fields yet), and the range text shown.
     */
    public Pair<Integer, String> getTimeFilterInfo(@Nullable TimeFilterOption option) {
        return new Pair<>(option == null ? 0 : 1, timeFilterText.getText().toString());
    }

    /**
     * The smart-search entry's (type, text) for the app bar data: type 0 without a search title, 1
     * with one (this build's choice: SearchTitle holds no fields yet), and the entry's text shown.
     */
    public Pair<Integer, String> resolveSearchTitle(@Nullable SearchTitle title) {
        return new Pair<>(title == null ? 0 : 1, smartSearchText.getText().toString());
    }

    /**
     * The navigation row's top and bottom space in pixels (this build reads it as the bar's
     * vertical padding).
     */
    public void setNavHeight(int top, int bottom) {
        setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);
    }

    /**
     * What a tap on the smart-search entry does; null leaves the entry without an action.
     */
    public void setSmartSearchClick(@Nullable View.OnClickListener listener) {
        smartSearchText.setOnClickListener(listener);
        smartSearchText.setClickable(listener != null);
    }

    /**
     * Shows or hides the smart-search entry.
     */
    public void setSmartSearchVisible(boolean visible) {
        smartSearchText.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Home style (home and report tabs) draws the store title in bold.
     */
    public void setHomeStyle(boolean homeStyle) {
        titleText.setTypeface(null, homeStyle ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * Moves the store tag by x and y pixels from its place beside the title.
     */
    public void setStoreTagOffset(int x, int y) {
        tagText.setTranslationX(x);
        tagText.setTranslationY(y);
    }

    /**
     * Compact mode drops the bar's vertical padding (the report container draws its own top).
     */
    public void setCompactMode(boolean compact) {
        int padding = getResources().getDimensionPixelOffset(R.dimen.ng_px20);
        setPadding(padding, compact ? 0 : padding, padding, compact ? 0 : padding);
    }
}
