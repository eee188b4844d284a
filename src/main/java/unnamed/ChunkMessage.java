/*
 * Gson model of a chunk message, type 14, with one-letter JSON keys for business type, payload
 * bytes, offset, title, timestamp and source.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChunkMessage extends ToggleableBase {
    @SerializedName("b")
    @Expose
    public String bizType;
    @SerializedName("c")
    @Expose
    public byte[] payload;
    @SerializedName("o")
    @Expose
    public long offset;
    @SerializedName("m")
    @Expose
    public String title;
    @SerializedName("t")
    @Expose
    public long timestamp;
    @SerializedName("s")
    @Expose
    public String source;

    @Override
    public int getType() {
        return 14;
    }

    @Override
    public void setPayload(byte[] bytes) {
        // A null array is ignored, keeping the previous payload and skipping onPayloadUpdated.
        if (bytes != null) {
            this.payload = bytes;
            onPayloadUpdated(bytes);
        }
    }
}
