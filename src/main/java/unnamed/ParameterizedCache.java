/*
 * Memoizes one TypeSerializer result per class and list of type arguments, calling compute only on
 * a cache miss. The class selects a soft-referenced TypeCache, created on demand. Inside it, a
 * concurrent map keyed by the argument list wrapped as TypeKey values holds the boxed results.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class ParameterizedCache<  T > implements Invocable<T> {
    @NotNull

    private final Function2<KClassRef<Object>, List<? extends TypeProjection>, TypeSerializer<T>> compute;
    @NotNull
     private final SerializerCache<TypeCache<T>> cache;

    public ParameterizedCache(@NotNull Function2<? super KClassRef<Object>, ? super List<? extends TypeProjection>, ? extends TypeSerializer<T>> compute) {
        Intrinsics.checkNotNullParameter(compute, "compute");
        this.compute = (Function2<KClassRef<Object>, List<? extends TypeProjection>, TypeSerializer<T>>)
                (Function2) compute;
        this.cache = new SerializerCache<>();
    }

    @Override
    @NotNull
    public Object invoke(@NotNull KClassRef<Object> kClassRef, @NotNull List<? extends TypeProjection> types) {
        Intrinsics.checkNotNullParameter(kClassRef, "key");
        Intrinsics.checkNotNullParameter(types, "types");
        Object obj=this.cache.get(ClassKeys.toKey(kClassRef));
        Intrinsics.checkNotNullExpressionValue(obj,"get(...)");
        SoftCache<TypeCache<T>> refValue = (SoftCache) obj;
        // The soft reference may have been cleared, in which case a fresh empty TypeCache is
        // obtained through getOrCreate and earlier results for this class are computed again.
        Object typeCache=refValue.reference.get();
        if (typeCache == null) {
             typeCache = refValue.getOrCreate((ResultSupplier<TypeCache<T>>) new ResultSupplier<TypeCache<T>>() {
                 @Override
                 public final TypeCache<T> invoke() {
                     return new TypeCache<T>();
                 }
             });
        }
        Collection keyTypes = new ArrayList(CollectionUtils5.collectionSizeOrDefault(types,10));
        Iterator it = types.iterator();
        while (it.hasNext()) {
            TypeProjection type = (TypeProjection) it.next();
            // The map key is this list of TypeKey wrappers, not the raw projections.
            keyTypes.add(new TypeKey(type));
        }
        List key = (List) keyTypes;
        ConcurrentMap map = TypeCache.getMap((TypeCache) typeCache);
        Object value = map.get(key);
        if (value == null) {
            Object result;
            try {
                // Any Throwable from compute is stored as a failure result, so the failure is
                // cached and compute is not rerun for the same key.
                result = Result3.of(this.compute.invoke(kClassRef, types));
            } catch (Throwable e) {
                result = Result3.of(ResultFailure.create(e));
            }
            Result3 boxed = Result3.box(result);
            // If another thread stored a value first, putIfAbsent returns it and that value wins,
            // so all callers for one key see the same result even if compute ran twice.
            Object putIfAbsent = map.putIfAbsent(key, boxed);
            value = putIfAbsent != null ? putIfAbsent : boxed;
        }
        Intrinsics.checkNotNullExpressionValue(value, "getOrPut(...)");
        return ((Result3)value).unwrap();
    }
}
