package com.meituan.android.risk.mtretrofit.bean;

import java.util.List;

/**
 * Risk config as MTGuard.getRiskConfig() gives it (JSON, read with Gson).
 */
public class RiskConfigInfo {
    public Available available;
    public List<String> white_host;
    public List<String> black_host;
    public List<String> black_url;

    public static class Available {
        public boolean mt;
        public boolean mapi;
    }
}
