/*
 * Maps the numeric role codes 1 to 4 to roles that each carry a display label, and the companion
 * turns a code into a title drawable or a label. HQ has an empty label, so for display it behaves
 * the same as an unknown code.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum UserRole {
   BOSS(1, "决策"),
   MANAGER(2, "经营"),
   WAREHOUSE_MANAGER(3, "供应链"),
   HQ(4, "");

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String label;
   private final int code;
   @NotNull
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   @NotNull
   public final String getLabel() {
      return this.label;
   }

   public final int getCode() {
      return this.code;
   }

   private UserRole(int code, String label) {
      this.code = code;
      this.label = label;
   }

   public static final class Companion {
      /**
       * Code 2 gets the business title and code 3 the supply title; any other code, including
       * BOSS's 1, HQ's 4 and unknown values, falls back to the boss title.
       */
      public final int getTitleRes(int code) {
         int titleRes;
         if (code == UserRole.MANAGER.getCode()) {
            titleRes = R.drawable.ng_home_title_business;
         } else if (code == UserRole.WAREHOUSE_MANAGER.getCode()) {
            titleRes = R.drawable.ng_home_title_supply;
         } else {
            titleRes = R.drawable.ng_home_title_boss;
         }

         return titleRes;
      }

      @NotNull
      public final String getLabelByCode(int code) {
         UserRole role = UserRole.BOSS;
         if (code == role.getCode()) {
            return role.getLabel();
         } else {
            role = UserRole.MANAGER;
            if (code == role.getCode()) {
               return role.getLabel();
            } else {
               role = UserRole.WAREHOUSE_MANAGER;
               return code == role.getCode() ? role.getLabel() : "";
            }
         }
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
