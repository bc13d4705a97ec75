// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.rest.util;

import com.esri.arcgis.discovery.json.JSONObject;

/**
 * Response helpers of the admin pages; the larger server's work.
 */
public class AdminMacros {

    /**
     * Return the object of a successful operation.
     *
     * @return the object
     */
    public static JSONObject createOperationSuccessObject() {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the page object that says a request must be a POST.
     *
     * @return the object
     */
    public static Object postOnlyRequest() {
        throw new UnsupportedOperationException();
    }
}
