/*
 * Holds a list of table entries; Lombok's @Data generates its accessors, equals, hashCode and
 * toString.
 */
package com.sankuai.ngboss.mainfeature.table.model;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO;

import java.util.List;

import lombok.Data;

@Keep
@Data
public class TablesTO {

    private List<CombineAreaTableTO.AreaTablesTO.TableTO> tables;
}
