/*
 * Wraps a nullable list of DepartmentTO entries in the departments field, with a plain getter and
 * setter that store the list by reference.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class DepartmentTOList {
    @Nullable
    private List<DepartmentTO> departments;

    @Nullable
    public final List<DepartmentTO> getDepartments() {
        return this.departments;
    }

    public final void setDepartments(@Nullable List<DepartmentTO> departments) {
        this.departments = departments;
    }
}
