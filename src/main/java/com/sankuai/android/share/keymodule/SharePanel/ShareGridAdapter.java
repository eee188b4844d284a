/*
 * Binds share menu items into cells that show an icon, a name and an optional bubble label. With
 * bubble texts present and a ShareActivity context, click wiring, the bubble's placement and the
 * report are done inside a one-shot global layout listener, because they need the measured bubble
 * text width. Without bubble texts they are done at bind time. The report listener fires when the
 * last position is bound, with either the activity's share items or this adapter's list. Each
 * ViewHolder keeps the bubble's original left margin, so rebinding a recycled cell shifts the
 * bubble from the same base.
 */
package com.sankuai.android.share.keymodule.SharePanel;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.android.share.R;
import com.sankuai.android.share.ShareActivity;
import com.sankuai.android.share.common.util.ShareFlags;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import unnamed.ImageSaver;
import unnamed.MenuItem2;
import unnamed.ShareLogger;

public class ShareGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<MenuItem2> items;
    private HashMap<String, String> shareParams;
    private boolean narrow;

    public ShareGridAdapter(Context context, List<MenuItem2> items, HashMap<String, String> shareParams, boolean narrow) {
        this.context = context;
        this.items = items;
        this.shareParams = shareParams;
        this.narrow = narrow;
    }

    /**
     * Out-of-range positions give null. onBindViewHolder then skips the cell content but still
     * attaches the touch listener.
     */
    private MenuItem2 getItem(int position) {
        return position >= 0 && position < getItemCount() ? items.get(position) : null;
    }

    private void onItemClicked(MenuItem2 item, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }

    /**
     * Dims the cell to half alpha on down and restores it on up or cancel; a move leaves it
     * unchanged. Returning false leaves the event unconsumed, so the click listener still fires.
     */
    private static boolean applyPressAlpha(RecyclerView.ViewHolder viewHolder, View view, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                viewHolder.itemView.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                viewHolder.itemView.setAlpha(1f);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            final MenuItem2 item = getItem(position);
            if (item != null) {
                // For an item with index 262144 and a non-empty summary, Picasso loads the summary
                // string as the image source, showing the default share icon while loading and on
                // error.
                if (item.getIndex() == 262144 && !TextUtils.isEmpty(item.getSummary())) {
                    Picasso.with(holder.icon.getContext())
                            .load(item.getSummary())
                            .centerCrop()
                            .placeholder(R.drawable.share_ic_base_share_default)
                            .error(R.drawable.share_ic_base_share_default)
                            .into(holder.icon);
                } else {
                    // Cancelling any pending Picasso request on this recycled ImageView stops a
                    // load begun for an earlier item from overwriting the icon set here.
                    Picasso.with(holder.icon.getContext()).cancelRequest(holder.icon);
                    if (item.getIcon() != null) {
                        holder.icon.setImageDrawable(item.getIcon());
                    } else {
                        // With no drawable, getCount() is used as the drawable resource id.
                        holder.icon.setImageResource(item.getCount());
                    }
                }
                if (item.getIndex() == 262144 && !TextUtils.isEmpty(item.getHint())) {
                    holder.nameView.setText(item.getHint());
                } else {
                    holder.nameView.setText(item.getName());
                }

                // Only when ShareFlags is disabled and the adapter is not narrow does the root
                // cell get WRAP_CONTENT width.
                if (!ShareFlags.isEnabled() && !narrow) {
                    viewHolder.itemView.findViewById(R.id.share_item_root).getLayoutParams().width = ViewGroup
                            .LayoutParams.WRAP_CONTENT;
                }

                // The bubble branch needs non-empty bubble texts. Only a ShareActivity context
                // gets a bubble, a click listener and a report here.
                if (shareParams != null && shareParams.size() > 0) {
                    if (context instanceof ShareActivity) {
                        final String bubbleText = ((ShareActivity)context).getBubbleText(item.getIndex());
                        holder.bubbleView.setText(bubbleText);
                        // The listener waits for layout because the bubble's text width is known
                        // only after layout. It removes itself at the end of its first call in
                        // both branches, so each bind sets up the cell once.
                        holder.bubbleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            // Looks up the item at click time through the position captured at
                            // bind.
                            private void dispatchClick(int position, View view) {
                                if (itemClickListener != null) {
                                    itemClickListener.onItemClick(items.get(position));
                                }
                            }

                            @Override
                            public void onGlobalLayout() {
                                int textWidth = holder.bubbleView.getLayout().getWidth();
                                // Text up to 32dp wide counts as fitting: the item's label becomes
                                // the bubble text. Wider or zero-width text leaves the label
                                // unchanged.
                                if (textWidth > 0 && textWidth <= ImageSaver.dpToPx(context, 32)) {
                                    items.get(position).setLabel(bubbleText);
                                }
                                // The click listener is attached only after the first layout pass,
                                // not at bind time.
                                holder.itemView.setOnClickListener(view -> dispatchClick(position, view));

                                // Binding the last position reports the activity's share items,
                                // not this adapter's list.
                                if (position == items.size()-1 && reportListener != null) {
                                    reportListener.onReport(((ShareActivity)context).getShareItems());
                                    ShareLogger.logShare("分享面板MV-有气泡分支-修复方式上报MV");
                                }

                                if (textWidth > 0 && textWidth <= ImageSaver.dpToPx(context, 32)) {
                                    holder.bubbleView.setVisibility(View.VISIBLE);
                                    int width = holder.bubbleView.getWidth();
                                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)holder.bubbleView.getLayoutParams();
                                    // Shifts the bubble so its center sits 15dp right of its
                                    // original left margin. Example: a 40px-wide bubble with 15dp
                                    // = 30px adds 10px.
                                    if (holder.bubbleLeftMargin == null) {
                                        // The first shift records the layout's left margin. Later
                                        // rebinds then start from that value instead of adding the
                                        // offset again.
                                        holder.bubbleLeftMargin = layoutParams.leftMargin;
                                    }
                                    layoutParams.leftMargin = holder.bubbleLeftMargin + ImageSaver.dpToPx(context, 15) - width / 2;
                                    holder.bubbleView.setLayoutParams(layoutParams);
                                    holder.bubbleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } else {
                                    // INVISIBLE rather than GONE keeps the bubble's space in the
                                    // cell layout.
                                    holder.bubbleView.setVisibility(View.INVISIBLE);
                                    holder.bubbleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        });
                    }
                } else {
                    // Without bubbles the click is wired at once, with the item captured at bind.
                    holder.itemView.setOnClickListener(view -> onItemClicked(item, view));
                    // Binding the last position sends the activity's share items when the context
                    // is a ShareActivity, and this adapter's own list otherwise.
                    if (position == items.size() - 1 && reportListener != null) {
                        if (context instanceof ShareActivity) {
                            reportListener.onReport(((ShareActivity) context).getShareItems());
                            ShareLogger.logShare("分享面板MV-无气泡分支-修复方式上报MV");
                        } else {
                            reportListener.onReport(items);
                            ShareLogger.logShare("分享面板MV-无气泡分支-旧方式上报MV");

                        }
                    }
                }

            }

            // The press-alpha listener is attached even when the position has no item.
            viewHolder.itemView.setOnTouchListener((view, event) -> applyPressAlpha(viewHolder, view, event));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public List<MenuItem2> getItems() {
        return items;
    }

    public void setNarrow(boolean narrow) {
        this.narrow = narrow;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameView;
        public TextView bubbleView;
        /**
         * Null until the bubble is first shifted; then it holds the bubble's base left margin for
         * this holder.
         */
        public Integer bubbleLeftMargin;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.share_image);
            nameView = (TextView) itemView.findViewById(R.id.share_name);
            bubbleView = (TextView) itemView.findViewById(R.id.share_shareBubbleTextView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the returned view itself.
        return new ViewHolder(inflater.inflate(R.layout.share_griditem_base_share, parent, false));
    }

    /**
     * Both listeners may stay null; every use checks for null first.
     */
    private OnReportListener reportListener;
    private OnItemClickListener itemClickListener;

    public void setReportListener(OnReportListener reportListener) {
        this.reportListener = reportListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnReportListener {
        void onReport(List<MenuItem2> items);
    }

    public interface OnItemClickListener {
        void onItemClick(MenuItem2 item);
    }
}
