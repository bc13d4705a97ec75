// Stand-in for a class of the maker's libraries, not held here: only the members this code calls.
package com.esri.arcgis.discovery.logging;

/**
 * Log levels.
 */
public enum Level {
    /** Information. */
    INFO,
    /** Severe error. */
    SEVERE,
    /** Verbose. */
    VERBOSE,
    /** Warning. */
    WARNING
}
