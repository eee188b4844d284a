package com.sankuai.ngboss.mainfeature.table.tables.model.response;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.table.tables.model.request.TableTO;

import java.util.List;

/**
 * Answer to the query of one area's tables: the tables, in their sort order.
 */
@Keep
public class TablesQueryResponse {

    private List<TableTO> tables;

    /** Returns the tables of the area, in their sort order. */
    public List<TableTO> getTables() {
        return tables;
    }
}
