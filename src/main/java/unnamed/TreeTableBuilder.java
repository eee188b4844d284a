/*
 * Turns a model's nested column tree into a table layout. It collects the leaf columns and the
 * tree depth, builds path-based columns into a header tree, sorts the rows, gives the rows to
 * every leaf column and records which cells merge. calculateTree drives these steps in a fixed
 * order, and buildSpanTree passes the chosen header column to fillMergeIndexes through a field.
 * Checked reflection exceptions from column access are rethrown as AppRuntimeException.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Build a tree column table
 */

public class TreeTableBuilder<T> {

    /**
     * Chosen by buildSpanTree as the last path column with the greatest depth, then read by
     * fillMergeIndexes. A build that has a path column overwrites it; it is never cleared.
     */
    private ListPathCollector headerColumn;

    /**
     * Build the header tree from the column paths and pick the deepest column as merge header
     *
     * @param metrics measure info
     * @param columns leaf columns
     */
    private void buildSpanTree(GridMeasure metrics, List<Column> columns) {
        int maxDepth = 0;
        for (Column column : columns) {
            if (column instanceof ListPathCollector) {
                ListPathCollector pathCollector = (ListPathCollector) column;
                // The root lives on the metrics object, so the paths of all columns join one tree
                // under a node named "top".
                TreeNode4 parent = metrics.getAdapter();
                if (parent == null) {
                    parent = new TreeNode4("top", null);
                    metrics.setAdapter(parent);
                }
                // Dots separate levels. For example, paths "order.price" and "order.count" give
                // top, then order, then price and count, and the shared "order" node is made only
                // once.
                String[] names = pathCollector.getPath()
                        .split("\\.");
                for (int i = 0; i < names.length; i++) {
                    String name = names[i];
                    boolean found = false;
                    List<TreeNode4> children = parent.getChildren();
                    for (TreeNode4 child : children) {
                        if (child.getName()
                                .equals(name)) {
                            parent = child;
                            found = true;
                            break;
                        }
                    }
                    // When the last segment already exists, as with a duplicate path, the existing
                    // node is reused and this collector is not attached to any node.
                    if (!found) {
                        TreeNode4 node;
                        // Only the last segment's node holds the collector, and the collector gets
                        // that node as its path resolver. Earlier segments become plain grouping
                        // nodes.
                        if (i == names.length - 1) {
                            node = new TreeNode4(name, parent, pathCollector);
                            pathCollector.setPathResolver(node);
                        } else {
                            node = new TreeNode4(name, parent);
                        }

                        parent.getChildren()
                                .add(node);
                        parent = node;
                    }
                }
            }
        }

        for (Column column : columns) {
            if (column instanceof ListPathCollector) {
                ListPathCollector pathCollector = (ListPathCollector) column;
                int depth = pathCollector.getDepth();
                // Using <= sends ties to the later column. Every column that matches or raises the
                // running maximum is marked merged, so depths 1, 2, 2 mark all three and leave the
                // third as header.
                if (maxDepth <= depth) {
                    headerColumn = pathCollector;
                    pathCollector.getMergeInfo()
                            .setMerged(true);
                    maxDepth = depth;
                }
            }
        }

    }

    /**
     * get merge index
     *
     * @param metrics metrics
     * @param columns columns
     */
    private void fillMergeIndexes(GridMeasure metrics, List<Column> columns) {
        // Does nothing, not even the column size computation, when no path column was chosen.
        ListPathCollector headerColumn = this.headerColumn;
        if (headerColumn != null) {
            MergeInfo headerInfo = headerColumn.getMergeInfo();

            for (Column column : columns) {
                if (column instanceof ListPathCollector) {
                    ListPathCollector collector = (ListPathCollector) column;
                    MergeInfo mergeInfo = collector.getMergeInfo();
                    int startFrom = collector.getMergeInfo()
                            .getStartIndex();
                    // Each collector's index list is rebuilt on every build, reusing the list
                    // object when it already exists.
                    if (mergeInfo.getIndexes() == null) {
                        mergeInfo.setIndexes(new ArrayList<>());
                    } else {
                        mergeInfo.getIndexes()
                                .clear();
                    }
                    for (int i = 0, len = collector.getColumnIndexes().size(); i < len; i++) {
                        // Queries the header column's MergeInfo with this collector's start index
                        // and position i, giving one entry per column index.
                        int mergeIndex = headerInfo.getMergeIndex(startFrom, i);
                        collector.getMergeInfo()
                                .getIndexes()
                                .add(mergeIndex);
                    }
                }
            }
            metrics.computeColumnSizes(headerColumn);
        }
    }

    /**
     * Get span
     *
     * @param model table model object
     * @return depth
     */

    private int computeMaxLevel(DecorationModel<T> model) {
        // Counts levels rather than edges: flat columns give 1, and each nesting level adds one.
        int maxDepth = 0;
        for (Column column : model.getColumns()) {
            int depth = assignLevel(model, column, 0);
            if (depth > maxDepth) {
                maxDepth = depth;
            }
        }

        return maxDepth;
    }

