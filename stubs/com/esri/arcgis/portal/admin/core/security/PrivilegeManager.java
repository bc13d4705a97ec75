// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.security;

/**
 * Privileges of the current user; the larger server's work.
 */
public class PrivilegeManager {

    /**
     * Whether the user administers licences.
     *
     * @return true when the user does
     */
    public boolean isLicensesAdmin() {
        throw new UnsupportedOperationException();
    }

    /**
     * Whether the user administers members.
     *
     * @return true when the user does
     */
    public boolean isMembersAdmin() {
        throw new UnsupportedOperationException();
    }

    /**
     * Whether the user administers security.
     *
     * @return true when the user does
     */
    public boolean isSecurityAdmin() {
        throw new UnsupportedOperationException();
    }
}
