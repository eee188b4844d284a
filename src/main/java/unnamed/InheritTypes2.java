/*
 * Holds a fixed default list of two inherit modes, category inheritance and no tax-rate
 * inheritance, built once in the static initializer and reached through the companion. getAllTypes
 * and getTypes both return that same list, and findNameByCode scans it for a matching code,
 * falling back to the category mode's text.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;

public final class InheritTypes2 {
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @NotNull
    private static final List<InheritMode> DEFAULT_TYPES;

    public static final List getDefaultTypes() {
        return DEFAULT_TYPES;
    }

    static {
        DEFAULT_TYPES = CollectionUtils.listOf(new InheritMode[]{InheritMode.INHERIT_FOR_CATEGORY, InheritMode.NO_INHERIT_TAX_RATE});
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only forwards to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final List<InheritMode> getAllTypes() {
            return this.getTypes();
        }

        /**
         * 按编码查找名称，找不到时使用 INHERIT_FOR_CATEGORY 的名称。
         */
        @NotNull
        public final String findNameByCode(int code) {
            InheritMode found = null;
            Iterator<InheritMode> iterator = this.getTypes().iterator();

            while (iterator.hasNext()) {
                InheritMode mode = iterator.next();
                if (mode.getCode() == code) {
                    found = mode;
                    break;
                }
            }

            // Example: a code matching neither listed mode returns INHERIT_FOR_CATEGORY's text;
            // the loop stops at the first match.
            return (found == null ? InheritMode.INHERIT_FOR_CATEGORY : found).getText();
        }

        @NotNull
        public final List<InheritMode> getTypes() {
            return InheritTypes2.getDefaultTypes();
        }
    }
}
