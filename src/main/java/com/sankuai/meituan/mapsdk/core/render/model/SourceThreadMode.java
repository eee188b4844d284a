package com.sankuai.meituan.mapsdk.core.render.model;

/**
 * @Description 对source的数据进行update的线程
 **/

public enum SourceThreadMode {
    /** 在调用线程直接进行update data 操作**/
    CustomThread(1),
    /** 在GL线程 进行update data **/
    RenderThread(2);

    private int value;
    SourceThreadMode(int value) {
        this.value = value;
    }

    /**
     * Codes start at 1, so value() never equals ordinal(). Use value() wherever a numeric mode is
     * needed.
     */
    public int value() {
        return value;
    }
}
