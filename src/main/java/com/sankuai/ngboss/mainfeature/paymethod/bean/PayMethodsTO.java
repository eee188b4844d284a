/*
 * Wraps a list of PayMethod entries in a public field that has Lombok getters and setters.
 */
package com.sankuai.ngboss.mainfeature.paymethod.bean;

import android.support.annotation.Keep;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Keep
@Getter
@Setter
public class PayMethodsTO {

    public List<PayMethod> payments;
}
