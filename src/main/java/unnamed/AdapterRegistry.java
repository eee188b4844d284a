/*
 * Defines the registry that maps model classes to their item binders and position mappers. Each
 * registered type gets a view-type index, which later lookups use to return that type's binder and
 * mapper.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.annotation.NonNull;

/**
 * 子 adapter 层的抽象，作为一个组件统一管理子 adapter 的注册与查询。
 * 
 */
public interface AdapterRegistry {
    int size();

    int indexOfType(@NonNull Class<?> modelType);

    boolean containsType(@NonNull Class<?> modelType);

    @NonNull
    ItemViewBinder<?, ?> getItemDelegate(int viewType);

    @NonNull
    IndexedMapper<?> getItemBinder(int viewType);

    <T> void register(@NonNull Class<? extends T> modelType,
                      @NonNull ItemViewBinder<T, ?> itemDelegate,
                      @NonNull IndexedMapper<T> positionMapper);
}
