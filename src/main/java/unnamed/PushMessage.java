/*
 * Gson envelope for a push message; the body's data and the header are kept as raw JSON trees for
 * later parsing.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**消息的外层包装类
 */
public class PushMessage {

    /**
     * Starts as an empty body, so getBody is non-null when the JSON has no body key.
     */
    @SerializedName("body")
    private PushBody body = new PushBody();
    /**
     * Only toString reads this field.
     */
    @SerializedName("header")
    private JsonElement header;

    public PushBody getBody() {
        return body;
    }


    @Override
    public String toString() {
        return "PushDataMsg{" +
                "body=" + body +
                ", header=" + header +
                '}';
    }

    public class PushBody {

        @SerializedName("data")
        private JsonElement data;

        public JsonElement getData() {
            return data;
        }

        @Override
        public String toString() {
            return "BodyBean{" +
                    "data=" + data +
                    '}';
        }
    }
}
