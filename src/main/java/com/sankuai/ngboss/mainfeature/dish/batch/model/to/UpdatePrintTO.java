/*
 * Maps dishes to printer configurations for a batch update. Each ItemMappingTO links one itemId to
 * a list of printConfigIds, and the request holds those mappings in itemMappings.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class UpdatePrintTO {
    /**
     * This field is package-private, so code outside this package must go through the getter and
     * setter.
     */
    List<ItemMappingTO> itemMappings;

    public List<ItemMappingTO> getItemMappings() {
        return itemMappings;
    }

    public void setItemMappings(List<ItemMappingTO> itemMappings) {
        this.itemMappings = itemMappings;
    }

    @Keep
    public static class ItemMappingTO {
        Long itemId;
        List<Long> printConfigIds;

        public ItemMappingTO(Long itemId, List<Long> printConfigIds) {
            this.itemId = itemId;
            this.printConfigIds = printConfigIds;
        }

        public Long getItemId() {
            return itemId;
        }

        public List<Long> getPrintConfigIds() {
            return printConfigIds;
        }

        public void setItemId(Long itemId) {
            this.itemId = itemId;
        }

        public void setPrintConfigIds(List<Long> printConfigIds) {
            this.printConfigIds = printConfigIds;
        }
    }
}
