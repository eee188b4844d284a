/*
 * ViewHolder that only holds the given item view, with no extra bindings.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PlainViewHolder extends RecyclerView.ViewHolder {
    public PlainViewHolder(View itemView) {
        super(itemView);
    }
}
