/*
 * Converts location-collection records between JSON objects and a compact binary layout in which
 * multi-byte numbers are little-endian and strings carry a one-byte length prefix. encode takes up
 * to 400 JSON records and writes each one into a 4096-byte scratch buffer held in the buffer and
 * writePos fields. It then appends the Bluetooth devices of the given CollectedValueSet and an
 * 8-byte CRC32, and joins the records. decode is static and reads the same field order back into
 * JSON, choosing optional sections by presence flags, counts and the record's version byte. Small
 * static helpers convert integers and MAC addresses in both directions.
 */
package com.meituan.mars.android.collector.provider;

import android.text.TextUtils;

import com.meituan.mars.android.libmain.utils.LogUtils;

import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * No field marks a tag or a boundary in the binary form, so decode can only read what encode
 * writes when both keep exactly the same field order and widths. The instance fields are scratch
 * state for one encode call. encode resets them for each record, and every private write helper
 * appends at writePos. Two concurrent encode calls on the same instance would therefore write into
 * the same buffer and position.
 */
public class LocationPayloadCodec {

    /**
     * Cell types that encode accepts. Type 1 cells are written as mcc, mnc, lac, cid and cgisig.
     * Type 2 cells add sid, nid, bid and two 4-byte coordinates. For any other cgitype, encode
     * writes a zero cell count and no cells.
     */
    private static final int[] VALID_CGI_TYPES = {1, 2};
    /**
     * Scratch bytes for the record being encoded. encode replaces it with a fresh 4096-byte array
     * at the start of each record and sets it to null once the record has been copied out. The
     * write helpers therefore only work while encode is running.
     */
    private byte[] buffer;
    /**
     * Index of the next free byte in buffer. Each helper stores at this index and then advances it
     * by exactly the number of bytes stored. At the end of a record, the value equals the record
     * length without its CRC.
     */
    private int writePos;

    /**
     * Writes the device count as one byte, then each device in list order, using the layout chosen
     * by bletype and, for type 1, by blesubtype. The count is cast straight to byte, so 130
     * devices are written as -126, and decode treats any non-positive count as no devices. encode
     * calls this once per record with the same CollectedValueSet, so every record of a call
     * carries the same device list.
     */
    private void appendBluetooths(CollectedValueSet collectedValueSet) {
        LogUtils.d("appendBluetooths");
        // A null list and an empty list both give a count of zero.
        int blenum = collectedValueSet.bles == null ? 0 : collectedValueSet.bles.size();
        writeByte((byte) blenum);
        // With no devices only the zero count byte is written. decode, for version 4 and later,
        // reads this byte and then goes straight on to the CRC.
        if (blenum == 0) {
            return;
        }
        for (BluetoothInfo device : collectedValueSet.bles) {
            byte bletype = device.bletype;
            // Type 0 is written in the beacon layout, which has no subtype byte. decode's branch
            // for type 0 reads the same fields.
            if (bletype == 0 && (device instanceof BluetoothInfo.Beacon)) {
                BluetoothInfo.Beacon beacon = (BluetoothInfo.Beacon) device;
                appendBleBeacon(beacon);
            } else if (bletype == 1 && (device instanceof BluetoothInfo.ClassicBluetooth)) {
                BluetoothInfo.ClassicBluetooth classic = (BluetoothInfo.ClassicBluetooth) device;
                byte blesubtype = classic.blesubtype;
                // Subtype 1 gets the short layout: type, subtype, MAC and name. decode reads these
                // four fields for every type-1 entry and reads further only for subtypes 2 and 3.
                if (blesubtype == 1) {
                    appendClassicBluetooth(classic);
                } else if (blesubtype == 2 || blesubtype == 3) {
                    appendBleDualDevice((BluetoothInfo.BleDevice) device);
                }
            }
        }
    }

    /**
     * Writes the long device layout in the exact order that decode reads for type 1 with subtype 2
     * or 3. The flag, the three intervals and the company code take 2 bytes each, txpower takes 1,
     * and each of the three addresses takes 6. Every text field gets a length byte. name is passed
     * without the 127-character cut applied to the other strings, but any string whose UTF-8 form
     * exceeds 127 bytes falls back to a single zero length.
     */
    private void appendBleDualDevice(BluetoothInfo.BleDevice device) {
        LogUtils.d("parseBLE OR DUAL");
        writeByte(device.bletype);
        writeByte(device.blesubtype);
        writeMac(device.mac);
        writePrefixedString(device.name);
        writeInt16(device.flag);
        writeLimitedString(device.svc_uuid, 127);
        writeLimitedString(device.svc_data_uuid, 127);
        writeLimitedString(device.svc_data_content, 127);
        writeLimitedString(device.local_name, 127);
        writeByte(device.txpower);
        writeInt16(device.slave_connect_interval_min);
        writeInt16(device.slave_connect_interval_max);
        writeInt16(device.advertise_interval);
        writeMac(device.public_address);
        writeMac(device.random_address);
        writeLimitedString(device.appearance, 127);
        writeInt16(device.manufac_data_company_code);
        writeLimitedString(device.manufac_data_content, 127);
        writeLimitedString(device.svc_solicitation, 127);
        writeLimitedString(device.uri, 127);
        writeLimitedString(device.le_feature, 127);
    }

    /**
     * Beacon layout: type, uuid, major (4 bytes), minor (4), dist (2), rssi (1), txpower (1), age
     * (2), MAC (6) and name. With an empty uuid and an empty name, an entry takes
     * 1+1+4+4+2+1+1+2+6+1 = 23 bytes.
     */
    private void appendBleBeacon(BluetoothInfo.Beacon beacon) {
        LogUtils.d("parseBeacon");
        writeByte(beacon.bletype);
        writeLimitedString(beacon.uuid, 127);
        writeInt32(beacon.major);
        writeInt32(beacon.minor);
        writeInt16(beacon.dist);
        writeByte(beacon.rssi);
        writeByte(beacon.txpower);
        writeInt16(beacon.age);
        writeMac(beacon.mac);
        writeLimitedString(beacon.name, 127);
    }

    /**
     * Short layout for subtype 1: type and subtype bytes, a 6-byte MAC and a length-prefixed name
     * cut to 127 characters. With the name "ab", the entry is 1+1+6+1+2 = 11 bytes.
     */
    private void appendClassicBluetooth(BluetoothInfo.ClassicBluetooth classic) {
        LogUtils.d("parseClassicBluetooth");
        writeByte(classic.bletype);
        writeByte(classic.blesubtype);
        writeMac(classic.mac);
        writeLimitedString(classic.name, 127);
    }

    /**
     * decode always reads exactly six bytes for a MAC, so callers need to pass six-byte arrays. A
     * null MAC becomes six zero bytes, which decode turns into an empty string for device
     * addresses. An array of any other length is only logged and is then written as it is.
     */
    private void writeMac(byte[] mac) {
        if (mac == null) {
            mac = new byte[6];
        }
        if (mac.length != 6) {
            LogUtils.d("exception,the length of bytes not 6");
        }
        writeBytes(mac);
    }

    /**
     * Stores one byte and advances writePos by one. Nothing checks for room except the array
     * itself, so writing past the 4096-byte buffer throws ArrayIndexOutOfBoundsException out of
     * encode.
     */
    private void writeByte(byte b) {
        byte[] target = this.buffer;
        int pos = this.writePos;
        target[pos] = b;
        this.writePos = pos + 1;
    }

    /**
     * Copies the whole array at writePos and advances by its length. In the shown code its only
     * caller is writeMac, which replaces null with a zero array first.
     */
    private void writeBytes(byte[] bytes) {
        if (bytes == null) {
            LogUtils.d("writeBytes null obj");
        }
        System.arraycopy(bytes, 0, this.buffer, this.writePos, bytes.length);
        this.writePos += bytes.length;
    }

    /**
     * Appends four bytes, least significant first: 0x01020304 becomes 04 03 02 01. decode reads
     * these back with readInt32LE.
     */
    private void writeInt32(int i) {
        byte[] baIntTemp = encodeInt32(i);
        System.arraycopy(baIntTemp, 0, this.buffer, this.writePos, baIntTemp.length);
        this.writePos += baIntTemp.length;
    }

    /**
     * Appends two bytes, least significant first: (short) -2 becomes FE FF. decode reads device
     * fields of this width back signed with readInt16LE.
     */
    private void writeInt16(short s) {
        byte[] baIntTemp = encodeInt16(s);
        System.arraycopy(baIntTemp, 0, this.buffer, this.writePos, baIntTemp.length);
        this.writePos += baIntTemp.length;
    }

    // Writes a one-byte length followed by the UTF-8 bytes; on failure a single zero length is written.
    private void writePrefixedString(String str) {
        try {
            // Null and "" are treated the same: the prefix is 0 and no bytes follow.
            if (TextUtils.isEmpty(str)) {
                str = "";
            }
            byte[] baString = str.getBytes("UTF-8");
            // Byte.parseByte on the decimal length throws NumberFormatException above 127; a
            // 200-byte string is one example. The throw happens before writePos moves, so the
            // catch writes its zero into the same slot and the layout stays aligned, with the
            // string recorded as empty.
            this.buffer[this.writePos] = Byte.parseByte(String.valueOf(baString.length));
            // The payload starts one byte past the prefix. writePos is advanced before the copy so
            // that the copy and the final advance use the same base.
            int i = this.writePos + 1;
            this.writePos = i;
            System.arraycopy(baString, 0, this.buffer, i, baString.length);
            this.writePos += baString.length;
        } catch (Exception ex) {
            // Fallback: a single zero length byte takes the place of the whole string, which
            // decode reads as an empty field.
            byte[] target = this.buffer;
            int pos = this.writePos;
            target[pos] = 0;
            this.writePos = pos + 1;
            LogUtils.log(getClass(), ex);
        }
    }

