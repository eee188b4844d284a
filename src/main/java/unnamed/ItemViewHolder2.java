/*
 * Row holder for a category title: it keeps the binding and writes each bound string into the
 * binding's title view.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    
    @NotNull
    private final CategorySelectedItemTitleBinding binder;

    public ItemViewHolder2(@NotNull CategorySelectedItemTitleBinding binder) {
        super(binder.b());
        this.binder = binder;
    }
    
    public final void bindText(@NotNull String item) {
        binder.title.setText(item);
    }
}
