/*
 * Chunk message of type 38 that adds thumbnail dimensions, serialized by Gson with the height
 * under "to" and the width under "tn".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThumbnailMessage extends ChunkMessage {

    @Expose
    @SerializedName("to")
    public int thumbnailHeight;

    @Expose
    @SerializedName("tn")
    public int thumbnailWidth;

    @Override
    public int getType() {
        return 38;
    }
}
