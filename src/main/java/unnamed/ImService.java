/*
 * Declares a data store addressed by a string tag or by a class. get and storeClass return
 * builders that both configure storage and add or remove entries. observeKey and observeClass
 * return builders that narrow events before a predicate is registered.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

public interface ImService {
    /**
     * 获取指定key的数据
     */
    @NonNull
    <T> StoreBuilder<T> get(@NonNull String tag);

    /**
     * 观察指定key的数据
     */
    @NonNull
    <T> ObservableBuilder<T> observeKey(String tag);

    /**
     * 监听指定class的数据
     */
    @NonNull
    <T> ObservableBuilder<T> observeClass(@NonNull Class<T> clazz);

    /**
     * 为指定class创建数据
     */
    @NonNull
    <T> StoreBuilder<T> storeClass(@NonNull Class<T> clazz);

    interface Listenable<T> {
        void addListener(DataEvents.Predicate<T> predicate);
    }

    interface ObservableBuilder<T> extends Listenable<T> {
        /**
         * 指定监听的类型
         */
        @CheckResult
        ObservableBuilder<T> withTypes(short... shortType);

        /**
         * Each configuration call is marked CheckResult, so its returned builder should be kept in
         * the chain rather than discarded.
         */
        @CheckResult
        ObservableBuilder<T> distinct();

        @CheckResult
        ObservableBuilder<T> autoDispose();
    }

    interface Container<T> {
        void add(T newData);

        void remove(T removeBey);

        boolean isEmpty();
    }

    /**
     * Because it extends Container, the same chained builder that sets limit, context, type or
     * retention adds and removes the data itself.
     */
    interface StoreBuilder<T> extends Container<T> {
        /**
         * 修改数据存储的上限
         */
        @CheckResult
        StoreBuilder<T> withLimit(@IntRange(from = 0) int maxCount);

        @CheckResult
        StoreBuilder<T> withContext(Context context);

        /**
         * 设置类型type
         */
        @CheckResult
        StoreBuilder<T> withType(short shortType);

        /**
         * 保留数据
         */
        @CheckResult
        StoreBuilder<T> retain();
    }
}
