/*
 * RecyclerView adapter listing verification options as two kinds of rows: title rows and content
 * rows. getItemViewType picks the kind from each item's getItemType, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills the row from the same item, so all three must
 * agree on the type values. An optional OnItemClickListener, set through setOnItemClickListener,
 * receives the item behind a tapped row.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.epassport.manage.customerv2.model.VerificationAdapterInfo;

import java.util.ArrayList;

public class VerificationAdapter extends RecyclerView.Adapter {

    private ArrayList<VerificationAdapterInfo> items;
    private static int TYPE_TITLE = 1;
    private static int TYPE_CONTEXT = 2;
    public OnItemClickListener listener;

    public VerificationAdapter(ArrayList items) {
        super();
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Only an item type of exactly 1 gives a title row; any other value, such as 0 or 3,
        // becomes TYPE_CONTEXT (2).
        return this.items.get(position).getItemType() == TYPE_TITLE ? TYPE_TITLE : TYPE_CONTEXT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The holder's class, not the item type, decides which fields are set, and a content row
        // shows both the mode name and the hint.
        if (holder instanceof TitleViewHolder) {
            ((VerificationAdapter.TitleViewHolder) holder).titleTv.setText(this.items.get(position).getFindCategoryModeName());

        } else {
            VerificationAdapter.ContextViewHolder viewHolder = (ContextViewHolder) holder;
            viewHolder.modeTv.setText(this.items.get(position).getFindCategoryModeName());
            viewHolder.describeTv.setText(this.items.get(position).getFindCategoryHint());
        }

        // The click handler is attached only if a listener exists at bind time, and rows bound
        // earlier keep whatever handler they had until they are bound again. It reports the item
        // at the position captured during this bind.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.onItemClick(items.get(position));
                }
            });
        }

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any view type other than TYPE_TITLE inflates the content layout.
        if (viewType == TYPE_TITLE) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes2.customer_find_account_verification_title_item, parent, false));
        } else {
            return new ContextViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes2.customer_find_account_verification_context_item, parent, false));

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(VerificationAdapterInfo item);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;

        public TitleViewHolder(@NonNull View view) {
            super(view);
            this.titleTv = view.findViewById(IdRes4.title_item_tv);
        }

    }

    public class ContextViewHolder extends RecyclerView.ViewHolder {

        private TextView modeTv, describeTv;

        public ContextViewHolder(@NonNull View view) {
            super(view);
            this.modeTv = view.findViewById(IdRes4.verification_mode_tv);
            this.describeTv = view.findViewById(IdRes4.describe_tv);
        }

    }
}
