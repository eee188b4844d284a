/*
 * Binds String items to rows of a multitype list. Each row is a BrowseSingleLineView built in code
 * from the Context given to the constructor, and binding hands the string to the holder's
 * bindTitle.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;

import org.jetbrains.annotations.NotNull;

public final class BrowseSingleLineAdapter extends ItemViewBinder<String, BrowseSingleLineViewHolder> {
    
    @NotNull
    private Context context;
    
    @Override
    protected void onBindViewHolder(@NotNull BrowseSingleLineViewHolder holder, @NotNull String item) {
        holder.bindTitle(item);
    }
    
    @NotNull
    @Override
    protected BrowseSingleLineViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // The inflater and parent are not used: the row view is built from the stored context
        // instead of being inflated into parent.
        BrowseSingleLineView browseSingleLineView = new BrowseSingleLineView(context);
        BrowseSingleLineViewHolder browseSingleLineViewHolder = new BrowseSingleLineViewHolder(browseSingleLineView);
        return browseSingleLineViewHolder;
    }
    
    public BrowseSingleLineAdapter(@NotNull Context context) {
        super();
        this.context = context;
    }
}
