package com.sankuai.ng.ui.pos.datetime.view;

/**
 * 格式化日期时间滚轮item
 */

public interface ItemFormatter {
    /**
     * 格式化日期时间滚轮item
     * @param field 表示当前显示的日/月/年/时/分，请在{@link java.util.Calendar}里面找
     * @return 要显示的格式化后的数据
     */
    String format(int field, DateTimeModel.WheelItem calendar);
}
