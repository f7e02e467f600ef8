/*
 * Model that a Mustache template reads to render one generated service class: package and service
 * name, method descriptions, imports and a timestamp string. The constructor is package-private,
 * so only code in this package builds it, and it stores the given set and list as passed.
 */
package io.rennoria.gc.service.build;

import java.util.Date;
import java.util.List;
import java.util.Set;

public class ClassDescription {

    private final String date;
    private final String packageName;
    private final String serviceName;
    private final Set<MethodDescription> methods;
    private final List<ImportDescription> imports;

    ClassDescription(String packageName, String serviceName, Set<MethodDescription> methods, List<ImportDescription> imports) {
        this.packageName = packageName;
        this.serviceName = serviceName;
        this.methods = methods;
        this.imports = imports;
        // Taken once, when the model is built, through Date.toString() in the JVM's default time
        // zone, so every render of this model shows the same time.
        this.date = new Date().toString();
    }

    public String getPackageName() {
        return packageName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public Set<MethodDescription> getMethods() {
        return methods;
    }

    public List<ImportDescription> getImports() {
        return imports;
    }

    public String getDate() {
        return date;
    }
}
