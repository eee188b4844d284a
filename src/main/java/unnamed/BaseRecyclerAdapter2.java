/*
 * Base class for RecyclerView adapters. It holds the context and an optional item-click listener
 * for subclasses, and provides a view holder that caches child views by id, so repeated binds of
 * the same row skip findViewById.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecyclerView adapter基类
 */
abstract public class BaseRecyclerAdapter2<VH extends BaseRecyclerAdapter2.BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public interface ItemClickListener{
        void onItemClick(String value);
    }

    protected Context context;
    protected ItemClickListener itemClickListener;

    public BaseRecyclerAdapter2(Context context) {
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener listener){
        itemClickListener = listener;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        protected SparseArray<View> views;

        public BaseViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            views = new SparseArray<>();
        }
        /**
         * Checks the per-holder cache first and falls back to rootView.findViewById, storing the
         * result. A null result is stored too, and because a null from the cache counts as a miss,
         * that id is searched again on every call. The cast to T is unchecked, so a wrong type
         * shows up as a ClassCastException at the caller's assignment.
         */
        public <T extends View> T findView(int viewId) {
            if (views.size() == 0) {
                View view = rootView.findViewById(viewId);
                views.put(viewId, view);
                return (T) view;
            } else {
                View view = views.get(viewId);
                if (view != null) {
                    return (T) view;
                } else {
                    view = rootView.findViewById(viewId);
                    views.put(viewId, view);
                    return (T) view;
                }
            }
        }

        public ImageView getImageView(int viewId) {
            return (ImageView) findView(viewId);
        }

        public TextView getTextView(int viewId) {
            return (TextView) findView(viewId);
        }

        /**
         * Returns an empty string when no view has this id. A view that exists but is not a
         * TextView still throws ClassCastException.
         */
        public String getText(int viewId) {
            TextView view = (TextView) findView(viewId);
            if (view != null){
                return view.getText().toString();
            }
            return "";
        }

    }
}
