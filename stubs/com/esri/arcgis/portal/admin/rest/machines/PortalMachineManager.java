// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.rest.machines;

import com.esri.arcgis.portal.admin.core.store.ConfigStore;

import java.util.Set;

/**
 * Manages the site's machines; the larger server's work.
 */
public class PortalMachineManager {

    private static final PortalMachineManager INSTANCE = new PortalMachineManager();

    /** The config store. */
    public ConfigStore configStore;

    /**
     * Return the one machine manager.
     *
     * @return the machine manager
     */
    public static PortalMachineManager getInstance() {
        return INSTANCE;
    }

    /**
     * Return the primary or stand-alone machine.
     *
     * @return the machine
     */
    public PortalMachine getPrimaryOrStandAlone() {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the standby machines.
     *
     * @return the machines
     */
    public Set<PortalMachine> getStandbys() {
        throw new UnsupportedOperationException();
    }

    /**
     * Return a machine by host.
     *
     * @param host host
     * @return the machine
     */
    public PortalMachine getPortalMachine(String host) {
        throw new UnsupportedOperationException();
    }
}
