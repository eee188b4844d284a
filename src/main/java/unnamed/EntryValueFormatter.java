package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * Interface to format the values of the chart entries.
 */
public interface EntryValueFormatter {


    /**
     * <p>Called when drawing any label, used to change numbers into formatted strings.</p>
     * <p>可以通过自定义实现该接口来重构Entry上面的文字显示</p>
     *
     * @param value             value inserted in the chart currently drawn.
     * @param entry             the drawn Entry
     * @param dataSetIndex      the index of the DataSet the drawn Entry belongs to
     * @param viewPort          the chart's view port
     *
     */
    String format(float value, Entry entry, int dataSetIndex, ChartViewPort viewPort);
}
