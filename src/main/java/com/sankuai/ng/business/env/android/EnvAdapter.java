/*
 * Binds a list of EnvConfig entries to cards in a RecyclerView. Each card shows the feature title,
 * the swimlane of the first config, the author, and one key/URL row per config. A click on a card
 * hands its EnvConfig to the OnItemClickListener given at construction. The holder's URL container
 * is tagged with the bound feature, so binding the same feature again skips rebuilding the rows.
 */
package com.sankuai.ng.business.env.android;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ng.common.env.bean.EnvConfig;

import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public class EnvAdapter extends RecyclerView.Adapter<EnvAdapter.MyViewHolder> {
    private Context mContext;
    private List<EnvConfig> mEnvConfigs;
    private OnItemClickListener mOnItemClickListener;

    public EnvAdapter(List<EnvConfig> envConfigs, Context context,
            OnItemClickListener onItemClickListener) {
        mEnvConfigs = envConfigs;
        mContext = context;
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Swaps the list reference and redraws every item; the adapter reads from whichever list it
     * was given last.
     */
    public void setEnvConfigs(List<EnvConfig> envConfigs) {
        mEnvConfigs = envConfigs;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EnvAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_env_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EnvAdapter.MyViewHolder holder, int position) {
        final EnvConfig envConfig = mEnvConfigs.get(position);
        // Entries are matched by feature text: when the holder already shows the same feature, the
        // title, swimlane, author and rows stay as they are, and only the click listener below is
        // refreshed.
        if (!StringUtils.contentEquals(envConfig.feature,
                (String) holder.mLinearLayout.getTag())) {
            holder.mTvTitle.setText(envConfig.feature);

            // Only the first config's swimlane is shown, and that swimlane also decides whether
            // the author is shown.
            String swimlaneId = envConfig.configList.get(0).swimlane;
            if (TextUtils.isEmpty(swimlaneId)) {
                holder.mTvId.setVisibility(View.GONE);
            } else {
                holder.mTvId.setText(swimlaneId);
                holder.mTvId.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(swimlaneId)) {
                holder.mTvAuthor.setVisibility(View.GONE);
            } else {
                holder.mTvAuthor.setText(envConfig.author);
                holder.mTvAuthor.setVisibility(View.VISIBLE);
            }

            // removeAllViews drops the rows of the item this holder showed before, and then one
            // row is inflated per config in list order.
            holder.mLinearLayout.setTag(envConfig.feature);
            holder.mLinearLayout.removeAllViews();
            for (EnvConfig.Config config : envConfig.configList) {
                LinearLayout l = (LinearLayout) LayoutInflater.from(mContext)
                        .inflate(R.layout.layout_env_url_list_item, null);
                TextView key = l.findViewById(R.id.tv_url_list_item_key);
                TextView value = l.findViewById(R.id.tv_url_list_item_url);
                key.setText(config.uniqueKey);
                value.setText(config.url);
                holder.mLinearLayout.addView(l);
            }
        }
        // Set on every bind, even when the content was skipped, because the listener captures this
        // position's EnvConfig.
        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(envConfig);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts whichever list setEnvConfigs or the constructor last supplied.
        return mEnvConfigs.size();
    }

    /**
     * Looks up the card's views once, so that binds reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView mCardView;
        private TextView mTvTitle;
        private TextView mTvId;
        private TextView mTvAuthor;
        private LinearLayout mLinearLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            mCardView = itemView.findViewById(R.id.view_env_item_root);
            mTvTitle = itemView.findViewById(R.id.tv_env_title);
            mTvId = itemView.findViewById(R.id.tv_env_id);
            mTvAuthor = itemView.findViewById(R.id.tv_env_author);
            mLinearLayout = itemView.findViewById(R.id.layout_url_list);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(EnvConfig envConfig);
    }
}
