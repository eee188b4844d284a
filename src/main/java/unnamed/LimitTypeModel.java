package unnamed;

import java.util.ArrayList;

public class LimitTypeModel extends ColumnTypeBase<LimitType> {
    private int columnCount;

    public LimitTypeModel(int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    public ArrayList<LimitType> getLimitTypes() {
        // Each call returns a new list, always NO_LIMIT_TYPE then LIMIT_TYPE, so callers may
        // change it freely.
        ArrayList<LimitType> dataList = new ArrayList<>();
        dataList.add(LimitType.NO_LIMIT_TYPE);
        dataList.add(LimitType.LIMIT_TYPE);
        return dataList;
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }
}
