// Stand-in for a class of the maker's libraries, not held here: only the members this code calls.
package com.esri.commons.web.rest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a page shows: its breadcrumbs and its object.
 */
public class JspObject {

    private final Map<String, String> breadcrumbs = new LinkedHashMap<String, String>();

    private Object object;

    /**
     * Return the breadcrumbs by link.
     *
     * @return the breadcrumbs
     */
    public Map<String, String> getBreadcrumbs() {
        return breadcrumbs;
    }

    /**
     * Set the object.
     *
     * @param object object
     */
    public void setObject(Object object) {
        this.object = object;
    }
}
