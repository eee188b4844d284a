// Stand-in for the in-house page router's annotation (not served here): it marks a page with its route path;
// no annotation processor reads it here, so no route table is generated from it.
package com.sankuai.waimai.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterPage {

    /** The route paths that open the page. */
    String[] path();
}
