package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A business response body ({"code", "data", "message"}) held as a JSON object.
 */
public final class JsonResponseBody implements Request3.Body2<JSONObject> {
    @NotNull
    private final JSONObject body;

    public JsonResponseBody(@NotNull JSONObject body) {
        this.body = body;
    }

    /**
     * The body itself.
     */
    @Override
    @Nullable
    public JSONObject getContent() {
        return body;
    }

    /**
     * The body as JSON text.
     */
    @Override
    @Nullable
    public String getContentType() {
        return body.toString();
    }

    /**
     * The business code, null when the body has none.
     */
    @Override
    @Nullable
    public Integer getSize() {
        return body.has("code") ? body.optInt("code") : null;
    }

    /**
     * A new body parsed from the given JSON text.
     */
    @Override
    @NotNull
    public Request3.Body2<JSONObject> withHeader(@NotNull String header) throws JSONException {
        return new JsonResponseBody(new JSONObject(header));
    }

    /**
     * Whether the body carries no data: "data" is absent, null, or an empty object or array.
     */
    @Override
    public boolean isEmpty() {
        Object data = body.opt("data");
        if (data == null || data == JSONObject.NULL) {
            return true;
        }
        if (data instanceof JSONObject) {
            return ((JSONObject) data).length() == 0;
        }
        return data instanceof org.json.JSONArray && ((org.json.JSONArray) data).length() == 0;
    }
}
