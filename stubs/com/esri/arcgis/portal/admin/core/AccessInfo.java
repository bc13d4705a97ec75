// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core;

/**
 * A token and the referer it was issued for.
 */
public class AccessInfo {

    private String referer;

    private String token;

    /**
     * Set the referer.
     *
     * @param referer referer
     * @return this
     */
    public AccessInfo setReferer(String referer) {
        this.referer = referer;
        return this;
    }

    /**
     * Set the token.
     *
     * @param token token
     * @return this
     */
    public AccessInfo setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Return the referer.
     *
     * @return the referer
     */
    public String getReferer() {
        return referer;
    }

    /**
     * Return the token.
     *
     * @return the token
     */
    public String getToken() {
        return token;
    }
}
