/*
 * Runs at web app start and wires what WebMotion needs into the server context. The application
 * context is stored first, under its class name, where GcRestApiRequestContext looks it up; a
 * failure building it ends onStart. Then every class from ClassMappingRestApi becomes a global
 * controller, and a GcDtoInjector on GcServiceSupport's Gson is added. Five referential enums get
 * a GcReferentialConverter each. Nothing is released on stop.
 */
package io.rennoria.gc.rest.api;

import io.rennoria.gc.db.entity.GcCacheType;
import io.rennoria.gc.db.entity.GcCountry;
import io.rennoria.gc.db.entity.GcDifficulty;
import io.rennoria.gc.db.entity.GcState;
import io.rennoria.gc.db.entity.GcTerrain;
import io.rennoria.gc.rest.api.internal.GcReferentialConverter;
import io.rennoria.gc.rest.api.internal.injector.GcDtoInjector;
import io.rennoria.gc.rest.api.v1.ClassMappingRestApi;
import io.rennoria.gc.service.api.GcServiceSupport;

import org.debux.webmotion.server.WebMotionServerListener;
import org.debux.webmotion.server.call.ServerContext;
import org.debux.webmotion.server.mapping.Mapping;

/**
 * Builds the application context when the web app starts: config, database, controllers (through
 * ClassMappingRestApi), the DTO injector and the referential converters.
 */
public class GcRestApiServerListener implements WebMotionServerListener {

    @Override
    public void onStart(Mapping mapping, ServerContext serverContext) {
        serverContext.setAttribute(GcRestApiApplicationContext.class.getName(), new GcRestApiApplicationContext(new GcRestApiConfig()));
        new ClassMappingRestApi().getClasses().forEach(serverContext::addGlobalController);
        serverContext.addInjector(new GcDtoInjector(GcServiceSupport.gson()));
        for (Class<?> referential : new Class<?>[]{GcCountry.class, GcState.class, GcDifficulty.class, GcTerrain.class, GcCacheType.class}) {
            serverContext.addConverter(new GcReferentialConverter(referential), referential);
        }
    }

    @Override
    public void onStop(ServerContext serverContext) {
    }
}
