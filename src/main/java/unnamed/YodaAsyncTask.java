/*
 * Passes every constructor argument unchanged to BaseAsyncTask. On reset it runs the base reset
 * first, then calls ChartMath.update with 4.
 */
package unnamed;

public class YodaAsyncTask extends BaseAsyncTask {

    /**
     * 类构造函数，参数原样交给父类
     */
    public YodaAsyncTask(String owner, long version, String method, String param, String element, String extra) {
        super(owner, version, method, param, element, extra);
    }

    /**
     * 重置
     */
    @Override
    public void reset() {
        super.reset();
        ChartMath.update(4);
    }
}
