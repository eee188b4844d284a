/*
 * Exposes a JSONObject through the HttpRequest3 interface by reading keys on demand. The
 * constructor keeps a reference to the JSONObject, and each getter reads from it, so later changes
 * to that object show up in later calls. "url" is read as a string. The "headers" and "params"
 * objects are each wrapped in a small class that looks up one key at a time.
 */
package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class JsonHttpRequest implements HttpRequest3 {
   @NotNull
   private final JSONObject json;

   @Override
   @Nullable
   public String getUrl() {
      // The has check comes first, so an absent key gives null rather than optString's fallback. A
      // present non-string value comes back as its string form.
      return this.json.has("url") ? this.json.optString("url") : null;
   }

   @Override
   @Nullable
   public HttpRequest3.RequestHeaders getHeaders() {
      JSONObject headersJson = this.json.optJSONObject("headers");
      // optJSONObject returns null both when "headers" is absent and when it holds a non-object,
      // so a headers array also yields null.
      return headersJson == null ? null : new JsonHttpRequest.JsonHeaders(headersJson);
   }

   @Override
   @Nullable
   public HttpRequest3.RequestBody2 getBody() {
      JSONObject paramsJson = this.json.optJSONObject("params");
      // The body comes from the "params" key, not a "body" key, and follows the same
      // absent-or-non-object-gives-null rule as the headers.
      return paramsJson == null ? null : new JsonHttpRequest.JsonParams(paramsJson);
   }

   @Override
   @Nullable
   public Map<String, String> getParams() {
      // Query parameters are always reported as absent for JSON-backed requests; "params" is read
      // as the body.
      return null;
   }

   public JsonHttpRequest(@NotNull JSONObject httpRequest) {
      this.json = httpRequest;
   }

   public static final class JsonHeaders implements HttpRequest3.RequestHeaders {
      @NotNull
      private final JSONObject json;

      @Override
      @Nullable
      public String get(@NotNull String key) {
         // Same lookup rule as the URL: null only when the key is absent, otherwise the value
         // converted to a string.
         return this.json.has(key) ? this.json.optString(key) : null;
      }

      public JsonHeaders(@NotNull JSONObject requestHeader) {
         super();
         this.json = requestHeader;
      }
   }

   public static final class JsonParams implements HttpRequest3.RequestBody2 {
      @NotNull
      private final JSONObject json;

      @Override
      @Nullable
      public String get(@NotNull String key) {
         return this.json.has(key) ? this.json.optString(key) : null;
      }

      public JsonParams(@NotNull JSONObject requestBody) {
         this.json = requestBody;
      }
   }
}
