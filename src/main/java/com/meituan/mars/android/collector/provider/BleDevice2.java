package com.meituan.mars.android.collector.provider;

public class BleDevice2 {
    /**
     * Bluetooth type. 0 for iBeacon records, 1 for generic BLE records
     */
    public byte bletype;

    public BleDevice2(int type) {
        // The cast keeps only the low 8 bits, so the type must fit in a byte; the constructors
        // here pass only 0 or 1.
        this.bletype = (byte) type;
    }

    public static class BleGenericDevice extends BleDevice2 {
        // mac address
        public byte[] mac;

        // user friendly device name
        public String name;

        /**
         * Bluetooth sub-type
         */
        public byte blesubtype = 1;

        public BleGenericDevice() {
            // Type 1 marks a generic record; blesubtype is a separate field that also starts at 1.
            super(1);
            // Preallocated to the 6 bytes of a Bluetooth device address, so mac is never null
            // after construction.
            this.mac = new byte[6];
        }
    }

    /**
     * Inherits type 1 and the 6-byte mac; public_address and random_address are not allocated and
     * start as null.
     */
    public static class BleExtendedInfo extends BleGenericDevice {
        // advertisement flags
        public short flag;

        // advertisement of local name heard
        public String local_name;
        // tx power level
        public byte txpower;

        // service uuid heard
        public String svc_uuid;
        // Uuid in Service Data
        public String svc_data_uuid;
        // Service Data content
        public String svc_data_content;
        // service solicitation uuid heard
        public String svc_solicitation;

        // manufactury data company num
        public short manufac_data_company_code;
        // Manufactury Data content
        public String manufac_data_content;

        // Appearance
        public String appearance;

        // URI
        public String uri;

        // BLE feature comes in advertisement
        public String le_feature;

        // advertise interval
        public short advertise_interval;

        // BLE slave connect interval min
        public short slave_connect_interval_min;

        // BLE slave connect interval max
        public short slave_connect_interval_max;

        // Public Address
        public byte[] public_address;

        // Random Address
        public byte[] random_address;
    }

    public static class BleIBeacon extends BleDevice2 {
        public byte[] mac;		//mac address
        public byte txpower;	//tx power
        public byte rssi;				//rssi of the received advertisement
        public String name;
        public String uuid;
        /**
         * iBeacon major and minor are unsigned 16-bit values; an int holds 0 to 65535 without
         * turning negative.
         */
        public int major;				//major number of the iBeacon
        public int minor;				//minor number of the iBeacon
        public short dist;	// distance
        public short age;

        public BleIBeacon() {
            // Type 0 marks an iBeacon record.
            super(0);
            this.mac = new byte[6];
        }
    }
}
