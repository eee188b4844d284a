/*
 * Popup offering four action views whose clicks all go to one OnItemClickListener as fixed
 * indices: delete 0, add 1, change 2, edit image 3. createContentView inflates the layout and
 * initViews attaches the click handlers to views found in that content view. The three visibility
 * setters look up views in the same content view, so they need it to exist before they are called.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.sankuai.ngboss.baselibrary.ui.pop.BasePopupWindow;
import com.sankuai.ngboss.mainfeature.table.viewmodel.OnItemClickListener;

public class TableBatchPopup extends BasePopupWindow {

    /**
     * Read at click time rather than captured, so a listener set after initViews still receives
     * clicks; while it is null, clicks are dropped.
     */
    public OnItemClickListener listener;

    @Override
    public void initViews() {
        contentView.findViewById(ViewIds8.tv_table_batch_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener tells the actions apart only by these indices, so renumbering
                    // one changes which action it sees.
                    listener.onItemClick(0);
                }
            }
        });
        contentView.findViewById(ViewIds8.tv_table_batch_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(1);
                }
            }
        });
        contentView.findViewById(ViewIds8.tv_table_batch_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(2);
                }
            }
        });
        contentView.findViewById(ViewIds8.tv_table_batch_edit_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(3);
                }
            }
        });
    }

    public TableBatchPopup(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        // Inflated with a null parent, so the layout params of the XML root are not applied.
        View inflate = LayoutInflater.from(context).inflate(LayoutRes4.ng_table_home_pop, null);
        return inflate;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setEditImgVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden action takes no space in the popup's layout.
        contentView.findViewById(ViewIds8.tv_table_batch_edit_img).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBatchChangeVisible(boolean visible) {
        contentView.findViewById(ViewIds8.tv_table_batch_change).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBatchDeleteVisible(boolean visible) {
        contentView.findViewById(ViewIds8.tv_table_batch_delete).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
