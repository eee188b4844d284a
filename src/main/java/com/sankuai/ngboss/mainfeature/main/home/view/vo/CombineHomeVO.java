/*
 * Gathers the separately loaded home-screen data sets and flattens them into one ordered list of
 * span-providing rows. Callers fill the fields through the setters and then call getListVos, which
 * reads them in a fixed order and builds a new list on every call, with nothing cached. The
 * service data decides whether the business summary appears at all. The food and recommendation
 * sections each get a title row ahead of their items. equals, hashCode and toString cover only
 * four of the seven fields.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.vo;

import android.databinding.BaseObservable;
import android.support.annotation.Keep;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.BusinessInfoSpanProvider;
import com.sankuai.ngboss.mainfeature.main.home.model.to.BusinessTotalTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ExpireServiceTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendListTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ServiceListTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO;
import com.sankuai.ngboss.mainfeature.main.home.model.vo.BusinessExpireVO;
import com.sankuai.ngboss.mainfeature.main.home.model.vo.ThirdPartBusinessInfoVO;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CombineHomeVO extends BaseObservable {
    private BusinessTotalTO businessTotalTO;
    private ShareBannerListTO shareBannerListTO;
    private RecommendListTO recommendListTO;
    private ServiceListTO mServiceListTos;
    private FoodInformationTO mFoodInfoTos;
    private ThirdPartBusinessInfoVO mThirdPartyBusinessInfo;
    private List<MenuItem> menuTOS;

    /**
     * Row order is fixed: renewal reminders, then either the business summary or the service list,
     * then menu items, third-party info, share banner, food info and recommended services. Null or
     * empty sources are skipped, so with every field null the result is an empty list. Menu items
     * and recommended icons are added with addAll, so each of their elements becomes its own row.
     */
    public List<BusinessInfoSpanProvider> getListVos() {
        ArrayList<BusinessInfoSpanProvider> listVos = new ArrayList<>();
        if (this.mServiceListTos != null) {
            if (!CollectionUtils.isEmpty(this.mServiceListTos.getServiceTOs())) {
                List<BusinessExpireVO.ExpireItemVO> contentItems = new ArrayList<>();
                for (ExpireServiceTO to : this.mServiceListTos.getServiceTOs()) {
                    // Keeps only non-null entries whose expire type equals the renew type from
                    // ExpireServiceTO.Companion. A null expire type is skipped before intValue, so
                    // unboxing cannot throw.
                    if (to == null || to.getExpireType() == null
                            || to.getExpireType().intValue() != ExpireServiceTO.Companion.getRenewExpireType()) {
                        continue;
                    }
                    // Each kept entry becomes one item carrying its operation text and a fixed
                    // renew label, so three matching services give three items.
                    BusinessExpireVO.ExpireItemVO expireVO = new BusinessExpireVO.ExpireItemVO(to.getOperationText(), "立即续费", "");
                    contentItems.add(expireVO);
                }
                // All reminders go into a single BusinessExpireVO row, added only if at least one
                // entry matched. Services with no renew-type entry add no row.
                if (!CollectionUtils.isEmpty(contentItems)) {
                    BusinessExpireVO businessExpireVO = new BusinessExpireVO(contentItems);
                    listVos.add(businessExpireVO);
                }
            }

            // business data is shown only when there are no pop-up services
            if (CollectionUtils.isEmpty(this.mServiceListTos.getPopUpServiceTOs())) {
                addBusinessTO(listVos);
            } else {
                // When pop-up services are present, the service list object itself takes the
                // business summary's place as a row.
                listVos.add(mServiceListTos);
            }
        } else {
            // Without any service data, the summary is shown whenever it is set.
            addBusinessTO(listVos);
        }

        if (menuTOS != null) {
            listVos.addAll(menuTOS);
        }

        if (mThirdPartyBusinessInfo != null) {
            listVos.add(mThirdPartyBusinessInfo);
        }

        // Banner and food rows need a non-null holder and a non-empty list. An empty list adds
        // nothing, not even the title row.
        if (shareBannerListTO != null && CollectionUtils.isNotEmpty(shareBannerListTO.getBannerList())) {
            listVos.add(shareBannerListTO);
        }

        if (this.mFoodInfoTos != null && CollectionUtils.isNotEmpty(this.mFoodInfoTos.getItems())) {
            // The title row comes from a string resource and is added just before the items it
            // heads.
            listVos.add(new HomeSectionTitleVO(ResourceUtils.getString(R.string.ng_food_info_title)));
            listVos.addAll(this.mFoodInfoTos.getItems());
        }
        if (recommendListTO != null && CollectionUtils.isNotEmpty(recommendListTO.recommendIconList)) {
            listVos.add(new HomeSectionTitleVO(ResourceUtils.getString(R.string.ng_recommend_services)));
            listVos.addAll(recommendListTO.recommendIconList);
        }
        return listVos;
    }

    public BusinessTotalTO getBusinessTotalTO() {
        return businessTotalTO;
    }

    public ShareBannerListTO getShareBannerListTO() {
        return shareBannerListTO;
    }

    public RecommendListTO getRecommendListTO() {
        return recommendListTO;
    }

    public List<MenuItem> getMenuTOS() {
        return menuTOS;
    }

    public void setBusinessTotalTO(BusinessTotalTO businessTotalTO) {
        this.businessTotalTO = businessTotalTO;
    }

    public void setShareBannerListTO(ShareBannerListTO shareBannerListTO) {
        this.shareBannerListTO = shareBannerListTO;
    }

    public void setRecommendListTO(RecommendListTO recommendListTO) {
        this.recommendListTO = recommendListTO;
    }

    public void setMenuTOS(List<MenuItem> menuTOS) {
        this.menuTOS = menuTOS;
    }

    public ServiceListTO getmServiceListTos() {
        return mServiceListTos;
    }

    public void setmServiceListTos(ServiceListTO mServiceListTos) {
        this.mServiceListTos = mServiceListTos;
    }

    public FoodInformationTO getmFoodInfoTos() {
        return mFoodInfoTos;
    }

    public void setmFoodInfoTos(FoodInformationTO mFoodInfoTos) {
        this.mFoodInfoTos = mFoodInfoTos;
    }

    /**
     * Appends the business summary only when it is non-null. getListVos calls this both when there
     * is no service data and when there are no pop-up services.
     */
    public void addBusinessTO(ArrayList<BusinessInfoSpanProvider> listVos) {
        if (businessTotalTO != null) {
            listVos.add(businessTotalTO);
        }
    }

    public ThirdPartBusinessInfoVO getThirdPartyBusinessInfo() {
        return mThirdPartyBusinessInfo;
    }

    public void setThirdPartyBusinessInfo(ThirdPartBusinessInfoVO thirdPartyBusinessInfo) {
        this.mThirdPartyBusinessInfo = thirdPartyBusinessInfo;
    }

    @Override
    public String toString() {
        return "CombineHomeVO(businessTotalTO=" + businessTotalTO + ", shareBannerListTO=" + shareBannerListTO
                + ", recommendListTO=" + recommendListTO + ", menuTOS=" + menuTOS + ")";
    }

    /**
     * Compares the business summary, share banner, recommendation list and menu list, each
     * null-safely. The service list, food info and third-party info take no part, so objects that
     * differ only in those fields count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CombineHomeVO)) {
            return false;
        }
        CombineHomeVO other = (CombineHomeVO) o;
        // Also asks the other object, so a subclass that overrides canEqual can refuse equality
        // and keep the check symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        BusinessTotalTO thisBusinessTotalTO = getBusinessTotalTO();
        BusinessTotalTO otherBusinessTotalTO = other.getBusinessTotalTO();
        if (thisBusinessTotalTO == null ? otherBusinessTotalTO != null : !thisBusinessTotalTO.equals(otherBusinessTotalTO)) {
            return false;
        }
        ShareBannerListTO thisShareBannerListTO = getShareBannerListTO();
        ShareBannerListTO otherShareBannerListTO = other.getShareBannerListTO();
        if (thisShareBannerListTO == null ? otherShareBannerListTO != null : !thisShareBannerListTO.equals(otherShareBannerListTO)) {
            return false;
        }
        RecommendListTO thisRecommendListTO = getRecommendListTO();
        RecommendListTO otherRecommendListTO = other.getRecommendListTO();
        if (thisRecommendListTO == null ? otherRecommendListTO != null : !thisRecommendListTO.equals(otherRecommendListTO)) {
            return false;
        }
        List<MenuItem> thisMenuTOS = getMenuTOS();
        List<MenuItem> otherMenuTOS = other.getMenuTOS();
        if (thisMenuTOS == null ? otherMenuTOS != null : !thisMenuTOS.equals(otherMenuTOS)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object o) {
        return o instanceof CombineHomeVO;
    }

    @Override
    public int hashCode() {
        BusinessTotalTO thisBusinessTotalTO = getBusinessTotalTO();
        // Starts from 59 plus the first hash, then for each next field multiplies by 59 and adds
        // its hash, with 43 standing in for null. With all four fields null the steps give 102,
        // 6061, 357642, then 21100921.
        int result = (thisBusinessTotalTO == null ? 43 : thisBusinessTotalTO.hashCode()) + 59;
        ShareBannerListTO thisShareBannerListTO = getShareBannerListTO();
        result = result * 59 + (thisShareBannerListTO == null ? 43 : thisShareBannerListTO.hashCode());
        RecommendListTO thisRecommendListTO = getRecommendListTO();
        result = result * 59 + (thisRecommendListTO == null ? 43 : thisRecommendListTO.hashCode());
        List<MenuItem> thisMenuTOS = getMenuTOS();
        return result * 59 + (thisMenuTOS != null ? thisMenuTOS.hashCode() : 43);
    }
}
