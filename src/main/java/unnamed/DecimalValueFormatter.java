/*
 * Formats chart entry values as text with thousands grouping and a fixed number of decimal places.
 * The constructor and setDecimalPlaces build one DecimalFormat pattern, and format reuses it on
 * every call.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

public class DecimalValueFormatter implements EntryValueFormatter {
    protected DecimalFormat formatter;

    protected int decimalPlaces;

    public DecimalValueFormatter(int decimalPlaces) {
        setDecimalPlaces(decimalPlaces);
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
        StringBuffer b = new StringBuffer();
        // Builds the fractional part of the pattern. For 2 places the loop gives ".00", so the
        // pattern is "###,###,###,##0.00". Zero or a negative count leaves it empty, so values
        // print as whole numbers.
        for (int i = 0; i < decimalPlaces; i++) {

            if (i == 0)
                b.append(".");

            b.append("0");
        }

        this.formatter = new DecimalFormat("###,###,###,##0" + b.toString());
    }

    /**
     * The entry, data set index and nyf argument are ignored. The output depends only on the value
     * and the pattern last set.
     */
    @Override
    public String format(float value, Entry entry, int dataSetIndex, nyf viewPortHandler) {
        return formatter.format(value);
    }
}
