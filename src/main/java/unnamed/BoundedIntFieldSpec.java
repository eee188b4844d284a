/*
 * Describes an integer field of a target type by its accessor, name, optional default and holder,
 * plus a minimum and maximum. The constructor also works out how many decimal digits the maximum
 * needs and rejects any maximum of 1000 or more, so digits is always 1, 2 or 3.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BoundedIntFieldSpec<Target> extends FieldSpec<Target, Integer> {
	@NotNull
	private final PropertyAccessor<Target, Integer> accessor;
	@NotNull
	private final String name;
	@Nullable
	private final Integer defaultValue;
	@Nullable
	private final Holder<Target> holder;
	private final int digits;
	private final int maximum;
	private final int minimum;

	public BoundedIntFieldSpec(PropertyAccessor accessor, int minimum, int maximum, String name, Integer defaultValue, Holder holder, int mask, DefaultConstructorMarker marker) {
		// Mask bits choose defaults. Bit 8 takes the name from the accessor, bit 16 sets no
		// default value and bit 32 sets no holder; without those bits the passed arguments are
		// kept.
		this(accessor, minimum, maximum, (mask & 8) != 0 ? accessor.getName() : name, (mask & 16) != 0 ? null : defaultValue, (mask & 32) != 0 ? null : holder);
	}

	@Override
	@NotNull
	public PropertyAccessor<Target, Integer> getAccessor() {
		return this.accessor;
	}

	@Override
	@NotNull
	public String getName() {
		return this.name;
	}

	@Override
	@Nullable
	public Holder<Target> getHolder() {
		return this.holder;
	}

	@Override
	@Nullable
	public Integer getDefaultValue() {
		return this.defaultValue;
	}

	public final int getDigits() {
		return this.digits;
	}

	public final int getMaximum() {
		return this.maximum;
	}

	public final int getMinimum() {
		return this.minimum;
	}

	public BoundedIntFieldSpec(@NotNull PropertyAccessor<? super Target, Integer> accessor, int min, int max, @NotNull String name, @Nullable Integer defaultValue, @Nullable Holder<? super Target> holder) {
		super();
		Intrinsics.checkNotNullParameter(accessor, "accessor");
		Intrinsics.checkNotNullParameter(name, "name");
		// The accessor and name are checked non-null first, then the wildcard types are narrowed
		// by unchecked casts.
		this.accessor = (PropertyAccessor) accessor;
		this.minimum = min;
		this.maximum = max;
		this.name = name;
		this.defaultValue = defaultValue;
		this.holder = (Holder) holder;
		// number of decimal digits needed for the maximum value
		byte digits;
		// For example, maximum 7 gives 1 and 42 gives 2, 999 gives 3, and 1000 throws. A negative
		// maximum also falls into this first branch and gives 1.
		if (this.maximum < 10) {
			digits = 1;
		} else if (this.maximum < 100) {
			digits = 2;
		} else {
			if (this.maximum >= 1000) {
				String message = "Max value " + this.maximum + " is too large";
				throw new IllegalArgumentException(message);
			}

			digits = 3;
		}

		this.digits = digits;
	}
}
