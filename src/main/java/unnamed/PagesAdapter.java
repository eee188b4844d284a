/*
 * Shows a list of pages, where each page is a grid of Element items in its own nested
 * RecyclerView. Each page holder owns a MultiTypeAdapter that renders Element through
 * ElementAdapter4, tied to the shared hostView. onBindViewHolder feeds that adapter the page's
 * sublist and the current column count. setPages replaces both the pages and the column count and
 * rebinds everything.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import me.drakeet.multitype.MultiTypeAdapter;

public final class PagesAdapter extends RecyclerView.Adapter<PagesAdapter.PageViewHolder> {
    @NotNull
    private List<? extends List<Element>> pages;
    /**
     * The grid span count, applied on each bind; it is 4 until setPages supplies another.
     */
    private int columns;

    @NotNull
    private final BaseView hostView;

    public PagesAdapter(@NotNull BaseView hostView) {
        super();
        this.hostView = hostView;
        pages = CollectionUtils5.emptyList();
        columns = 4;
    }

    @NotNull
    @Override
    public PageViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        final RecyclerView pageView = new RecyclerView(parent.getContext());
        pageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Nested scrolling is turned off so the outer list handles scroll gestures, and the
        // wrap_content height lets the grid size itself to its rows.
        pageView.setNestedScrollingEnabled(false);
        return new PageViewHolder(pageView);
    }

    @Override
    public void onBindViewHolder(@NotNull PageViewHolder holder, int position) {
        final List<Element> pageElements = pages.get(position);
        // A new GridLayoutManager on every bind makes a changed column count apply to recycled
        // holders as well.
        holder.getRecyclerView().setLayoutManager(new GridLayoutManager(holder.getRecyclerView().getContext(), columns));
        holder.getAdapter().setItems(pageElements);
        holder.getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    public final void setPages(@NotNull List<? extends List<Element>> newPages, int columns) {
        // Keeps the caller's list itself, not a copy, so later edits to it need another setPages
        // or notify call to show.
        this.pages = newPages;
        this.columns = columns;
        notifyDataSetChanged();
    }

    /**
     * An inner class rather than a static one, so its adapter can reach the outer hostView.
     */
    public final class PageViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final RecyclerView recyclerView;
        @NotNull
        private final MultiTypeAdapter adapter;

        public PageViewHolder(@NotNull RecyclerView recyclerView) {
            super(recyclerView);
            this.recyclerView = recyclerView;
            final MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
            multiTypeAdapter.register(Element.class, new ElementAdapter4(hostView));
            adapter = multiTypeAdapter;
            recyclerView.setAdapter(adapter);
        }

        @NotNull
        public final RecyclerView getRecyclerView() {
            return recyclerView;
        }

        @NotNull
        public final MultiTypeAdapter getAdapter() {
            return adapter;
        }
    }
}
