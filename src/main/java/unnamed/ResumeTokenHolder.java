package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class ResumeTokenHolder {
    /**
     * Exposed as a plain static field, created once during class initialization.
     */
    @JvmField
    @NotNull
    public static final NamedKey resumeTokenKey;

    static {
        resumeTokenKey = new NamedKey("RESUME_TOKEN");
    }
}
