package com.sankuai.meituan.mtlive.core;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * Base of the player engine registries: a subclass fills its engine and player class names per
 * engine type in init() and decides the engine type of a business; this class looks the classes up
 * and creates them by name.
 */
public abstract class BaseEngineRegistry {

    /** Engine type of the Tencent player. */
    protected int tencentType = EngineType.typeTx;
    /** Engine type of the system player (this build's choice: the tree gives it no number). */
    protected int systemType = 3;

    protected BaseEngineRegistry() {
        init();
    }

    /**
     * Fills the subclass's class name tables; runs once, from the constructor.
     */
    protected void init() {
    }

    /**
     * The engine type for businessKey, playerType being the caller's default.
     */
    protected abstract int resolveEngineType(String businessKey, int playerType);

    /** Engine class names by engine type. */
    protected abstract Map<Integer, String> getEngineClassNames();

    /** Player class names by engine type. */
    protected abstract Map<Integer, String> getPlayerClassNames();

    /**
     * The engine type for businessKey, or -1 when no player is registered for it.
     */
    public int getEngineType(String businessKey) {
        int type = resolveEngineType(businessKey, tencentType);
        Map<Integer, String> players = getPlayerClassNames();
        if (players == null || !players.containsKey(type)) {
            return -1;
        }
        return type;
    }

    /**
     * The player class name for businessKey, or null when none matches.
     */
    public String getPlayerClassForBusiness(String businessKey) {
        int type = getEngineType(businessKey);
        if (type == -1) {
            return null;
        }
        return getPlayerClassNames().get(type);
    }

    /**
     * Whether an engine of engineType is registered and its class is present in this app.
     */
    public boolean isEngineSupported(String businessKey, int engineType) {
        Map<Integer, String> engines = getEngineClassNames();
        String className = engines == null ? null : engines.get(engineType);
        if (className == null) {
            return false;
        }
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Creates className with a (Context, String businessKey) constructor, else a (Context) one,
     * else a no-argument one; null when the class is missing or cannot be made.
     */
    public Object createInstance(Context context, String businessKey, String className) {
        if (className == null) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(className);
            try {
                Constructor<?> constructor = clazz.getConstructor(Context.class, String.class);
                return constructor.newInstance(context, businessKey);
            } catch (NoSuchMethodException ignored) {
            }
            try {
                Constructor<?> constructor = clazz.getConstructor(Context.class);
                return constructor.newInstance(context);
            } catch (NoSuchMethodException ignored) {
            }
            return clazz.newInstance();
        } catch (Throwable e) {
            return null;
        }
    }
}
