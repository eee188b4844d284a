/*
 * Holds a list of named, priced dish items plus a category id; Lombok @Data generates accessors,
 * equality and toString for each class.
 */
package com.sankuai.ngboss.mainfeature.dish.photo.model.bean;

import android.support.annotation.Keep;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;

import java.util.List;

import lombok.Data;

@Keep
@Data
public class RecognizeDishListTO {

    private List<RecognizeItemTO> menuSpuList;

    private long categoryId;

    @Keep
    @Data
    public class DescrpitionBean {
        private boolean isOK;
        private boolean show;
        private String string;

    }

    /**
     * Inner, not static, so each item holds a reference to an enclosing RecognizeDishListTO and
     * cannot be built without one.
     */
    @Keep
    @Data
    public class RecognizeItemTO {
        private String name;

        private long price;

        /**
         * Gives the display form of price through NgPriceUtils, while the Lombok getPrice still
         * returns the raw long.
         */
        public String getMoney() {
            return NgPriceUtils.formatWithYenSymbol(price);
        }

        /**
         * 菜品名字重复
         **/
        private boolean nameRepeated;

        /**
         * 编辑后的菜品名字
         **/
        private String newName;

        private String descripition;

        private DescrpitionBean descrpitionBean;
    }
}
