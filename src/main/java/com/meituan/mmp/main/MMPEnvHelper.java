package com.meituan.mmp.main;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.sniffer.Sniffer;

import com.meituan.mmp.lib.api.ApiFunction;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ApiFunctionSupplier;
import unnamed.PageNameHolder;

/**
 * The mini-program container's view of its host app: the application context and the container's
 * SharedPreferences files.
 */
public class MMPEnvHelper {
    private static final String PREFIX = "mmp_";
    private static final FaultReporter SNIFFER = new FaultReporter();
    private static final Map<String, ApiFunctionSupplier<?>> CUSTOM_APIS = new ConcurrentHashMap<>();

    private MMPEnvHelper() {
    }

    /**
     * Returns the application context (set by the Application at start).
     */
    public static Context getContext() {
        return PageNameHolder.getContext();
    }

    /**
     * Returns the container's SharedPreferences file of that name.
     */
    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(PREFIX + name, Context.MODE_PRIVATE);
    }

    /**
     * Returns the container's SharedPreferences file of that name, from the application context.
     */
    public static SharedPreferences getSharedPreferences(String name) {
        return getSharedPreferences(getContext(), name);
    }

    /**
     * Returns the reporter the container sends its own faults to.
     */
    public static FaultReporter getSniffer() {
        return SNIFFER;
    }

    /**
     * Registers the host app's own mini-program API under its name (a later registration replaces it).
     */
    public static void registerCustomApi(String name, ApiFunctionSupplier<?> supplier) {
        CUSTOM_APIS.put(name, supplier);
    }

    /**
     * Returns a new handler for one call of the host app's API of that name, or null when none is registered.
     */
    public static ApiFunction<?, ?> createApi(String name) {
        ApiFunctionSupplier<?> supplier = CUSTOM_APIS.get(name);
        return supplier == null ? null : supplier.get();
    }

    /**
     * Hands the container's fault reports to the sniffer monitoring SDK as abnormal events.
     */
    public static final class FaultReporter {

        /**
         * Reports a fault of {@code module} of this type, under the container's business "mmp".
         */
        public void report(String module, String type, String describe, String log) {
            Sniffer.smell("mmp", module, type, describe, log);
        }

        /**
         * Reports a fault of {@code module} of this type under the given business.
         */
        public void report(String business, String module, String type, String describe, String log) {
            Sniffer.smell(business, module, type, describe, log);
        }
    }
}
