/*
 * Records one bundle page visit with its enter and exit times; it is Serializable.
 */
package com.meituan.android.mrn.engine;

import android.text.TextUtils;

import java.io.Serializable;

public class MRNInstanceRecord implements Serializable{
    public String bundleName;

    public long pageEnterTime;

    public long pageExitTime;

    public MRNInstanceRecord(String bundleName, long enterTime, long exitTime) {
        this.bundleName = bundleName;
        pageEnterTime = enterTime;
        pageExitTime = exitTime;
    }

    /**
     * Identity is the bundle name plus the enter time, so two records that differ only in exit
     * time are equal.
     */
    @Override
    public boolean equals(Object anObject) {
        if (anObject instanceof MRNInstanceRecord) {
            MRNInstanceRecord record = (MRNInstanceRecord) anObject;
            return TextUtils.equals(bundleName, record.bundleName) &&
                    this.pageEnterTime == record.pageEnterTime;
        }
        return false;
    }

    /**
     * Hashes the concatenated string, e.g. bundle "a" with enter time 5 hashes "a5". A null bundle
     * name gives 0, which is consistent with equals.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        if (bundleName != null) {
            hash = (bundleName + pageEnterTime).hashCode();
        }
        return hash;
    }


}
