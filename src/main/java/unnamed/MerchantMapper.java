/*
 * Flattens an HqMerchantDetailTO into a MerchantTO by copying fields from its nested OrgDetailTO.
 * A null detail gives null. A missing OrgDetailTO still gives a MerchantTO, with defaults wherever
 * the code sets them. getOrgDetailTO is read afresh before every field, each time with its own
 * null check. The defaults are: poiId, orgType and rootType become 0, merchantNo and address
 * become "", and every other field passes null through.
 */
package unnamed;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.HqMerchantDetailTO;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.OrgDetailTO;

import org.jetbrains.annotations.Nullable;

public final class MerchantMapper {

    @Nullable
    public static final MerchantTO convert(@Nullable HqMerchantDetailTO detail) {
        if (detail == null) {
            return null;
        }
        // Every field starts at its default, null. The setters below overwrite only the fields
        // they name.
        MerchantTO merchant = new MerchantTO();

        OrgDetailTO orgDetail = detail.getOrgDetailTO();
        Long poiId = orgDetail != null ? orgDetail.getPoiId() : null;
        // A missing id becomes 0L rather than null.
        merchant.setPoiId(poiId != null ? poiId : Long.valueOf(0));

        OrgDetailTO orgDetail2 = detail.getOrgDetailTO();
        // The same org name also fills merchantName further down.
        merchant.setRootOrgName(orgDetail2 != null ? orgDetail2.getOrgName() : null);

        OrgDetailTO orgDetail3 = detail.getOrgDetailTO();
        Integer orgType = orgDetail3 != null ? orgDetail3.getOrgType() : null;
        // Missing type codes become 0.
        merchant.setOrgType(orgType != null ? orgType : Integer.valueOf(0));

        OrgDetailTO orgDetail4 = detail.getOrgDetailTO();
        Integer rootType = orgDetail4 != null ? orgDetail4.getRootType() : null;
        merchant.setRootType(rootType != null ? rootType : Integer.valueOf(0));

        OrgDetailTO orgDetail5 = detail.getOrgDetailTO();
        String result5 = orgDetail5 != null ? orgDetail5.getMerchantNo() : null;
        // A missing merchant number becomes "", so callers never see null here.
        if (result5 == null) {
            result5 = "";
        }

        merchant.setMerchantNo(result5);

        OrgDetailTO orgDetail6 = detail.getOrgDetailTO();
        String result6 = orgDetail6 != null ? orgDetail6.getAddress() : null;
        // A missing address likewise becomes "".
        if (result6 == null) {
            result6 = "";
        }

        merchant.setAddress(result6);

        OrgDetailTO orgDetail7 = detail.getOrgDetailTO();
        // From here on, missing values stay null.
        merchant.setPhone(orgDetail7 != null ? orgDetail7.getContactPhone() : null);

        OrgDetailTO orgDetail8 = detail.getOrgDetailTO();
        merchant.setTenantId(orgDetail8 != null ? orgDetail8.getTenantId() : null);

        OrgDetailTO orgDetail9 = detail.getOrgDetailTO();
        merchant.setMerchantName(orgDetail9 != null ? orgDetail9.getOrgName() : null);

        OrgDetailTO orgDetail10 = detail.getOrgDetailTO();
        merchant.setProvinceName(orgDetail10 != null ? orgDetail10.getProvinceName() : null);

        OrgDetailTO orgDetail11 = detail.getOrgDetailTO();
        merchant.setCityName(orgDetail11 != null ? orgDetail11.getCityName() : null);

        OrgDetailTO orgDetail12 = detail.getOrgDetailTO();
        merchant.setDistrictName(orgDetail12 != null ? orgDetail12.getDistrictName() : null);

        OrgDetailTO orgDetail13 = detail.getOrgDetailTO();
        merchant.setRootOrgId(orgDetail13 != null ? orgDetail13.getRootOrgId() : null);

        OrgDetailTO orgDetail14 = detail.getOrgDetailTO();
        merchant.setOrgId(orgDetail14 != null ? orgDetail14.getOrgId() : null);

        return merchant;
    }
}
