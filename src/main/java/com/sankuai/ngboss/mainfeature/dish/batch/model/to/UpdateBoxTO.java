/*
 * Describes a batch lunch-box edit: a ComboConfigBean and a SkuConfigBean, each holding a box ID
 * and a box count, and the affected dishes as ItemsBean entries. Lombok generates the accessors
 * for the three outer fields. It also generates equals, hashCode and toString for all four
 * classes, so two requests compare equal only when every nested field matches.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to;

import android.support.annotation.Keep;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 批量编辑盒饭
 */
@Keep
@EqualsAndHashCode
@ToString
public class UpdateBoxTO {
    @Getter
    @Setter
    private ComboConfigBean comboConfig;
    @Getter
    @Setter
    private SkuConfigBean skuConfig;
    @Getter
    @Setter
    private List<ItemsBean> items;

    @Keep
    @EqualsAndHashCode
    @ToString
    public static class ComboConfigBean {
        /**
         * Every field in the nested beans is a boxed type, so an unset value stays null rather
         * than 0. Callers reading getRelationBoxCount or getBoxConfigType must expect null.
         */
        private Integer boxConfigType;
        private Long boxId;
        private Integer relationBoxCount;

        public Integer getBoxConfigType() {
            return boxConfigType;
        }

        public void setBoxConfigType(Integer boxConfigType) {
            this.boxConfigType = boxConfigType;
        }

        public Long getBoxId() {
            return boxId;
        }

        public void setBoxId(Long boxId) {
            this.boxId = boxId;
        }

        public Integer getRelationBoxCount() {
            return relationBoxCount;
        }

        public void setRelationBoxCount(Integer relationBoxCount) {
            this.relationBoxCount = relationBoxCount;
        }
    }


    @Keep
    @EqualsAndHashCode
    @ToString
    public static class SkuConfigBean {
        /**
         * Holds the same box ID and count as ComboConfigBean, but without boxConfigType.
         */
        private Long boxId;
        private Integer relationBoxCount;

        public Long getBoxId() {
            return boxId;
        }

        public void setBoxId(Long boxId) {
            this.boxId = boxId;
        }

        public Integer getRelationBoxCount() {
            return relationBoxCount;
        }

        public void setRelationBoxCount(Integer relationBoxCount) {
            this.relationBoxCount = relationBoxCount;
        }
    }

    @Keep
    @EqualsAndHashCode
    @ToString
    public static class ItemsBean {
        /**
         * Each item pairs a dish (spuId, spuName) with a relationType and a relationId; all four
         * are null until set.
         */
        private Long spuId;
        private String spuName;
        private Integer relationType;
        private Long relationId;

        public Long getSpuId() {
            return spuId;
        }

        public void setSpuId(Long spuId) {
            this.spuId = spuId;
        }

        public String getSpuName() {
            return spuName;
        }

        public void setSpuName(final String spuName) {
            this.spuName = spuName;
        }

        public Integer getRelationType() {
            return relationType;
        }

        public void setRelationType(Integer relationType) {
            this.relationType = relationType;
        }

        public Long getRelationId() {
            return relationId;
        }

        public void setRelationId(Long relationId) {
            this.relationId = relationId;
        }
    }
}
