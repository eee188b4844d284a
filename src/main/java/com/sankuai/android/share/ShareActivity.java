package com.sankuai.android.share;

import android.app.Activity;
import android.os.Bundle;

import com.sankuai.android.share.keymodule.SharePanel.ShareGridAdapter;
import com.sankuai.android.share.keymodule.SharePanel.ShareUnifyRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.MenuItem2;

/**
 * The share panel screen: shows the share channels in one grid row and, over a channel, the bubble
 * text given for it. Choosing a channel closes the panel.
 */
public class ShareActivity extends Activity {

    /**
     * Intent extra holding the bubble texts, a HashMap from channel key (the channel index as
     * text for grid items) to text. This build's choice of name: the tree states none.
     */
    public static final String EXTRA_BUBBLE_TEXTS = "extra_bubble_texts";

    private final List<MenuItem2> shareItems = new ArrayList<>();
    private HashMap<String, String> bubbleTexts = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);
        Serializable texts = getIntent() != null ? getIntent().getSerializableExtra(EXTRA_BUBBLE_TEXTS) : null;
        if (texts instanceof HashMap) {
            bubbleTexts = (HashMap<String, String>) texts;
        }
        ShareUnifyRecyclerView channels = (ShareUnifyRecyclerView) findViewById(R.id.share_panel_channels);
        // One grid column per channel, so all of them fit in a single row.
        channels.bindItems(this, shareItems, true, Math.max(1, shareItems.size()), null,
                new ShareGridAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(MenuItem2 item) {
                        finish();
                    }
                });
    }

    /**
     * The bubble text for a channel key, or null when none was given.
     */
    public String getBubbleText(String key) {
        return bubbleTexts.get(key);
    }

    /**
     * The bubble text for a grid channel, looked up by its index as text; null when none was given.
     */
    public String getBubbleText(int index) {
        return bubbleTexts.get(String.valueOf(index));
    }

    /**
     * The live map of bubble texts, not a copy.
     */
    public HashMap<String, String> getBubbleTexts() {
        return bubbleTexts;
    }

    /**
     * The live list of the channels the panel shows, not a copy.
     */
    public List<MenuItem2> getShareItems() {
        return shareItems;
    }
}
