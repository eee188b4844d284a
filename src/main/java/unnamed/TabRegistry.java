/*
 * A singleton builds the candidate tab list, each entry pairing a TabType id and label with a
 * TabStyle, a route string, an order value and a condition lambda. buildTabs returns every
 * variant, so choosing the active HOME and REPORT entries means invoking each condition. Those
 * conditions read RmsBossHomeGrayManager when they are invoked, not when the list is built.
 * TabConfig and TabStyle each have a mask-taking constructor that swaps in defaults for flagged
 * arguments and then calls the full constructor, which stores everything. TabConfigResult holds a
 * resolved tab with a ContentType in place of order and condition, and TabType.Companion.fromId
 * maps an id back to its constant.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds no state of its own; the private constructor leaves INSTANCE as the only instance.
 */
public final class TabRegistry {
    @NotNull
    public static final TabRegistry INSTANCE = new TabRegistry();

    private TabRegistry() {
    }

    /**
     * Returns all nine entries in a fixed order and filters none of them out. The flag forceMrn is
     * only captured by the conditions, and each condition queries RmsBossHomeGrayManager again
     * every time it is called. HOME has three entries and REPORT has two, one per route. As long as the
     * manager answers the same way on each call, exactly one HOME and exactly one REPORT condition
     * is true for any forceMrn. Order values repeat: 3 for SMART and NOTIFICATION, 4 for WORK and
     * USER_CENTER.
     */
    @NotNull
    public final List<TabConfig> buildTabs(boolean forceMrn) {
        // In every TabConfig and TabStyle call here, the last two arguments are a default mask and
        // a marker the constructors ignore. HOME config mask 320 sets 0x40 and 0x100, so startType
        // becomes TAB_CONTENT and traceInfo null, while order 0 and the condition pass through.
        // HOME style mask 26464 sets 32, 64, 256, 512, 1024, 8192 and 16384, so the passed
        // showText false becomes true, both colours become "#222222", textSize becomes 10.0f and
        // scaleType becomes "", while marginTop 1 and both paddings of 2 stay.
        return CollectionsKt.listOf(
                new TabConfig(TabType.HOME.getId(), TabType.HOME.getLabel(), new TabStyle(22, 22, 6, "https://p1.cdn.example/rmscashier/7febac01f3ce6da48246da5512be9a16393.png", "https://p0.cdn.example/rmscashier/9c725873f4401e3761a20168a9fb1efa726.png", false, false, 1, null, null, 0.0f, 2, 2, null, false, 26464, null), "erpbosspro://erp.vendor.example/native/homeDefault", 0, () -> {
                    // Default home applies only when forceMrn is false and isHomeTypeFour is false.
                    return isHomeEnabled(forceMrn);
                }, null, MapsKt.emptyMap(), null, 320, null),
                new TabConfig(TabType.HOME.getId(), TabType.HOME.getLabel(), new TabStyle(22, 22, 6, "https://p1.cdn.example/rmscashier/7febac01f3ce6da48246da5512be9a16393.png", "https://p0.cdn.example/rmscashier/9c725873f4401e3761a20168a9fb1efa726.png", false, false, 1, null, null, 0.0f, 2, 2, null, false, 26464, null), "erpbosspro://erp.vendor.example/native/homeV3", 0, () -> {
                    // V3 home applies only when forceMrn is false, isHomeTypeFour is true and
                    // isMrnHomeHit is false.
                    return isV3Enabled(forceMrn);
                }, null, MapsKt.emptyMap(), null, 320, null),
                new TabConfig(TabType.HOME.getId(), TabType.HOME.getLabel(), new TabStyle(22, 22, 6, "https://p1.cdn.example/rmscashier/7febac01f3ce6da48246da5512be9a16393.png", "https://p0.cdn.example/rmscashier/9c725873f4401e3761a20168a9fb1efa726.png", false, false, 1, null, null, 0.0f, 2, 2, null, false, 26464, null), "erpbosspro://www.vendor.example/mrn?mrn_biz=rms&mrn_entry=boss-home&mrn_component=boss-home", 0, () -> {
                    // MRN home applies whenever forceMrn is true, or when isHomeTypeFour and
                    // isMrnHomeHit are both true. Together with the two HOME conditions above, this covers
                    // every case exactly once.
                    return isMrnEnabled(forceMrn);
                }, null, MapsKt.emptyMap(), null, 320, null),
                new TabConfig(TabType.REPORT.getId(), TabType.REPORT.getLabel(), new TabStyle(22, 22, 6, "https://p0.cdn.example/rmscashier/b8658ddf0c345399bee26b4ad91e040f661.png", "https://p1.cdn.example/rmscashier/c314e7ba6e897107947fcfd9c0a465a21463.png", false, false, 1, "#222222", "#222222", 10.0f, 2, 2, null, false, 24672, null), "erpbosspro://erp.vendor.example/native/allReport", 1, () -> {
                    // REPORT style mask 24672 sets only 32, 64, 8192 and 16384, so the explicit
                    // "#222222" colours and 10.0f size are kept, while showText false is turned
                    // into true and scaleType becomes "".
                    return isReportEnabled(forceMrn);
                }, null, MapsKt.emptyMap(), null, 320, null),
                new TabConfig(TabType.REPORT.getId(), TabType.REPORT.getLabel(), new TabStyle(22, 22, 6, "https://p0.cdn.example/rmscashier/b8658ddf0c345399bee26b4ad91e040f661.png", "https://p1.cdn.example/rmscashier/c314e7ba6e897107947fcfd9c0a465a21463.png", false, false, 1, "#222222", "#222222", 10.0f, 2, 2, null, false, 24672, null), "erpbosspro://erp.vendor.example/native/mrnReport", 1, () -> {
                    // Same style, id and order 1 as the entry above; only the route and the
                    // condition differ, and the two conditions are exact negations of each other.
                    return isMrnReportEnabled(forceMrn);
                }, null, MapsKt.emptyMap(), null, 320, null),
                new TabConfig(TabType.SMART.getId(), TabType.SMART.getLabel(), new TabStyle(67, 67, 3, "ng_boss_tab_smart", "ng_boss_tab_smart", true, false, 0, null, null, 0.0f, 0, 0, "fitCenter", false, 18176, null), "erpbosspro://erp.example/slideModal?url=erpbosspro%3A%2F%2Ferp.meituan.com%2Fmrn%3Fmrn_biz%3Drms%26mrn_entry%3Dboss-smart-support%26mrn_component%3Dboss-smart-support", 3, () -> {
                    // Config mask 128 only defaults extra to an empty map, so startType PAGE and
                    // the TraceInfo are kept. Style mask 18176 sets 256, 512, 1024 and 16384, so
                    // isGif true, showText false, marginTop 0 and scaleType "fitCenter" survive,
                    // while colours become "#222222" and textSize becomes 10.0f.
                    return isSmartEnabled();
                }, StartType.PAGE, null, new TraceInfo("b_eco_25vlwa46_mc", "c_eco_ng010001", MapsKt.<String, Object>mapOf(TuplesKt.to("clickedLocation", "icon"))), 128, null),
                new TabConfig(TabType.NOTIFICATION.getId(), TabType.NOTIFICATION.getLabel(), new TabStyle(22, 22, 6, "https://p1.cdn.example/rmscashier/22718888804c955db702989bde0e9fa51187.png", "https://p0.cdn.example/rmscashier/d4a9c7b8715bc6565e96300c0de790f91835.png", false, false, 5, null, null, 0.0f, 0, 0, null, true, 10080, null), "erpbosspro://erp.vendor.example/mrn?mrn_biz=rms&mrn_entry=boss-message-center&mrn_component=boss-message-center&storeType=1", 3, () -> {
                    // Config mask 448 sets 0x40, 0x80 and 0x100, giving TAB_CONTENT, an empty
                    // extra and a null traceInfo. Style mask 10080 leaves showBadge true and
                    // marginTop 5 as passed, turns showText into true and sets the colours, text
                    // size and an empty scaleType.
                    return isMessageEnabled();
                }, null, null, null, 448, null),
                new TabConfig(TabType.WORK.getId(), TabType.WORK.getLabel(), new TabStyle(22, 22, 6, "https://p1.cdn.example/rmscashier/1267fd61e311f8b3b5af9bbb3b935323544.png", "https://p0.cdn.example/rmscashier/cd4ea1e7e31b2c6e0fe31bd309a0cb711280.png", false, false, 1, null, null, 0.0f, 0, 0, null, false, 26464, null), "erpbosspro://erp.vendor.example/mrn?mrn_biz=rms&mrn_entry=boss-workbench&mrn_component=boss-workbench", 4, () -> {
                    // Uses the same masks as HOME's style and NOTIFICATION's config. Its condition
                    // is constant, so this entry applies whatever forceMrn or the manager says.
                    return isWorkEnabled();
                }, null, null, null, 448, null),
                new TabConfig(TabType.USER_CENTER.getId(), TabType.USER_CENTER.getLabel(), new TabStyle(22, 22, 6, "https://p0.cdn.example/rmscashier/22ad239c551d3ec30c2bf86217fa751d739.png", "https://p1.cdn.example/rmscashier/6149a7a7aae36f4e930fdc2e6a845bc91679.png", false, false, 1, null, null, 0.0f, 0, 0, null, false, 26464, null), "erpbosspro://erp.vendor.example/mrn?mrn_biz=rms&mrn_entry=boss-mine&mrn_component=boss-mine", 4, () -> {
                    // Same masks and constant condition as WORK.
                    return isMineEnabled();
                }, null, null, null, 448, null));
    }

