package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.passport.pojo.OAuthItem;

import java.util.List;

/**
 * Fills the other-log-in container with one tappable row per item, showing the item's name.
 */
public class OAuthItemsAdapter {

    private final List<OAuthItem> items;

    private final LinearLayout container;

    private OnItemClickListener listener;

    public OAuthItemsAdapter(List<OAuthItem> items, LinearLayout container) {
        this.items = items;
        this.container = container;
    }

    public OAuthItemsAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Replaces the container's rows with the items' rows.
     */
    public OAuthItemsAdapter build() {
        container.removeAllViews();
        int padding = (int) (12 * container.getResources().getDisplayMetrics().density);
        for (final OAuthItem item : items) {
            TextView row = new TextView(container.getContext());
            row.setText(item.name);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
            container.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(OAuthItem item);
    }
}
