/*
 * Models a batch price change request as a list of GoodsPriceTO entries, one per dish. Each entry
 * holds the IDs and prices to submit, plus transient screen fields: name, shown prices, a
 * member-price flag and the other-price VO. getVipPriceStr turns the shown member price into a
 * label. isMultiPriceChange compares the entry's existing other prices in goodsPriceList with the
 * edited values in mMultiPriceVO to decide whether any other price changed. copy() gives a caller
 * a duplicate entry to edit without changing the original's own fields.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to;

import android.support.annotation.Keep;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils6;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import unnamed.NgBoxUtils;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO;

@Keep
public class ChangePriceTO {

    public List<GoodsPriceTO> goods;

    public ChangePriceTO(final List<ChangePriceTO.GoodsPriceTO> goods) {
        this.goods = goods;
    }

    public ChangePriceTO() {}

    public List<GoodsPriceTO> getGoods() {
        return goods;
    }

    public void setGoods(final List<GoodsPriceTO> goods) {
        this.goods = goods;
    }

    @Keep
    public static class GoodsPriceTO {
        /**
         * Sentinel for showMemberPrice: getVipPriceStr returns null instead of a formatted price
         * when the shown member price equals -1.
         */
        public static final long INVALID_PRICE = -1;
        /** SPU ID */
        public long goodsId;

        /** 单规格单品是有的：单品ID */
        public Long skuId;
        /** 单规格数据 */
        public long price;
        public Long costPrice;
        public Long memberPrice;
        public ArrayList<MultiPriceTO> goodsPriceList;
        // 要变更的信息
        public transient String name;
        public transient Long showPrice;
        public transient Long showCostPrice;
        public transient Long showMemberPrice;
        // 会员价是否有值
        public transient boolean hasMemberPrice;
        public transient MultiPriceVO mMultiPriceVO; // 其他价格VO
        //菜品类型
        public int type;

        /**
         * Copies one level deep. The copy points to the same MultiPriceVO as this object.
         * goodsPriceList is not copied and stays null in the copy.
         */
        public GoodsPriceTO copy() {
            final GoodsPriceTO copy = new GoodsPriceTO();
            copy.setName(this.name);
            copy.setHasMemberPrice(this.hasMemberPrice);
            copy.setShowPrice(this.showPrice);
            copy.setShowCostPrice(this.showCostPrice);
            copy.setShowMemberPrice(this.showMemberPrice);
            copy.setGoodsId(this.goodsId);
            copy.setSkuId(this.skuId);
            copy.setPrice(this.price);
            copy.setCostPrice(this.costPrice);
            copy.setMemberPrice(this.memberPrice);
            copy.setType(this.type);
            copy.setMultiPriceVO(this.mMultiPriceVO);
            return copy;
        }

        public ArrayList<MultiPriceTO> getGoodsPriceList() {
            // When CollectionUtils6.isCollectionEmpty reports the list empty, a new ArrayList is
            // stored in the field and returned, so callers can add to the result directly. A
            // separately held empty list is no longer the one this object uses.
            if (CollectionUtils6.isCollectionEmpty(goodsPriceList)) {
                goodsPriceList = new ArrayList<>();
            }
            return goodsPriceList;
        }

        /**
         * 会员价---通用校验逻辑
         * 1. 如果存在会员价，单品.type = 盒饭/配品 会员价展示- -
         * 2. 如果存在会员价，单品.type != 盒饭 会员价展示会员价
         * 3. 如果不存在，那么会员价则无展示
         *
         * @return 会员价展示
         */
        public String getVipPriceStr() {
            // Box and side dishes get the "- -" placeholder before showMemberPrice is looked at,
            // so a set member price is never shown for them. This is the same type test as
            // isLunchBoxOrDishSide.
            if (type == DishType.DISH_BOX.getType() || type == DishType.DISH_SIDE.getType()) {
                return "- -";
            }
            // The null check runs first because comparing a null Long with the long sentinel would
            // unbox and throw. Example: showMemberPrice -1 gives null, so callers must handle a
            // null label. A null showMemberPrice skips this branch and is passed to longOrDefault
            // with 0L before formatting with the "¥" prefix.
            if (showMemberPrice != null && showMemberPrice == INVALID_PRICE) {
                return null;
            } else {
                return NgPriceUtils.formatWithPrefix(NgBoxUtils.longOrDefault(showMemberPrice, 0L),
                        "¥");
            }
        }

        /**
         * 校验是否变更其他价格
         *
         * @return true，变更其他价格
         */
        public boolean isMultiPriceChange() {
            boolean isMuliChange = false;
            // Reads the field directly rather than through getGoodsPriceList, so checking never
            // creates a list. When there are no existing other prices, the result is true if any
            // edited item that is neither the member price nor the sale price has a non-null
            // price. Example: items member 10, sale 12 and a custom price of null give false; a
            // custom price of 5 gives true.
            if (CollectionUtils6.isCollectionEmpty(goodsPriceList)) {
                // 未设置其他价格，但是正在设置其他价
                if (mMultiPriceVO != null) {
                    List<OtherPriceItemVO> vos = mMultiPriceVO.getItems();
                    for (OtherPriceItemVO otherPriceItemVO : vos) {
                        // 跳过系统内置价格
                        boolean memberPrice = otherPriceItemVO.isMemBerPrice();
                        boolean salePrice = otherPriceItemVO.isSalePrice();
                        if (!memberPrice && !salePrice
                                && otherPriceItemVO.getPrice() != null) {
                            isMuliChange = true;
                        }
                    }
                }
            } else if (mMultiPriceVO != null) {
                // 当前设置其他价格，但是也修改了其他价格
                for (MultiPriceTO multiPriceTO : goodsPriceList) {
                    // When other prices already exist, each one is matched by getCode() against
                    // the edited items, and any match with a non-null price sets the result.
                    // Member and sale items are not skipped in this branch. Example: existing code
                    // 3 with an edited code 3 that has a price gives true; edited items with only
                    // code 4 give false.
                    for (OtherPriceItemVO otherPriceItemVO : mMultiPriceVO.getItems()) {
                        if (multiPriceTO.getCode() == otherPriceItemVO.getCode()) {
                            // 其他价格有变更
                            if (otherPriceItemVO.getPrice() != null) {
                                isMuliChange = true;
                            }
                        }
                    }
                }
            }
            // The result is also false when mMultiPriceVO is null, whatever goodsPriceList holds.
            return isMuliChange;
        }

        public Long getCostPrice() {
            return costPrice;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public Long getMemberPrice() {
            return memberPrice;
        }

        public MultiPriceVO getMultiPriceVO() {
            return mMultiPriceVO;
        }

        public String getName() {
            return name;
        }

        public long getPrice() {
            return price;
        }

        public Long getShowMemberPrice() {
            return showMemberPrice;
        }

        public Long getShowPrice() {
            return showPrice;
        }

        public Long getSkuId() {
            return skuId;
        }

        /**
         * 获取菜品类型
         */
        public int getType() {
            return type;
        }

        /**
         * 是否是套餐
         */
        public boolean isCombo() {
            return type == DishType.COMBO.getType();
        }

        public boolean isHasMemberPrice() {
            return hasMemberPrice;
        }

        public boolean isLunchBoxOrDishSide() {
            return type == DishType.DISH_BOX.getType() || type == DishType.DISH_SIDE.getType();
        }

        public void setCostPrice(Long costPrice) {
            this.costPrice = costPrice;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsPriceList(final ArrayList<MultiPriceTO> goodsPriceList) {
            this.goodsPriceList = goodsPriceList;
        }

        public void setHasMemberPrice(boolean hasMemberPrice) {
            this.hasMemberPrice = hasMemberPrice;
        }

        public void setMemberPrice(Long memberPrice) {
            this.memberPrice = memberPrice;
        }

        public void setMultiPriceVO(final MultiPriceVO multiPriceVO) {
            this.mMultiPriceVO = multiPriceVO;
        }

        public void setName(final String name) {
            this.name = name;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public void setShowCostPrice(Long showCostPrice) {
            this.showCostPrice = showCostPrice;
        }

        public void setShowMemberPrice(Long showMemberPrice) {
            this.showMemberPrice = showMemberPrice;
        }

        public void setShowPrice(Long showPrice) {
            this.showPrice = showPrice;
        }

        public void setSkuId(Long skuId) {
            this.skuId = skuId;
        }

        public void setType(final int type) {
            this.type = type;
        }
    }
}