    private int assignLevel(DecorationModel<T> model, Column parent, int depth) {
        depth++;
        if (parent.hasChildren()) {
            int maxDepth = 0;
            for (Column child : parent.getChildren()) {
                int curDepth = assignLevel(model, child, depth);
                // A parent's level is updated each time a child beats the best depth so far, so it
                // ends at its deepest leaf's depth, and ties keep the first. Example: A holds leaf
                // B and child C, and C holds leaf D. B gets depth 2, D gets depth 3, and both A
                // and C end at level 3.
                if (maxDepth >= curDepth) {
                    continue;
                }
                maxDepth = curDepth;
                parent.setLevel(curDepth);
            }
            return maxDepth;
        }
        // Leaves are appended in depth-first, left-to-right order, which fixes each leaf's
        // columnIdx below. A column with no children counts as a leaf.
        model.getLeafColumns()
                .add(parent);

        return depth;
    }

    /**
     * Column tree data transfer
     *
     * @param model table model object
     * @return List<Column>
     */

    public List<Column> calculateTree(DecorationModel<T> model) {
        // Both lists are cleared first because assignLevel appends leaves and addCellRange appends
        // ranges; otherwise, repeated calls would double them.
        model.getLeafColumns()
                .clear();
        model.getRanges()
                .clear();

        int maxDepth = computeMaxLevel(model);
        GridMeasure metrics = model.getMetrics();
        // Sized by the leaf count, with the span count equal to the tree depth.
        metrics.allocateCells(model.getLeafColumns()
                .size());
        metrics.setSpanCount(maxDepth);
        model.prepare();
        // build span tree
        buildSpanTree(metrics, model.getLeafColumns());
        // sort table rows
        sortRows(model);

        try {
            // The rows were just sorted in place, so every leaf below receives them in sorted
            // order.
            List<T> rows = model.getData();
            int columnIdx = 0;
            for (Column info : model.getLeafColumns()) {
                info.getValues()
                        .clear();
                info.setData((List) rows);

                List<int[]> ranges = info.getMergeRanges();
                if (ranges != null && ranges.size() > 0) {
                    for (int[] range : ranges) {
                        // The pair's two values are used as given, and columnIdx serves as both
                        // column bounds, so a range never spans columns. For the third leaf, {2,
                        // 4} gives CellRange(2, 4, 2, 2).
                        model.addCellRange(new CellRange(range[0], range[1], columnIdx, columnIdx));
                    }
                }
                columnIdx++;
            }
            // calculate merge indexes
            fillMergeIndexes(metrics, model.getLeafColumns());
        } catch (NoSuchFieldException e) {
            throw new AppRuntimeException("NoSuchFieldException :Please check whether field name is correct!");
        } catch (IllegalAccessException e) {
            throw new AppRuntimeException("IllegalAccessException :Please make sure that access objects are allowed!");
        }

        // Returns the top-level columns, not the leaf list built above.
        return model.getColumns();
    }

    public List<Column> sortRows(DecorationModel<T> model) {
        final Column sortColumn = model.getSortColumn();
        if (sortColumn == null) {
            return model.getColumns();
        }

        Collections.sort(model.getData(), new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                try {
                    // Null rows, and then null sort values, go first in normal order and last when
                    // reversed. For example, values 3, null, 1 sort to null, 1, 3, or to 3, 1,
                    // null when reversed.
                    if (o1 == null) {
                        return (o2 == null ? 0 : (!sortColumn.isReverse() ? -1 : 1));
                    }
                    if (o2 == null) {
                        return (sortColumn.isReverse() ? -1 : 1);
                    }

                    Object v1 = sortColumn.getSortValue(o1);
                    Object v2 = sortColumn.getSortValue(o2);
                    if (v1 == null) {
                        return (v2 == null ? 0 : (!sortColumn.isReverse() ? -1 : 1));
                    }

                    if (v2 == null) {
                        return (sortColumn.isReverse() ? -1 : 1);
                    }
                    // A column's own comparator takes precedence over natural ordering. Values
                    // that have neither compare as 0, and since Collections.sort is stable, such
                    // rows keep their relative order.
                    if (sortColumn.getComparator() != null) {
                        int comp = sortColumn.getComparator()
                                .compare(v1, v2);
                        if (sortColumn.isReverse()) {
                            return -comp;
                        } else {
                            return comp;
                        }
                    } else if (v1 instanceof Comparable) {
                        int comp = ((Comparable) v1).compareTo(v2);
                        if (sortColumn.isReverse()) {
                            return -comp;
                        } else {
                            return comp;
                        }
                    } else {
                        return 0;
                    }
                } catch (NoSuchFieldException e) {
                    throw new AppRuntimeException("NoSuchFieldException :Please check whether field name is correct!");
                } catch (IllegalAccessException e) {
                    throw new AppRuntimeException(
                            "IllegalAccessException :Please make sure that access objects are allowed!");
                }
            }

        });
        return model.getColumns();
    }

}
