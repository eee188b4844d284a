/*
 * Two full-reduction kinds, each holding a display label that getText and getContent both return.
 * The Companion maps a boolean to a label: true picks PerFullReduce and false picks FullReduce.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FullReduceType implements ContentSource {
    FullReduce("满减"), PerFullReduce("每满减"),
    ;

    private static final EnumEntries<FullReduceType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private final String content;
    @NotNull
    public final String getText() {
        return this.content;
    }

    public static final class Companion {
        @NotNull
        public final String getContentFor(boolean fullReduce) {
            return (fullReduce ? FullReduceType.PerFullReduce : FullReduceType.FullReduce).getContent();
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored; this public constructor only delegates to the private
         * one, and the static Companion field is built through it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    FullReduceType(String str) {
        this.content = str;
    }

    @Override
    @NotNull
    public String getContent() {
            return this.content;
        }
}
