package com.sankuai.ngboss.login.forget.model.bean;

import java.util.List;

import lombok.Data;

/**
 * The merchants that the account behind a uniToken belongs to, as the forgotten-password merchant
 * search returns them.
 */
@Data
public class RmsMerchantsTo {
    /**
     * The merchant rows. The field name is this build's choice; the tree does not state the
     * response's key.
     */
    public List<MerchantItem> merchants;
}
