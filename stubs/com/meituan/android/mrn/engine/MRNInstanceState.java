// Stand-in for the MRN SDK's engine states (com.meituan.android.mrn.engine.MRNInstanceState), which no registry serves.
package com.meituan.android.mrn.engine;

public enum MRNInstanceState {
    PENDING, READY, USED, DIRTY, ERROR, DESTROY
}
