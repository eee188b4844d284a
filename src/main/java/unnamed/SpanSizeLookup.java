/*
 * List adapter that also reports how many grid spans each position takes.
 */
package unnamed;

/**
 * SpanLookup
 */
public interface SpanSizeLookup<T> extends ListAdapterBase<T>{
    int getSpanSize(int position);
}
