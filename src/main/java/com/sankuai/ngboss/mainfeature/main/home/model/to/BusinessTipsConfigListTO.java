/*
 * Data object for a list of business suggestions, each with an id, name, message and redirect URL,
 * and each one spanning a full grid row.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to;

import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;

@Data
@Keep
public class BusinessTipsConfigListTO {
    public List<BusinessAdviceTO> suggestions;

    @Data
    @Keep
    public class BusinessAdviceTO implements BusinessInfoSpanProvider {
        public int id;
        public String name;
        public String message;
        public String redirectUrl;

        @Override
        public int getSpanSize(int position, int totalSpanCount) {
            return totalSpanCount;
        }
    }
}
