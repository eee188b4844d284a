/*
 * Holds seven nullable ad attributes as an immutable value object whose equality, hash and text
 * form are built from all seven fields in one fixed order: imgUrl, redirectUrl, id, sort, showing,
 * duration, frequency. Values are set only through the constructors. The mask constructor lets
 * callers null out any subset of arguments, and the no-argument constructor uses it to produce an
 * instance whose fields are all null. Getters return the stored references directly.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every field is final and has no setter, so an instance never changes after construction and can
 * be shared between threads or used as a map key.
 */
public final class AdBridgeBean {
    @Nullable
    private final String imgUrl;
    @Nullable
    private final String redirectUrl;
    @Nullable
    private final Long id;
    @Nullable
    private final Integer sort;
    @Nullable
    private final Boolean showing;
    @Nullable
    private final Integer duration;
    @Nullable
    private final Integer frequency;

    @Nullable
    public final Integer getDuration() {
        return this.duration;
    }

    @Nullable
    public final Integer getFrequency() {
        return this.frequency;
    }

    @Nullable
    public final Long getId() {
        return this.id;
    }

    @Nullable
    public final String getImgUrl() {
        return this.imgUrl;
    }

    @Nullable
    public final String getRedirectUrl() {
        return this.redirectUrl;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdBridgeBean)) {
            return false;
        }
        AdBridgeBean other = (AdBridgeBean) o;
        // Fields are compared in declaration order, and the chain stops at the first mismatch.
        // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals, so a
        // bean built with () equals another built with (). Any field added later must join this
        // chain and hashCode to keep the equals/hashCode contract.
        return !Intrinsics.areEqual(
                this.imgUrl, other.imgUrl) ? false : !Intrinsics.areEqual(this.redirectUrl, other.redirectUrl) ? false : !Intrinsics
                .areEqual(this.id, other.id) ? false : !Intrinsics.areEqual(this.sort, other.sort) ? false : !Intrinsics.areEqual(
                this.showing, other.showing) ? false : !Intrinsics.areEqual(this.duration, other.duration) ? false : Intrinsics.areEqual(
                this.frequency, other.frequency);
    }

    @Nullable
    public final Boolean getShowing() {
        return this.showing;
    }

    @Nullable
    public final Integer getSort() {
        return this.sort;
    }

    @Override
    public int hashCode() {
        // Polynomial hash with multiplier 31 over the same fields as equals; a null field
        // contributes 0. With only frequency = 5 set, the result is 5. With every field null it is
        // 0. Overflow wraps silently, which is acceptable for a hash.
        int result = (this.imgUrl == null ? 0 : this.imgUrl.hashCode()) * 31;
        result = (result + (this.redirectUrl == null ? 0 : this.redirectUrl.hashCode())) * 31;
        result = (result + (this.id == null ? 0 : this.id.hashCode())) * 31;
        result = (result + (this.sort == null ? 0 : this.sort.hashCode())) * 31;
        result = (result + (this.showing == null ? 0 : this.showing.hashCode())) * 31;
        result = (result + (this.duration == null ? 0 : this.duration.hashCode())) * 31;
        return result + (this.frequency == null ? 0 : this.frequency.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        return "AdBridgeBean(imgUrl=" + this.imgUrl + ", redirectUrl=" + this.redirectUrl + ", id=" + this.id + ", sort=" + this.sort + ", showing=" + this.showing + ", duration=" + this.duration + ", frequency=" + this.frequency + ")";
    }

    /**
     * Stores the arguments as given, with no validation or copying; any or all may be null.
     */
    public AdBridgeBean(@Nullable String imgUrl, @Nullable String redirectUrl, @Nullable Long id, @Nullable Integer sort, @Nullable Boolean showing, @Nullable Integer duration, @Nullable Integer frequency) {
        this.imgUrl = imgUrl;
        this.redirectUrl = redirectUrl;
        this.id = id;
        this.sort = sort;
        this.showing = showing;
        this.duration = duration;
        this.frequency = frequency;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with null.
    public AdBridgeBean(String imgUrl, String redirectUrl, Long id, Integer sort, Boolean showing, Integer duration,
            Integer frequency, int mask, DefaultConstructorMarker marker) {
        // Bit positions map to parameters in order: 1 imgUrl, 2 redirectUrl, 4 id, 8 sort, 0x10
        // showing, 0x20 duration, 0x40 frequency. For example, mask 5 (1 | 4) nulls imgUrl and id
        // and keeps the rest. The marker argument is never read.
        this((mask & 1) != 0 ? null : imgUrl, (mask & 2) != 0 ? null : redirectUrl, (mask & 4) != 0 ? null : id,
                (mask & 8) != 0 ? null : sort, (mask & 0x10) != 0 ? null : showing,
                (mask & 0x20) != 0 ? null : duration, (mask & 0x40) != 0 ? null : frequency);
    }

    public AdBridgeBean() {
        // 127 is 0x7F, which sets all seven mask bits, so every field ends up null whatever
        // arguments are passed.
        this((String)null, (String)null, (Long)null, (Integer)null, (Boolean)null, (Integer)null, (Integer)null, 127, (DefaultConstructorMarker)null);
    }
}
