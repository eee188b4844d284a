package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

/**
 * Base of a page that shows one dish list: the subclass makes the list adapter and says how the
 * list reloads; the list loads each time the page is added.
 */
public abstract class BaseListFragment<T extends StateViewModel> extends BaseStateFragment<T> {

    protected DishItemAdapter adapter;

    /**
     * Makes the adapter of the list; called once by initListView.
     */
    protected abstract DishItemAdapter createAdapter();

    /**
     * Reloads the list.
     */
    protected abstract void refresh();

    /**
     * Puts a vertical list with the adapter from createAdapter into the list layout.
     */
    protected void initListView(@NonNull NgBaseDishMenuFragmentBinding listBinding) {
        adapter = createAdapter();
        listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listBinding.recyclerView.setAdapter(adapter);
    }

    /**
     * The voice-assistant page code of this page; null when the page has none.
     */
    public Integer getEntryType() {
        return null;
    }

    @Override
    public void onFragmentAdd() {
        refresh();
    }
}
