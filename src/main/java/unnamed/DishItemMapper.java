/*
 * Converts dish price data between transfer objects and view models for a multi-price editor.
 * Extra price entries are matched by integer code against the list from OtherPriceManager, which
 * supplies titles in one direction and receives prices in the other. toTimeMultiPrice builds one
 * price model per sku, and toCategoryItems flattens those models into per-sku price rows.
 * getMemberPrice uses findLowestOtherPrice to prefer the cheapest extra price when one exists.
 */
package unnamed;

import kotlin.Unit;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.PoiSpuPriceTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DishItemMapper {

  /**
   * A null element fails the not-null check and aborts the conversion. The new entry has no title
   * until the matching pass below.
   */
  private static final Unit addOtherPrice(ArrayList list, MultiPriceTO multiPrice) {
    Intrinsics.checkNotNull(multiPrice);
    list.add(new OtherPriceItemVO(null, multiPrice.getPrice(), multiPrice.getCode()));
    return Unit.INSTANCE;
  }

  private static final void invokeMapper(Function1 mapper, Object item) {
    mapper.invoke(item);
  }

  @Nullable
  public final ArrayList<OtherPriceItemVO> convertGoodsPriceList(@NotNull ArrayList<MultiPriceTO> goodsPriceList) {
    Intrinsics.checkNotNullParameter(goodsPriceList, "goodsPriceList");
    ArrayList result = new ArrayList();
    // Empty input leaves the list empty, so a list is returned in every case despite the nullable
    // annotation.
    if (!CollectionUtils.isEmpty(goodsPriceList)) {
      io.reactivex.Observable observable = io.reactivex.Observable.fromIterable(goodsPriceList);
      Function1 mapper = (Function1<MultiPriceTO, Unit>) multiPrice -> addOtherPrice(result, multiPrice);
      // With no scheduler applied, forEach on fromIterable runs on the calling thread, so result
      // is filled before the matching loop starts.
      observable.forEach(item -> invokeMapper(mapper, item));
      ArrayList defaultPrices = OtherPriceManager.INSTANCE.getOtherPrices();
      Iterator iterator = result.iterator();
      Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");

      // take the titles from the default other-price entries with the same code
      while(iterator.hasNext()) {
        OtherPriceItemVO priceItem = (OtherPriceItemVO) iterator.next();
        Iterator defaultIterator = defaultPrices.iterator();
        Intrinsics.checkNotNullExpressionValue(defaultIterator, "iterator(...)");

        while(defaultIterator.hasNext()) {
          OtherPriceItemVO defaultItem = (OtherPriceItemVO) defaultIterator.next();
          String title = defaultItem.component1();
          int code = defaultItem.component3();
          // Every default entry is checked, so with duplicate codes the last matching title wins.
          // Entries with no match keep a null title.
          if (priceItem.getCode() == code) {
            priceItem.setTitle(title);
          }
        }
      }
    }

    return result;
  }

  @NotNull
  public final TimeMultiPriceVO toTimeMultiPrice(@NotNull DishItemVO dishItemVO) {
    Intrinsics.checkNotNullParameter(dishItemVO, "dishItemVO");
    TimeMultiPriceVO timeItem = new TimeMultiPriceVO(dishItemVO.name);
    timeItem.setTimestamp(dishItemVO.spuId);
    timeItem.setPriority(dishItemVO.type);
    if (CollectionUtils.isNotEmpty(dishItemVO.getSkuList())) {
      Iterable skuList = (Iterable) dishItemVO.getSkuList();
      Intrinsics.checkNotNullExpressionValue(skuList, "getSkuList(...)");
      Iterator skuIterator = skuList.iterator();

      while (skuIterator.hasNext()) {
        PoiSpuPriceTO spuPrice = (PoiSpuPriceTO) skuIterator.next();
        ArrayList priceList = new ArrayList();
        // Each sku's list starts with the sale price at index 0 and the member price at index 1.
        // Both use code 0 and carry flags, so findLowestOtherPrice skips them.
        OtherPriceItemVO priceItem = new OtherPriceItemVO("价格", spuPrice.getPrice(), 0);
        priceItem.setSalePrice(true);
        priceList.add(0, priceItem);
        OtherPriceItemVO memberPriceItem = new OtherPriceItemVO("会员价", spuPrice.getMemberPrice(), 0);
        memberPriceItem.setMemBerPrice(true);
        // The member price is editable only when the dish is a lunch box or a side.
        memberPriceItem.setMemberPriceEditable(dishItemVO.isLunchBoxOrDishSide());
        priceList.add(1, memberPriceItem);
        ArrayList defaultPrices = OtherPriceManager.INSTANCE.getOtherPrices();
        MultiPriceVO model = new MultiPriceVO(spuPrice.getSpecName());
        model.setMultiPriceEnabled(false);
        model.setSpuId(dishItemVO.spuId);
        model.setSkuId(spuPrice.getId());
        model.setMemberPrice(spuPrice.getMemberPrice());
        model.setPrice(spuPrice.getPrice());
        Long basePrice = spuPrice.getBasePrice();
        // The base price falls back to the sale price when the sku has none.
        model.setBasePrice(basePrice != null ? basePrice : spuPrice.getPrice());
        model.setBoxOrSide(this.isBoxOrSide(timeItem.getPriority()));
        Iterator defaultIterator = defaultPrices.iterator();

        // fill the default other-price entries with the prices of this sku
        while (defaultIterator.hasNext()) {
          OtherPriceItemVO defaultItem = (OtherPriceItemVO) defaultIterator.next();
          // Each default entry gets the dish type and, where a goods price has the same code, that
          // price. An entry with no match keeps whatever price it already held.
          defaultItem.setType(timeItem.getPriority());
          if (CollectionUtils.isNotEmpty(spuPrice.getGoodsPriceList())) {
            Iterable goodsPriceList = (Iterable) spuPrice.getGoodsPriceList();
            Intrinsics.checkNotNullExpressionValue(goodsPriceList, "getGoodsPriceList(...)");
            Iterator goodsPriceIterator = goodsPriceList.iterator();

            while (goodsPriceIterator.hasNext()) {
              MultiPriceTO multiPrice = (MultiPriceTO) goodsPriceIterator.next();
              if (defaultItem.getCode() == multiPrice.getCode()) {
                defaultItem.setPrice(multiPrice.getPrice());
              }
            }
          }
        }

        // Extra entries are appended after the two fixed ones and only when multi-price is on, so
        // indexes 0 and 1 stay sale and member price.
        if (OtherPriceManager.INSTANCE.isMultiPriceEnabled()) {
          priceList.addAll(defaultPrices);
        }

        model.setItems(priceList);
        timeItem.getItems().add(model);
      }
    }

    return timeItem;
  }

  public final long getMemberPrice(@NotNull DishSkuTO to) {
    Intrinsics.checkNotNullParameter(to, "to");
    // For example, a member price of 800 with other prices 700 and 650 returns 650. If no other
    // entry has a price, 800 is returned.
    long costPrice = to.getMemberPrice();
    ArrayList otherPriceList = to.getOtherPriceList();
    if (!CollectionUtils.isEmpty(otherPriceList)) {
      Intrinsics.checkNotNull(otherPriceList);
      OtherPriceItemVO lowest = this.findLowestOtherPrice(otherPriceList);
      if (lowest != null) {
        Long price = lowest.getPrice();
        costPrice = price != null ? price.longValue() : 0L;
      }
    }

    return costPrice;
  }

  /**
   * Returns the cheapest priced entry that is neither sale, cost nor member price.
   */
  @Nullable
  public final OtherPriceItemVO findLowestOtherPrice(@NotNull ArrayList<OtherPriceItemVO> list) {
    Intrinsics.checkNotNullParameter(list, "list");
    ArrayList otherPrices = new ArrayList();
    Iterator iterator = list.iterator();

    Object result;
    while (iterator.hasNext()) {
      Object element = iterator.next();
      OtherPriceItemVO it = (OtherPriceItemVO) element;
      boolean isOtherPrice;
      // Entries flagged as sale, cost or member price are dropped; the next pass then drops
      // entries with no price.
      if (!it.isSalePrice() && !it.isCostPrice() && !it.isMemBerPrice()) {
        isOtherPrice = true;
      } else {
        isOtherPrice = false;
      }

      if (isOtherPrice) {
        otherPrices.add(element);
      }
    }

    ArrayList pricedItems = new ArrayList();
    Iterator otherIterator = otherPrices.iterator();

    while (otherIterator.hasNext()) {
      result = otherIterator.next();
      if (((OtherPriceItemVO) result).getPrice() != null) {
        pricedItems.add(result);
      }
    }

    Iterator candidates = pricedItems.iterator();
    if (!candidates.hasNext()) {
      result = null;
    } else {
      result = candidates.next();
      if (candidates.hasNext()) {
        Long firstPrice = ((OtherPriceItemVO) result).getPrice();
        long lowestPrice = firstPrice != null ? firstPrice : 0L;

        do {
          Object item = candidates.next();
          Long itemPrice = ((OtherPriceItemVO) item).getPrice();
          long price = itemPrice != null ? itemPrice : 0L;
          // The strict comparison keeps the earliest entry on ties, so prices 500, 300, 300 pick
          // the second entry. No candidates gives null.
          if (lowestPrice > price) {
            result = item;
            lowestPrice = price;
          }
        } while (candidates.hasNext());
      }
    }

    return (OtherPriceItemVO) result;
  }

  @NotNull
  public final List<CategoryItem> toCategoryItems(@NotNull List<TimeMultiPriceVO> dishItemVOS, @Nullable Integer spuType) {
    Intrinsics.checkNotNullParameter(dishItemVOS, "dishItemVOS");
    List list = new ArrayList();
    Iterator groupIterator = dishItemVOS.iterator();

    while (groupIterator.hasNext()) {
      TimeMultiPriceVO timeItem = (TimeMultiPriceVO) groupIterator.next();
      List infoList = new ArrayList();
      Iterator modelIterator = timeItem.getItems().iterator();

      while (modelIterator.hasNext()) {
        MultiPriceVO model = (MultiPriceVO) modelIterator.next();
        // The model's own price fields are overwritten with the resolved values before they are
        // read, so the input models change too.
        model.setPrice(model.resolveSalePrice());
        model.setMemberPrice(model.resolveMemberPrice());
        String specName = model.getTitle();
        Long price = model.getPrice();
        Long memberPrice = model.getMemberPrice();
        ArrayList priceList = model.getItems();
        // spuType is passed unchanged, null included, to every row.
        infoList.add(new SkuPriceInfo(specName, price, memberPrice, spuType, priceList));
      }

      list.add(new CategoryItem(timeItem.getSpuName(), infoList));
    }

    return list;
  }

  private DishItemMapper() {
  }

  public final boolean isBoxOrSide(@Nullable Integer priority) {
    int boxType = DishType.DISH_BOX.getType();
    // Returns true only when priority equals the box type or the side type; null gives false.
    if (priority == null || priority.intValue() != boxType) {
      int sideType = DishType.DISH_SIDE.getType();
      if (priority == null || priority.intValue() != sideType) {
        return false;
      }
    }

    return true;
  }

  /**
   * The mapper holds no state, so all callers share this single instance.
   */
  @NotNull
  public static final DishItemMapper INSTANCE = new DishItemMapper();
}
