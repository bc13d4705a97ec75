// Stand-in for a class of the maker's libraries, not held here: only the members this code calls.
package com.esri.arcgis.common.util;

import com.esri.arcgis.discovery.json.JSONObject;

/**
 * A certificate of the keystore.
 */
public class Certificate {

    /**
     * Read a certificate from its JSON form; the keystore's work.
     *
     * @param json certificate JSON
     * @return the certificate
     */
    public static Certificate fromJson(JSONObject json) {
        throw new UnsupportedOperationException();
    }
}
