// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.site.backuprestore;

/**
 * Backup and restore constants.
 */
public class BackupRestoreConstants {

    /** Files left out of a copy; the larger server's list is not held here. */
    public static final String[] EXCLUDED_FILES = {};
}
