// Stand-in for ScanSetting of a BLE scan library (com.android.scancenter, not public, not served here):
// the settings of one scan request. Shrunk names as the callers use them:
// ScanSetting.b is the builder (b(int) scan mode, c(c) result config, d(String) key, a() build),
// ScanSetting.c the result config (c() buffer size, d() report selected, e() drop duplicates),
// ScanSetting.c.a its builder (b(boolean) -> d(), c(boolean) -> e(), a() build).
package com.android.scancenter.scan.setting;

import unnamed.ScanSettingBuilder;

public class ScanSetting {
    private final ScanSettingBuilder options;
    private final c config;
    private final String key;
    private final int scanMode;
    private String token;

    private ScanSetting(b builder) {
        this.options = builder.options;
        this.config = builder.config != null ? builder.config : new c.a().a();
        this.key = builder.key;
        this.scanMode = builder.scanMode;
    }

    /** the result config */
    public c a() {
        return this.config;
    }

    /** the scan mode (1 balanced, 2 low latency; 3 is read by the callers as batch scan) */
    public int c() {
        return this.scanMode;
    }

    /** the options built by ScanSettingBuilder.Builder */
    public ScanSettingBuilder getOptions() {
        return this.options;
    }

    /** the key the scan is kept under (set through b.d) */
    public String getCallback() {
        return this.key;
    }

    /** which device types the scan reports */
    public TypeConfig getTypeConfig() {
        return TypeConfig.ALL;
    }

    public void applyToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }

    public static class TypeConfig {
        /** 6 and up: every device type; below 6 a mask of BluetoothDevice.DEVICE_TYPE_* bits (this build's choice) */
        static final TypeConfig ALL = new TypeConfig(6);

        private final int type;

        TypeConfig(int type) {
            this.type = type;
        }

        public int getType() {
            return this.type;
        }
    }

    public static class b {
        private final ScanSettingBuilder options;
        private c config;
        private String key;
        private int scanMode;

        public b(ScanSettingBuilder options) {
            this.options = options;
        }

        public b b(int scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        public b c(c config) {
            this.config = config;
            return this;
        }

        public b d(String key) {
            this.key = key;
            return this;
        }

        public ScanSetting a() {
            return new ScanSetting(this);
        }
    }

    public static class c {
        private final int bufferSize;
        private final boolean reportSelected;
        private final boolean dropDuplicates;

        private c(a builder) {
            this.bufferSize = builder.bufferSize;
            this.reportSelected = builder.reportSelected;
            this.dropDuplicates = builder.dropDuplicates;
        }

        /** how many devices the result buffer keeps (0 or less: the callers' default) */
        public int c() {
            return this.bufferSize;
        }

        /** whether each found device is also reported as selected */
        public boolean d() {
            return this.reportSelected;
        }

        /** whether a device seen before is dropped */
        public boolean e() {
            return this.dropDuplicates;
        }

        public static class a {
            private int bufferSize;
            private boolean reportSelected;
            private boolean dropDuplicates;

            public a b(boolean reportSelected) {
                this.reportSelected = reportSelected;
                return this;
            }

            public a c(boolean dropDuplicates) {
                this.dropDuplicates = dropDuplicates;
                return this;
            }

            public c a() {
                return new c(this);
            }
        }
    }
}
