/*
 * Two banquet category levels, each with a numeric code and a Chinese display label;
 * Companion.labelOf maps a stored code back to its label.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetclassification.model;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BanquetLevel {
   FIRST_LEVEL(1, "一级类型"),
   SECOND_LEVEL(2, "二级类型"),
   ;

   private static final EnumEntries<BanquetLevel> entries = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static final Companion Companion = new Companion(null);

   private final int code;
   @NotNull
   private final String label;

   BanquetLevel(int i, String str) {
       this.code = i;
       this.label = str;
   }

   public final int getCode() {
       return this.code;
   }

   @NotNull
   public final String getLabel() {
       return this.label;
   }

   public static final class Companion {
       @NotNull
       public final String labelOf(int i) {
           // Linear search over the two constants: 2 returns SECOND_LEVEL's label, and an unknown
           // code such as 3 falls back to FIRST_LEVEL's label rather than failing.
           for (BanquetLevel level : BanquetLevel.values()) {
               if (level.getCode() == i) {
                   return level.getLabel();
               }
           }
           return BanquetLevel.FIRST_LEVEL.getLabel();
       }

       private Companion() {
       }

       /**
        * Delegates to the private constructor; the enum creates its single Companion through it,
        * passing null.
        */
       public Companion(DefaultConstructorMarker defaultConstructorMarker) {
           this();
       }
   }
}
