/*
 * Starts WebMotion like its parent, but overrides createWebSockets with an empty body so no
 * websocket setup runs.
 */
package io.rennoria.gc.rest.api.internal;

import javax.servlet.ServletContext;

import org.debux.webmotion.server.WebMotionServletContextListener;

/**
 * WebMotion's start, without its websockets: the REST server has none, and WebMotion's Jetty
 * wrapper needs a Jetty 8 that clashes with the Jetty hosting the app.
 */
public class GcRestServletContextListener extends WebMotionServletContextListener {

    @Override
    public void createWebSockets(ServletContext servletContext) {
    }
}
