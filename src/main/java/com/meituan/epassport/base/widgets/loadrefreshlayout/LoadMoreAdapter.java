/*
 * Base RecyclerView adapter that places an optional footer row after the subclass's rows.
 * Subclasses report their row count through setDataCount, and they build and bind rows through the
 * two abstract methods. The refresh layout sets the footer view and switches its state. The footer
 * exists as a row only while footerState is 1, and hasMore chooses between the load-more look with
 * a progress bar and the no-more look with side lines. Changes to the count and to the footer
 * state post notifyDataSetChanged through a Handler instead of calling it at once.
 */
package com.meituan.epassport.base.widgets.loadrefreshlayout;

import com.meituan.epassport.R;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;


public abstract class LoadMoreAdapter extends RecyclerView.Adapter {

    private static final int ITEM = 1;
    private static final int FOOTER = -1;

    private View footerView;
    /**
     * Number of subclass rows; they occupy positions 0 to dataCount - 1, so subclass positions
     * need no offset.
     */
    private int dataCount;
    /**
     * Either 0 or 1; added to the row count to include or drop the footer row.
     */
    private int footerState;
    private boolean hasMore = true;
    private Handler handler;

    public LoadMoreAdapter() {
        // Notifications run on the looper of the thread that built the adapter; building it on a
        // thread without a Looper throws.
        handler = new Handler();
    }

    public void setDataCount(int count) {
        this.dataCount = count;
        // The refresh runs on a later turn of the handler's loop, so RecyclerView sees the new
        // count only then.
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    void setFooterState(boolean loading, boolean hasMore) {
        if (loading) {
            // Example: 20 rows while loading give an item count of 21, with the footer at position
            // 20; not loading gives 20 and no footer.
            this.footerState = 1;
        } else {
            this.footerState = 0;
        }
        this.hasMore = hasMore;
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only if a GridLayoutManager is already set when the adapter is
        // attached.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // The footer spans the full row in a grid
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == ITEM) ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position dataCount is the footer; every other position is a row.
        if (position == dataCount) {
            return FOOTER;
        } else {
            return ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM) {
            return createItemHolder(viewGroup);
        } else {
            // Every footer holder wraps the same footerView, so setFooterView must have run before
            // a footer row is created.
            return new FooterViewHolder(footerView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof FooterViewHolder)) {
            // Rows receive their adapter position unchanged.
            bindItemHolder(holder, position);
        } else if (holder instanceof FooterViewHolder) {
            // The footer look is chosen again from hasMore on every bind.
            if (hasMore) {
                ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).contentText.setText("加载更多...");
                ((FooterViewHolder) holder).leftLine.setVisibility(View.GONE);
                ((FooterViewHolder) holder).rightLine.setVisibility(View.GONE);
            } else {
                ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                ((FooterViewHolder) holder).contentText.setText("没有更多数据");
                ((FooterViewHolder) holder).leftLine.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).rightLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataCount + footerState;
    }

    public abstract RecyclerView.ViewHolder createItemHolder(ViewGroup viewGroup);

    public abstract void bindItemHolder(RecyclerView.ViewHolder holder, int position);

    class FooterViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;
        TextView contentText;
        View leftLine;
        View rightLine;

        /**
         * Looks up the text, the progress bar and both side lines inside the footer layout;
         * binding assumes all four exist there.
         */
        FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            leftLine = itemView.findViewById(R.id.line_left);
            rightLine = itemView.findViewById(R.id.line_right);
        }
    }
}
