/*
 * Holds a list of SpuTO goods, with accessors generated by Lombok @Data.
 */
package com.sankuai.ngboss.mainfeature.dish.search.model;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.model.bean.SpuTO;

import java.util.List;

import lombok.Data;

@Keep
@Data
public class SpuListTO {

    private List<SpuTO> goods;

}
