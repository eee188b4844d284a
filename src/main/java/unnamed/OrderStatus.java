/*
 * Order states, each with a numeric code and three display strings. Codes 100 to 700 cover the
 * plain states and 1000 to 1500 the WM_ states. A code is turned into text by a linear scan over
 * the constants, and an unknown code yields "".
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public enum OrderStatus {
    /**
     * Constructor arguments in order: code, title, action text, description.
     */
    CREATED(100, "已创建", "待下单", "开台"),
    ORDERED(200, "已下单", "待结账", "下单"),
    PAYED(300, "已结账", "已结账", "结账"),
    STRIKE(400, "反结账", "待结账", "反结账"),
    CHARGE_BACK(500, "已退单", "关闭", "退单"),
    CANCELED(600, "已取消", "关闭", "取消订单"),
    PART_CHARGE_BACK(700, "部分退款", "已结账部分退款", "退款"),
    WM_RECEIVED(1000, "已同步", "待接单", "推送"),
    WM_CONFIRMED(1100, "已接单", "待制作", "待制作"),
    WM_PREPARING(1125, "制作中", "待出餐", "待出餐"),
    WM_WAIT_DELIVERY(1150, "待配送", "待配送/待自提", "待配送"),
    WM_DELIVERING(1200, "配送中", "配送中", "发配送"),
    WM_DELIVERED(1300, "已送达", "已送达", ""),
    WM_DONE(1400, "已完成", "已完成", ""),
    WM_CANCEL(1500, "已取消", "已取消", "");

    private final static EnumEntries<OrderStatus> lookupTable = EnumEntriesKt.enumEntries(OrderStatus.values());

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private final String title;
    private final int code;
    @NotNull
    private final String actionText;
    @NotNull
    private final String desc;


    private OrderStatus(int s, String title, String action, String desc) {
        this.code = s;
        this.title = title;
        this.actionText = action;
        this.desc = desc;
    }

    /**
     * Despite its name, this returns the third constructor argument (actionText). ORDERED, for
     * example, gives "待结账", not "已下单".
     */
    @NotNull
    public String getTitle() {
        return this.actionText;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Returns the title of the status with the given code, or "" for an unknown code.
     */
    @NotNull
    public static String getStatusText(int code) {
        // Because getTitleByCode uses getTitle, code 200 yields the action text "待结账".
        return Companion.getTitleByCode(code);
    }

    public static final class Companion {
        @NotNull
        public final String getTitleByCode(int code) {
            // Returns the first constant whose code matches. Every code is distinct, so at most
            // one constant can match.
            for (OrderStatus value : OrderStatus.values()) {
                if (value.getCode() == code) {
                    return value.getTitle();
                }
            }
            return "";
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


}
