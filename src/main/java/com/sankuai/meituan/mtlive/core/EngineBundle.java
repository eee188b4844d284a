/*
 * Holds three SalesChannel values through setters that overwrite any earlier value;
 * LiveEngineManager.getEngineBundle sets all three again each time it is called.
 */
package com.sankuai.meituan.mtlive.core;

public class EngineBundle {

    private SalesChannel secondary;
    private SalesChannel primary;
    private SalesChannel fallback;

    public void setPrimary(SalesChannel primary) {
        this.primary = primary;
    }

    public void setSecondary(SalesChannel secondary) {
        this.secondary = secondary;
    }

    public void setFallback(SalesChannel fallback) {
        this.fallback = fallback;
    }
}