    /**
     * True only when forceMrn is false and isHomeTypeFour is false.
     */
    private static final boolean isHomeEnabled(boolean forceMrn) {
        // The ternary is just the negation of the OR. Because || short-circuits, the manager is
        // not queried when forceMrn is true. Example: forceMrn false and isHomeTypeFour false give
        // false || false, so the method returns true.
        return (forceMrn || RmsBossHomeGrayManager.INSTANCE.isHomeTypeFour()) ? false : true;
    }

    /**
     * True only when forceMrn is false, isHomeTypeFour is true and isMrnHomeHit is false.
     */
    private static final boolean isV3Enabled(boolean forceMrn) {
        // isMrnHomeHit is read only when forceMrn is false and isHomeTypeFour is true, so the
        // manager is queried at most twice per call. Example: false, true, false gives false ||
        // false || false, so the method returns true.
        return (forceMrn || !RmsBossHomeGrayManager.INSTANCE.isHomeTypeFour() || RmsBossHomeGrayManager.INSTANCE.isMrnHomeHit()) ? false : true;
    }

    /**
     * Any true forceMrn wins over the gray manager.
     */
    private static final boolean isMrnEnabled(boolean forceMrn) {
        // With forceMrn true nothing is queried; otherwise isMrnHomeHit is read only if
        // isHomeTypeFour is true. Example: forceMrn false, isHomeTypeFour true and isMrnHomeHit
        // true return true here, and isV3Enabled returns false for the same answers.
        return forceMrn || (RmsBossHomeGrayManager.INSTANCE.isHomeTypeFour() && RmsBossHomeGrayManager.INSTANCE.isMrnHomeHit());
    }

