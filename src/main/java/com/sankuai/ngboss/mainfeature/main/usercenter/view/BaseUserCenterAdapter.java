/*
 * Base RecyclerView adapter for the user center lists, holding the Context and an optional click
 * listener that subclasses call with an item's text. Its inner BaseViewHolder offers null-tolerant
 * helpers to set text and images or read text by view id. All of these go through findView, which
 * caches lookups per holder in a SparseArray so repeated binds skip findViewById.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BaseUserCenterAdapter<VH extends BaseUserCenterAdapter.BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected OnItemClickListener itemClickListener;

    public BaseUserCenterAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClicked(String item);
    }

    /**
     * Declared as an inner class, so every holder keeps a reference to its adapter; its own
     * itemView field shadows the inherited one and holds the same view.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        protected SparseArray<View> viewCache;

        public BaseViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            viewCache = new SparseArray<>();
        }


        public void setText(int viewId, String text) {
            TextView tv = findTextView(viewId);
            if (tv != null) {
                tv.setText(text);
            }
        }

        public void setImageResource(int viewId, int imageResId) {
            ImageView iv = findImageView(viewId);
            if (iv != null) {
                iv.setImageResource(imageResId);
            }
        }

        public String getText(int viewId) {
            TextView tv = findView(viewId);
            return tv == null ? "" : tv.getText().toString();
        }

        public TextView findTextView(int viewId) {
            return findView(viewId);
        }

        public ImageView findImageView(int viewId) {
            return findView(viewId);
        }


        // Looks the view up once and caches it by id.
        public <T extends View> T findView(int viewId) {
            // A null result, including an id cached after findViewById found nothing, triggers a
            // fresh lookup. The cast is unchecked, so a wrong view type fails with
            // ClassCastException only where the caller uses the result.
            View cacheView = viewCache.size() == 0 ? null : viewCache.get(viewId);
            if (cacheView == null) {
                View view = itemView.findViewById(viewId);
                viewCache.put(viewId, view);
                return (T) view;
            } else {
                return (T) cacheView;
            }
        }
    }
}
