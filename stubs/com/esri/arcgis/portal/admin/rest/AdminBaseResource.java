// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.rest;

import com.esri.commons.web.rest.JspObject;

import java.net.URI;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.EntityTag;
import javax.ws.rs.core.Response;

/**
 * Base of the admin resources; its rendering is the larger server's work.
 */
public abstract class AdminBaseResource {

    /** Context of the current request. */
    protected RequestContext baseContext = new RequestContext();

    /** The current request. */
    @Context
    protected HttpServletRequest httpServletRequest;

    /**
     * Add the resource's breadcrumbs.
     */
    public abstract void buildResourceBreadcrumbs();

    /**
     * Build the response of a page.
     *
     * @param tag entity tag
     * @param redirect page
     * @param jspObject page object
     * @return the response builder
     */
    protected Response.ResponseBuilder buildResponse(EntityTag tag, URI redirect, JspObject jspObject) {
        throw new UnsupportedOperationException();
    }

    /**
     * Build the response of an error.
     *
     * @param jspObject page object holding the error
     * @return the response builder
     */
    protected Response.ResponseBuilder buildErrorResponse(JspObject jspObject) {
        throw new UnsupportedOperationException();
    }

    /**
     * Sanitize a request value.
     *
     * @param value value
     * @return the sanitized value
     */
    protected String sanitize(String value) {
        throw new UnsupportedOperationException();
    }
}
