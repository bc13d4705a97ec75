// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers.
 */
public class StreamUtil {

    /**
     * Read a whole stream as UTF-8 text.
     *
     * @param in stream
     * @return the text
     * @throws IOException when the stream fails
     */
    public static String readStringFromStream(InputStream in) throws IOException {
        return com.esri.arcgis.discovery.util.StreamUtil.readStringFromStream(in);
    }
}
