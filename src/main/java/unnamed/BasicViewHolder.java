/*
 * Plain RecyclerView view holder that only wraps the given item view and adds no state of its own.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BasicViewHolder extends RecyclerView.ViewHolder {

    public BasicViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
