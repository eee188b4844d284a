/*
 * Reads a table description parsed from a JSON string into a list of elements. The "tableData" map
 * inside the first map element that has it supplies the header map (dataIndex to name) and the row
 * list under "data". The title is read separately from the first map element that has a non-empty
 * "title". When a part is missing or has the wrong type, an empty map, list or "" is returned
 * instead of null.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public class SmartTableDataProvider {
    // 表格内容在数据中对应的键
    private static final String TABLE_DATA = "tableData";
    /**
     * Starts empty, so an instance built with the no-argument constructor returns an empty header
     * map, an empty row list and "" as the title.
     */
    private List<Object> tableDataList = new ArrayList<>();

    public SmartTableDataProvider() {

    }

    public SmartTableDataProvider(String data) {
        // Replaces the empty default with whatever JsonParser2.parseList returns for the string.
        tableDataList = JsonParser2.parseList(data);
    }

    /**
     * 获取tableData的数据部分
     */
    private Object getTableData() {
        if(CollectionUtils7.isEmpty(tableDataList)) {
            ELog.wtf("SmartDataProvider","{method = getTableData} smartTableData is empty");
            return null;
        }
        // First match wins: a later element carrying another "tableData" is never read.
        for (Object element : tableDataList) {
            if (element instanceof Map) {
                Object tableData = ((Map<String,Object>) element).get(TABLE_DATA);
                if(tableData != null) {
                    return tableData;
                }
            }
        }
        return null;
    }

    public Map<String,String> getTableHeaderMap() {
        Object tableData = getTableData();
        Map<String,String> resultMap = new HashMap<>();
        if(tableData instanceof Map) {
            Map<String, Object> tDataMap = (Map) tableData;
            Object header = tDataMap.get("header");
            if(header instanceof List) {
                List<Map<String, String>> headerList = (List<Map<String, String>>) header;
                for(int i = 0 ; i < headerList.size() ; i ++) {
                    Map<String, String> element = headerList.get(i);
                    try {
                        // requireNonNull turns a missing "dataIndex" or "name" into a
                        // NullPointerException, which the catch below logs, so only that header
                        // entry is skipped and the loop goes on.
                        String dataIndex = Objects.requireNonNull(element.get("dataIndex"));
                        String name = Objects.requireNonNull(element.get("name"));
                        // A repeated dataIndex overwrites the earlier name, so the last header
                        // with that key wins.
                        resultMap.put(dataIndex,name);
                    } catch (NullPointerException e) {
                        ELog.error("SmartDataProvider","{method = getTableHeaderMap} ",e);
                    }
                }
            }
        }
        return resultMap;
    }

    public String getTableTitle(){
        if(CollectionUtils7.isEmpty(tableDataList)) {
            ELog.wtf("SmartDataProvider","{method = getTableTitle} smartTableData is empty");
            return "";
        }
        for (Object element : tableDataList) {
            if (element instanceof Map) {
                // The title is looked up on the top-level elements, not inside "tableData".
                String title = ((Map<String,String>) element).get("title");
                if (!StringUtils.isEmpty(title)) {
                    return title;
                }
            }
        }
        return "";
    }

    public List<Object> getTableRows(){
        Object tableData = getTableData();
        List<Object> rowList = new ArrayList<>();
        if(tableData instanceof Map) {
            Map<String,Object> tDataMap = (Map<String,Object>) tableData;
            Object data = tDataMap.get("data");
            if(data instanceof List) {
                // The parsed list is returned itself, not copied, so changes to it change the
                // provider's data too.
                rowList = (List<Object>)data;
            }
        }
        return rowList;
    }

}
