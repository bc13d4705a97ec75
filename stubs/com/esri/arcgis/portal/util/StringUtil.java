// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.util;

import java.util.Locale;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * Normalizations.
     */
    public enum NormalizationType {
        /** Lower case. */
        LOWER
    }

    /**
     * Normalize a string.
     *
     * @param value string
     * @param type normalization
     * @return the normalized string
     */
    public static String normalize(String value, NormalizationType type) {
        return value.toLowerCase(Locale.ROOT);
    }
}
