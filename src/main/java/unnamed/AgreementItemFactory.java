/*
 * Builds agreement display items, either a fixed default pair or items converted from agreement
 * templates. toAgreementItems passes each template through toAgreementItem and keeps the non-null
 * results. Both the conversion and the defaults use buildProtocolUrl, which appends the type
 * number to one fixed protocol page address.
 */
package unnamed;

import com.sankuai.ng.rms.boss.home.kmp.agreement.AgreementTemplateTO;
import com.sankuai.ng.rms.boss.home.kmp.agreement.RmsAgreementItem;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public final class AgreementItemFactory {
    @NotNull
    public static final AgreementItemFactory INSTANCE = new AgreementItemFactory();

    /**
     * 获取默认协议列表
     */
    @NotNull
    public final List<RmsAgreementItem> getAgreementItems() {
        // The defaults carry a null id and version. Types 801 and 803 serve the product service
        // agreement and the privacy policy, and each URL ends with its own type.
        return CollectionUtils.listOf(new RmsAgreementItem[]{
                new RmsAgreementItem(null, "产品服务协议", this.buildProtocolUrl(801), Integer.valueOf(801), null),
                new RmsAgreementItem(null, "隐私政策", this.buildProtocolUrl(803), Integer.valueOf(803), null)});
    }

    @Nullable
    public final RmsAgreementItem toAgreementItem(@NotNull AgreementTemplateTO template) {
        String title = template.getTitle();
        // A null or blank title drops the template, so toAgreementItems leaves it out of its
        // result.
        if (title == null || StringUtils.isBlank(title)) {
            return null;
        }
        // 优先使用 publicUrl，其次 url，最后按类型构建默认 URL
        String url = template.getPublicUrl();
        if (url == null || StringUtils.isBlank(url)) {
            url = template.getUrl();
            if (url == null || StringUtils.isBlank(url)) {
                // Reached only when publicUrl and url are both null or blank; for example, type
                // 803 yields the protocol page for 803.
                Number type = template.getType();
                if (type != null) {
                    url = this.buildProtocolUrl(type.intValue());
                } else {
                    url = null;
                }
                // buildProtocolUrl always returns a string, so this is reached only for a null
                // type.
                if (url == null) {
                    return null;
                }
            }
        }
        // id, type and version pass through unchecked and may be null; only title and url are
        // required.
        return new RmsAgreementItem(template.getId(), title, url, template.getType(), template.getVersion());
    }

    /**
     * 批量转换
     *
     * @param templates 协议模板列表
     * @return 协议展示项列表
     */
    @NotNull
    public final List<RmsAgreementItem> toAgreementItems(@NotNull List<AgreementTemplateTO> templates) {
        ArrayList<RmsAgreementItem> result = new ArrayList<>();
        for (AgreementTemplateTO template : templates) {
            RmsAgreementItem item = toAgreementItem(template);
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * 构建协议的默认 URL
     */
    @NotNull
    public final String buildProtocolUrl(int type) {
        return "https://pos.vendor.example/web/fe.rms-app/protocol.html#/" + type;
    }

    private AgreementItemFactory() {
    }
}
