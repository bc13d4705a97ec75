// Stand-in for a class of the maker's libraries, not held here: only the members this code calls.
package com.esri.arcgis.discovery.logging;

/**
 * Creates loggers.
 */
public class LoggerFactory {

    /**
     * Return the admin logger.
     *
     * @param logDir log directory
     * @param etcDir configuration directory
     * @param statsDir statistics directory
     * @return the logger
     */
    public static Logger getPortalAdminLogger(String logDir, String etcDir, String statsDir) {
        return new Logger();
    }
}
