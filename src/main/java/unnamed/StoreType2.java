/*
 * Enumerates organization levels, each carrying a fixed integer code, with UNKNOW coded as -1.
 */
package unnamed;

public enum StoreType2 {
    HEADQUARTERS(1),//总部
    BRANCH(2),//分公司
    REGIONAL(3),//区域公司
    DISTRIBUTION(4),//配送中心
    POI(5),//门店
    UNKNOW(-1);

    private int code;

    StoreType2(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
