package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Collects one interface report (type, action, result code, message, error, params and extras)
 * and hands it to its delegate on report().
 */
public final class ApiRequestBuilder {
    @NotNull
    private final InterfaceInfoDelegate delegate;
    @NotNull
    private final Map<String, Object> params = new LinkedHashMap<>();
    @NotNull
    private final Map<String, Object> extras = new LinkedHashMap<>();
    @Nullable
    private ApiRequestType type;
    @Nullable
    private DegradeAction action;
    private int resultCode;
    @Nullable
    private String message;
    @Nullable
    private Throwable error;

    public ApiRequestBuilder(@NotNull InterfaceInfoDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Sets the request kind.
     */
    @NotNull
    public ApiRequestBuilder setType(@NotNull ApiRequestType type) {
        this.type = type;
        return this;
    }

    /**
     * Adds one request parameter.
     */
    @NotNull
    public ApiRequestBuilder putParam(@NotNull String key, @Nullable Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * Sets the degrade action reported.
     */
    @NotNull
    public ApiRequestBuilder setAction(@NotNull DegradeAction action) {
        this.action = action;
        return this;
    }

    /**
     * Sets the result code (ResultCode's code).
     */
    @NotNull
    public ApiRequestBuilder setResultCode(int resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    /**
     * Sets the message.
     */
    @NotNull
    public ApiRequestBuilder setMessage(@Nullable String message) {
        this.message = message;
        return this;
    }

    /**
     * Sets the message and the error behind it.
     */
    @NotNull
    public ApiRequestBuilder setError(@Nullable String message, @Nullable Throwable error) {
        this.message = message;
        this.error = error;
        return this;
    }

    /**
     * Adds the given extra fields.
     */
    @NotNull
    public ApiRequestBuilder putExtras(@Nullable Map<?, ?> extras) {
        if (extras != null) {
            for (Map.Entry<?, ?> entry : extras.entrySet()) {
                this.extras.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        return this;
    }

    /**
     * Hands the collected fields to the delegate.
     */
    public void report() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("type", type != null ? type.name() : null);
        info.put("action", action != null ? action.getValue() : null);
        info.put("resultCode", resultCode);
        info.put("message", message);
        info.put("error", error != null ? String.valueOf(error) : null);
        info.put("params", params);
        info.put("extras", extras);
        delegate.report(info);
    }
}
