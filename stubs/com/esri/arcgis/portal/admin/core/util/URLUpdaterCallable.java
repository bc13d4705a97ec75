// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.util;

import com.esri.arcgis.discovery.logging.Logger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Updates the URLs in some files; the larger server's work.
 */
public class URLUpdaterCallable implements Callable<Void> {

    /**
     * Create an update.
     *
     * @param paths files
     * @param mappedPaths mapped paths
     * @param urlTokens URLs by token
     * @param logger logger
     */
    public URLUpdaterCallable(List<String> paths, Map<String, String> mappedPaths, Map<String, String> urlTokens, Logger logger) {
    }

    /**
     * Run the update.
     *
     * @return nothing
     */
    @Override
    public Void call() {
        throw new UnsupportedOperationException();
    }
}
