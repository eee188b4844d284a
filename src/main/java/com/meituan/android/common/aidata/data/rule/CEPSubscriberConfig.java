/*
 * Immutable holder for a list of feature names, assembled through its Builder.
 */
package com.meituan.android.common.aidata.data.rule;

import java.util.List;

public class CEPSubscriberConfig {
    private List<String> mFeatureList;

    private CEPSubscriberConfig(List<String> featureList) {
        this.mFeatureList = featureList;
    }

    public List<String> getFeatureList() {
        return mFeatureList;
    }

    public final static class Builder {
        private List<String> mFeatureList = null;

        /**
         * If featureList is never called, the built config returns null from getFeatureList.
         */
        public CEPSubscriberConfig build() {
            return new CEPSubscriberConfig(mFeatureList);
        }

        public Builder featureList(List<String> featureList) {
            this.mFeatureList = featureList;
            return this;
        }
    }
}
