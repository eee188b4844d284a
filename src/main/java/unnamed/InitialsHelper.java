/*
 * Builds an uppercase initials string. Each character is run through PinyinConverter, the first
 * character of the result is uppercased, and only A–Z and 0–9 are kept, so every other character
 * is dropped from the output.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.pinyin.PinyinConverter;

public final class InitialsHelper {

    @NotNull
    public static final Companion Companion = new Companion(null);


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // 仅保留大写字母和数字
        private final String asAlphanumeric(char c) {
            // '[' follows 'Z' and ':' follows '9', so the bounds are A to Z and 0 to 9 inclusive;
            // a '-' or a space returns empty.
            return (('A' <= c && c < '[') || ('0' <= c && c < ':')) ? String.valueOf(c) : "";
        }

        @NotNull
        public final String toInitials(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "str");
            StringBuilder builder = new StringBuilder();
            int length = str.length();
            for (int i = 0; i < length; i++) {
                char toPinyin = Character.toUpperCase(PinyinConverter.toPinyin(str.charAt(i)).charAt(0));
                builder.append(asAlphanumeric(toPinyin));
            }
            String sb = builder.toString();
            Intrinsics.checkNotNullExpressionValue(sb, "toString(...)");
            return sb;
        }
    }
}
