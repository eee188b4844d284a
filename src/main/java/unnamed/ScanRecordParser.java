package unnamed;

import android.os.ParcelUuid;
import android.support.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a BLE advertisement (the raw scan record): a row of [length][type][data] structures,
 * of which it keeps the service UUIDs, the local name, the manufacturer data and the service data.
 */
public class ScanRecordParser {

    private static final String BASE_UUID_TAIL = "-0000-1000-8000-00805f9b34fb";

    private final List<ParcelUuid> serviceUuids = new ArrayList<>();
    private final ScanRecordData manufacturerData = new ScanRecordData();
    private final Map<ParcelUuid, byte[]> serviceData = new HashMap<>();
    private String deviceName;

    private ScanRecordParser() {
    }

    /**
     * Returns the parsed record, or null when there is no record or it is malformed.
     */
    @Nullable
    public static ScanRecordParser parse(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        ScanRecordParser parser = new ScanRecordParser();
        int pos = 0;
        try {
            while (pos < scanRecord.length) {
                int length = scanRecord[pos++] & 0xFF;
                if (length == 0) {
                    break;
                }
                int dataLength = length - 1;
                int type = scanRecord[pos++] & 0xFF;
                switch (type) {
                    case 0x02:
                    case 0x03:
                        parser.addUuids(scanRecord, pos, dataLength, 2);
                        break;
                    case 0x04:
                    case 0x05:
                        parser.addUuids(scanRecord, pos, dataLength, 4);
                        break;
                    case 0x06:
                    case 0x07:
                        parser.addUuids(scanRecord, pos, dataLength, 16);
                        break;
                    case 0x08:
                    case 0x09:
                        parser.deviceName = new String(copy(scanRecord, pos, dataLength), StandardCharsets.UTF_8);
                        break;
                    case 0x16:
                        parser.serviceData.put(uuidOf(scanRecord, pos, 2), copy(scanRecord, pos + 2, dataLength - 2));
                        break;
                    case 0x20:
                        parser.serviceData.put(uuidOf(scanRecord, pos, 4), copy(scanRecord, pos + 4, dataLength - 4));
                        break;
                    case 0x21:
                        parser.serviceData.put(uuidOf(scanRecord, pos, 16), copy(scanRecord, pos + 16, dataLength - 16));
                        break;
                    case 0xFF:
                        int id = ((scanRecord[pos + 1] & 0xFF) << 8) + (scanRecord[pos] & 0xFF);
                        parser.manufacturerData.put(id, copy(scanRecord, pos + 2, dataLength - 2));
                        break;
                    default:
                        break;
                }
                pos += dataLength;
            }
        } catch (Exception e) {
            LogUtil.error("unable to parse scan record: " + e.getMessage());
            return null;
        }
        return parser;
    }

    private void addUuids(byte[] record, int pos, int dataLength, int uuidLength) {
        for (int i = 0; i + uuidLength <= dataLength; i += uuidLength) {
            serviceUuids.add(uuidOf(record, pos + i, uuidLength));
        }
    }

    /** A 16-, 32- or 128-bit UUID, little-endian as the advertisement carries it. */
    private static ParcelUuid uuidOf(byte[] record, int pos, int uuidLength) {
        StringBuilder hex = new StringBuilder();
        for (int i = uuidLength - 1; i >= 0; i--) {
            hex.append(String.format("%02x", record[pos + i] & 0xFF));
        }
        if (uuidLength == 16) {
            hex.insert(20, '-').insert(16, '-').insert(12, '-').insert(8, '-');
            return ParcelUuid.fromString(hex.toString());
        }
        while (hex.length() < 8) {
            hex.insert(0, '0');
        }
        return ParcelUuid.fromString(hex + BASE_UUID_TAIL);
    }

    private static byte[] copy(byte[] record, int pos, int length) {
        if (length < 0 || pos + length > record.length) {
            throw new IllegalArgumentException("structure runs past the record");
        }
        byte[] out = new byte[length];
        System.arraycopy(record, pos, out, 0, length);
        return out;
    }

    @Nullable
    public String getDeviceName() {
        return deviceName;
    }

    public ScanRecordData getManufacturerData() {
        return manufacturerData;
    }

    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    public Map<ParcelUuid, byte[]> getServiceData() {
        return serviceData;
    }
}
