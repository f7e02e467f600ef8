package io.rennoria.java4all.http;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the maker's java4all library (not served): maps a service type to the class of
 * the same simple name plus a suffix in another package (GcCacheService gives
 * ...v1.GcCacheServiceRestClient), kept once resolved.
 *
 * @param <S> the service types
 * @param <I> the mapped classes
 */
public class ClassMapping<S, I> {

    private final Package servicePackage;

    private final Package implementationPackage;

    private final String suffix;

    private final Map<Class<? extends S>, Class<? extends I>> classes = new LinkedHashMap<>();

    public ClassMapping(Package servicePackage, Package implementationPackage, String suffix) {
        this.servicePackage = servicePackage;
        this.implementationPackage = implementationPackage;
        this.suffix = suffix;
    }

    @SuppressWarnings("unchecked")
    public synchronized Class<? extends I> getClass(Class<? extends S> service) {
        if (!service.getPackage().equals(servicePackage)) {
            throw new IllegalArgumentException(service + " is not in " + servicePackage.getName());
        }
        return classes.computeIfAbsent(service, type -> {
            String name = implementationPackage.getName() + "." + type.getSimpleName() + suffix;
            try {
                return (Class<? extends I>) Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("No class " + name + " for " + type.getName(), e);
            }
        });
    }

    /**
     * The classes resolved so far.
     */
    public synchronized Collection<Class<? extends I>> getClasses() {
        return classes.values();
    }
}