    /**
     * Cuts the string to str_size UTF-16 characters before encoding. The length prefix limit,
     * however, applies to UTF-8 bytes. 127 ASCII characters fit exactly. 50 characters of 3-byte
     * text give 150 bytes, which makes writePrefixedString fall back to an empty string.
     */
    private void writeLimitedString(String str, int str_size) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        } if (str.length() > str_size) {
            str = str.substring(0, str_size);
        }
        writePrefixedString(str);
    }

    // Parses up to 400 records; the fields present depend on each record's version byte.
    public static JSONArray decode(byte[] data) {
        // A null or empty input gives null, not an empty array, so callers must check for null
        // before using the result.
        if (data == null || data.length == 0) {
            return null;
        }
        // Records are added only after all their fields, through the CRC, have been read. A record
        // cut short by the end of the data is therefore never included.
        JSONArray records = new JSONArray();
        int offset = 0;
        // The cap of 400 matches the number of records encode writes at most.
        for (int index = 0; index < 400; index++) {
            // Stops once fewer than two bytes remain. With 100 bytes of data and the offset at 99,
            // the loop ends and the last byte is ignored.
            if (offset >= data.length - 1) {
                break;
            }
            JSONObject record = new JSONObject();
            // The version byte decides which optional sections follow. Above 2 it adds the wifi
            // frequency and encryption fields and the device block. Above 3 it adds the cell
            // roaming byte, the wifi sub-age and encryption type, and the Bluetooth list.
            byte ver = data[offset];
            try {
                // A failed put is only printed. The field is missing from the record, but parsing
                // continues at the next field.
                record.put("ver", ver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            offset++;
            byte[] gpsTimeBytes = new byte[8];
            try {
                // arraycopy throws when fewer than 8 bytes remain. Returning keeps the records
                // already finished and drops the one in progress.
                System.arraycopy(data, offset, gpsTimeBytes, 0, 8);
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen gpsTime");
                return records;
            }
            // Eight bytes in little-endian order make the full signed long. encode writes them
            // from optLong, which is 0 when the key is absent.
            long gpsTime = readInt64LE(gpsTimeBytes);
            try {
                record.put("gpstime", gpsTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            offset += 8;
            byte[] sysTimeBytes = new byte[8];
            try {
                System.arraycopy(data, offset, sysTimeBytes, 0, 8);
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen sysTime");
                return records;
            }
            long sysTime = readInt64LE(sysTimeBytes);
            try {
                record.put("systime", sysTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            offset += 8;
            byte imeiMeidLen;
            try {
                // Indexing past the end throws ArrayIndexOutOfBoundsException. Every field read in
                // this method uses that exception as its end-of-data test rather than checking the
                // length first.
                imeiMeidLen = data[offset];
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen imeiMeidLen");
                return records;
            }
            try {
                record.put("imeimeidlen", imeiMeidLen);
            } catch (Exception e) {
                e.printStackTrace();
            }
            offset++;
            // Length bytes are signed, so a byte from 0x80 to 0xFF reads as negative (0xC8 is
            // -56). new byte[] with a negative size would throw NegativeArraySizeException, which
            // the catch below does not handle. Breaking here ends all parsing and drops the
            // current record.
            if (imeiMeidLen < 0) {
                LogUtils.d("detect sdk report error when gen imeiMeidLen");
                break;
            }
            // A zero length gives an empty array and therefore an empty string.
            byte[] imeiMeidBytes = new byte[imeiMeidLen];
            try {
                System.arraycopy(data, offset, imeiMeidBytes, 0, imeiMeidLen);
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen imeiMeid");
                return records;
            }
            try {
                record.put("imeimeid", new String(imeiMeidBytes, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            offset += imeiMeidLen;
            byte imsiLen;
            try {
                imsiLen = data[offset];
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen imsiLen");
                return records;
            }
            try {
                record.put("imsilen", imsiLen);
            } catch (Exception e) {
                e.printStackTrace();
            }
            offset++;
            // Same negative-length guard as for imeimeid. Later length fields instead use a
            // greater-than-zero test, which reads a negative length as empty and continues with
            // the next byte.
            if (imsiLen < 0) {
                LogUtils.d("detect sdk report error when gen imsiLen");
                break;
            }
            byte[] imsiBytes = new byte[imsiLen];
            try {
                System.arraycopy(data, offset, imsiBytes, 0, imsiLen);
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen imsi");
                return records;
            }
            try {
                record.put("imsi", new String(imsiBytes, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            offset += imsiLen;
            boolean hasSmac;
            try {
                // Only the value 1 means present. Any other byte, 2 for example, counts as absent,
                // and no MAC bytes are consumed.
                hasSmac = data[offset] == 1;
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen hasSmac");
                return records;
            }
            try {
                record.put("hassmac", hasSmac);
            } catch (Exception e) {
                e.printStackTrace();
            }
            offset++;
            if (hasSmac) {
                byte[] smacBytes = new byte[6];
                try {
                    System.arraycopy(data, offset, smacBytes, 0, 6);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen smacBssid");
                    return records;
                }
                // Produces lowercase, zero-padded pairs. Unlike the mmac and device addresses, an
                // all-zero smac is kept as "00:00:00:00:00:00".
                String smacBssid = formatMac(smacBytes);
                try {
                    record.put("smacbssid", smacBssid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset += 6;
            }
            byte uuidLen;
            try {
                uuidLen = data[offset];
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen uuidLen");
                return records;
            }
            try {
                record.put("uuidlen", uuidLen);
            } catch (Exception e) {
                e.printStackTrace();
            }
            offset++;
            // A zero or negative uuid length stores only uuidlen. The offset then stays just past
            // the length byte, and the uuid key is left out.
            if (uuidLen > 0) {
                byte[] uuidBytes = new byte[uuidLen];
                try {
                    System.arraycopy(data, offset, uuidBytes, 0, uuidLen);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen uuid");
                    return records;
                }
                try {
                    record.put("uuid", new String(uuidBytes, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset += uuidLen;
            }
            byte[] apiLevelBytes = new byte[2];
            try {
                System.arraycopy(data, offset, apiLevelBytes, 0, 2);
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen apiLevel");
                return records;
            }
            // Read as unsigned, so the value lies in 0..65535.
            int apiLevel = readUint16LE(apiLevelBytes);
            try {
                record.put("apilevel", apiLevel);
            } catch (Exception e) {
                e.printStackTrace();
            }
            offset += 2;
            byte modelLen;
            try {
                modelLen = data[offset];
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen modelLen");
                return records;
            }
            try {
                record.put("modellen", modelLen);
            } catch (Exception e) {
                e.printStackTrace();
            }
            offset++;
            if (modelLen > 0) {
                byte[] modelBytes = new byte[modelLen];
                try {
                    System.arraycopy(data, offset, modelBytes, 0, modelLen);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen model");
                    return records;
                }
                try {
                    record.put("model", new String(modelBytes, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset += modelLen;
            }
            byte appNameLen;
            try {
                appNameLen = data[offset];
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen appNameLen");
                return records;
            }
            try {
                record.put("appnamelen", appNameLen);
            } catch (Exception e) {
                e.printStackTrace();
            }
            offset++;
            if (appNameLen > 0) {
                byte[] appNameBytes = new byte[appNameLen];
                try {
                    System.arraycopy(data, offset, appNameBytes, 0, appNameLen);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen appName");
                    return records;
                }
                try {
                    record.put("appname", new String(appNameBytes, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset += appNameLen;
            }
            byte appUidLen;
            try {
                appUidLen = data[offset];
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen appUidLen");
                return records;
            }
            try {
                record.put("appuidlen", appUidLen);
            } catch (Exception e) {
                e.printStackTrace();
            }
            offset++;
            if (appUidLen > 0) {
                byte[] appUidBytes = new byte[appUidLen];
                try {
                    System.arraycopy(data, offset, appUidBytes, 0, appUidLen);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen appUid");
                    return records;
                }
                try {
                    record.put("appuid", new String(appUidBytes, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset += appUidLen;
            }
            byte cgiNum;
            try {
                // The cell count is a signed byte. A negative count makes the cell loop below run
                // zero times, but the header bytes are still skipped only when the count is
                // positive.
                cgiNum = data[offset];
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen cgiNum");
                return records;
            }
            try {
                record.put("cginum", cgiNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
            offset++;
            // The roaming byte exists only in version 4 and later, and only when a cell follows, as
            // encode writes it.
            if (ver > 3 && cgiNum > 0) {
                byte cgiRoaming;
                try {
                    cgiRoaming = data[offset];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen cgiroaming");
                    return records;
                }
                try {
                    record.put("cgiroaming", cgiRoaming);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset++;
            }
            byte cgiType;
            // The age, type and network-type header bytes exist only when cells follow. With no
            // cells, cgiType is set to 0 so that nothing later depends on an unread value.
            if (cgiNum > 0) {
                byte cgiAge;
                try {
                    cgiAge = data[offset];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen cgiAge");
                    return records;
                }
                try {
                    record.put("cgiage", cgiAge);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset++;
                try {
                    cgiType = data[offset];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen cgiType");
                    return records;
                }
                try {
                    record.put("cgitype", cgiType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset++;
                byte cgiNetType;
                try {
                    cgiNetType = data[offset];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen cgiNetType");
                    return records;
                }
                try {
                    record.put("cginettype", cgiNetType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset++;
            } else {
                cgiType = 0;
            }
            JSONArray cgiArray = new JSONArray();
            // Each pass reads one cell whose width depends on cgiType: 11 bytes for type 1 and 19
            // for type 2. For any other type no bytes are read and an empty object is added. A
            // record with type 5 and three cells therefore gets three {} entries, and parsing
            // continues at the mmac flag.
            for (int cgiIndex = 0; cgiIndex < cgiNum; cgiIndex++) {
                JSONObject cgiObject = new JSONObject();
                // A truncated cell entry is still added with the fields read so far.
                cgiEntry:
                {
                    if (cgiType != 1) {
                        if (cgiType == 2) {
                            byte[] mccBytes = new byte[2];
                            try {
                                System.arraycopy(data, offset, mccBytes, 0, 2);
                            } catch (ArrayIndexOutOfBoundsException e) {
                                LogUtils.d("detect sdk report error when gen mcc");
                                // Leaving the labelled block keeps the fields read so far. The
                                // next cell then starts at the same offset, because offset only
                                // advances after a successful read.
                                break cgiEntry;
                            }
                            // mcc, mnc, sid, nid and bid are each two bytes read unsigned, in the
                            // order encode writes them for type 2.
                            int mcc = readUint16LE(mccBytes);
                            try {
                                cgiObject.put("mcc", mcc);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            offset += 2;
                            byte[] mncBytes = new byte[2];
                            try {
                                System.arraycopy(data, offset, mncBytes, 0, 2);
                            } catch (ArrayIndexOutOfBoundsException e) {
                                LogUtils.d("detect sdk report error when gen mnc");
                                break cgiEntry;
                            }
                            int mnc = readUint16LE(mncBytes);
                            try {
                                cgiObject.put("mnc", mnc);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            offset += 2;
                            byte[] sidBytes = new byte[2];
                            try {
                                System.arraycopy(data, offset, sidBytes, 0, 2);
                            } catch (ArrayIndexOutOfBoundsException e) {
                                LogUtils.d("detect sdk report error when gen sid");
                                break cgiEntry;
                            }
                            int sid = readUint16LE(sidBytes);
                            try {
                                cgiObject.put("sid", sid);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            offset += 2;
                            byte[] nidBytes = new byte[2];
                            try {
                                System.arraycopy(data, offset, nidBytes, 0, 2);
                            } catch (ArrayIndexOutOfBoundsException e) {
                                LogUtils.d("detect sdk report error when gen nid");
                                break cgiEntry;
                            }
                            int nid = readUint16LE(nidBytes);
                            try {
                                cgiObject.put("nid", nid);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            offset += 2;
                            byte[] bidBytes = new byte[2];
                            try {
                                System.arraycopy(data, offset, bidBytes, 0, 2);
                            } catch (ArrayIndexOutOfBoundsException e) {
                                LogUtils.d("detect sdk report error when gen bid");
                                break cgiEntry;
                            }
                            int bid = readUint16LE(bidBytes);
                            try {
                                cgiObject.put("bid", bid);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            offset += 2;
                            byte[] cdmaLonBytes = new byte[4];
                            try {
                                System.arraycopy(data, offset, cdmaLonBytes, 0, 4);
                            } catch (ArrayIndexOutOfBoundsException e) {
                                LogUtils.d("detect sdk report error when gen cdmaLon");
                                break cgiEntry;
                            }
                            // Coordinates are signed 32-bit values, so readInt32LE lets bytes FF
                            // FF FF FF come back as -1.
                            int cdmaLon = readInt32LE(cdmaLonBytes);
                            try {
                                cgiObject.put("cdmalon", cdmaLon);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            offset += 4;
                            byte[] cdmaLatBytes = new byte[4];
                            try {
                                System.arraycopy(data, offset, cdmaLatBytes, 0, 4);
                            } catch (ArrayIndexOutOfBoundsException e) {
                                LogUtils.d("detect sdk report error when gen cdmaLat");
                                break cgiEntry;
                            }
                            int cdmaLat = readInt32LE(cdmaLatBytes);
                            try {
                                cgiObject.put("cdmalat", cdmaLat);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            offset += 4;
                            byte cgiSig;
                            try {
                                cgiSig = data[offset];
                            } catch (ArrayIndexOutOfBoundsException e) {
                                LogUtils.d("detect sdk report error when gen cgiSig");
                                break cgiEntry;
                            }
                            try {
                                cgiObject.put("cgisig", cgiSig);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            offset++;
                        }
                    } else {
                        // Type 1 cell: mcc and mnc (2 bytes each), lac (2), cid (4) and cgisig
                        // (1), which is 11 bytes in all.
                        byte[] mccBytes = new byte[2];
                        try {
                            System.arraycopy(data, offset, mccBytes, 0, 2);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen mcc");
                            break cgiEntry;
                        }
                        int mcc = readUint16LE(mccBytes);
                        try {
                            cgiObject.put("mcc", mcc);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        offset += 2;
                        byte[] mncBytes = new byte[2];
                        try {
                            System.arraycopy(data, offset, mncBytes, 0, 2);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen mnc");
                            break cgiEntry;
                        }
                        int mnc = readUint16LE(mncBytes);
                        try {
                            cgiObject.put("mnc", mnc);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        offset += 2;
                        byte[] lacBytes = new byte[2];
                        try {
                            System.arraycopy(data, offset, lacBytes, 0, 2);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen lac");
                            break cgiEntry;
                        }
                        int lac = readUint16LE(lacBytes);
                        try {
                            cgiObject.put("lac", lac);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        offset += 2;
                        byte[] cidBytes = new byte[4];
                        try {
                            System.arraycopy(data, offset, cidBytes, 0, 4);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen cid");
                            break cgiEntry;
                        }
                        // cid is read signed, so a stored 0xFFFFFFFF appears as -1.
                        int cid = readInt32LE(cidBytes);
                        try {
                            cgiObject.put("cid", cid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        offset += 4;
                        byte cgiSig;
                        try {
                            cgiSig = data[offset];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen cgiSig");
                            break cgiEntry;
                        }
                        try {
                            cgiObject.put("cgisig", cgiSig);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        offset++;
                    }
                }
                cgiArray.put(cgiObject);
            }
            try {
                // The cell array is stored even when it is empty, so every record that gets this
                // far has a cgi key.
                record.put("cgi", cgiArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean hasMmac;
            try {
                // Only the value 1 means a MAC, an ssid length and an ssid follow.
                hasMmac = data[offset] == 1;
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen hasMmac");
                return records;
            }
            try {
                record.put("hasmmac", hasMmac);
            } catch (Exception e) {
                e.printStackTrace();
            }
            offset++;
            // Failures inside this block use break, which leaves the outer record loop rather than
            // just this block. As with return, the current record is dropped and parsing ends.
            if (hasMmac) {
                byte[] mmacBytes = new byte[6];
                try {
                    System.arraycopy(data, offset, mmacBytes, 0, 6);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen mmacBssid");
                    break;
                }
                String mmacBssid = formatMac(mmacBytes);
                // An all-zero MAC is stored as "". encode treats an empty mmacbssid as absent, so
                // such a MAC is written back as a zero flag.
                if ("00:00:00:00:00:00".equals(mmacBssid)) {
                    mmacBssid = "";
                }
                try {
                    record.put("mmacbssid", mmacBssid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset += 6;
                byte mmacSsidLen;
                try {
                    mmacSsidLen = data[offset];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen mmacSsidLen");
                    break;
                }
                try {
                    record.put("mmacssidlen", mmacSsidLen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset++;
                // A zero or negative ssid length consumes no ssid bytes and leaves out the
                // mmacssid key.
                if (mmacSsidLen > 0) {
                    byte[] mmacSsidBytes = new byte[mmacSsidLen];
                    try {
                        System.arraycopy(data, offset, mmacSsidBytes, 0, mmacSsidLen);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen mmacSsid");
                        break;
                    }
                    try {
                        record.put("mmacssid", new String(mmacSsidBytes, "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    offset += mmacSsidLen;
                }
            }
            byte wifiNum;
            try {
                // The wifi count is signed. A zero or negative count means that neither the age
                // byte nor any entries follow.
                wifiNum = data[offset];
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen wifiNum");
                return records;
            }
            try {
                record.put("wifinum", wifiNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
            offset++;
            if (wifiNum > 0) {
                byte wifiAge;
                try {
                    wifiAge = data[offset];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen wifiAge");
                    // This break leaves the outer record loop, not just this block, so the record
                    // is dropped.
                    break;
                }
                try {
                    record.put("wifiage", wifiAge);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset++;
                JSONArray wifiArray = new JSONArray();
                int wifiIndex = 0;
                // Failures inside this loop break only the wifi loop. The truncated entry is
                // discarded, the entries read so far are stored, and parsing goes on to the GPS
                // flag at the current offset. With version 4, ssid "ab" and encryption type "WPA",
                // an entry takes 6+1+2+1+4+1+1+1+3 = 20 bytes.
                while (wifiIndex < wifiNum) {
                    JSONObject wifiObject = new JSONObject();
                    byte[] bssidBytes = new byte[6];
                    try {
                        System.arraycopy(data, offset, bssidBytes, 0, 6);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen bssid");
                        break;
                    }
                    // The bssid is formatted like the others but not blanked when it is all zeros.
                    String bssid = formatMac(bssidBytes);
                    try {
                        wifiObject.put("bssid", bssid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    offset += 6;
                    byte ssidLen;
                    try {
                        ssidLen = data[offset];
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen ssidLen");
                        break;
                    }
                    try {
                        wifiObject.put("ssidlen", ssidLen);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    offset++;
                    if (ssidLen > 0) {
                        byte[] ssidBytes = new byte[ssidLen];
                        try {
                            System.arraycopy(data, offset, ssidBytes, 0, ssidLen);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen ssid");
                            break;
                        }
                        try {
                            wifiObject.put("ssid", new String(ssidBytes, "UTF-8"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        offset += ssidLen;
                    }
                    byte wifiSig;
                    try {
                        wifiSig = data[offset];
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen wifiSig");
                        break;
                    }
                    try {
                        wifiObject.put("wifisig", wifiSig);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    offset++;
                    // Versions 3 and later add a 4-byte frequency and one encryption byte to each
                    // wifi entry.
                    if (ver > 2) {
                        byte[] frequencyBytes = new byte[4];
                        try {
                            System.arraycopy(data, offset, frequencyBytes, 0, 4);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen wifiFrenquency");
                            break;
                        }
                        int frequency = readInt32LE(frequencyBytes);
                        try {
                            // The frequency is stored under the key wififrenquency, spelled
                            // exactly as it stands here.
                            wifiObject.put("wififrenquency", frequency);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        offset += 4;
                        byte wifiEncrypt;
                        try {
                            wifiEncrypt = data[offset];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen wifiEncrypt");
                            break;
                        }
                        try {
                            wifiObject.put("wifiencrypt", wifiEncrypt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        offset++;
                    }
                    // Versions 4 and later add a sub-age byte and a length-prefixed
                    // encryption-type string.
                    if (ver > 3) {
                        byte wifiSubAge;
                        try {
                            wifiSubAge = data[offset];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen wifisubage");
                            break;
                        }
                        try {
                            wifiObject.put("wifisubage", wifiSubAge);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        offset++;
                        byte encryptTypeLen;
                        try {
                            encryptTypeLen = data[offset];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen wifiencrypttypelen");
                            break;
                        }
                        try {
                            wifiObject.put("wifiencrypttypelen", encryptTypeLen);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        offset++;
                        // A zero or negative length leaves out wifiencrypttype and consumes
                        // nothing further.
                        if (encryptTypeLen > 0) {
                            byte[] encryptTypeBytes = new byte[encryptTypeLen];
                            try {
                                System.arraycopy(data, offset, encryptTypeBytes, 0, encryptTypeLen);
                            } catch (ArrayIndexOutOfBoundsException e) {
                                LogUtils.d("detect sdk report error when gen wifiencrypttype");
                                break;
                            }
                            try {
                                wifiObject.put("wifiencrypttype", new String(encryptTypeBytes, "UTF-8"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            offset += encryptTypeLen;
                        }
                    }
                    wifiArray.put(wifiObject);
                    wifiIndex++;
                }
                try {
                    record.put("wifi", wifiArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            boolean hasGps;
            try {
                // Only the value 1 means the GPS block follows. Otherwise only the flag byte is
                // consumed.
                hasGps = data[offset] == 1;
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen hasGps");
                return records;
            }
            try {
                record.put("hasgps", hasGps);
            } catch (Exception e) {
                e.printStackTrace();
            }
            offset++;
            // The GPS block has a fixed width: mock flag 1, age 1, lon 4, lat 4, altitude 2, accu
            // 2, speed 1, bearing 2, hdop, pdop and vdop 4 each, then status, satellite count and
            // used-in-fix count 1 each. That makes 32 bytes.
            if (hasGps) {
                int isMock;
                try {
                    // Stored as the number 1 or 0 rather than as a boolean, unlike the other
                    // flags.
                    isMock = data[offset] == 1 ? 1 : 0;
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen isMock");
                    break;
                }
                try {
                    record.put("ismock", isMock);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset++;
                byte gpsAge;
                try {
                    gpsAge = data[offset];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen gpsAge");
                    break;
                }
                try {
                    record.put("gpsage", gpsAge);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset++;
                byte[] gpsLonBytes = new byte[4];
                try {
                    System.arraycopy(data, offset, gpsLonBytes, 0, 4);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen gpsLon");
                    break;
                }
                // lon and lat are signed 32-bit integers, in whatever fixed-point scale the writer
                // used.
                int gpsLon = readInt32LE(gpsLonBytes);
                try {
                    record.put("gpslon", gpsLon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset += 4;
                byte[] gpsLatBytes = new byte[4];
                try {
                    System.arraycopy(data, offset, gpsLatBytes, 0, 4);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen gpsLat");
                    break;
                }
                int gpsLat = readInt32LE(gpsLatBytes);
                try {
                    record.put("gpslat", gpsLat);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset += 4;
                byte[] altitudeBytes = new byte[2];
                try {
                    System.arraycopy(data, offset, altitudeBytes, 0, 2);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen altitude");
                    break;
                }
                // Read as unsigned, so the result is 0..65535 even when encode wrote the bytes
                // from a negative short.
                int altitude = readUint16LE(altitudeBytes);
                try {
                    record.put("altitude", altitude);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset += 2;
                byte[] accuBytes = new byte[2];
                try {
                    System.arraycopy(data, offset, accuBytes, 0, 2);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen accu");
                    break;
                }
                // accu is also read unsigned. encode never writes a negative accuracy, because it
                // replaces one with 127.
                int accu = readUint16LE(accuBytes);
                try {
                    record.put("accu", accu);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset += 2;
                byte speed;
                try {
                    // speed is a signed byte; encode keeps it within 0..127.
                    speed = data[offset];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen speed");
                    break;
                }
                try {
                    record.put("speed", speed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset++;
                byte[] bearingBytes = new byte[2];
                try {
                    System.arraycopy(data, offset, bearingBytes, 0, 2);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen bearing");
                    break;
                }
                int bearing = readUint16LE(bearingBytes);
                try {
                    record.put("bearing", bearing);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset += 2;
                byte[] hdopBytes = new byte[4];
                try {
                    System.arraycopy(data, offset, hdopBytes, 0, 4);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen hdop");
                    break;
                }
                int hdop = readInt32LE(hdopBytes);
                try {
                    record.put("hdop", hdop);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset += 4;
                byte[] pdopBytes = new byte[4];
                try {
                    System.arraycopy(data, offset, pdopBytes, 0, 4);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen pdop");
                    break;
                }
                int pdop = readInt32LE(pdopBytes);
                try {
                    record.put("pdop", pdop);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset += 4;
                byte[] vdopBytes = new byte[4];
                try {
                    System.arraycopy(data, offset, vdopBytes, 0, 4);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen vdop");
                    break;
                }
                int vdop = readInt32LE(vdopBytes);
                try {
                    record.put("vdop", vdop);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset += 4;
                byte gpsStatus;
                try {
                    gpsStatus = data[offset];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen gpsStatus");
                    break;
                }
                try {
                    record.put("gpsstatus", gpsStatus);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset++;
                byte sateNum;
                try {
                    sateNum = data[offset];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen sateNum");
                    break;
                }
                try {
                    record.put("satenum", sateNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset++;
                byte usedInFixNum;
                try {
                    usedInFixNum = data[offset];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen usedInFixNum");
                    break;
                }
                try {
                    record.put("usedinfixnum", usedInFixNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset++;
            }
            // Versions 3 and later carry the device block: vpn and root flags, network type, the
            // brand, screen, language and device-name strings, an 8-byte start time, and an
            // optional sensor block.
            if (ver > 2) {
                boolean isVpn;
                try {
                    // As with the other flags, only the value 1 reads as true.
                    isVpn = data[offset] == 1;
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen isVPN");
                    break;
                }
                try {
                    record.put("isvpn", isVpn);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset++;
                byte netType;
                try {
                    netType = data[offset];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen netType");
                    break;
                }
                try {
                    record.put("nettype", netType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset++;
                byte brandLen;
                try {
                    brandLen = data[offset];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen brandLen");
                    break;
                }
                try {
                    record.put("brandlen", brandLen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset++;
                // Each string in this block follows the same pattern: a signed length byte, then
                // that many UTF-8 bytes only when the length is positive.
                if (brandLen > 0) {
                    byte[] brandBytes = new byte[brandLen];
                    try {
                        System.arraycopy(data, offset, brandBytes, 0, brandLen);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen brand");
                        break;
                    }
                    try {
                        record.put("brand", new String(brandBytes, "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    offset += brandLen;
                }
                boolean isRooted;
                try {
                    isRooted = data[offset] == 1;
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen isRoot");
                    break;
                }
                try {
                    record.put("isrooted", isRooted);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset++;
                byte screenParamLen;
                try {
                    screenParamLen = data[offset];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen screenParamLen");
                    break;
                }
                try {
                    // This length is stored under iScreenParamLen, with that capitalization,
                    // unlike the lowercase keys around it.
                    record.put("iScreenParamLen", screenParamLen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset++;
                if (screenParamLen > 0) {
                    byte[] screenParamBytes = new byte[screenParamLen];
                    try {
                        System.arraycopy(data, offset, screenParamBytes, 0, screenParamLen);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen screenParam");
                        break;
                    }
                    try {
                        record.put("screenparam", new String(screenParamBytes, "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    offset += screenParamLen;
                }
                byte osLanguageLen;
                try {
                    osLanguageLen = data[offset];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen osLanguageLen");
                    break;
                }
                try {
                    record.put("os_languagelen", osLanguageLen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset++;
                if (osLanguageLen > 0) {
                    byte[] osLanguageBytes = new byte[osLanguageLen];
                    try {
                        System.arraycopy(data, offset, osLanguageBytes, 0, osLanguageLen);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen osLanguage");
                        break;
                    }
                    try {
                        record.put("os_language", new String(osLanguageBytes, "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    offset += osLanguageLen;
                }
                byte deviceNameLen;
                try {
                    deviceNameLen = data[offset];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen deviceNameLen");
                    break;
                }
                try {
                    record.put("devicenamelen", deviceNameLen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset++;
                if (deviceNameLen > 0) {
                    byte[] deviceNameBytes = new byte[deviceNameLen];
                    try {
                        System.arraycopy(data, offset, deviceNameBytes, 0, deviceNameLen);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen deviceName");
                        break;
                    }
                    try {
                        record.put("devicename", new String(deviceNameBytes, "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    offset += deviceNameLen;
                }
                byte[] deviceStartTimeBytes = new byte[8];
                try {
                    System.arraycopy(data, offset, deviceStartTimeBytes, 0, 8);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen deviceStartTime");
                    break;
                }
                // The start time is a full 8-byte little-endian long, like the record's two
                // timestamps.
                long deviceStartTime = readInt64LE(deviceStartTimeBytes);
                try {
                    record.put("devicestartedtime", deviceStartTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset += 8;
                boolean hasSensorData;
                try {
                    hasSensorData = data[offset] == 1;
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen hasSensorData");
                    break;
                }
                try {
                    record.put("hassensordata", hasSensorData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset++;
                // The sensor block follows only when its flag byte is exactly 1. It is 37 bytes: x
                // and y (4 each), time (8), altitude (2), magnetic accuracy (1), the magnetic x, y
                // and z (4 each), screen and position bytes (1 each) and the step count (4).
                if (hasSensorData) {
                    byte[] sensorGpsXBytes = new byte[4];
                    try {
                        System.arraycopy(data, offset, sensorGpsXBytes, 0, 4);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen sensorGpsX");
                        break;
                    }
                    int sensorGpsX = readInt32LE(sensorGpsXBytes);
                    try {
                        record.put("sensor_gpsx", sensorGpsX);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    offset += 4;
                    byte[] sensorGpsYBytes = new byte[4];
                    try {
                        System.arraycopy(data, offset, sensorGpsYBytes, 0, 4);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen sensorGpsY");
                        break;
                    }
                    int sensorGpsY = readInt32LE(sensorGpsYBytes);
                    try {
                        record.put("sensor_gpsy", sensorGpsY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    offset += 4;
                    byte[] sensorGpsTimeBytes = new byte[8];
                    try {
                        System.arraycopy(data, offset, sensorGpsTimeBytes, 0, 8);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen sensorGpsTime");
                        break;
                    }
                    long sensorGpsTime = readInt64LE(sensorGpsTimeBytes);
                    try {
                        record.put("sensor_gpstime", sensorGpsTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    offset += 8;
                    byte[] sensorGpsAltitudeBytes = new byte[2];
                    try {
                        System.arraycopy(data, offset, sensorGpsAltitudeBytes, 0, 2);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen sensorGpsAltitude");
                        break;
                    }
                    // Unlike the GPS altitude, this one is read signed through readInt16LE, so
                    // bytes F6 FF come back as -10.
                    short sensorGpsAltitude = readInt16LE(sensorGpsAltitudeBytes);
                    try {
                        record.put("sensor_gpsaltitude", sensorGpsAltitude);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    offset += 2;
                    byte magneticAccu;
                    try {
                        magneticAccu = data[offset];
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen sensorMagneticAccu");
                        break;
                    }
                    try {
                        record.put("sensor_magnetic_accu", magneticAccu);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    offset++;
                    byte[] magneticXBytes = new byte[4];
                    try {
                        System.arraycopy(data, offset, magneticXBytes, 0, 4);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen sensorMagneticX");
                        break;
                    }
                    // The magnetic components and the step count are signed 32-bit integers.
                    int magneticX = readInt32LE(magneticXBytes);
                    try {
                        record.put("sensor_magnetic_x", magneticX);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    offset += 4;
                    byte[] magneticYBytes = new byte[4];
                    try {
                        System.arraycopy(data, offset, magneticYBytes, 0, 4);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen sensorMagneticY");
                        break;
                    }
                    int magneticY = readInt32LE(magneticYBytes);
                    try {
                        record.put("sensor_magnetic_y", magneticY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    offset += 4;
                    byte[] magneticZBytes = new byte[4];
                    try {
                        System.arraycopy(data, offset, magneticZBytes, 0, 4);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen sensorMagneticZ");
                        break;
                    }
                    int magneticZ = readInt32LE(magneticZBytes);
                    try {
                        record.put("sensor_magnetic_z", magneticZ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    offset += 4;
                    byte screenOn;
                    try {
                        screenOn = data[offset];
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen sensorScreenOn");
                        break;
                    }
                    try {
                        record.put("sensor_screen_on", screenOn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    offset++;
                    byte sensorPos;
                    try {
                        sensorPos = data[offset];
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen sensorPos");
                        break;
                    }
                    try {
                        record.put("sensor_pos", sensorPos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    offset++;
                    byte[] stepCountBytes = new byte[4];
                    try {
                        System.arraycopy(data, offset, stepCountBytes, 0, 4);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen sensorStepCount");
                        break;
                    }
                    int stepCount = readInt32LE(stepCountBytes);
                    try {
                        record.put("sensor_step_count", stepCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    offset += 4;
                }
            }
            // Versions 4 and later end with a Bluetooth list: a signed count byte, then entries in
            // the order appendBluetooths writes them.
            if (ver > 3) {
                byte bleNum;
                try {
                    bleNum = data[offset];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen blenum");
                    break;
                }
                try {
                    record.put("blenum", bleNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offset++;
                if (bleNum > 0) {
                    JSONArray bleArray = new JSONArray();
                    int bleIndex = 0;
                    // A failure reading the type byte breaks only this loop. The devices read so
                    // far are stored and parsing continues with the CRC at the current offset.
                    while (bleIndex < bleNum) {
                        JSONObject bleObject = new JSONObject();
                        byte bleType;
                        try {
                            bleType = data[offset];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen bletype");
                            break;
                        }
                        try {
                            bleObject.put("bletype", bleType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        offset++;
                        // A truncated device entry is still added with the fields read so far.
                        bleEntry:
                        {
                            // Type 0 uses the beacon layout, and type 1 the short or long device
                            // layout depending on the subtype. Any other type consumes only its
                            // type byte and adds an object holding just bletype.
                            if (bleType != 0) {
                                if (bleType == 1) {
                                    byte bleSubType;
                                    try {
                                        bleSubType = data[offset];
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen blesubtype");
                                        break bleEntry;
                                    }
                                    try {
                                        bleObject.put("blesubtype", bleSubType);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    offset++;
                                    byte[] macBytes = new byte[6];
                                    try {
                                        System.arraycopy(data, offset, macBytes, 0, 6);
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen Mac");
                                        break bleEntry;
                                    }
                                    // An all-zero device MAC becomes "", matching the zero bytes
                                    // that writeMac writes for a null MAC.
                                    String mac = formatMac(macBytes);
                                    if ("00:00:00:00:00:00".equals(mac)) {
                                        mac = "";
                                    }
                                    try {
                                        bleObject.put("mac", mac);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    offset += 6;
                                    byte nameLen;
                                    try {
                                        nameLen = data[offset];
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen namelen");
                                        break bleEntry;
                                    }
                                    try {
                                        bleObject.put("namelen", nameLen);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    offset++;
                                    if (nameLen > 0) {
                                        byte[] nameBytes = new byte[nameLen];
                                        try {
                                            System.arraycopy(data, offset, nameBytes, 0, nameLen);
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen name");
                                            break bleEntry;
                                        }
                                        try {
                                            bleObject.put("name", new String(nameBytes, "UTF-8"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        offset += nameLen;
                                    }
                                    // Only subtypes 2 and 3 continue with the long tail. For
                                    // subtype 1, or any other subtype, the entry ends after the
                                    // name.
                                    if (bleSubType == 2 || bleSubType == 3) {
                                        byte[] flagBytes = new byte[2];
                                        try {
                                            System.arraycopy(data, offset, flagBytes, 0, 2);
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen flag");
                                            break bleEntry;
                                        }
                                        // The flag, the intervals, the company code, dist and age
                                        // are all read signed, through readInt16LE, so 0xFFFF
                                        // reads as -1.
                                        short flag = readInt16LE(flagBytes);
                                        try {
                                            bleObject.put("flag", flag);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        offset += 2;
                                        byte svcUuidLen;
                                        try {
                                            svcUuidLen = data[offset];
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen svc_uuidlen");
                                            break bleEntry;
                                        }
                                        try {
                                            bleObject.put("svc_uuidlen", svcUuidLen);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        offset++;
                                        if (svcUuidLen > 0) {
                                            byte[] svc_uuid = new byte[svcUuidLen];
                                            try {
                                                System.arraycopy(data, offset, svc_uuid, 0, svcUuidLen);
                                            } catch (ArrayIndexOutOfBoundsException e) {
                                                LogUtils.d("detect sdk report error when gen svc_uuid");
                                                break bleEntry;
                                            }
                                            try {
                                                bleObject.put("svc_uuid", new String(svc_uuid, "UTF-8"));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            offset += svcUuidLen;
                                        }
                                        byte svcDataUuidLen;
                                        try {
                                            svcDataUuidLen = data[offset];
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen svc_data_uuidlen");
                                            break bleEntry;
                                        }
                                        try {
                                            bleObject.put("svc_data_uuidlen", svcDataUuidLen);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        offset++;
                                        if (svcDataUuidLen > 0) {
                                            byte[] svc_data_uuid = new byte[svcDataUuidLen];
                                            try {
                                                System.arraycopy(data, offset, svc_data_uuid, 0, svcDataUuidLen);
                                            } catch (ArrayIndexOutOfBoundsException e) {
                                                LogUtils.d("detect sdk report error when gen svc_data_uuid");
                                                break bleEntry;
                                            }
                                            try {
                                                bleObject.put("svc_data_uuid", new String(svc_data_uuid, "UTF-8"));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            offset += svcDataUuidLen;
                                        }
                                        byte svcDataLen;
                                        try {
                                            svcDataLen = data[offset];
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen svc_data_contentlen");
                                            break bleEntry;
                                        }
                                        try {
                                            bleObject.put("svc_datalen", svcDataLen);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        offset++;
                                        if (svcDataLen > 0) {
                                            byte[] svc_data_content = new byte[svcDataLen];
                                            try {
                                                System.arraycopy(data, offset, svc_data_content, 0, svcDataLen);
                                            } catch (ArrayIndexOutOfBoundsException e) {
                                                LogUtils.d("detect sdk report error when gen svc_data_content");
                                                break bleEntry;
                                            }
                                            try {
                                                bleObject.put("svc_data_content", new String(svc_data_content, "UTF-8"));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            offset += svcDataLen;
                                        }
                                        byte localNameLen;
                                        try {
                                            localNameLen = data[offset];
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen local_namelen");
                                            break bleEntry;
                                        }
                                        try {
                                            bleObject.put("local_namelen", localNameLen);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        offset++;
                                        if (localNameLen > 0) {
                                            byte[] local_name = new byte[localNameLen];
                                            try {
                                                System.arraycopy(data, offset, local_name, 0, localNameLen);
                                            } catch (ArrayIndexOutOfBoundsException e) {
                                                LogUtils.d("detect sdk report error when gen local_name");
                                                break bleEntry;
                                            }
                                            try {
                                                bleObject.put("local_name", new String(local_name, "UTF-8"));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            offset += localNameLen;
                                        }
                                        byte txPower;
                                        try {
                                            txPower = data[offset];
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen txpower");
                                            break bleEntry;
                                        }
                                        try {
                                            bleObject.put("txpower", txPower);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        offset++;
                                        byte[] intervalMinBytes = new byte[2];
                                        try {
                                            System.arraycopy(data, offset, intervalMinBytes, 0, 2);
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen slave_connect_interval_min");
                                            break bleEntry;
                                        }
                                        short intervalMin = readInt16LE(intervalMinBytes);
                                        try {
                                            bleObject.put("slave_connect_interval_min", intervalMin);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        offset += 2;
                                        byte[] intervalMaxBytes = new byte[2];
                                        try {
                                            System.arraycopy(data, offset, intervalMaxBytes, 0, 2);
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen slave_connect_interval_max");
                                            break bleEntry;
                                        }
                                        short intervalMax = readInt16LE(intervalMaxBytes);
                                        try {
                                            bleObject.put("slave_connect_interval_max", intervalMax);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        offset += 2;
                                        byte[] advertiseIntervalBytes = new byte[2];
                                        try {
                                            System.arraycopy(data, offset, advertiseIntervalBytes, 0, 2);
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen advertise_interval");
                                            break bleEntry;
                                        }
                                        short advertiseInterval = readInt16LE(advertiseIntervalBytes);
                                        try {
                                            bleObject.put("advertise_interval", advertiseInterval);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        offset += 2;
                                        byte[] publicAddressBytes = new byte[6];
                                        try {
                                            System.arraycopy(data, offset, publicAddressBytes, 0, 6);
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen public_address");
                                            break bleEntry;
                                        }
                                        // The public and random addresses are blanked when all
                                        // zero, just like the device MAC.
                                        String publicAddress = formatMac(publicAddressBytes);
                                        if ("00:00:00:00:00:00".equals(publicAddress)) {
                                            publicAddress = "";
                                        }
                                        try {
                                            bleObject.put("public_address", publicAddress);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        offset += 6;
                                        byte[] randomAddressBytes = new byte[6];
                                        try {
                                            System.arraycopy(data, offset, randomAddressBytes, 0, 6);
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen random_address");
                                            break bleEntry;
                                        }
                                        String randomAddress = formatMac(randomAddressBytes);
                                        if ("00:00:00:00:00:00".equals(randomAddress)) {
                                            randomAddress = "";
                                        }
                                        try {
                                            bleObject.put("random_address", randomAddress);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        offset += 6;
                                        byte appearanceLen;
                                        try {
                                            appearanceLen = data[offset];
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen appearancelen");
                                            break bleEntry;
                                        }
                                        try {
                                            bleObject.put("appearancelen", appearanceLen);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        offset++;
                                        if (appearanceLen > 0) {
                                            byte[] appearance = new byte[appearanceLen];
                                            try {
                                                System.arraycopy(data, offset, appearance, 0, appearanceLen);
                                            } catch (ArrayIndexOutOfBoundsException e) {
                                                LogUtils.d("detect sdk report error when gen appearance");
                                                break bleEntry;
                                            }
                                            try {
                                                bleObject.put("appearance", new String(appearance, "UTF-8"));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            offset += appearanceLen;
                                        }
                                        byte[] companyCodeBytes = new byte[2];
                                        try {
                                            System.arraycopy(data, offset, companyCodeBytes, 0, 2);
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen manufac_data_company_code");
                                            break bleEntry;
                                        }
                                        short companyCode = readInt16LE(companyCodeBytes);
                                        try {
                                            bleObject.put("manufac_data_company_code", companyCode);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        offset += 2;
                                        byte manufacDataLen;
                                        try {
                                            manufacDataLen = data[offset];
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen manufac_data_contentlen");
                                            break bleEntry;
                                        }
                                        try {
                                            bleObject.put("manufac_data_contentlen", manufacDataLen);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        offset++;
                                        if (manufacDataLen > 0) {
                                            byte[] manufac_data_content = new byte[manufacDataLen];
                                            try {
                                                System.arraycopy(data, offset, manufac_data_content, 0, manufacDataLen);
                                            } catch (ArrayIndexOutOfBoundsException e) {
                                                LogUtils.d("detect sdk report error when gen manufac_data_content");
                                                break bleEntry;
                                            }
                                            try {
                                                bleObject.put("manufac_data_content", new String(manufac_data_content, "UTF-8"));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            offset += manufacDataLen;
                                        }
                                        byte solicitationLen;
                                        try {
                                            solicitationLen = data[offset];
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen svc_solicitationlen");
                                            break bleEntry;
                                        }
                                        try {
                                            bleObject.put("svc_solicitationlen", solicitationLen);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        offset++;
                                        if (solicitationLen > 0) {
                                            byte[] svc_solicitation = new byte[solicitationLen];
                                            try {
                                                System.arraycopy(data, offset, svc_solicitation, 0, solicitationLen);
                                            } catch (ArrayIndexOutOfBoundsException e) {
                                                LogUtils.d("detect sdk report error when gen svc_solicitation");
                                                break bleEntry;
                                            }
                                            try {
                                                bleObject.put("svc_solicitation", new String(svc_solicitation, "UTF-8"));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            offset += solicitationLen;
                                        }
                                        byte uriLen;
                                        try {
                                            uriLen = data[offset];
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen urilen");
                                            break bleEntry;
                                        }
                                        try {
                                            bleObject.put("urilen", uriLen);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        offset++;
                                        if (uriLen > 0) {
                                            byte[] uri = new byte[uriLen];
                                            try {
                                                System.arraycopy(data, offset, uri, 0, uriLen);
                                            } catch (ArrayIndexOutOfBoundsException e) {
                                                LogUtils.d("detect sdk report error when gen uri");
                                                break bleEntry;
                                            }
                                            try {
                                                bleObject.put("uri", new String(uri, "UTF-8"));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            offset += uriLen;
                                        }
                                        byte leFeatureLen;
                                        try {
                                            leFeatureLen = data[offset];
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen le_featurelen");
                                            break bleEntry;
                                        }
                                        try {
                                            bleObject.put("le_featurelen", leFeatureLen);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        offset++;
                                        if (leFeatureLen > 0) {
                                            byte[] le_feature = new byte[leFeatureLen];
                                            try {
                                                System.arraycopy(data, offset, le_feature, 0, leFeatureLen);
                                            } catch (ArrayIndexOutOfBoundsException e) {
                                                LogUtils.d("detect sdk report error when gen le_feature");
                                                break bleEntry;
                                            }
                                            try {
                                                bleObject.put("le_feature", new String(le_feature, "UTF-8"));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            offset += leFeatureLen;
                                        }
                                    }
                                }
                            } else {
                                // Beacon entry: the uuid string first, then fixed-width fields
                                // totalling 4+4+2+1+1+2+6 = 20 bytes, then the name string.
                                byte beaconUuidLen;
                                try {
                                    beaconUuidLen = data[offset];
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    LogUtils.d("detect sdk report error when gen uuidlen");
                                    break bleEntry;
                                }
                                try {
                                    bleObject.put("uuidlen", beaconUuidLen);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                offset++;
                                if (beaconUuidLen > 0) {
                                    byte[] beaconUuidBytes = new byte[beaconUuidLen];
                                    try {
                                        System.arraycopy(data, offset, beaconUuidBytes, 0, beaconUuidLen);
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen uuid");
                                        break bleEntry;
                                    }
                                    try {
                                        bleObject.put("uuid", new String(beaconUuidBytes, "UTF-8"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    offset += beaconUuidLen;
                                }
                                byte[] majorBytes = new byte[4];
                                try {
                                    System.arraycopy(data, offset, majorBytes, 0, 4);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    LogUtils.d("detect sdk report error when gen major");
                                    break bleEntry;
                                }
                                int major = readInt32LE(majorBytes);
                                try {
                                    bleObject.put("major", major);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                offset += 4;
                                byte[] minorBytes = new byte[4];
                                try {
                                    System.arraycopy(data, offset, minorBytes, 0, 4);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    LogUtils.d("detect sdk report error when gen minor");
                                    break bleEntry;
                                }
                                int minor = readInt32LE(minorBytes);
                                try {
                                    bleObject.put("minor", minor);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                offset += 4;
                                byte[] distBytes = new byte[2];
                                try {
                                    System.arraycopy(data, offset, distBytes, 0, 2);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    LogUtils.d("detect sdk report error when gen dist");
                                    break bleEntry;
                                }
                                short dist = readInt16LE(distBytes);
                                try {
                                    bleObject.put("dist", dist);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                offset += 2;
                                byte rssi;
                                try {
                                    rssi = data[offset];
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    LogUtils.d("detect sdk report error when gen rssi");
                                    break bleEntry;
                                }
                                try {
                                    bleObject.put("rssi", rssi);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                offset++;
                                byte txPower;
                                try {
                                    txPower = data[offset];
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    LogUtils.d("detect sdk report error when gen txpower");
                                    break bleEntry;
                                }
                                try {
                                    bleObject.put("txpower", txPower);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                offset++;
                                byte[] ageBytes = new byte[2];
                                try {
                                    System.arraycopy(data, offset, ageBytes, 0, 2);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    LogUtils.d("detect sdk report error when gen age");
                                    break bleEntry;
                                }
                                short age = readInt16LE(ageBytes);
                                try {
                                    bleObject.put("age", age);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                offset += 2;
                                byte[] macBytes = new byte[6];
                                try {
                                    System.arraycopy(data, offset, macBytes, 0, 6);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    LogUtils.d("detect sdk report error when gen Mac");
                                    break bleEntry;
                                }
                                String mac = formatMac(macBytes);
                                if ("00:00:00:00:00:00".equals(mac)) {
                                    mac = "";
                                }
                                try {
                                    bleObject.put("mac", mac);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                offset += 6;
                                byte nameLen;
                                try {
                                    nameLen = data[offset];
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    LogUtils.d("detect sdk report error when gen namelen");
                                    break bleEntry;
                                }
                                try {
                                    bleObject.put("namelen", nameLen);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                offset++;
                                if (nameLen > 0) {
                                    byte[] nameBytes = new byte[nameLen];
                                    try {
                                        System.arraycopy(data, offset, nameBytes, 0, nameLen);
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen name");
                                        break bleEntry;
                                    }
                                    try {
                                        bleObject.put("name", new String(nameBytes, "UTF-8"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    offset += nameLen;
                                }
                            }
                        }
                        bleArray.put(bleObject);
                        bleIndex++;
                    }
                    try {
                        record.put("bles", bleArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            byte[] crcBytes = new byte[8];
            try {
                // The trailing 8 bytes are the CRC32 that encode appends. It is stored as read and
                // not checked against the record's bytes.
                System.arraycopy(data, offset, crcBytes, 0, 8);
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen crc32");
                return records;
            }
            long crc32 = readInt64LE(crcBytes);
            try {
                record.put("crc32", crc32);
            } catch (Exception e) {
                e.printStackTrace();
            }
            offset += 8;
            // Only records that were read completely, through their CRC, reach this point.
            records.put(record);
        }
        return records;
    }

    public byte[] encode(JSONArray records, CollectedValueSet collectedValueSet) {
        // A null or empty array gives null, not an empty byte array.
        if (records == null || records.length() == 0) {
            return null;
        }
        int length = records.length();
        // Records beyond the first 400 are ignored without notice.
        int count = length > 400 ? 400 : length;
        // The output is sized at 4096 bytes per record and trimmed to the bytes actually used at
        // the end.
        byte[] baUpload = new byte[(count * 4) * 1024];
        int uploadPos = 0;
        for (int index = 0; index < count; index++) {
            // Each element is expected to be a JSONObject. Missing keys fall back to the opt
            // defaults: 0, false or "".
            JSONObject record = records.optJSONObject(index);
            // A fresh buffer and a zero position for each record keep the bytes of earlier records
            // out of this record's CRC.
            this.buffer = new byte[4096];
            this.writePos = 0;
            int ver = record.optInt("ver");
            // ver must be in -128..127, or Byte.parseByte throws and encode fails. decode uses
            // this byte to choose the optional sections.
            this.buffer[this.writePos] = Byte.parseByte(String.valueOf(ver));
            this.writePos++;
            // Both timestamps take 8 little-endian bytes; a missing key gives 0.
            byte[] baGpsTime = encodeInt64(record.optLong("gpstime"));
            System.arraycopy(baGpsTime, 0, this.buffer, this.writePos, baGpsTime.length);
            this.writePos += baGpsTime.length;
            byte[] baSysTime = encodeInt64(record.optLong("systime"));
            System.arraycopy(baSysTime, 0, this.buffer, this.writePos, baSysTime.length);
            this.writePos += baSysTime.length;
            String imeimeid = record.optString("imeimeid");
            // A 30-character cap keeps the UTF-8 length at most 90 bytes, since no character takes
            // more than 3 bytes per UTF-16 unit. The length byte therefore always fits.
            if (imeimeid.length() > 30) {
                imeimeid = imeimeid.substring(0, 30);
            }
            try {
                byte[] baImeimeid = imeimeid.getBytes("UTF-8");
                // parseByte runs before writePos moves. If it throws, the catch writes the zero
                // fallback into the same slot.
                this.buffer[this.writePos] = Byte.parseByte(String.valueOf(baImeimeid.length));
                this.writePos++;
                System.arraycopy(baImeimeid, 0, this.buffer, this.writePos, baImeimeid.length);
                this.writePos += baImeimeid.length;
            } catch (Exception e) {
                this.buffer[this.writePos] = 0;
                this.writePos++;
                LogUtils.log(getClass(), e);
            }
            String imsi = record.optString("imsi");
            if (imsi.length() > 30) {
                imsi = imsi.substring(0, 30);
            }
            try {
                byte[] baImsi = imsi.getBytes("UTF-8");
                this.buffer[this.writePos] = Byte.parseByte(String.valueOf(baImsi.length));
                this.writePos++;
                System.arraycopy(baImsi, 0, this.buffer, this.writePos, baImsi.length);
                this.writePos += baImsi.length;
            } catch (Exception ex) {
                this.buffer[this.writePos] = 0;
                this.writePos++;
                LogUtils.log(getClass(), ex);
            }
            String smacBssid = record.optString("smacbssid");
            // A one-byte flag, 0 or 1, followed by six MAC bytes only when the flag is 1.
            if (TextUtils.isEmpty(smacBssid)) {
                this.buffer[this.writePos] = 0;
                this.writePos++;
            } else {
                this.buffer[this.writePos] = 1;
                this.writePos++;
                // The MAC string must have six colon-separated hex parts. parseMacToBytes replaces
                // any other number of parts with zeros, but a non-hex part throws out of encode.
                byte[] baStrMAC = parseMacToBytes(smacBssid);
                System.arraycopy(baStrMAC, 0, this.buffer, this.writePos, baStrMAC.length);
                this.writePos += baStrMAC.length;
            }
            String uuid = record.optString("uuid");
            // The 100-character fields fit only when their UTF-8 form stays within 127 bytes. 100
            // characters of 2-byte text give 200 bytes, and the field is then written as empty.
            uuid = uuid.length() > 100 ? uuid.substring(0, 100) : uuid;
            try {
                byte[] baUuid = uuid.getBytes("UTF-8");
                this.buffer[this.writePos] = Byte.parseByte(String.valueOf(baUuid.length));
                this.writePos++;
                System.arraycopy(baUuid, 0, this.buffer, this.writePos, baUuid.length);
                this.writePos += baUuid.length;
            } catch (Exception exx) {
                this.buffer[this.writePos] = 0;
                this.writePos++;
                LogUtils.log(getClass(), exx);
            }
            // The API level is cut to 16 bits here and read back unsigned by decode.
            byte[] baApiLevel = encodeInt16((short) record.optInt("apilevel"));
            System.arraycopy(baApiLevel, 0, this.buffer, this.writePos, baApiLevel.length);
            this.writePos += baApiLevel.length;
            String modela = record.optString("model");
            if (modela.length() > 30) {
                modela = modela.substring(0, 30);
            }
            try {
                byte[] baModel = modela.getBytes("UTF-8");
                this.buffer[this.writePos] = (Byte.parseByte(String.valueOf(baModel.length)));
                this.writePos++;
                System.arraycopy(baModel, 0, this.buffer, this.writePos, baModel.length);
                this.writePos += baModel.length;
            } catch (Exception exxx) {
                this.buffer[this.writePos] = 0;
                this.writePos++;
                LogUtils.log(getClass(), exxx);
            }
            String appName = record.optString("appname");
            if (appName.length() > 100) {
                appName = appName.substring(0, 100);
            }
            try {
                byte[] baAppName = appName.getBytes("UTF-8");
                this.buffer[this.writePos] = (Byte.parseByte(String.valueOf(baAppName.length)));
                this.writePos++;
                System.arraycopy(baAppName, 0, this.buffer, this.writePos, baAppName.length);
                this.writePos += baAppName.length;
            } catch (Exception exxxx) {
                this.buffer[this.writePos] = 0;
                this.writePos++;
                LogUtils.log(getClass(), exxxx);
            }
            String appUid = record.optString("appuid");
            if (appUid.length() > 100) {
                appUid = appUid.substring(0, 100);
            }
            try {
                byte[] baAppUid = appUid.getBytes("UTF-8");
                this.buffer[this.writePos] = (Byte.parseByte(String.valueOf(baAppUid.length)));
                this.writePos++;
                System.arraycopy(baAppUid, 0, this.buffer, this.writePos, baAppUid.length);
                this.writePos += baAppUid.length;
            } catch (Exception exxxxx) {
                this.buffer[this.writePos] = 0;
                this.writePos++;
                LogUtils.log(getClass(), exxxxx);
            }
            JSONArray cgiArray = record.optJSONArray("cgi");
            int cgiCount = cgiArray.length();
            // Arrays whose JSON text is shorter than 10 characters count as having no cells. "[]"
            // (2) and "[{}]" (4) both give zero, while [{"mcc":1}] (11) keeps its length.
            if (cgiArray.toString().length() < 10) {
                cgiCount = 0;
            }
            if (cgiCount > 0) {
                int cgiRoaming = record.optInt("cgiroaming");
                int cgiAge = record.optInt("cgiage");
                int cgiType = record.optInt("cgitype");
                int cgiNetType = record.optInt("cginettype");
                boolean validType = false;
                // Linear search of the two accepted types.
                for (int typeIndex = 0; typeIndex < VALID_CGI_TYPES.length; typeIndex++) {
                    if (VALID_CGI_TYPES[typeIndex] == cgiType) {
                        validType = true;
                        break;
                    }
                }
                // Header for a valid type: count, roaming, age, type and network type, one byte
                // each. decode reads the roaming byte only for version 4 and later. Each value
                // must fit in a signed byte, or parseByte throws out of encode.
                if (validType) {
                    this.buffer[this.writePos] = (Byte.parseByte(String.valueOf(cgiCount)));
                    this.writePos++;
                    this.buffer[this.writePos] = (Byte.parseByte(String.valueOf(cgiRoaming)));
                    this.writePos++;
                    // An age outside 0..127 is written as 127; for example, 300 and -1 both become
                    // 127.
                    if (cgiAge < 0 || cgiAge > Byte.MAX_VALUE) {
                        cgiAge = 127;
                    }
                    this.buffer[this.writePos] = (Byte.parseByte(String.valueOf(cgiAge)));
                    this.writePos++;
                    this.buffer[this.writePos] = (Byte.parseByte(String.valueOf(cgiType)));
                    this.writePos++;
                    this.buffer[this.writePos] = (Byte.parseByte(String.valueOf(cgiNetType)));
                    this.writePos++;
                } else {
                    this.buffer[this.writePos] = 0;
                    this.writePos++;
                    LogUtils.d("cgitype error");
                    cgiType = 9;
                }
                // Type 1 writes 11 bytes per cell. Values are cut to 16 bits before writing, so
                // mcc 70000 is stored as 4464.
                if (cgiType == 1) {
                    for (int cellIndex = 0; cellIndex < cgiCount; cellIndex++) {
                        JSONObject cell = cgiArray.optJSONObject(cellIndex);
                        byte[] baMcc = encodeInt16((short) cell.optInt("mcc"));
                        System.arraycopy(baMcc, 0, this.buffer, this.writePos, baMcc.length);
                        this.writePos += baMcc.length;
                        byte[] baMnc = encodeInt16((short) cell.optInt("mnc"));
                        System.arraycopy(baMnc, 0, this.buffer, this.writePos, baMnc.length);
                        this.writePos += baMnc.length;
                        byte[] baLac = encodeInt16((short) cell.optInt("lac"));
                        System.arraycopy(baLac, 0, this.buffer, this.writePos, baLac.length);
                        this.writePos += baLac.length;
                        byte[] baCid = encodeInt32(cell.optInt("cid"));
                        System.arraycopy(baCid, 0, this.buffer, this.writePos, baCid.length);
                        this.writePos += baCid.length;
                        int cgiSig = cell.optInt("cgisig");
                        // cgisig is written through parseByte and must lie in -128..127, or encode
                        // throws.
                        this.buffer[this.writePos] = Byte.parseByte(String.valueOf(cgiSig));
                        this.writePos++;
                    }
                } else if (cgiType == 2) {
                    // Type 2 writes 19 bytes per cell: five 16-bit values, two 32-bit coordinates
                    // and the signal byte.
                    for (int cellIndex = 0; cellIndex < cgiCount; cellIndex++) {
                        JSONObject cell = cgiArray.optJSONObject(cellIndex);
                        byte[] baMcc = encodeInt16((short) cell.optInt("mcc"));
                        System.arraycopy(baMcc, 0, this.buffer, this.writePos, baMcc.length);
                        this.writePos += baMcc.length;
                        byte[] baMnc = encodeInt16((short) cell.optInt("mnc"));
                        System.arraycopy(baMnc, 0, this.buffer, this.writePos, baMnc.length);
                        this.writePos += baMnc.length;
                        byte[] baSid = encodeInt16((short) cell.optInt("sid"));
                        System.arraycopy(baSid, 0, this.buffer, this.writePos, baSid.length);
                        this.writePos += baSid.length;
                        byte[] baNid = encodeInt16((short) cell.optInt("nid"));
                        System.arraycopy(baNid, 0, this.buffer, this.writePos, baNid.length);
                        this.writePos += baNid.length;
                        byte[] baBid = encodeInt16((short) cell.optInt("bid"));
                        System.arraycopy(baBid, 0, this.buffer, this.writePos, baBid.length);
                        this.writePos += baBid.length;
                        byte[] baCdmaLon = encodeInt32(cell.optInt("cdmalon"));
                        System.arraycopy(baCdmaLon, 0, this.buffer, this.writePos, baCdmaLon.length);
                        this.writePos += baCdmaLon.length;
                        byte[] baCdmaLat = encodeInt32(cell.optInt("cdmalat"));
                        System.arraycopy(baCdmaLat, 0, this.buffer, this.writePos, baCdmaLat.length);
                        this.writePos += baCdmaLat.length;
                        int cgiSig = cell.optInt("cgisig");
                        this.buffer[this.writePos] = Byte.parseByte(String.valueOf(cgiSig));
                        this.writePos++;
                    }
                }
            } else {
                // No cells: a single zero count byte, and no header.
                this.buffer[this.writePos] = 0;
                this.writePos++;
            }
            String mmacBssid = record.optString("mmacbssid");
            // An empty mmacbssid writes only a zero flag, so mmacssid is dropped as well.
            if (TextUtils.isEmpty(mmacBssid)) {
                this.buffer[this.writePos] = 0;
                this.writePos++;
            } else {
                this.buffer[this.writePos] = 1;
                this.writePos++;
                byte[] baStrMAC2 = parseMacToBytes(mmacBssid);
                System.arraycopy(baStrMAC2, 0, this.buffer, this.writePos, baStrMAC2.length);
                this.writePos += baStrMAC2.length;
                String mmacSsid = record.optString("mmacssid");
                if (mmacSsid.length() > 30) {
                    mmacSsid = mmacSsid.substring(0, 30);
                }
                try {
                    // An empty ssid writes a zero length and no bytes.
                    if (TextUtils.isEmpty(mmacSsid)) {
                        this.buffer[this.writePos] = 0;
                        this.writePos++;
                    } else {
                        byte[] baMmacssid = mmacSsid.getBytes("UTF-8");
                        this.buffer[this.writePos] = Byte.parseByte(String.valueOf(baMmacssid.length));
                        this.writePos++;
                        System.arraycopy(baMmacssid, 0, this.buffer, this.writePos, baMmacssid.length);
                        this.writePos += baMmacssid.length;
                    }
                } catch (Exception exxxxxx) {
                    this.buffer[this.writePos] = 0;
                    this.writePos++;
                    LogUtils.log(getClass(), exxxxxx);
                }
            }
            JSONArray wifiArray = record.optJSONArray("wifi");
            int wifiCount = wifiArray.length();
            // The same text-length rule as for cells decides whether any wifi entries are written.
            if (wifiArray.toString().length() < 10) {
                wifiCount = 0;
            }
            // The real entry count is written, not wifinum, and it must be at most 127.
            this.buffer[this.writePos] = Byte.parseByte(String.valueOf(wifiCount));
            this.writePos++;
            // A mismatch with the stored wifinum is only logged.
            if (wifiCount != record.optInt("wifinum")) {
                LogUtils.d("wifinum error");
            }
            if (wifiCount > 0) {
                // A missing wifiage defaults to 127. A present value is not clamped and must fit
                // in a byte.
                this.buffer[this.writePos] = Byte.parseByte(String.valueOf(record.optInt("wifiage", 127)));
                this.writePos++;
                for (int wifiIndex = 0; wifiIndex < wifiCount; wifiIndex++) {
                    JSONObject wifi = wifiArray.optJSONObject(wifiIndex);
                    // A missing bssid gives "", which splits into one part and so is written as
                    // six zero bytes.
                    byte[] baWifiBssid = parseMacToBytes(wifi.optString("bssid"));
                    System.arraycopy(baWifiBssid, 0, this.buffer, this.writePos, baWifiBssid.length);
                    this.writePos += baWifiBssid.length;
                    String ssid = wifi.optString("ssid");
                    if (ssid.length() > 30) {
                        ssid = ssid.substring(0, 30);
                    }
                    try {
                        byte[] baSsid = ssid.getBytes("UTF-8");
                        this.buffer[this.writePos] = Byte.parseByte(String.valueOf(baSsid.length));
                        this.writePos++;
                        System.arraycopy(baSsid, 0, this.buffer, this.writePos, baSsid.length);
                        this.writePos += baSsid.length;
                    } catch (Exception exxxxxxx) {
                        this.buffer[this.writePos] = 0;
                        this.writePos++;
                        LogUtils.log(getClass(), exxxxxxx);
                    }
                    int wifiSig = wifi.optInt("wifisig");
                    // A signal outside -128..127 is written as 0.
                    if (wifiSig > Byte.MAX_VALUE || wifiSig < -128) {
                        wifiSig = 0;
                    }
                    this.buffer[this.writePos] = Byte.parseByte(String.valueOf(wifiSig));
                    this.writePos++;
                    int frequency = wifi.optInt("wififrequency");
                    int max = frequency > Integer.MAX_VALUE ? Integer.MAX_VALUE : frequency;
                    int min = max < Integer.MIN_VALUE ? Integer.MIN_VALUE : max;
                    byte[] baFenquency = encodeInt32(min);
                    System.arraycopy(baFenquency, 0, this.buffer, this.writePos, baFenquency.length);
                    this.writePos += baFenquency.length;
                    // Written as 1 when optBoolean reports true, and otherwise as 0.
                    int encrypt = wifi.optBoolean("wifiencrypt") ? 1 : 0;
                    this.buffer[this.writePos] = Byte.parseByte(String.valueOf(encrypt));
                    this.writePos++;
                    // The cast wraps instead of clamping: 200 is written as -56.
                    byte wifiSubAge = (byte) wifi.optInt("wifisubage");
                    this.buffer[this.writePos] = wifiSubAge;
                    this.writePos++;
                    String encryptType = wifi.optString("wifiencrypttype");
                    if (encryptType.length() > 100) {
                        encryptType = encryptType.substring(0, 100);
                    }
                    try {
                        byte[] baWifiEncrypt = encryptType.getBytes("UTF-8");
                        this.buffer[this.writePos] = Byte.parseByte(String.valueOf(baWifiEncrypt.length));
                        this.writePos++;
                        System.arraycopy(baWifiEncrypt, 0, this.buffer, this.writePos, baWifiEncrypt.length);
                        this.writePos += baWifiEncrypt.length;
                    } catch (Exception exxxxxxxx) {
                        this.buffer[this.writePos] = 0;
                        this.writePos++;
                        LogUtils.log(getClass(), exxxxxxxx);
                    }
                }
            }
            // The GPS block is either the flag 1 plus 32 fixed bytes, or the single byte 0.
            boolean hasGps = record.optBoolean("hasgps", false);
            if (hasGps) {
                this.buffer[this.writePos] = 1;
                this.writePos++;
                // Unlike the other flags, a missing ismock defaults to true.
                boolean isMock = record.optBoolean("ismock", true);
                this.buffer[this.writePos] = Byte.parseByte(String.valueOf(isMock ? 1 : 0));
                this.writePos++;
                // A missing gpsage defaults to 127. A present value is not clamped and must fit in
                // a byte.
                int gpsAge = record.optInt("gpsage", 127);
                this.buffer[this.writePos] = Byte.parseByte(String.valueOf(gpsAge));
                this.writePos++;
                byte[] baLocationLongitude = encodeInt32(record.optInt("gpslon"));
                System.arraycopy(baLocationLongitude, 0, this.buffer, this.writePos, baLocationLongitude.length);
                this.writePos += baLocationLongitude.length;
                byte[] baLocationLatitude = encodeInt32(record.optInt("gpslat"));
                System.arraycopy(baLocationLatitude, 0, this.buffer, this.writePos, baLocationLatitude.length);
                this.writePos += baLocationLatitude.length;
                // The altitude is cut to 16 bits; decode reads it back unsigned.
                byte[] baOrginGpsAltitude = encodeInt16((short) record.optInt("altitude"));
                System.arraycopy(baOrginGpsAltitude, 0, this.buffer, this.writePos, baOrginGpsAltitude.length);
                this.writePos += baOrginGpsAltitude.length;
                // The short cast comes before the sign check. An accuracy of 40000 becomes -25536
                // and is then written as 127, while 32767 passes through unchanged.
                short accuracy = (short) record.optInt("accu");
                if (accuracy < 0) {
                    accuracy = 127;
                }
                byte[] baLocationAccuracy = encodeInt16(accuracy);
                System.arraycopy(baLocationAccuracy, 0, this.buffer, this.writePos, baLocationAccuracy.length);
                this.writePos += baLocationAccuracy.length;
                int speed = record.optInt("speed");
                // A speed outside 0..127 is written as 127.
                if (speed < 0 || speed > Byte.MAX_VALUE) {
                    speed = 127;
                }
                this.buffer[this.writePos] = Byte.parseByte(String.valueOf(speed));
                this.writePos++;
                byte[] baBearing = encodeInt16((short) record.optInt("bearing"));
                System.arraycopy(baBearing, 0, this.buffer, this.writePos, baBearing.length);
                this.writePos += baBearing.length;
                byte[] baHdop = encodeInt32(record.optInt("hdop"));
                System.arraycopy(baHdop, 0, this.buffer, this.writePos, baHdop.length);
                this.writePos += baHdop.length;
                int pdop = record.optInt("pdop");
                byte[] baPdop = encodeInt32(pdop);
                System.arraycopy(baPdop, 0, this.buffer, this.writePos, baPdop.length);
                this.writePos += baPdop.length;
                int vdop = record.optInt("vdop");
                byte[] baVdop = encodeInt32(vdop);
                System.arraycopy(baVdop, 0, this.buffer, this.writePos, baVdop.length);
                this.writePos += baVdop.length;
                int gpsStatus = record.optInt("gpsstatus");
                // The status and the two satellite counts are written as 0 when they fall outside
                // a signed byte.
                if (gpsStatus > Byte.MAX_VALUE || gpsStatus < -128) {
                    gpsStatus = 0;
                }
                this.buffer[this.writePos] = Byte.parseByte(String.valueOf(gpsStatus));
                this.writePos++;
                int sateNum = record.optInt("satenum");
                if (sateNum > Byte.MAX_VALUE || sateNum < -128) {
                    sateNum = 0;
                }
                this.buffer[this.writePos] = Byte.parseByte(String.valueOf(sateNum));
                this.writePos++;
                int usedInFixNum = record.optInt("usedinfixnum");
                if (usedInFixNum > Byte.MAX_VALUE || usedInFixNum < -128) {
                    usedInFixNum = 0;
                }
                this.buffer[this.writePos] = Byte.parseByte(String.valueOf(usedInFixNum));
                this.writePos++;
            } else {
                this.buffer[this.writePos] = 0;
                this.writePos++;
            }
            // This device block, and the Bluetooth list after it, are written for every record
            // whatever its ver. decode reads the block only when ver is above 2 and the list only
            // when ver is above 3.
            this.buffer[this.writePos] = Byte.parseByte(String.valueOf(record.optBoolean("isvpn", false) ? 1 : 0));
            this.writePos++;
            // The network type must fit in a signed byte, or encode throws.
            this.buffer[this.writePos] = Byte.parseByte(String.valueOf(record.optInt("nettype")));
            this.writePos++;
            String brand = record.optString("brand");
            // The brand, screen, language and device-name strings are each capped at 30
            // characters, which keeps their UTF-8 length within 90 bytes.
            if (brand.length() > 30) {
                brand = brand.substring(0, 30);
            }
            try {
                byte[] baBrand = brand.getBytes("UTF-8");
                this.buffer[this.writePos] = Byte.parseByte(String.valueOf(baBrand.length));
                this.writePos++;
                System.arraycopy(baBrand, 0, this.buffer, this.writePos, baBrand.length);
                this.writePos += baBrand.length;
            } catch (Exception exxxxxxxxx) {
                this.buffer[this.writePos] = 0;
                this.writePos++;
                LogUtils.log(getClass(), exxxxxxxxx);
            }
            this.buffer[this.writePos] = Byte.parseByte(String.valueOf(record.optBoolean("isrooted", false) ? 1 : 0));
            this.writePos++;
            String screenParam = record.optString("screenparam");
            if (screenParam.length() > 30) {
                screenParam = screenParam.substring(0, 30);
            }
            try {
                byte[] baScreenParam = screenParam.getBytes("UTF-8");
                this.buffer[this.writePos] = Byte.parseByte(String.valueOf(baScreenParam.length));
                this.writePos++;
                System.arraycopy(baScreenParam, 0, this.buffer, this.writePos, baScreenParam.length);
                this.writePos += baScreenParam.length;
            } catch (Exception exxxxxxxxxx) {
                this.buffer[this.writePos] = 0;
                this.writePos++;
                LogUtils.log(getClass(), exxxxxxxxxx);
            }
            String osLanguage = record.optString("os_language");
            if (osLanguage.length() > 30) {
                osLanguage = osLanguage.substring(0, 30);
            }
            try {
                byte[] baLanguage = osLanguage.getBytes("UTF-8");
                this.buffer[this.writePos] = Byte.parseByte(String.valueOf(baLanguage.length));
                this.writePos++;
                System.arraycopy(baLanguage, 0, this.buffer, this.writePos, baLanguage.length);
                this.writePos += baLanguage.length;
            } catch (Exception exxxxxxxxxxx) {
                this.buffer[this.writePos] = 0;
                this.writePos++;
                LogUtils.log(getClass(), exxxxxxxxxxx);
            }
            String deviceName = record.optString("devicename");
            if (deviceName.length() > 30) {
                deviceName = deviceName.substring(0, 30);
            }
            try {
                byte[] baDeviceName = deviceName.getBytes("UTF-8");
                this.buffer[this.writePos] = Byte.parseByte(String.valueOf(baDeviceName.length));
                this.writePos++;
                System.arraycopy(baDeviceName, 0, this.buffer, this.writePos, baDeviceName.length);
                this.writePos += baDeviceName.length;
            } catch (Exception exxxxxxxxxxxxxxxxxxxxxxxxx) {
                this.buffer[this.writePos] = 0;
                this.writePos++;
                LogUtils.log(getClass(), exxxxxxxxxxxxxxxxxxxxxxxxx);
            }
            // The start time takes 8 little-endian bytes, like the other timestamps.
            byte[] baDeviceStartedTime = encodeInt64(record.optLong("devicestartedtime"));
            System.arraycopy(baDeviceStartedTime, 0, this.buffer, this.writePos, baDeviceStartedTime.length);
            this.writePos += baDeviceStartedTime.length;
            int hasSensorData = record.optInt("hassensordata");
            // The flag is written as its raw value. Only 1 adds the 37-byte sensor block, and
            // decode also treats only 1 as present, so a value of 2 is written with no block after
            // it.
            this.buffer[this.writePos] = Byte.parseByte(String.valueOf(hasSensorData));
            this.writePos++;
            if (hasSensorData == 1) {
                byte[] baSensorGpsX = encodeInt32(record.optInt("sensor_gpsx"));
                System.arraycopy(baSensorGpsX, 0, this.buffer, this.writePos, baSensorGpsX.length);
                this.writePos += baSensorGpsX.length;
                byte[] baSensorGpsY = encodeInt32(record.optInt("sensor_gpsy"));
                System.arraycopy(baSensorGpsY, 0, this.buffer, this.writePos, baSensorGpsY.length);
                this.writePos += baSensorGpsY.length;
                byte[] baSensorGpsTime = encodeInt64(record.optLong("sensor_gpstime"));
                System.arraycopy(baSensorGpsTime, 0, this.buffer, this.writePos, baSensorGpsTime.length);
                this.writePos += baSensorGpsTime.length;
                byte[] baSensorGpsAltitude = encodeInt16((short) record.optInt("sensor_gpsaltitude"));
                System.arraycopy(baSensorGpsAltitude, 0, this.buffer, this.writePos, baSensorGpsAltitude.length);
                this.writePos += baSensorGpsAltitude.length;
                int magneticAccu = record.optInt("sensor_magnetic_accu");
                // The magnetic accuracy, screen and position values must each fit in a signed
                // byte, or parseByte throws out of encode.
                this.buffer[this.writePos] = Byte.parseByte(String.valueOf(magneticAccu));
                this.writePos++;
                byte[] baSensorMagneticX = encodeInt32(record.optInt("sensor_magnetic_x"));
                System.arraycopy(baSensorMagneticX, 0, this.buffer, this.writePos, baSensorMagneticX.length);
                this.writePos += baSensorMagneticX.length;
                byte[] baSensorMagneticY = encodeInt32(record.optInt("sensor_magnetic_y"));
                System.arraycopy(baSensorMagneticY, 0, this.buffer, this.writePos, baSensorMagneticY.length);
                this.writePos += baSensorMagneticY.length;
                byte[] baSensorMagneticZ = encodeInt32(record.optInt("sensor_magnetic_z"));
                System.arraycopy(baSensorMagneticZ, 0, this.buffer, this.writePos, baSensorMagneticZ.length);
                this.writePos += baSensorMagneticZ.length;
                int screenOn = record.optInt("sensor_screen_on");
                this.buffer[this.writePos] = Byte.parseByte(String.valueOf(screenOn));
                this.writePos++;
                int sensorPos = record.optInt("sensor_pos");
                this.buffer[this.writePos] = Byte.parseByte(String.valueOf(sensorPos));
                this.writePos++;
                byte[] baSensorStepCount = encodeInt32(record.optInt("sensor_step_count"));
                System.arraycopy(baSensorStepCount, 0, this.buffer, this.writePos, baSensorStepCount.length);
                this.writePos += baSensorStepCount.length;
            }
            LogUtils.d("before appendBluetooths" + this.writePos);
            // Appends the same device list for every record of this call, starting at the current
            // writePos.
            appendBluetooths(collectedValueSet);
            LogUtils.d("after appendBluetooths" + this.writePos);
            // The record is trimmed to the bytes actually written, so the CRC covers exactly the
            // record's content.
            byte[] baReal = new byte[this.writePos];
            System.arraycopy(this.buffer, 0, baReal, 0, baReal.length);
            // Clearing the buffer means a write helper called outside encode fails at once rather
            // than writing into stale data.
            this.buffer = null;
            // Each record is followed by the CRC32 of its bytes as 8 little-endian bytes.
            CRC32 crc = new CRC32();
            crc.update(baReal);
            // getValue lies in 0..2^32-1, so the upper four of the eight written bytes are always
            // zero.
            byte[] baCrc32 = encodeInt64(crc.getValue());
            byte[] baRealCrc32 = new byte[this.writePos + baCrc32.length];
            System.arraycopy(baReal, 0, baRealCrc32, 0, this.writePos);
            System.arraycopy(baCrc32, 0, baRealCrc32, this.writePos, baCrc32.length);
            LogUtils.d("after baRealWithOutCrc" + baReal.length);
            LogUtils.d("after baCrc32" + baCrc32.length);
            // From here writePos holds the record's length including its CRC, and the output
            // position advances by that amount.
            this.writePos += baCrc32.length;
            System.arraycopy(baRealCrc32, 0, baUpload, uploadPos, baRealCrc32.length);
            uploadPos += this.writePos;
        }
        // The result holds only the bytes written, from the first record through the last CRC.
        byte[] baUploadReal = new byte[uploadPos];
        LogUtils.d("after baUploadReal" + uploadPos);
        System.arraycopy(baUpload, 0, baUploadReal, 0, uploadPos);
        return baUploadReal;
    }

    /**
     * Combines bytes least significant first: {0x34, 0x12} gives 4660 and {0xFF, 0xFF} gives
     * 65535. With the two-byte arrays that decode passes, the sum stays in 0..65535 and the +65536
     * correction never applies.
     */
    public static int readUint16LE(byte[] bytes) {
        int result = 0;
        for (int i = 0; i < bytes.length; i++) {
            result += (bytes[i] & 255) << (i * 8);
        }
        if (result < 0) {
            result += 65536;
        }
        return result;
    }

    /**
     * The shifted top byte overflows into the sign bit: {0xFF, 0xFF, 0xFF, 0xFF} gives 65535, then
     * 16777215, then -1 once 0xFF << 24 is added.
     */
    public static int readInt32LE(byte[] ba_int) {
        int result = 0;
        for (int i = 0; i < ba_int.length; i++) {
            result += (ba_int[i] & 255) << (i * 8);
        }
        return result;
    }

    public static long readInt64LE(byte[] bytes) {
        long result = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255L makes the shift a long shift. An int shifted by 32 or more would
            // use the shift amount mod 32 and put bytes 4..7 in the wrong place.
            result += ((bytes[i] & 255L) << (i * 8));
        }
        return result;
    }

    /**
     * Parses "aa:bb:cc:dd:ee:ff" into six bytes. Any string that does not split into exactly six
     * parts, "" included, becomes six zeros.
     */
    private static byte[] parseMacToBytes(String str) {
        String[] strs = str.split(":");
        if (strs == null || strs.length != 6) {
            strs = new String[6];
            for (int i = 0; i < 6; i++) {
                strs[i] = "0";
            }
        }
        byte[] bytes = new byte[6];
        for (int j = 0; j < strs.length; j++) {
            // Parts longer than two characters keep only their first two: "abc" is read as 0xAB.
            if (strs[j].length() > 2) {
                strs[j] = strs[j].substring(0, 2);
            }
            // Each part is parsed as hex and narrowed to a byte, so "ff" becomes -1. An empty or
            // non-hex part throws NumberFormatException to the caller.
            bytes[j] = (byte) Integer.parseInt(strs[j], 16);
        }
        return bytes;
    }

    /**
     * Formats bytes as lowercase, zero-padded hex pairs joined by colons: {0x00, 0x1A, 0xFF}
     * becomes "00:1a:ff".
     */
    public static String formatMac(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String str = Integer.toHexString(bytes[i] & 255);
            if (str.length() == 1) {
                sb.append("0");
            }
            sb.append(str).append(":");
        }
        // Drops the trailing colon. An empty array has no colon, and substring(0, -1) would throw,
        // so callers pass at least one byte; decode always passes six.
        return sb.substring(0, sb.lastIndexOf(":"));
    }

    public static short readInt16LE(byte[] bytes) {
        short result = 0;
        for (int i = 0; i < bytes.length; i++) {
            // The compound assignment narrows each sum to short, so {0xFF, 0xFF} gives -1 and
            // {0x00, 0x80} gives -32768.
            result += ((bytes[i] & 255) << (i * 8));
        }
        return result;
    }

    /**
     * Right shift on the short is sign-extended, and masking with 255 keeps the low 8 bits:
     * (short) -2 becomes {0xFE, 0xFF}.
     */
    private static byte[] encodeInt16(short s) {
        byte[] bytes = new byte[2];
        for (int i = 0; i < bytes.length; i += 1) {
            bytes[i] = (byte) ((s >> (i * 8)) & 255);
        }
        return bytes;
    }

    /**
     * Four bytes, least significant first: 258 becomes {0x02, 0x01, 0x00, 0x00}.
     */
    private static byte[] encodeInt32(int i) {
        byte[] bytes = new byte[4];
        for (int index = 0; index < bytes.length; index += 1) {
            bytes[index] = (byte) ((i >> (index * 8)) & 255);
        }
        return bytes;
    }

    /**
     * Eight bytes, least significant first. This is used for the timestamps and for the CRC32,
     * whose top four bytes are zero.
     */
    private static byte[] encodeInt64(long value) {
        byte[] bytes = new byte[8];
        for (int i = 0; i < bytes.length; i += 1) {
            bytes[i] = (byte) ((value >> (i * 8)) & 255);
        }
        return bytes;
    }
}
