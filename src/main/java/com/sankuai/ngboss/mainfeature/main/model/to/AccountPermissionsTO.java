/*
 * Wraps a list of integer permission codes; Lombok @Data supplies its accessors, equals, hashCode
 * and toString.
 */
package com.sankuai.ngboss.mainfeature.main.model.to;

import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;

@Keep
@Data
public class AccountPermissionsTO {

    public List<Integer> permissionCodes;
}
