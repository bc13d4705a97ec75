// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Host helpers.
 */
public class IPUtil {

    /**
     * Return the fully qualified name of this host.
     *
     * @return the host name
     * @throws UnknownHostException when this host has no name
     */
    public static String getFQLocalHost() throws UnknownHostException {
        return InetAddress.getLocalHost().getCanonicalHostName();
    }
}