    /**
     * Same expression as isHomeEnabled, so the all-report entry applies in exactly the cases where
     * the default home entry does.
     */
    private static final boolean isReportEnabled(boolean forceMrn) {
        return (forceMrn || RmsBossHomeGrayManager.INSTANCE.isHomeTypeFour()) ? false : true;
    }

    /**
     * Exact negation of isReportEnabled. Unlike the HOME split, isMrnHomeHit plays no part here.
     * Example: forceMrn false with isHomeTypeFour true selects this route even when isMrnHomeHit
     * is false, while HOME then picks the V3 entry.
     */
    private static final boolean isMrnReportEnabled(boolean forceMrn) {
        return forceMrn || RmsBossHomeGrayManager.INSTANCE.isHomeTypeFour();
    }

    /**
     * Queried on each invocation, so the answer can change between calls to the condition without
     * rebuilding the list.
     */
    private static final boolean isSmartEnabled() {
        return RmsBossHomeGrayManager.INSTANCE.isEntranceVisible();
    }

    /**
     * NOTIFICATION shares order 3 with SMART, but its answer comes only from isEntranceHidden,
     * read each time the condition runs.
     */
    private static final boolean isMessageEnabled() {
        return RmsBossHomeGrayManager.INSTANCE.isEntranceHidden();
    }

