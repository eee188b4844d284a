/*
 * Two selectable scopes, ALL with code 1 and DISH_RELEVANCE with code 2, each carrying its display
 * label. getCode exposes the number, which this enum never uses for lookup. Each SelectItem method
 * gets its answer by handing the constant to SelectableItemDefaults, except getItemName, which
 * returns the label.
 */
package unnamed;

import com.sankuai.ngboss.ui.select.SelectItem;
import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 做法作用域枚举
 */
public enum PracticeScope implements SelectItem {
   ALL(1, "全部做法"),
   DISH_RELEVANCE(2, "菜品关联的做法");

   /**
    * Built once from values() at class load, in declaration order: ALL, then DISH_RELEVANCE.
    */
   private static final EnumEntries<PracticeScope> $ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   public static final PracticeScope.Companion Companion = new PracticeScope.Companion(null);
   private final int code;
   @NotNull
   private final String label;

   PracticeScope(int code, String label) {
      this.code = code;
      this.label = label;
   }

   /**
    * The numeric identity of the scope; the label is not part of any comparison.
    */
   public final int getCode() {
      return this.code;
   }

   /**
    * Only code and item name come from the enum itself. Selection, enabled state, attribute, note
    * and the low-version flag are all delegated to SelectableItemDefaults.
    */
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

   @Override
   @NotNull
   public String getItemName() {
      return this.label;
   }

   @Override
   public String getNoteName() {
      return SelectableItemDefaults.getHint(this);
   }

   @Override
   public boolean isLowVersion() {
      return SelectableItemDefaults.isHidden(this);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
