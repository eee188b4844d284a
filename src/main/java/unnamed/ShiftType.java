/*
 * Defines two shift-handover options that plug into the SelectItem selection UI, each with an int
 * code and a display name. The rest of the SelectItem contract is delegated to
 * SelectableItemDefaults. It follows the Kotlin enum layout, with an ENTRIES list and an empty
 * Companion.
 */
package unnamed;

import com.sankuai.ngboss.ui.select.SelectItem;
import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ShiftType implements SelectItem {

	/**
	 * getCode returns these numbers and getItemName the text; selection, enablement, label, hint
	 * and hiding are each decided by SelectableItemDefaults per constant.
	 */
	MING_TYPE(1, "明交班"),
	BLIND_TYPE(2, "盲交班");

	/**
	 * This is built once during class initialization from values(), in declaration order.
	 */
	private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

	/**
	 * The companion declares no members. It is created through the marker constructor with null.
	 */
	@NotNull
	public static final ShiftTypeCompanion Companion = new ShiftTypeCompanion(null);

	private final int code;

	@NotNull
	private final String itemName;

	ShiftType(int code, String name) {
		this.code = code;
		itemName = name;
	}

	public final int getCode() {
		return code;
	}

	@Override
	public boolean canSelect() {
		return SelectableItemDefaults.isSupported(this);
	}

	@Override
	public boolean enable() {
		return SelectableItemDefaults.isEnabled(this);
	}

	@Override
	public String getAttribute() {
		return SelectableItemDefaults.getLabel(this);
	}

	@NotNull
	@Override
	public String getItemName() {
		return itemName;
	}

	@Override
	public String getNoteName() {
		return SelectableItemDefaults.getHint(this);
	}

	@Override
	public boolean isLowVersion() {
		return SelectableItemDefaults.isHidden(this);
	}

	public static final class ShiftTypeCompanion {
		private ShiftTypeCompanion() {}

		/**
		 * DefaultConstructorMarker only tells this constructor apart from the private one, and the
		 * argument is not used.
		 */
		public ShiftTypeCompanion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
