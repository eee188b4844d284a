/*
 * Shows a fixed-title list of menu items passed in as JSON under the argument "menu_list".
 * Selection is tracked by MenuItemBinder. The fragment hands the selected item to the registered
 * listener when notifySelected is called. onInitBusinessView creates the binding, loads the
 * arguments into the adapter, then registers the binder and attaches the adapter to the
 * RecyclerView.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.bean.StoreMenuListTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;

public final class MenuPickerFragment extends BaseStateFragment<StateViewModel> {
    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    @NotNull
    private final List<StoreMenuListTO.MenuListItemTO> menuItems = new ArrayList<>();
    @Nullable
    private Function1<? super StoreMenuListTO.MenuListItemTO, Unit> onItemSelected;
    private BasePromotionMenuBinding binding;
    private MenuItemBinder menuItemBinder;

    @Override
    @NotNull
    protected StateViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(StateViewModel.class);
    }

    private void initArguments() {
        Bundle args = this.getArguments();
        if (args != null) {
            // A missing key falls back to an empty string. A null or empty parse result leaves the
            // list empty.
            Collection items = (ArrayList) JsonUtils3.fromJson(args.getString("menu_list", ""),
                    JsonUtils3.listTypeOf(StoreMenuListTO.MenuListItemTO.class));
            this.menuItems.clear();
            if (items != null && !items.isEmpty()) {
                this.menuItems.addAll(items);
            }

            this.adapter.setItems(this.menuItems);
        }

    }

    private void initView() {
        this.setTitle("\u9009\u62e9\u65f6\u6bb5\u83dc\u5355");
        this.menuItemBinder = new MenuItemBinder();
        this.adapter.register(StoreMenuListTO.MenuListItemTO.class, this.menuItemBinder);
        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // With no item animator, changes to rows are not animated.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        this.binding = BasePromotionMenuBinding.inflate(inflater, container, false);
        this.binding.setLifecycleOwner(this);
        this.binding.setViewModel(this);
        // The arguments are read before initView, and both need the binding inflated just above.
        this.initArguments();
        this.initView();
        return this.binding.getRoot();
    }

    public final void setOnItemSelectedListener(@Nullable Function1<? super StoreMenuListTO.MenuListItemTO, Unit> cb) {
        this.onItemSelected = cb;
    }

    /**
     * Needs onInitBusinessView to have run first, since menuItemBinder is created in initView. If
     * a listener is set but the view was never built, this throws NullPointerException.
     */
    public final void notifySelected() {
        Function1<? super StoreMenuListTO.MenuListItemTO, Unit> callback = this.onItemSelected;
        if (callback != null) {
            callback.invoke(this.menuItemBinder.getSelectedItem());
        }

    }

    public static final class Companion {
        private Companion() {
        }

    }
}
