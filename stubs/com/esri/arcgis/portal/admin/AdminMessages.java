// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin;

import org.apache.commons.lang.StringUtils;

/**
 * Admin messages; a message is its name followed by its values.
 */
public enum AdminMessages {
    /** Token generation for a server failed. */
    FAILED_GENERATE_TOKEN_FOR_SERVER,
    /** A GET failed. */
    FAILED_TO_GET_URL,
    /** A POST failed. */
    FAILED_TO_POST_URL,
    /** Token generation was refused for its credentials. */
    SERVER_GENERATE_TOKEN_INVALID_CREDENTIALS,
    /** A certificate import failed. */
    SSL_CERTIFICATE_FAILED_TO_IMPORT,
    /** A certificate import failed for its password. */
    SSL_CERTIFICATE_FAILED_TO_IMPORT_INVALID_PASSWORD,
    /** A certificate import failed for its PKCS12 file. */
    SSL_CERTIFICATE_FAILED_TO_IMPORT_INVALID_PKCS12;

    /**
     * Return the message.
     *
     * @return the message
     */
    public String message() {
        return name();
    }

    /**
     * Return the message with values.
     *
     * @param args values
     * @return the message
     */
    public String getMessage(Object... args) {
        return (name() + " " + StringUtils.join(args, ' ')).trim();
    }
}
