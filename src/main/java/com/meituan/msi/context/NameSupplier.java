package com.meituan.msi.context;

/**
 * Supplies a name to MSI (the default supplier has none).
 */
public interface NameSupplier {
    String getName();
}
