/*
 * Holds the data behind the home data-card area: a layout type, banner notices, the service list,
 * the business and supply cards, and an ordered component list whose positions act as tab indexes.
 * Every field is nullable and set through its setter. The tab helpers scan the component list for
 * tab positions, and the service helpers turn the service list into notice data or return it only
 * when it has popups.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Component;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ExpireServiceTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.LinkTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ServiceListTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;
import unnamed.ReportPageType2;

@Keep
public final class DataCardVo {
    @Nullable
    private Integer layoutIdentityType;
    @Nullable
    private ArrayList<BannerNoticeVO> bannerNoticeVO;
    @Nullable
    private ServiceListTO serviceList;
    @Nullable
    private BusinessCardVO businessCardVo;
    @Nullable
    private List<Component> layoutDataComponent;
    @Nullable
    private SupplyCardVO supplyChainCardVo;

    /**
     * Returns spanNumber as given, so this item spans the full width offered. The second argument
     * does not affect the result.
     */
    public int getSpanSize(int spanNumber, int i) {
        return spanNumber;
    }

    /**
     * Counts one tab per layout component, and 0 when no list has been set.
     */
    public final int getTabCount() {
        List<Component> list = this.layoutDataComponent;
        return list != null ? list.size() : 0;
    }

    /**
     * Gives the index of the first component that ReportPageType2.COMPANION reports as business
     * data. For example, ids [other, business] give 1. A missing list returns 0, the same as a
     * match at the first tab, while a list with no match returns -1.
     */
    public final int getBusinessTabPosition() {
        List<Component> componentList = this.layoutDataComponent;
        if (componentList == null) return 0;
        int index = 0;
        for (Component component : componentList) {
            if (ReportPageType2.COMPANION.isBusinessData(component.getComponentId())) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Works like getBusinessTabPosition but matches either of two supply-chain codes. The first
     * component with either code wins, a missing list gives 0, and a list with no match gives -1.
     */
    public final int getSupplyTabPosition() {
        List<Component> componentList = this.layoutDataComponent;
        if (componentList == null) return 0;
        int index = 0;
        for (Component component : componentList) {
            if (component.getComponentId() == ReportPageType2.SUPPLY_CHAIN_DATA.getCode() || component.getComponentId() == ReportPageType2.SUPPLY_CHAIN_EXPRESS_TRAIN_DATA.getCode()) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public final void setBannerNoticeVO(@Nullable ArrayList<BannerNoticeVO> bannerNoticeVO) {
        this.bannerNoticeVO = bannerNoticeVO;
    }

    @Nullable
    public final ArrayList<BannerNoticeVO> getBannerNoticeVO() {
        return this.bannerNoticeVO;
    }

    /**
     * Builds one NoticeItem per expiring service from its operation text and its link's text and
     * url; both link values are null when the service has no link. It returns null when the
     * service list or its entries are missing or empty, so the caller gets either a non-empty
     * notice or nothing.
     */
    @Nullable
    public final SaasNoticeVO getServiceNoticeVO() {
        ServiceListTO serviceListTO = this.serviceList;
        if (serviceListTO == null) {
            return null;
        }
        Iterable<ExpireServiceTO> serviceTOs = serviceListTO.getServiceTOs();
        if (serviceTOs == null) {
            return null;
        }
        // Sizes the list from the entry count when the iterable is a Collection, and otherwise
        // starts with a capacity of 10.
        List<SaasNoticeVO.NoticeItem> noticeItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(serviceTOs, 10));
        for (ExpireServiceTO expireServiceTO : serviceTOs) {
            LinkTO link;
            noticeItems.add(new SaasNoticeVO.NoticeItem(expireServiceTO.getOperationText(), (link = expireServiceTO.getLink()) != null ? link.getText() : null, (link = expireServiceTO.getLink()) != null ? link.getUrl() : null));
        }
        if (!noticeItems.isEmpty()) {
            return new SaasNoticeVO(noticeItems);
        }
        return null;
    }

    /**
     * Returns the whole service list, not only its popup entries, and does so only when that popup
     * collection is non-empty. A missing list or an empty popup collection gives null.
     */
    @Nullable
    public final ServiceListTO getPopUpServiceTOs() {
        ServiceListTO serviceListTO = this.serviceList;
        Collection<?> popUpServiceTOs = serviceListTO != null ? serviceListTO.getPopUpServiceTOs() : null;
        if (popUpServiceTOs == null || popUpServiceTOs.isEmpty()) {
            return null;
        }
        return this.serviceList;
    }

    @Nullable
    public final Integer getLayoutIdentityType() {
        return this.layoutIdentityType;
    }

    @Nullable
    public final List<Component> getLayoutDataComponent() {
        return this.layoutDataComponent;
    }

    @Nullable
    public final BusinessCardVO getBusinessCardVo() {
        return this.businessCardVo;
    }

    @Nullable
    public final SupplyCardVO getSupplyChainCardVo() {
        return this.supplyChainCardVo;
    }

    public final void setLayoutIdentityType(@Nullable Integer num) {
        this.layoutIdentityType = num;
    }

    public final void setLayoutDataComponent(@Nullable List<Component> list) {
        this.layoutDataComponent = list;
    }

    public final void setBusinessCardVo(@Nullable BusinessCardVO businessCardVO) {
        this.businessCardVo = businessCardVO;
    }

    public final void setSupplyChainCardVo(@Nullable SupplyCardVO supplyCardVO) {
        this.supplyChainCardVo = supplyCardVO;
    }

    public final void setServiceList(@Nullable ServiceListTO serviceListTO) {
        this.serviceList = serviceListTO;
    }

    @Nullable
    public final ServiceListTO getServiceList() {
        return this.serviceList;
    }
}
