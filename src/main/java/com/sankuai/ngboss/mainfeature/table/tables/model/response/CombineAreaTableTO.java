/*
 * Models a response that groups tables by dining area. Each entry in areaTables pairs one
 * TableAreaTO with its list of TableTO records. All fields are reached through plain getters and
 * setters, and @Keep stops the shrinker from removing or renaming these classes. TableTO's
 * generated equality ignores type, resources and seat range, so two tables that differ only there
 * compare equal.
 */
package com.sankuai.ngboss.mainfeature.table.tables.model.response;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.table.tables.model.request.TableResource;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Keep
public class CombineAreaTableTO {

    private List<AreaTablesTO> areaTables;

    public List<AreaTablesTO> getAreaTables() {
        return areaTables;
    }

    public void setAreaTables(List<AreaTablesTO> areaTables) {
        this.areaTables = areaTables;
    }

    @Keep
    public static class AreaTablesTO {

        private TableAreaTO tableArea;

        private List<TableTO> tables;

        public TableAreaTO getTableArea() {
            return tableArea;
        }

        public List<TableTO> getTables() {
            return tables;
        }

        public void setTableArea(TableAreaTO tableArea) {
            this.tableArea = tableArea;
        }

        public void setTables(List<TableTO> tables) {
            this.tables = tables;
        }

        /**
         * Lombok generates accessors, equals, hashCode and toString here. The excluded fields take
         * no part in equality or in the string form, so comparisons and logs use only the id,
         * number, name, seats, rank and area fields.
         */
        @Data
        @EqualsAndHashCode(exclude = {"tableType", "tableResources", "minSeats", "maxSeats"})
        @ToString(exclude = {"tableType", "tableResources", "minSeats", "maxSeats"})
        @Keep
        public static class TableTO {

            private int tableId;

            private String no;

            private String name;

            private int seats;

            private String rank;

            private int areaId;

            private String areaName;

            private Integer tableType;

            /**
             * 资源
             */
            private List<TableResource> tableResources;

            /**
             * 最少就餐人数
             */
            private int minSeats;

            /**
             * 最大就餐人数
             */
            private int maxSeats;
        }

        @Data
        @Keep
        public static class TableAreaTO {

            private int areaId;

            private String name;

            private int rank;
        }
    }
}
