/*
 * RecyclerView adapter that renders share items as icon-and-name grid cells and forwards taps to
 * an item-click listener. When extras are non-empty and the context is a ShareActivity, each cell
 * also gets a bubble label from that activity. In that case the click handler, the data-loaded
 * callback and the bubble visibility are wired at the first global layout, once the bubble text
 * width is known. Without extras they are wired at bind time. The data-loaded listener fires when
 * the last position is handled and receives the whole list.
 */
package com.sankuai.android.share.keymodule.SharePanel;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.android.share.R;
import com.sankuai.android.share.ShareActivity;
import com.sankuai.android.share.bean.ShareItem;
import com.sankuai.android.share.common.util.ShareImageUtils;

import java.util.HashMap;
import java.util.List;

public class SharePanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ShareItem> shareItems;
    private Context context;
    private OnItemClickListener itemClickListener;
    private OnDataLoadedListener dataLoadedListener;
    /**
     * Only its emptiness is checked; a non-empty map switches bubble mode on.
     */
    private HashMap<String, String> extras;

    public SharePanelAdapter(Context context, List<ShareItem> shareItems, HashMap<String, String> extras) {
        this.context = context;
        this.shareItems = shareItems;
        this.extras = extras;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareItemViewHolder(LayoutInflater.from(context).inflate(R.layout.share_griditem_base_share, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        if (holder0 instanceof ShareItemViewHolder) {
            final ShareItemViewHolder holder = ((ShareItemViewHolder) holder0);
            final ShareItem item = getItem(position);
            // getItem returns null for out-of-range positions, and then nothing is bound.
            if (item == null) return;
            // A drawable takes precedence over the resource id.
            if (item.getIconDrawable() != null) {
                holder.icon.setImageDrawable(item.getIconDrawable());
            } else {
                holder.icon.setImageResource(item.getIconRes());
            }
            holder.name.setText(item.getName());
            if (extras != null && extras.size() > 0) {
                // With extras present but a context that is not a ShareActivity, this cell gets no
                // click listener and no data-loaded callback.
                if (context instanceof ShareActivity) {
                    final String label = ((ShareActivity) context).getBubbleText(item.getKey());
                    holder.bubble.setText(label);
                    // The bubble is only shown once its laid-out text is narrow enough
                    holder.bubble.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Width in pixels of the laid-out bubble text; 0 means no text was
                            // laid out.
                            int length = holder.bubble.getLayout().getWidth();
                            if (length > 0 && length <= ShareImageUtils.dp2px(context, 30.0F)) {
                                // Writes the label back onto the list item, so the list passed to
                                // onDataLoaded carries bubble text only for labels that fit the
                                // 30dp limit.
                                shareItems.get(position).setBubbleText(label);
                            }
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (itemClickListener != null) {
                                        // Looks the item up by the position captured at bind time,
                                        // not by the item object.
                                        itemClickListener.onItemClick(shareItems.get(position));
                                    }

                                }
                            });
                            // In bubble mode this waits for the last cell's layout, so the list
                            // already holds the bubble texts set above. It fires again whenever
                            // that position is rebound.
                            if (position == shareItems.size() - 1 && dataLoadedListener != null) {
                                dataLoadedListener.onDataLoaded(shareItems);
                            }
                            if (length > 0 && length <= ShareImageUtils.dp2px(context, 30.0F)) {
                                holder.bubble.setVisibility(View.VISIBLE);
                                int width = holder.bubble.getWidth();
                                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.bubble.getLayoutParams();
                                // Moves the bubble so its centre sits 15dp past the original left
                                // margin. For example, a 40px bubble with 15dp = 45px adds 25px.
                                params.leftMargin = holder.baseLeftMargin;
                                params.leftMargin += ShareImageUtils.dp2px(context, 15.0F) - width / 2;
                                holder.bubble.setLayoutParams(params);
                                // Removing the listener makes each registration run once. Every
                                // rebind registers a new one.
                                holder.bubble.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                // INVISIBLE keeps the bubble's space in the layout, unlike GONE.
                                holder.bubble.setVisibility(View.INVISIBLE);
                                holder.bubble.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
                }
            } else {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(item);
                        }
                    }
                });
                // In plain mode the callback fires when the last position is bound, and again on
                // each rebind of it.
                if (position == shareItems.size()-1 && dataLoadedListener != null) {
                    dataLoadedListener.onDataLoaded(shareItems);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return shareItems == null ? 0 : shareItems.size();
    }

    private class ShareItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView bubble;
        /**
         * The layout's original left margin, captured once per holder. Each bind resets to it
         * before adding the offset, so recycled cells do not build up shifts.
         */
        private int baseLeftMargin;

        public ShareItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.share_image);
            name = itemView.findViewById(R.id.share_name);
            bubble = itemView.findViewById(R.id.share_shareBubbleTextView);
            baseLeftMargin = ((ConstraintLayout.LayoutParams) bubble.getLayoutParams()).leftMargin;
        }
    }

    private ShareItem getItem(int position) {
        // Guards both ends, so the caller gets null rather than an IndexOutOfBoundsException.
        if (position < 0 || position >= getItemCount()) return null;
        return shareItems.get(position);
    }

    public void setOnDataLoadedListener(OnDataLoadedListener dataLoadedListener) {
        this.dataLoadedListener = dataLoadedListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnDataLoadedListener {
        void onDataLoaded(List<ShareItem> shareItemList);
    }

    public interface OnItemClickListener {
        void onItemClick(ShareItem item);
    }
}