    private static final boolean isWorkEnabled() {
        return true;
    }

    private static final boolean isMineEnabled() {
        return true;
    }

    /**
     * One candidate tab. Several configs may carry the same id, as the three HOME and two REPORT
     * entries do, and are then told apart by route and condition.
     */
    public static final class TabConfig {

        /**
         * Invoked by whoever holds the config, not at construction, so its result reflects the
         * manager's state at the time of the call. Only the constructors assign it in the shown
         * code.
         */
        @NotNull
        private Function0<Boolean> condition;
        private final int id;

        @NotNull
        private final Map<String, Object> extra;
        /**
         * Defaults to 0 through mask bit 0x10. In buildTabs, HOME uses 0 and REPORT uses 1.
         */
        private final int order;

        @NotNull
        private final String route;

        @NotNull
        private final StartType startType;

        @NotNull
        private final TabStyle style;

        /**
         * Null for every buildTabs entry except SMART.
         */
        @Nullable
        private final TraceInfo traceInfo;

        @NotNull
        private final String name;

        /**
         * Backs the condition installed when mask bit 0x20 is set, which makes such a config apply
         * in every case.
         */
        private static final boolean defaultCondition() {
            return true;
        }

        // Each set bit of mask makes the matching argument take its default value.
        public TabConfig(int id, String name, TabStyle style, String route, int order, Function0 condition, StartType startType, Map extra, TraceInfo traceInfo, int mask, DefaultConstructorMarker marker) {
            // Mask values 0x01 to 0x08 are never checked, because id, name, style and route have
            // no default. Example: mask 448 sets 0x40, 0x80 and 0x100, giving TAB_CONTENT, an
            // empty extra and a null traceInfo, while order and condition pass through.
            this(id, name, style, route, (mask & 0x10) != 0 ? 0 : order,
                    (mask & 0x20) != 0 ? (() -> defaultCondition()) : condition,
                    (mask & 0x40) != 0 ? StartType.TAB_CONTENT : startType,
                    (mask & 0x80) != 0 ? MapsKt.emptyMap() : extra,
                    (mask & 0x100) != 0 ? null : traceInfo);
        }

        public TabConfig(int id, @NotNull String name, @NotNull TabStyle style, @NotNull String route, int order, @NotNull Function0<Boolean> condition, @NotNull StartType startType, @NotNull Map<String, ? extends Object> extra, @Nullable TraceInfo traceInfo) {
            this.id = id;
            this.name = name;
            this.style = style;
            this.route = route;
            this.order = order;
            this.condition = condition;
            this.startType = startType;
            // The unchecked cast narrows the wildcard type and keeps the caller's map instance; no
            // copy is made, so later changes to that map show through getExtra.
            this.extra = (Map<String, Object>) extra;
            this.traceInfo = traceInfo;
        }

        public final int getId() {
            return this.id;
        }

        @NotNull
        public final String getName() {
            return this.name;
        }

        @NotNull
        public final TabStyle getStyle() {
            return this.style;
        }

        @NotNull
        public final String getRoute() {
            return this.route;
        }

        public final int getOrder() {
            return this.order;
        }

        @NotNull
        public final Function0<Boolean> getCondition() {
            return this.condition;
        }

        @NotNull
        public final StartType getStartType() {
            return this.startType;
        }

        @NotNull
        public final Map<String, Object> getExtra() {
            return this.extra;
        }

