// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.client;

/**
 * The referer sent with server requests; the larger server sets it.
 */
public class DefaultReferer {

    /** The referer. */
    public static String value;
}
