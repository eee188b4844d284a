/*
 * Holds one data key with its encrypted form, environment, cipher type and fetch time, and
 * converts it to and from JSON for storage. The JSON constructor and toJson handle the same five
 * fields. The atomic and boolean flags are never written, so they start false after each load.
 */
package unnamed;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据密钥的存储格式
 */
class DataKeyRecord {
    public final AtomicBoolean inFlight = new AtomicBoolean();
    public transient volatile boolean isDirty;
    public CryptoConfig.Env env;
    public CryptoConfig.CipherType cipherType;
    public byte[] dk;
    public byte[] edk;
    public long retrievedAt;
    public transient boolean isFetching;
    public transient boolean isRefreshing;

    public DataKeyRecord() {
    }

    /**
     * 从JSON数据反序列化
     */
    public DataKeyRecord(JSONObject json) throws JSONException, CodecException {
        // env is stored by ordinal, so reordering the Env constants would change what saved
        // records mean; a missing env or cipherType falls back to PROD or SM4_GCM.
        this.env = CryptoConfig.Env.fromOrdinal(json.optInt("env", CryptoConfig.Env.PROD.ordinal()));
        this.cipherType = CryptoConfig.CipherType.fromCode(json.optInt("cipherType", CryptoConfig.CipherType.SM4_GCM.code));
        // dk and edk are required: getString throws JSONException when either one is missing.
        this.dk = ByteCodec.decode(json.getString("dk"));
        this.edk = ByteCodec.decode(json.getString("edk"));
        this.retrievedAt = json.optLong("retrievedAt", 0);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("env", this.env.ordinal());
        json.put("cipherType", this.cipherType.code);
        json.put("dk", ByteCodec.encode(this.dk));
        json.put("edk", ByteCodec.encode(this.edk));
        json.put("retrievedAt", this.retrievedAt);
        return json;
    }

    /**
     * 验证字段以确保数据无误
     */
    public String validate() {
        // Returns null when the record is valid and a reason string otherwise; only dk is checked,
        // and it must be exactly 16 bytes.
        if (this.dk == null) {
            return "null dk";
        }
        if (this.dk.length != 16) {
            return "invalid dk len: " + this.dk.length;
        }
        return null;
    }

    public DataKeyRecord(CryptoConfig.Env env, CryptoConfig.CipherType cipherType, byte[] dk, byte[] edk) {
        this.env = env;
        this.cipherType = cipherType;
        this.dk = dk;
        this.edk = edk;
    }

    @Override
    public String toString() {
        // Prints edk but never dk; a retrievedAt of 0 shows as the epoch.
        return "{" + this.env
                + ", " + this.cipherType
                + ", " + ByteCodec.encode(this.edk)
                + ", " + new Date(this.retrievedAt)
                + "}";
    }
}
