/*
 * Row holder that binds a plain string into a BrowseSingleLineView by setting it as the view's
 * title.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;

import org.jetbrains.annotations.NotNull;

public final class BrowseSingleLineViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept as the concrete view type, so binding needs no cast from itemView.
     */
    @NotNull
    private BrowseSingleLineView view;

    public BrowseSingleLineViewHolder(@NotNull BrowseSingleLineView view) {
        super(view);
        this.view = view;
    }

    public final void bindTitle(@NotNull String item) {
        this.view.setTitle(item);
    }
}
