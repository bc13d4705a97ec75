// Stand-in for a class of the maker's libraries, not held here: only the members this code calls.
package com.esri.arcgis.discovery.logging;

import org.apache.commons.lang.StringUtils;

/**
 * Logger that hands on to java.util.logging.
 */
public class Logger {

    private final java.util.logging.Logger logger = java.util.logging.Logger.getLogger(Logger.class.getName());

    /**
     * Log a code with its values.
     *
     * @param level level
     * @param code log code
     * @param args values
     */
    public void log(Level level, Object code, Object... args) {
        java.util.logging.Level julLevel = switch (level) {
            case SEVERE -> java.util.logging.Level.SEVERE;
            case WARNING -> java.util.logging.Level.WARNING;
            case INFO -> java.util.logging.Level.INFO;
            default -> java.util.logging.Level.FINE;
        };
        logger.log(julLevel, (code + " " + StringUtils.join(args, ' ')).trim());
    }

    /**
     * Log a debug message.
     *
     * @param message message
     */
    public void debug(Object message) {
        logger.fine(String.valueOf(message));
    }
}
