/*
 * Lists the two validity options with their integer codes and display text. Each constant
 * overrides getContent to return its description, so ContentSource callers see the same text as
 * getDescription.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ValidityType implements ContentSource {
    /**
     * Code 0 is the unlimited option and code 1 is the custom limit, and no code lookup is defined
     * here.
     */
    NO_LIMIT(0, "永久有效") {
        @Override
        @NotNull
        public String getContent() {
            return this.getDescription();
        }
    },
    CUSTOM_LIMIT(1, "自定义") {
        @Override
        @NotNull
        public String getContent() {
            return this.getDescription();
        }
    };

    /**
     * Fixed at construction, like description, and reachable only through the final getters.
     */
    private final int code;

    @NotNull
    private final String description;

    private ValidityType(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }
}
