// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.rest.machines;

/**
 * A machine of the site; the larger server's work.
 */
public class PortalMachine {

    /**
     * Return the machine name.
     *
     * @return the name
     */
    public String getMachineName() {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the machine role.
     *
     * @return the role
     */
    public String getRole() {
        throw new UnsupportedOperationException();
    }
}
