/*
 * Builds a ClassMapping from the service API package to the REST API package with the suffix
 * RestApi, then looks up the eight listed service interfaces during construction and logs how many
 * classes the mapping holds afterwards.
 */
package io.rennoria.gc.rest.api.v1;

import io.rennoria.gc.service.api.FieldNotesService;
import io.rennoria.gc.service.api.GcCacheService;
import io.rennoria.gc.service.api.GcChallengeService;
import io.rennoria.gc.service.api.GcLogService;
import io.rennoria.gc.service.api.GcService;
import io.rennoria.gc.service.api.GcTrackableService;
import io.rennoria.gc.service.api.GcUserService;
import io.rennoria.gc.service.api.GpxService;
import io.rennoria.gc.service.api.LoginService;
import io.rennoria.java4all.http.ClassMapping;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ClassMappingRestApi extends ClassMapping<GcService, GcRestApiServiceSupport> {

    private static final Log log = LogFactory.getLog(ClassMappingRestApi.class);

    public ClassMappingRestApi() {
        super(GcService.class.getPackage(), GcRestApiServiceSupport.class.getPackage(), "RestApi");

        // One lookup per service interface; a service that should be counted in the startup log
        // needs its own line here.
        getClass(GcCacheService.class);
        getClass(GcUserService.class);
        getClass(LoginService.class);
        getClass(GcChallengeService.class);
        getClass(FieldNotesService.class);
        getClass(GpxService.class);
        getClass(GcTrackableService.class);
        getClass(GcLogService.class);

        log.info(String.format("%d class(es) loaded in cache.", getClasses().size()));
    }

}
