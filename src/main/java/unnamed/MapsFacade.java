/*
 * Collects static map helpers under one class name, with each method forwarding its arguments
 * unchanged to MapFactoryFunctions, MapOperationFunctions or the MapsKt2 base class. Methods
 * marked PublishedApi are public so that Kotlin inline functions may call them.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

public final class MapsFacade extends MapsKt2 {
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @NotNull
    public static Map copyMap(@NotNull Map toMap) {
        return MapFactoryFunctions.copyMap(toMap);
    }

    @SinceKotlin(version = "1.3")
    @PublishedApi
    @NotNull
    public static Map createMapBuilder() {
        return MapFactoryFunctions.createMapBuilder();
    }

    @SinceKotlin(version = "1.3")
    @PublishedApi
    @NotNull
    public static Map createMapBuilder(int capacity) {
        return MapFactoryFunctions.createMapBuilder(capacity);
    }

    @PublishedApi
    public static int mapCapacity(int expectedSize) {
        return MapFactoryFunctions.mapCapacity(expectedSize);
    }

    @NotNull
    public static Map mapOf(@NotNull Pair5 pair) {
        return MapFactoryFunctions.mapOf(pair);
    }

    @NotNull
    public static SortedMap toSortedMap(@NotNull Map toSortedMap) {
        return MapFactoryFunctions.toSortedMap(toSortedMap);
    }

    @NotNull
    public static Map emptyMap() {
        return MapOperationFunctions.emptyMap();
    }

    @SinceKotlin(version = "1.1")
    public static Object getOrImplicitDefault(@NotNull Map map, Object key) {
        return MapOperationFunctions.getOrImplicitDefault(map, key);
    }

    @NotNull
    public static HashMap hashMapOf(@NotNull Pair5... pairArr) {
        return MapOperationFunctions.hashMapOf(pairArr);
    }

    @NotNull
    public static Map linkedMapOf(@NotNull Pair5... pair5Arr) {
        return MapOperationFunctions.linkedMapOf(pair5Arr);
    }

    @NotNull
    public static Map mapOf(@NotNull Pair5... pairArr) {
        return MapOperationFunctions.mapOf(pairArr);
    }

    @NotNull
    public static Map plusPair(@NotNull Map map, @NotNull Pair5 pair5) {
        return MapOperationFunctions.plusPair(map, pair5);
    }

    @NotNull
    public static Map plusMap(@NotNull Map map, @NotNull Map map2) {
        return MapOperationFunctions.plusMap(map, map2);
    }

    @NotNull
    public static Map toMap(@NotNull Iterable iterable) {
        return MapOperationFunctions.toMap(iterable);
    }

    @SinceKotlin(version = "1.1")
    @NotNull
    public static Map toSingletonMap(@NotNull Map map) {
        return MapOperationFunctions.toSingletonMap(map);
    }

    @SinceKotlin(version = "1.1")
    @NotNull
    public static Map toMutableMap(@NotNull Map map) {
        return MapOperationFunctions.toMutableMap(map);
    }

    /**
     * These two only redeclare the inherited MapsKt2 helpers and forward to them. A call written
     * as MapsFacade.toList binds to this static method, which hides the inherited one.
     */
    @NotNull
    public static ElementSequence asSequence(@NotNull Map asSequence) {
        return MapsKt2.asSequence(asSequence);
    }

    @NotNull
    public static List toList(@NotNull Map toList) {
        return MapsKt2.toList(toList);
    }
}
