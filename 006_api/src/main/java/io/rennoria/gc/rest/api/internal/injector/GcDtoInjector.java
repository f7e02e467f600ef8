/*
 * Builds GcDto parameters from JSON with the given Gson, either as a WebMotion parameter injector
 * or as a Commons BeanUtils converter. As an injector it takes the request parameter named like
 * the action's parameter of the requested type and parses its first value; for a type that is not
 * a GcDto it returns null.
 */
package io.rennoria.gc.rest.api.internal.injector;

import com.google.gson.Gson;

import io.rennoria.gc.model.GcDto;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;

import org.apache.commons.beanutils.converters.AbstractConverter;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.debux.webmotion.server.WebMotionUtils;
import org.debux.webmotion.server.call.Call;
import org.debux.webmotion.server.handler.ExecutorParametersInjectorHandler;
import org.debux.webmotion.server.mapping.Mapping;

/**
 * Pour injecter les parametres de type {@link GcDto}.
 */
public class GcDtoInjector extends AbstractConverter implements ExecutorParametersInjectorHandler.Injector {

    /** Logger */
    private static final Log log = LogFactory.getLog(GcDtoInjector.class);

    private final Gson gson;

    public GcDtoInjector(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Object getValue(Mapping mapping, Call call, Class<?> type, Type generic) {
        GcDto dto = null;
        if (GcDto.class.isAssignableFrom(type)) {
            // WebMotion 2.3.3 does not give the parameter's name: it is the one of the action's
            // parameter of this type.
            Method method = call.getCurrent().getMethod();
            // The name is taken from the first action parameter whose declared type equals the
            // requested one, so with two parameters of the same type both are read from the first
            // one's name.
            String name = WebMotionUtils.getParameterNames(mapping, method)[Arrays.asList(method.getParameterTypes()).indexOf(type)];
            Call.ParameterTree parameterTree = call.getParameterTree().getTree().get(name);
            // The parameter must be present in the request tree and hold a String array; only its
            // first value is parsed.
            String json = ((String[]) parameterTree.getValue())[0];
            // Parsing with the generic type keeps the type arguments of a parameterised DTO type.
            dto = gson.fromJson(json, generic);
            log.debug("Inject dto: " + dto);
        }
        return dto;
    }

    @Override
    protected <T> T convertToType(Class<T> type, Object value) throws Throwable {
        // As a converter the whole value is turned into a string and parsed as JSON into the
        // target type.
        if (GcDto.class.isAssignableFrom(type)) {
            T dto = gson.fromJson(value.toString(), type);
            log.debug("convert dto: " + dto);
            return dto;
        }
        // Any target type that is not a GcDto is refused with the converter's conversion exception
        // instead of a value.
        throw conversionException(type, value);
    }

    @Override
    protected Class<?> getDefaultType() {
        return GcDto.class;
    }
}
