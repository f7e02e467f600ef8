package io.rennoria.gc.rest.api.internal;

import io.rennoria.gc.http.GcLoginException;
import io.rennoria.gc.rest.api.GcRestApiRequestContext;
import io.rennoria.gc.service.api.GcServiceSupport;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Optional;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.debux.webmotion.server.WebMotionController;
import org.debux.webmotion.server.render.Render;

public abstract class GcRestMotionController extends WebMotionController {

    private static final Log log = LogFactory.getLog(GcRestMotionController.class);

    /**
     * Looked up from the current WebMotion context on every call; nothing is cached in the
     * controller.
     */
    protected GcRestApiRequestContext getRequestContext() {
        return GcRestApiRequestContext.getRequestContext(getContext());
    }


    /**
     * Calls the service method (see GcRestResultHandler) and answers its result as JSON (an
     * Optional as its value or null), nothing for a void method; 401 for an unknown session, 500
     * when the service fails.
     */
    public Render render(Method method, Object[] arguments) throws IllegalAccessException {
        try {
            Object result = method.invoke(this, arguments);
            if (result instanceof Optional) {
                result = ((Optional<?>) result).orElse(null);
            }
            return method.getReturnType() == void.class ? renderSuccess() : renderContent(GcServiceSupport.gson().toJson(result), "application/json");
        } catch (InvocationTargetException e) {
            log.error("Can't run " + method.getName(), e.getCause());
            return renderError(e.getCause() instanceof GcLoginException ? 401 : 500, String.valueOf(e.getCause()));
        }
    }
}
