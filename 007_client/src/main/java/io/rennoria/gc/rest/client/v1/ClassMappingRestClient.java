/*
 * Sets up a ClassMapping between the package of the service API interfaces and the package of the
 * RestClient classes, using the suffix RestClient.
 */
package io.rennoria.gc.rest.client.v1;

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

public class ClassMappingRestClient extends ClassMapping<GcService, GcRestClientServiceSupport> {

    private static final Log log = LogFactory.getLog(ClassMappingRestClient.class);

    public ClassMappingRestClient() {
        // The suffix matches client class names such as GcUserServiceRestClient.
        // GcRestClientServiceSupport.create strips the same suffix to build request paths.
        super(GcService.class.getPackage(), GcRestClientServiceSupport.class.getPackage(), "RestClient");
        // Eight service interfaces are looked up through getClass here. The log line after them
        // reports how many entries getClasses() then holds.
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
