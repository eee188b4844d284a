/*
 * Error kinds for the passport flow. Each kind is a nested final subclass with value-style equals,
 * hashCode and toString built from its fields. The base constructor is private; the nested kinds
 * reach it through the public constructor that takes a DefaultConstructorMarker.
 * NetworkUnavailable and UnknownError add mask-based constructors that substitute defaults: bit 1
 * swaps in the default network message and bit 2 drops the throwable. DirectoryInitFailed always
 * carries one fixed message.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PassportError {

    private PassportError() {
    }

    /**
     * Nested subclasses call this constructor, passing a null marker.
     */
    public PassportError(DefaultConstructorMarker marker) {
        this();
    }

    public static final class NetworkUnavailable extends PassportError {
        @NotNull
        private final String message;

        public NetworkUnavailable() {
            // Mask 1 makes the delegate constructor ignore the null message and use the default
            // text.
            this((String) null, 1, (DefaultConstructorMarker) null);
        }

        public NetworkUnavailable(@NotNull String message) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        @NotNull
        public final String getMessage() {
            return this.message;
        }

        public NetworkUnavailable(String message, int mask, DefaultConstructorMarker marker) {
            // Bit 1 of the mask picks the default message: mask 1 gives the default, and mask 0
            // keeps the argument.
            this((mask & 1) != 0 ? "网络连接不可用" : message);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // The same reference is equal at once. Otherwise the other object must be a
            // NetworkUnavailable with a message that compares equal null-safely through
            // Intrinsics.areEqual.
            if (this != other) {
                if (!(other instanceof PassportError.NetworkUnavailable)) {
                    return false;
                }

                NetworkUnavailable otherError = (NetworkUnavailable) other;
                if (!Intrinsics.areEqual(this.message, otherError.message)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            // The hash uses only the message, so objects that are equal also hash the same.
            return this.message.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            return "NetworkUnavailable(message=" + this.message + ")";
        }
    }

    public static final class DirectoryInitFailed extends PassportError {
        @NotNull
        private String message;

        /**
         * Every instance gets the same message, so any two DirectoryInitFailed objects are equal
         * and share a hash.
         */
        protected DirectoryInitFailed() {
            super((DefaultConstructorMarker) null);
            this.message = "目录初始化失败";
        }

        @NotNull
        public final String getMessage() {
            return this.message;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof PassportError.DirectoryInitFailed)) {
                    return false;
                }

                DirectoryInitFailed otherError = (DirectoryInitFailed) other;
                if (!Intrinsics.areEqual(this.message, otherError.message)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            return "DirectoryInitFailed(message=" + this.message + ")";
        }
    }

    public static final class WatermarkRetryFailed extends PassportError {
        @NotNull
        private final String errorCode;
        @NotNull
        private final String message;

        public WatermarkRetryFailed(@NotNull String errorCode, @NotNull String message) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(errorCode, "errorCode");
            Intrinsics.checkNotNullParameter(message, "message");
            this.errorCode = errorCode;
            this.message = message;
        }

        @NotNull
        public final String getMessage() {
            return this.message;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof PassportError.WatermarkRetryFailed)) {
                    return false;
                }

                WatermarkRetryFailed otherError = (WatermarkRetryFailed) other;
                // Both errorCode and message must match for two instances to be equal.
                if (!Intrinsics.areEqual(this.errorCode, otherError.errorCode)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.message, otherError.message)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Combines both fields with the multiplier 31, matching the two fields compared in
            // equals.
            return this.errorCode.hashCode() * 31 + this.message.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            return "WatermarkRetryFailed(errorCode=" + this.errorCode + ", message=" + this.message + ")";
        }
    }

    public static final class UnknownError extends PassportError {
        @NotNull
        private final String message;
        @Nullable
        private final Throwable throwable;

        public UnknownError(String message, Throwable throwable, int mask, DefaultConstructorMarker marker) {
            // Bit 2 of the mask discards the throwable; the message always passes through. Mask 2
            // gives an error with no cause.
            this(message, (mask & 2) != 0 ? null : throwable);
        }

        /**
         * An error with a message and no cause.
         */
        public UnknownError(@NotNull String message) {
            this(message, null);
        }

        public UnknownError(@NotNull String message, @Nullable Throwable throwable) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
            this.throwable = throwable;
        }

        @NotNull
        public final String getMessage() {
            return this.message;
        }

        @Nullable
        public final Throwable getThrowable() {
            return this.throwable;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof PassportError.UnknownError)) {
                    return false;
                }

                UnknownError otherError = (UnknownError) other;
                if (!Intrinsics.areEqual(this.message, otherError.message)) {
                    return false;
                }

                // Throwable keeps Object's identity equals, so two errors holding different
                // exception objects are unequal even when their messages match.
                if (!Intrinsics.areEqual(this.throwable, otherError.throwable)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            int messageHash = this.message.hashCode() * 31;
            Throwable cause = this.throwable;
            // A null throwable adds 0 to the message hash times 31.
            return messageHash + (cause != null ? cause.hashCode() : 0);
        }

        @NotNull
        @Override
        public String toString() {
            return "UnknownError(message=" + this.message + ", throwable=" + this.throwable + ")";
        }
    }
}
