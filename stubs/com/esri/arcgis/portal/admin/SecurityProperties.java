// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin;

/**
 * Security settings; the larger server's work.
 */
public class SecurityProperties {

    /**
     * Return a setting.
     *
     * @param key setting name
     * @return the value
     */
    public static String get(String key) {
        throw new UnsupportedOperationException();
    }
}
