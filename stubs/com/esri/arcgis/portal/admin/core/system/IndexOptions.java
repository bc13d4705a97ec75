// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.system;

/**
 * Reindex options.
 */
public enum IndexOptions {
    /** Reindex from the files. */
    FILE_MODE
}
