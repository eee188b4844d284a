/*
 * Builds a table column whose cell values come from row objects, reached by following a dotted
 * field path through reflection. fillData resets the SpanCollector and the counter, splits the
 * mapping field on dots and walks each row through collectValues. That walk adds each value it
 * reaches. Per nesting depth, it also records how many elements each list or array held and where
 * a value was missing. getCellSpan reads those recorded sizes back. getLevel derives the column's
 * nesting level from the TreeNode4 set through setPathResolver.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import java.lang.reflect.Field;
import java.util.List;

public class ListPathCollector<T> extends Column<T> {
    private TreeNode4 pathResolver;
    /**
     * Becomes 1 after the walk meets an array and 2 after it meets a List; setCollectionType can
     * also set it.
     */
    private int collectionType;
    private boolean expandArrays = false;

    private SpanCollector collector = new SpanCollector();

    public SpanCollector getCollector() {
        return this.collector;
    }

    /**
     * True only for a non-null List or an object whose class is an array type.
     */
    public static boolean isListOrArray(Object object) {
        if (object != null && ((object instanceof List) || object.getClass().isArray())) {
            return true;
        }
        return false;
    }

    /**
     * Expands lists and arrays by default, with no formatter or renderer.
     */
    public ListPathCollector(String fieldPath, String displayName) {
        this(fieldPath, displayName, true, null, null);
    }

    public ListPathCollector(String fieldPath, String displayName, boolean expandArrays) {
        this(fieldPath, displayName, expandArrays, null, null);
    }

    /**
     * flattenLists is kept as expandArrays, the flag that fillData passes to the top-level walk of
     * each row.
     */
    public ListPathCollector(String fieldPath, String displayName, boolean flattenLists, StringFormatter<T> formatter, ChartRenderer<T> renderer) {
        super(fieldPath, displayName, formatter, renderer);
        this.expandArrays = flattenLists;
    }

    public boolean isExpandArrays() {
        return this.expandArrays;
    }

    // Follows the dotted field path by reflection, descending into every element of lists and arrays on the way.
    protected void collectValues(String[] pathParts, int pathIndex, Object fieldValue, int depth, boolean expandArrays) throws NoSuchFieldException, IllegalAccessException {
        // Each pass reads one path segment with getDeclaredField, which finds only fields declared
        // on the object's own class, not inherited ones; a missing field throws
        // NoSuchFieldException out of fillData.
        while (pathIndex < pathParts.length) {
            if (fieldValue != null) {
                Class<?> currentClass = fieldValue.getClass();
                Field targetField = currentClass.getDeclaredField(pathParts[pathIndex]);
                targetField.setAccessible(true);
                Object currentValue = targetField.get(fieldValue);
                if (!isListOrArray(currentValue)) {
                    // Only the value at the last segment is added; earlier values just become the
                    // next object walked. Example: path a.b on a row whose a is a plain object
                    // adds row.a.b once.
                    if (pathIndex == pathParts.length - 1) {
                        // A null leaf is marked empty at the current depth and is still added and
                        // counted as a value.
                        if (currentValue == null) {
                            this.collector.addEmpty(depth, expandArrays);
                        }
                        addValue((T) currentValue, true);
                        trackValue((T) currentValue);
                    }
                    pathIndex++;
                    fieldValue = currentValue;
                } else {
                    // Entering a collection raises depth by one, and each element continues the
                    // walk at the next segment with expansion forced to true.
                    depth++;
                    if (currentValue.getClass().isArray()) {
                        Object[] array = (Object[]) currentValue;
                        this.collectionType = 1;
                        for (Object element : array) {
                            // If the collection sits at the last segment, its elements themselves
                            // are added; otherwise each is walked further. Example: path
                            // items.name on a row with 3 items adds 3 names, then records size 3
                            // at depth - 1.
                            if (pathIndex == pathParts.length - 1) {
                                addValue((T) element, true);
                            } else {
                                collectValues(pathParts, pathIndex + 1, element, depth, true);
                            }
                        }
                        // Records the element count at the depth outside this collection, then
                        // returns because the recursive calls already consumed the rest of the
                        // path.
                        this.collector.addSize(depth - 1, array.length, expandArrays);
                        return;
                    }
                    List<?> list = (List) currentValue;
                    this.collectionType = 2;
                    for (Object element2 : list) {
                        if (pathIndex == pathParts.length - 1) {
                            addValue((T) element2, true);
                        } else {
                            collectValues(pathParts, pathIndex + 1, element2, depth, true);
                        }
                    }
                    this.collector.addSize(depth - 1, list.size(), expandArrays);
                    return;
                }
            } else {
                // A null object met before the path ends adds a null value, counts it and marks an
                // empty slot at the current depth, ending this branch.
                addValue(null, expandArrays);
                trackValue(null);
                this.collector.addEmpty(depth, expandArrays);
                return;
            }
        }
    }

    @Override
    public void fillData(List<Object> list) throws NoSuchFieldException, IllegalAccessException {
        // Clearing the collector and resetting the counter first keeps values from an earlier fill
        // out of this one.
        this.collector.clear();
        this.collector.setLevel(getLevel());
        if (getCounter() != null) {
            getCounter().reset();
        }
        // With no rows, the collector stays cleared and empty.
        if (list.size() > 0) {
            String mappingField = getMappingField();
            // Example: mapping field "order.items.name" splits into the three segments order,
            // items and name.
            String[] fieldPath = mappingField.split("\\.");
            if (fieldPath.length > 0) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    collectValues(fieldPath, 0, list.get(i), 0, this.expandArrays);
                }
            }
        }
    }

    public void setCollectionType(int collectionType) {
        this.collectionType = collectionType;
    }

    @Override
    public int getLevel() {
        // Takes TreeNode4.countDepth of the resolver started at 0, minus one; a count of 3 gives
        // level 2.
        return TreeNode4.countDepth(this.pathResolver, 0) - 1;
    }

    public void setPathResolver(TreeNode4 pathResolver) {
        this.pathResolver = pathResolver;
    }

    @Override
    public int getCellSpan(TableMetrics tableMetrics, int minValue) {
        // minValue is the key looked up in the sizes recorded by the last fillData, and the
        // Integer stored there is returned as the span.
        int maxValue = ((Integer) this.collector.getSizes().get(minValue)).intValue();
        return maxValue;
    }
}
