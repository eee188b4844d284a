/*
 * RecyclerView view holder that pairs an item view with a ListItemNode, which setNode can replace
 * later and toString includes as debug info.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewOverlay;

import com.meituan.android.mrn.component.list.node.ListItemNode;

public class ListItemViewHolder extends RecyclerView.ViewHolder {
    private ListItemNode itemNode;

    public ListItemViewHolder(View itemView, ListItemNode node) {
        super(itemView);
        if(node != null) {
            this.itemNode = node;
        }
    }

    /**
     * Removes whatever was drawn into the item view's overlay; does nothing when the view or its
     * overlay is null.
     */
    public void clearOverlay() {
        if( this.itemView != null) {
            ViewOverlay viewOverlay = this.itemView.getOverlay();
            if( viewOverlay != null) {
                viewOverlay.clear();
            }
        }
    }

    @Override
    public String toString() {
        String inspector = super.toString();
        // Extends RecyclerView's own description, e.g. "..., mViewType=2,mNode=<debug info>}".
        inspector += ", mViewType=" + this.getItemViewType() + ",mNode=" + this.getNode().getDebugInfo() + "}";
        return inspector;
    }

    public void setNode(ListItemNode node) {
        itemNode = node;
    }

    public ListItemNode getNode() {
        return this.itemNode;
    }

    public View getItemView() {
        return this.itemView;
    }
}
