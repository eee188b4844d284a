/*
 * Pulls a table's title, its column header names and its row list out of JSON that is parsed once,
 * at construction, into a list of top-level objects. Each getter scans that list for the first map
 * holding the key it needs. Rows and headers both come from the one "tableData" map that
 * findTableData finds. Missing or wrongly typed pieces give an empty string, list or map instead
 * of null.
 */
package com.sankuai.ngboss.mainfeature.smart.model;

import com.sankuai.ng.business.common.mrn.ui.smarttable.parser.JsonConverter;
import com.sankuai.ng.commonutils.CollectionUtils2;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ngboss.baselibrary.log.ELog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SmartDataProvider {

    /**
     * Starts empty, so after the no-argument constructor every getter returns an empty result.
     */
    private List<Object> smartTableData = new ArrayList<>();

    public SmartDataProvider() {
    }

    public SmartDataProvider(String json) {
        smartTableData = JsonConverter.parseJson(json);
    }

    public String getTableTitle() {
        if (CollectionUtils2.isEmpty(smartTableData)) {
            ELog.error("SmartDataProvider", "{method = getTableTitle} smartTableData is empty");
            return "";
        }
        for (Object item : smartTableData) {
            if (!(item instanceof Map)) {
                continue;
            }
            // A map whose title is null or empty is skipped, so a later map's title can still win.
            if (!StringUtils.isEmpty((CharSequence) ((Map) item).get("title"))) {
                return (String) ((Map) item).get("title");
            }
        }
        return "";
    }

    public List<Object> getTableRows() {
        Object tableData = findTableData();
        List<Object> tableRows = new ArrayList<>();
        if (tableData instanceof Map) {
            Object dataObj = ((Map) tableData).get("data");
            if (dataObj instanceof List) {
                // The parsed list itself is returned, not a copy, so a caller that changes it also
                // changes this provider's data.
                tableRows = (List<Object>) dataObj;
            }
        }
        return tableRows;
    }

    public Map<String, String> getTableHeaderMap() {
        Object tableData = findTableData();
        Map tableHeaderMap = new HashMap<>();
        if (tableData instanceof Map) {
            Object headerObj = ((Map) tableData).get("header");
            if (headerObj instanceof List) {
                List<Object> headerList = (List<Object>) headerObj;
                for (int i = 0; i < headerList.size(); i++) {
                    Map headerItem = ((Map) headerList.get(i));
                    try {
                        // A header entry that lacks either key throws here and is logged and
                        // skipped. With a duplicate dataIndex the later name replaces the earlier
                        // one; for example, dataIndex "a" with name "Sales" adds "a" -> "Sales".
                        Object dataIndex = Objects.requireNonNull(headerItem.get("dataIndex"));
                        Object columnName = Objects.requireNonNull(headerItem.get("name"));
                        tableHeaderMap.put(dataIndex, columnName);
                    } catch (NullPointerException e) {
                        ELog.error("SmartDataProvider", "{method = getTableHeaderMap} ", e);
                    }
                }
            }
        }

        return tableHeaderMap;
    }

    private Object findTableData() {
        if (CollectionUtils2.isEmpty(smartTableData)) {
            ELog.error("SmartDataProvider", "{method = getTableData} smartTableData is empty");
            return null;
        }
        for (Object item : smartTableData) {
            if (!(item instanceof Map)) {
                continue;
            }
            // Only the first map with a non-null tableData counts.
            Object tableData = ((Map) item).get("tableData");
            if (tableData != null) {
                return tableData;
            }
        }
        return null;
    }
}
