// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.site.backuprestore;

/**
 * Backup and restore modes.
 */
public enum BackupRestoreMode {
    /** Full. */
    FULL,
    /** Backup. */
    BACKUP
}
