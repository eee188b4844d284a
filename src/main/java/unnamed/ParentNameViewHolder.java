/*
 * Holds the parent-name TextView of a RecyclerView row, looked up once by id in the constructor.
 * Each row is set to GONE when its holder is created, and nothing in this class shows it again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

public final class ParentNameViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private TextView parentNameView;

    @NotNull
    public final TextView getParentNameView() {
        return this.parentNameView;
    }

    public ParentNameViewHolder(@NotNull final View itemView) {
        super(itemView);
        final View value = itemView.findViewById(R.id.ng_double_layer_parent_name);
        this.parentNameView = ((TextView)value);
        itemView.setVisibility(View.GONE);
    }
}
