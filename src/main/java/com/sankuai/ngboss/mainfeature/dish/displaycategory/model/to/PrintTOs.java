/*
 * Holds a list of print configuration entries and picks out the ones flagged as selected by
 * default. The static getDefaultPrintConfig forwards to the companion's filterDefaultSelected,
 * which copies matching entries into a new list and keeps their order. defaultConfigTypes has no
 * setter or constructor argument in this class.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class PrintTOs {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @Nullable
    private List<Integer> defaultConfigTypes;

    @Nullable
    private List<PrintTO> printConfigs;

    public PrintTOs(@Nullable List<PrintTO> printConfigs) {
        this.printConfigs = printConfigs;
    }

    // Bit 1 of mask replaces printConfigs with its default value.
    public PrintTOs(List printConfigs, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : printConfigs);
    }

    public PrintTOs() {
        // Mask 1 makes the delegating constructor pass null, so a no-arg instance has no configs.
        this(null, 1, null);
    }

    @JvmStatic
    @Nullable
    public static final List<PrintTO> getDefaultPrintConfig(@Nullable List<PrintTO> list) {
        return Companion.filterDefaultSelected(list);
    }

    @Nullable
    public final List<Integer> getDefaultConfigTypes() {
        return this.defaultConfigTypes;
    }

    @Nullable
    public final List<PrintTO> getPrintConfigs() {
        return this.printConfigs;
    }

    public final void setPrintConfigs(@Nullable List<PrintTO> printConfigs) {
        this.printConfigs = printConfigs;
    }

    public static final class Companion {
        /**
         * Lets the outer class create the single Companion instance while the no-arg constructor
         * stays private.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        @Nullable
        public final List<PrintTO> filterDefaultSelected(@Nullable List<PrintTO> list) {
            // A null list gives null back, and an empty list, or one with no flagged entries,
            // gives an empty list; for example, [A(true), B(false), C(true)] gives [A, C].
            if (list != null) {
                ArrayList arrayList = new ArrayList();
                for (Object obj : list) {
                    // Elements must be non-null, because reading defaultSelected from a null
                    // element throws.
                    if (((PrintTO) obj).defaultSelected) {
                        arrayList.add(obj);
                    }
                }
                return arrayList;
            }
            return null;
        }

        private Companion() {
        }
    }
}
