/*
 * Rewrites each call's executor so that the action's own method runs through
 * GcRestMotionController.render. init finds render(Method, Object[]) once. handle then puts the
 * original method and its argument values, in the executor's parameter order, into an ordered map
 * and makes render the method to invoke.
 */
package io.rennoria.gc.rest.api.internal;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.debux.webmotion.server.WebMotionHandler;
import org.debux.webmotion.server.call.Call;
import org.debux.webmotion.server.call.Executor;
import org.debux.webmotion.server.call.ServerContext;
import org.debux.webmotion.server.mapping.Mapping;

/**
 * WebMotion 2.3.3 takes an action's result as its render: the service method, with its converted
 * parameters, is handed to GcRestMotionController.render, which calls it and renders its result.
 */
public class GcRestResultHandler implements WebMotionHandler {

    private Method render;

    @Override
    public void init(Mapping mapping, ServerContext serverContext) {
        try {
            render = GcRestMotionController.class.getMethod("render", Method.class, Object[].class);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void handle(Mapping mapping, Call call) {
        Executor executor = call.getCurrent();
        Map<String, Object> parameters = new LinkedHashMap<>();
        parameters.put("method", executor.getMethod());
        parameters.put("arguments", executor.getParameters().values().toArray());
        // A LinkedHashMap keeps method before arguments, the order of render's parameters.
        executor.setParameters(parameters);
        executor.setMethod(render);
    }
}
