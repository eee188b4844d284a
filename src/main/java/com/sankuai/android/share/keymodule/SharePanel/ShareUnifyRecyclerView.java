/*
 * Sets up this RecyclerView for the share panel in one bindItems call. The call adds a spacing
 * decoration, picks the layout manager, turns off over-scroll for short lists, reads bubble texts
 * from a ShareActivity host, and installs a ShareGridAdapter with the given report and click
 * listeners.
 */
package com.sankuai.android.share.keymodule.SharePanel;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.sankuai.android.share.ShareActivity;

import java.util.HashMap;
import java.util.List;

import unnamed.ItemSpacingDecoration;
import unnamed.MenuItem2;

public class ShareUnifyRecyclerView extends RecyclerView {
    public ShareUnifyRecyclerView(Context context) {
        super(context);
    }

    public ShareUnifyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareUnifyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindItems(Activity activity, List<MenuItem2> shareItems, boolean horizontal, int horizontalAndVerticalSpacing,
        ShareGridAdapter.OnReportListener reportListener, ShareGridAdapter.OnItemClickListener itemClickListener){
        addItemDecoration(new ItemSpacingDecoration());
        // A false horizontal flag gives one horizontally scrolling row. True gives a grid whose
        // span count is horizontalAndVerticalSpacing; for example, 4 lays items out in four
        // columns.
        if (!horizontal) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            setLayoutManager(linearLayoutManager);
        } else {
            setLayoutManager(new GridLayoutManager(getContext(), horizontalAndVerticalSpacing));
        }

        // Lists of five or fewer items get no over-scroll effect. A null list skips this step.
        if (shareItems != null && shareItems.size() <= 5) {
            // This build reads the shrunk I1() as stopScroll(): its real name is stated nowhere.
            stopScroll();
            setOverScrollMode(OVER_SCROLL_NEVER);
        }

        HashMap<String, String> shareParams = null;
        // Any other host leaves shareParams null, so the adapter takes its no-bubble path.
        if (activity instanceof ShareActivity) {
            shareParams = ((ShareActivity) activity).getBubbleTexts();
        }


        // The horizontal flag becomes the adapter's narrow flag, which controls whether cells
        // switch to WRAP_CONTENT width.
        ShareGridAdapter adapter = new ShareGridAdapter(activity, shareItems, shareParams, horizontal);
        adapter.setReportListener(reportListener);
        adapter.setItemClickListener(itemClickListener);
        setAdapter(adapter);
    }
}
