// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.util;

import org.apache.commons.lang.StringUtils;

/**
 * Argument checks.
 */
public class Args {

    /**
     * Fail when a value is null or empty.
     *
     * @param value value
     */
    public static void checkForNullAndEmpty(String value) {
        if (StringUtils.isEmpty(value)) {
            throw new IllegalArgumentException();
        }
    }
}
