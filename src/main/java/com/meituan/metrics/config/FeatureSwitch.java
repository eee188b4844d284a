package com.meituan.metrics.config;

/**
 * One monitoring module's four switches, as the remote configuration sets them.
 */
public class FeatureSwitch {
    private boolean firstEnabled = true;
    private boolean secondEnabled = true;
    private boolean thirdEnabled = true;
    private boolean fourthEnabled = true;

    public boolean isFirstEnabled() {
        return firstEnabled;
    }

    public boolean isSecondEnabled() {
        return secondEnabled;
    }

    public boolean isThirdEnabled() {
        return thirdEnabled;
    }

    public boolean isFourthEnabled() {
        return fourthEnabled;
    }
}
