/*
 * Flattens a MerchantDetailTO into a MerchantTO by copying fields from its HqOrg, Core and
 * Operation parts. A null detail gives null. Any absent part leaves the fields drawn from it null,
 * except the business category, which falls back to 1.
 */
package unnamed;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.Core;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.HqOrg;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantDetailTO;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.Operation;

import org.jetbrains.annotations.Nullable;

public final class MerchantMapper2 {
    @Nullable
    public static final MerchantTO toMerchant(@Nullable MerchantDetailTO detail) {
        MerchantTO merchant;
        if (detail == null) {
            merchant = null;
        } else {
            // Every field starts at its default, null.
            merchant = new MerchantTO();
            // Root org name, org type, root type and root org ID all come from HqOrg; the plain
            // org ID is taken from Core further down, so the two IDs can differ.
            HqOrg hqOrg = detail.getHqOrg();
            merchant.setRootOrgName(hqOrg != null ? hqOrg.getOrgName() : null);
            hqOrg = detail.getHqOrg();
            merchant.setOrgType(hqOrg != null ? hqOrg.getOrgType() : null);
            hqOrg = detail.getHqOrg();
            merchant.setRootType(hqOrg != null ? hqOrg.getRootType() : null);
            hqOrg = detail.getHqOrg();
            merchant.setRootOrgId(hqOrg != null ? hqOrg.getOrgId() : null);
            Operation operation = detail.getOperation();
            // The category is the only field with a fallback. A missing Operation or a null
            // category both become 1; for example, an Operation with businessCategory null gives
            // 1, while 3 stays 3.
            Integer result = operation != null ? operation.getBusinessCategory() : null;
            if (result == null) {
                result = 1;
            }
            merchant.setBusinessCategory(result);
            Core core = detail.getCore();
            // The city name comes from Core's cityLocationName and the district name from its
            // locationName.
            merchant.setCityName(core != null ? core.getCityLocationName() : null);
            core = detail.getCore();
            merchant.setDistrictName(core != null ? core.getLocationName() : null);
            core = detail.getCore();
            merchant.setPhone(core != null ? core.getPhone() : null);
            operation = detail.getOperation();
            merchant.setBusinessArea(operation != null ? operation.getBusinessArea() : null);
            operation = detail.getOperation();
            merchant.setRent(operation != null ? operation.getRent() : null);
            operation = detail.getOperation();
            merchant.setEmployeeNum(operation != null ? operation.getEmployeeNum() : null);
            core = detail.getCore();
            // The merchant name is filled from Core's poiName, while the logo comes from
            // Operation.
            merchant.setMerchantName(core != null ? core.getPoiName() : null);
            operation = detail.getOperation();
            merchant.setLogo(operation != null ? operation.getLogo() : null);
            core = detail.getCore();
            merchant.setPoiId(core != null ? core.getPoiId() : null);
            core = detail.getCore();
            merchant.setMerchantNo(core != null ? core.getMerchantNo() : null);
            core = detail.getCore();
            merchant.setProvinceName(core != null ? core.getProvinceName() : null);
            core = detail.getCore();
            merchant.setAddress(core != null ? core.getAddress() : null);
            core = detail.getCore();
            merchant.setTenantId(core != null ? core.getTenantId() : null);
            core = detail.getCore();
            merchant.setBrandName(core != null ? core.getBrandName() : null);
            core = detail.getCore();
            merchant.setCateHierarchy(core != null ? core.getCateHierarchy() : null);
            core = detail.getCore();
            merchant.setOrgId(core != null ? core.getOrgId() : null);
            core = detail.getCore();
            merchant.setCreatedTime(core != null ? core.getCreatedTime() : null);
            core = detail.getCore();
            merchant.setCityLocationId(core != null ? core.getCityLocationId() : null);
            core = detail.getCore();
            merchant.setMdcPoiId(core != null ? core.getMdcPoiId() : null);
        }

        return merchant;
    }
}
