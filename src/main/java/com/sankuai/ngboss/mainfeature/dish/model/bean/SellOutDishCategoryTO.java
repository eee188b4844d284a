/*
 * Describes a category with its goods, and each good with its SKUs, as Lombok data classes; the
 * outer type also gets a builder and both constructors. GoodTO and SkuTo are non-static inner
 * classes, so each instance needs an enclosing SellOutDishCategoryTO before it can be created.
 * GoodTO writes equals, hashCode and toString by hand, so Lombok does not generate those three for
 * it.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Keep
public class SellOutDishCategoryTO {
    private String categoryName;
    private long categoryId;
    private List<GoodTO> goods;

    @Data
    @Keep
    public class GoodTO {
        private String spuName;
        private String picture;
        private String unit;
        private String memo;
        private int minAmount;
        List<SkuTo> skus;

        private ImageVerifyData auditMultimedia;

        private long id;

        // auditMultimedia takes no part; id is compared but not hashed
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof GoodTO)) {
                return false;
            }
            GoodTO other = (GoodTO) o;
            // Lets a subclass that narrows canEqual refuse equality with a plain GoodTO, which
            // keeps equals symmetric in both directions.
            if (!other.canEqual(this)) {
                return false;
            }
            if (spuName == null ? other.spuName != null : !spuName.equals(other.spuName)) {
                return false;
            }
            if (picture == null ? other.picture != null : !picture.equals(other.picture)) {
                return false;
            }
            if (unit == null ? other.unit != null : !unit.equals(other.unit)) {
                return false;
            }
            if (memo == null ? other.memo != null : !memo.equals(other.memo)) {
                return false;
            }
            if (minAmount != other.minAmount) {
                return false;
            }
            // List equality compares the SKUs in order, using SkuTo's Lombok equals over all four
            // of its fields.
            if (skus == null ? other.skus != null : !skus.equals(other.skus)) {
                return false;
            }
            return id == other.id;
        }

        @Override
        public int hashCode() {
            // Each step multiplies by 59 and adds the field's hash, or 43 for null. With every
            // reference null and minAmount 0, the value runs 102, 6061, 357642, 21100921,
            // 1244954339, then wraps past the int range to 437862012.
            int result = 59 + (spuName == null ? 43 : spuName.hashCode());
            result = result * 59 + (picture == null ? 43 : picture.hashCode());
            result = result * 59 + (unit == null ? 43 : unit.hashCode());
            result = result * 59 + (memo == null ? 43 : memo.hashCode());
            result = result * 59 + minAmount;
            return result * 59 + (skus != null ? skus.hashCode() : 43);
        }

        protected boolean canEqual(Object o) {
            return o instanceof GoodTO;
        }

        @Override
        public String toString() {
            // auditMultimedia is left out of this text.
            return "SellOutDishCategoryTO.GoodTO(spuName=" + spuName + ", picture=" + picture + ", unit=" + unit
                    + ", memo=" + memo + ", minAmount=" + minAmount + ", skus=" + skus + ", id=" + id + ")";
        }
    }

    @Keep
    @Data
    public class SkuTo {
        private String description;
        private String skuName;
        private long price;
        private String spec;
    }
}
