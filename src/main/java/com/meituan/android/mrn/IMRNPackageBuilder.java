package com.meituan.android.mrn;

import java.util.List;

import unnamed.ReactPackageProvider;

/**
 * Contributes React packages to MRN instances. Implementations are found through the service
 * loader under this interface's name.
 */
public interface IMRNPackageBuilder {

    /**
     * Returns the providers of the React packages this builder adds.
     */
    List<ReactPackageProvider> a();
}