        @Nullable
        public final TraceInfo getTraceInfo() {
            return this.traceInfo;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TabConfig)) {
                return false;
            }
            TabConfig tabConfig = (TabConfig) obj;
            // condition is compared through its own equals, and Java lambdas define no value
            // equality. Two configs holding separately created lambdas should therefore not be
            // expected to compare equal, even when every other field matches.
            return this.id == tabConfig.id && Intrinsics.areEqual(this.name, tabConfig.name) && Intrinsics.areEqual(this.style, tabConfig.style) && Intrinsics.areEqual(this.route, tabConfig.route) && this.order == tabConfig.order && Intrinsics.areEqual(this.condition, tabConfig.condition) && this.startType == tabConfig.startType && Intrinsics.areEqual(this.extra, tabConfig.extra) && Intrinsics.areEqual(this.traceInfo, tabConfig.traceInfo);
        }

        @Override
        public int hashCode() {
            // The usual 31-based fold over the same fields equals checks, so equal configs hash
            // alike. traceInfo, the only nullable field, adds 0 when null.
            int iHashCode = ((((((((((((((Integer.hashCode(this.id) * 31) + this.name.hashCode()) * 31) + this.style.hashCode()) * 31) + this.route.hashCode()) * 31) + Integer.hashCode(this.order)) * 31) + this.condition.hashCode()) * 31) + this.startType.hashCode()) * 31) + this.extra.hashCode()) * 31;
            TraceInfo traceInfo = this.traceInfo;
            return iHashCode + (traceInfo == null ? 0 : traceInfo.hashCode());
        }

        @Override
        @NotNull
        public String toString() {
            return "TabConfig(id=" + this.id + ", name=" + this.name + ", style=" + this.style + ", route=" + this.route + ", order=" + this.order + ", condition=" + this.condition + ", startType=" + this.startType + ", extra=" + this.extra + ", traceInfo=" + this.traceInfo + ')';
        }
    }

    /**
     * The kind of content a resolved tab shows; in the shown code only TabConfigResult uses it.
     */
    public enum ContentType {
        MRN,
        H5,
        Native,
        NONE;

        private static final EnumEntries<ContentType> entries = EnumEntriesKt.enumEntries(values());
    }

    /**
     * Resolved form of a tab: it drops order and condition and adds a ContentType, keeping id,
     * route, name, style, extra, start type and trace data.
     */
    public static final class TabConfigResult {
        private final int id;

        @NotNull
        private final ContentType contentType;

        @NotNull
        private final String name;

        @NotNull
        private final Map<String, Object> extra;

        @NotNull
        private final StartType startType;

        @NotNull
        private final TabStyle style;

        @Nullable
        private final TraceInfo traceInfo;

        @NotNull
        private final String route;

        /**
         * Argument order differs from TabConfig: route comes second and name third, and
         * contentType follows extra. Swapping route and name still compiles, since both are
         * String.
         */
        public TabConfigResult(int id, @NotNull String route, @NotNull String name, @NotNull TabStyle style, @NotNull Map<String, ? extends Object> extra, @NotNull ContentType contentType, @NotNull StartType startType, @Nullable TraceInfo traceInfo) {
            this.id = id;
            this.route = route;
            this.name = name;
            this.style = style;
            this.extra = (Map<String, Object>) extra;
            this.contentType = contentType;
            this.startType = startType;
            this.traceInfo = traceInfo;
        }

        @NotNull
        public final ContentType getContentType() {
            return this.contentType;
        }

        public final int getId() {
            return this.id;
        }

        @NotNull
        public final String getName() {
            return this.name;
        }

        @NotNull
        public final String getRoute() {
            return this.route;
        }

        @NotNull
        public final StartType getStartType() {
            return this.startType;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TabConfigResult)) {
                return false;
            }
            TabConfigResult tabConfigResult = (TabConfigResult) obj;
            // All eight fields are compared by value. No lambda is involved, so results built from
            // equal parts compare equal, unlike TabConfig.
            return this.id == tabConfigResult.id && Intrinsics.areEqual(this.route, tabConfigResult.route) && Intrinsics.areEqual(this.name, tabConfigResult.name) && Intrinsics.areEqual(this.style, tabConfigResult.style) && Intrinsics.areEqual(this.extra, tabConfigResult.extra) && this.contentType == tabConfigResult.contentType && this.startType == tabConfigResult.startType && Intrinsics.areEqual(this.traceInfo, tabConfigResult.traceInfo);
        }

        @NotNull
        public final TabStyle getStyle() {
            return this.style;
        }

        @Nullable
        public final TraceInfo getTraceInfo() {
            return this.traceInfo;
        }

        @Override
        public int hashCode() {
            // Same 31-based fold as equals' fields; a null traceInfo contributes 0.
            int iHashCode = ((((((((((((Integer.hashCode(this.id) * 31) + this.route.hashCode()) * 31) + this.name.hashCode()) * 31) + this.style.hashCode()) * 31) + this.extra.hashCode()) * 31) + this.contentType.hashCode()) * 31) + this.startType.hashCode()) * 31;
            TraceInfo traceInfo = this.traceInfo;
            return iHashCode + (traceInfo == null ? 0 : traceInfo.hashCode());
        }

        @Override
        @NotNull
        public String toString() {
            return "TabConfigResult(id=" + this.id + ", route=" + this.route + ", name=" + this.name + ", style=" + this.style + ", extra=" + this.extra + ", contentType=" + this.contentType + ", startType=" + this.startType + ", traceInfo=" + this.traceInfo + ')';
        }
    }

    /**
     * Ordinal and id differ for every constant except HOME and USER_CENTER, and no constant uses
     * id 2, so code that maps ids should go through getId or fromId rather than ordinal.
     */
    public enum TabType {
        HOME("首页", 0),
        WORK("工作台", 3),
        NOTIFICATION("消息", 5),
        REPORT("报表", 1),
        USER_CENTER("我的", 4),
        SMART("智能助手", 6);

        private static final EnumEntries<TabType> entries = EnumEntriesKt.enumEntries(values());

        /**
         * Holds fromId so callers can resolve an id without an instance of the enum.
         */
        @NotNull
        public static final Companion Companion = new Companion(null);

        @NotNull
        private final String label;
        private final int id;

        TabType(String label, int id) {
            this.label = label;
            this.id = id;
        }

        @NotNull
        public static EnumEntries<TabType> getEntries() {
            return entries;
        }

        @NotNull
        public final String getLabel() {
            return this.label;
        }

        public final int getId() {
            return this.id;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            // Returns the tab type with the given id, or null when none matches.
            @Nullable
            public final TabType fromId(int id) {
                // Linear scan in declaration order that stops at the first match; ids are
                // distinct, so at most one constant can match. Example: fromId(5) passes HOME and
                // WORK and returns NOTIFICATION, while fromId(2) exhausts the iterator.
                Object next;
                Iterator<TabType> it = TabType.getEntries().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                    if (((TabType) next).getId() == id) {
                        break;
                    }
                }
                return (TabType) next;
            }
        }
    }

    /**
     * Visual settings of one tab. In buildTabs the icon resources are either full URLs or, for
     * SMART, a bare resource name, with isGif true in that case only.
     */
    public static final class TabStyle {
        private final int height;

        @NotNull
        private final String iconRes;
        private final boolean isGif;
        private final int marginBottom;
        private final int marginTop;

        @Nullable
        private final Integer paddingEnd;

        @Nullable
        private final Integer paddingStart;

        @NotNull
        private final String selectIconRes;

        @Nullable
        private final String selectTextColor;

        @Nullable
        private final String textColor;
        private final float textSize;
        private final boolean showText;

        @Nullable
        private final String scaleType;
        private final boolean showBadge;
        private final int width;

        // Each set bit of mask makes the matching argument take its default value.
        public TabStyle(int width, int height, int marginBottom, String iconRes, String selectIconRes, boolean isGif, boolean showText, int marginTop, String textColor, String selectTextColor, float textSize, Integer paddingStart, Integer paddingEnd, String scaleType, boolean showBadge, int mask, DefaultConstructorMarker marker) {
            // Mask values 1 through 16 (width to selectIconRes), 128's neighbours 2048 and 4096
            // (paddingStart, paddingEnd) are handled as follows: 1 to 16 and 2048 and 4096 are
            // never consulted, so those arguments always pass through unchanged. Bit 8192 turns
            // scaleType into "" rather than null.
            this(width, height, marginBottom, iconRes, selectIconRes, (mask & 32) != 0 ? false : isGif, (mask & 64) != 0 ? true : showText, (mask & 128) != 0 ? 1 : marginTop, (mask & 256) != 0 ? "#222222" : textColor, (mask & 512) != 0 ? "#222222" : selectTextColor, (mask & 1024) != 0 ? 10.0f : textSize, paddingStart, paddingEnd, (mask & 8192) != 0 ? "" : scaleType, (mask & 16384) != 0 ? false : showBadge);
        }

        /**
         * Stores every argument as given. textColor, selectTextColor, paddingStart, paddingEnd and
         * scaleType may be null here, although the mask constructor replaces null colours with
         * "#222222" when their bits are set.
         */
        public TabStyle(int width, int height, int marginBottom, @NotNull String iconRes, @NotNull String selectIconRes, boolean isGif, boolean showText, int marginTop, @Nullable String textColor, @Nullable String selectTextColor, float textSize, @Nullable Integer paddingStart, @Nullable Integer paddingEnd, @Nullable String scaleType, boolean showBadge) {
            this.width = width;
            this.height = height;
            this.marginBottom = marginBottom;
            this.iconRes = iconRes;
            this.selectIconRes = selectIconRes;
            this.isGif = isGif;
            this.showText = showText;
            this.marginTop = marginTop;
            this.textColor = textColor;
            this.selectTextColor = selectTextColor;
            this.textSize = textSize;
            this.paddingStart = paddingStart;
            this.paddingEnd = paddingEnd;
            this.scaleType = scaleType;
            this.showBadge = showBadge;
        }

        public final int getWidth() {
            return this.width;
        }

        public final int getHeight() {
            return this.height;
        }

        public final int getMarginBottom() {
            return this.marginBottom;
        }

        @NotNull
        public final String getIconRes() {
            return this.iconRes;
        }

        @NotNull
        public final String getSelectIconRes() {
            return this.selectIconRes;
        }

        public final boolean isShowText() {
            return this.showText;
        }

        public final int getMarginTop() {
            return this.marginTop;
        }

        public final boolean isShowBadge() {
            return this.showBadge;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TabStyle)) {
                return false;
            }
            TabStyle tabStyle = (TabStyle) obj;
            // Float.compare is used rather than ==, so NaN equals NaN and 0.0f differs from -0.0f.
            // This matches Float.floatToIntBits in hashCode and keeps equal styles hashing alike.
            return this.width == tabStyle.width && this.height == tabStyle.height && this.marginBottom == tabStyle.marginBottom && Intrinsics.areEqual(this.iconRes, tabStyle.iconRes) && Intrinsics.areEqual(this.selectIconRes, tabStyle.selectIconRes) && this.isGif == tabStyle.isGif && this.showText == tabStyle.showText && this.marginTop == tabStyle.marginTop && Intrinsics.areEqual(this.textColor, tabStyle.textColor) && Intrinsics.areEqual(this.selectTextColor, tabStyle.selectTextColor) && Float.compare(this.textSize, tabStyle.textSize) == 0 && Intrinsics.areEqual(this.paddingStart, tabStyle.paddingStart) && Intrinsics.areEqual(this.paddingEnd, tabStyle.paddingEnd) && Intrinsics.areEqual(this.scaleType, tabStyle.scaleType) && this.showBadge == tabStyle.showBadge;
        }

        @Override
        public int hashCode() {
            // Non-null fields are folded first; each of the five nullable fields then adds 0 when
            // null before the next multiply by 31.
            int iHashCode = ((((((((((((((Integer.hashCode(this.width) * 31) + Integer.hashCode(this.height)) * 31) + Integer.hashCode(this.marginBottom)) * 31) + this.iconRes.hashCode()) * 31) + this.selectIconRes.hashCode()) * 31) + Boolean.hashCode(this.isGif)) * 31) + Boolean.hashCode(this.showText)) * 31) + Integer.hashCode(this.marginTop)) * 31;
            String textColor = this.textColor;
            int iHashCode2 = (iHashCode + (textColor == null ? 0 : textColor.hashCode())) * 31;
            String selectTextColor = this.selectTextColor;
            int iHashCode3 = ((iHashCode2 + (selectTextColor == null ? 0 : selectTextColor.hashCode())) * 31 + Float.floatToIntBits(this.textSize)) * 31;
            Integer paddingStart = this.paddingStart;
            int iHashCode4 = (iHashCode3 + (paddingStart == null ? 0 : paddingStart.hashCode())) * 31;
            Integer paddingEnd = this.paddingEnd;
            int iHashCode5 = (iHashCode4 + (paddingEnd == null ? 0 : paddingEnd.hashCode())) * 31;
            String scaleType = this.scaleType;
            return ((iHashCode5 + (scaleType != null ? scaleType.hashCode() : 0)) * 31) + Boolean.hashCode(this.showBadge);
        }

        @Override
        @NotNull
        public String toString() {
            return "TabStyle(width=" + this.width + ", height=" + this.height + ", marginBottom=" + this.marginBottom + ", iconRes=" + this.iconRes + ", selectIconRes=" + this.selectIconRes + ", isGif=" + this.isGif + ", showText=" + this.showText + ", marginTop=" + this.marginTop + ", textColor=" + this.textColor + ", selectTextColor=" + this.selectTextColor + ", textSize=" + this.textSize + ", paddingStart=" + this.paddingStart + ", paddingEnd=" + this.paddingEnd + ", scaleType=" + this.scaleType + ", showBadge=" + this.showBadge + ')';
        }
    }

    /**
     * In buildTabs only SMART passes PAGE; TAB_CONTENT is what mask bit 0x40 supplies.
     */
    public enum StartType {
        PAGE,
        TAB_CONTENT;

        private static final EnumEntries<StartType> entries = EnumEntriesKt.enumEntries(values());
    }

    /**
     * Pairs a bid and cid string with optional extra parameters. SMART's instance carries a single
     * clickedLocation entry.
     */
    public static final class TraceInfo {

        @Nullable
        private final Map<String, Object> extra;

        @NotNull
        private final String cid;

        @NotNull
        private final String bid;

        /**
         * extra is stored as given and may be null; no copy is made.
         */
        public TraceInfo(@NotNull String bid, @NotNull String cid, @Nullable Map<String, Object> extra) {
            this.bid = bid;
            this.cid = cid;
            this.extra = extra;
        }

        @NotNull
        public final String getBid() {
            return this.bid;
        }

        @Nullable
        public final Map<String, Object> getExtra() {
            return this.extra;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TraceInfo)) {
                return false;
            }
            TraceInfo traceInfo = (TraceInfo) obj;
            return Intrinsics.areEqual(this.bid, traceInfo.bid) && Intrinsics.areEqual(this.cid, traceInfo.cid) && Intrinsics.areEqual(this.extra, traceInfo.extra);
        }

        @Override
        public int hashCode() {
            // A null extra contributes 0, so a TraceInfo with null extra and one with an empty map
            // hash differently, matching equals, which also tells them apart.
            int iHashCode = ((this.bid.hashCode() * 31) + this.cid.hashCode()) * 31;
            Map<String, Object> map = this.extra;
            return iHashCode + (map == null ? 0 : map.hashCode());
        }

        @Override
        @NotNull
        public String toString() {
            return "TraceInfo(bid=" + this.bid + ", cid=" + this.cid + ", extra=" + this.extra + ')';
        }
    }
}
