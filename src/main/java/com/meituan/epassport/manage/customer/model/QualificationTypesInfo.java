package com.meituan.epassport.manage.customer.model;

import java.util.List;

/**
 * The kinds of qualification a customer may submit, as the service names them.
 */
public class QualificationTypesInfo {

    private List<String> qualificationTypes;

    public List<String> getQualificationTypes() {
        return qualificationTypes;
    }
}
