// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.site;

import com.esri.arcgis.portal.admin.core.license.impl.LicenseManager;
import com.esri.arcgis.portal.admin.core.system.SystemManager;
import com.esri.arcgis.portal.admin.rest.machines.PortalMachineManager;

/**
 * Manages the site; the larger server's work.
 */
public class SiteManager {

    private static final SiteManager INSTANCE = new SiteManager();

    /**
     * Return the one site manager.
     *
     * @return the site manager
     */
    public static SiteManager getInstance() {
        return INSTANCE;
    }

    /**
     * Fail unless the site is configured.
     */
    public void assertSiteConfigured() {
        throw new UnsupportedOperationException();
    }

    /**
     * Whether the site is initialized.
     *
     * @return true when it is
     */
    public boolean isSiteInitialized() {
        throw new UnsupportedOperationException();
    }

    /**
     * Whether the site is configured.
     *
     * @return true when it is
     */
    public boolean isSiteConfigured() {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the licence manager.
     *
     * @return the licence manager
     */
    public LicenseManager getLicenseManager() {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the system manager.
     *
     * @return the system manager
     */
    public SystemManager getSystemManager() {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the machine manager.
     *
     * @return the machine manager
     */
    public PortalMachineManager getPortalMachineManager() {
        throw new UnsupportedOperationException();
    }
}
