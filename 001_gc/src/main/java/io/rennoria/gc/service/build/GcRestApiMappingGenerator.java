/*
 * Scans GcService's package for sub-interfaces and turns each method they declare into a row of
 * request type, service name and method name. It then sorts the rows and renders them through a
 * Mustache template into a single mapping file. The constructor fixes the output path and creates
 * its parent directory, and generate() then scans, collects, sorts and writes. Column widths come
 * from static maxima that each MethodInformation constructor raises, so padding is complete only
 * after every row has been built.
 */
package io.rennoria.gc.service.build;

import com.github.mustachejava.DefaultMustacheFactory;
import com.github.mustachejava.Mustache;
import com.github.mustachejava.MustacheFactory;

import io.rennoria.gc.service.api.GcService;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.reflections.Reflections;

public class GcRestApiMappingGenerator {

    private static final Log log = LogFactory.getLog(GcRestApiMappingGenerator.class);
    private final Path targetPath;

    public static void main(String[] args) {
        // Run directly, the output file is
        // /tmp/target/generated-sources/filtered-resources/mapping.
        new GcRestApiMappingGenerator(Paths.get("/tmp").toFile()).generate();
    }

    /**
     * Each dot-separated segment becomes one path level, so the target is
     * basedir/target/generated-sources/filtered-resources/mapping, and mapping is the file itself.
     */
    public GcRestApiMappingGenerator(File basedir) {
        Path p = basedir.toPath();
        for (String s : "target.generated-sources.filtered-resources.mapping".split("\\.")) {
            p = p.resolve(s);
        }
        this.targetPath = p;
        if (!Files.exists(targetPath)) {
            try {
                // Only the parent is created because targetPath names the file that generate()
                // opens for writing; creating targetPath as a directory would make that write
                // fail.
                Files.createDirectories(targetPath.getParent());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        log.info(String.format("Will generate in: %s", targetPath));
    }

    /**
     * Root object handed to the template, which reaches the sorted rows through getMethods().
     */
    static class ModelInformation {

        private final List<MethodInformation> methods;

        ModelInformation(List<MethodInformation> methods) {
            this.methods = methods;
        }

        public List<MethodInformation> getMethods() {
            return methods;
        }
    }

    /**
     * One row of the mapping: the request type is upper-cased, and the getters pad the request
     * type and the method name to the widest value seen so far.
     */
    static class MethodInformation implements Comparable<MethodInformation> {

        private final String requestType;
        private final String serviceName;
        private final String methodName;
        /**
         * Static maxima shared by every instance and never reset: each constructor can only raise
         * them, so a second generate() in the same JVM keeps the widths from the first run.
         */
        static int maxRequestTypeLength = 0;
        static int maxServiceNameLength = 0;
        static int maxMethodNameLength = 0;

        MethodInformation(String requestType, String serviceName, String methodName) {
            this.requestType = requestType.toUpperCase();
            this.serviceName = serviceName;
            this.methodName = methodName;

            maxRequestTypeLength = Math.max(maxRequestTypeLength, this.requestType.length());
            maxServiceNameLength = Math.max(maxServiceNameLength, this.serviceName.length());
            maxMethodNameLength = Math.max(maxMethodNameLength, this.methodName.length());
        }

        public String getRequestType() {
            // Example: if the longest request type built so far is "DELETE" (6), then "GET"
            // renders as "GET" followed by three spaces; generate() therefore builds all rows
            // before rendering.
            return StringUtils.rightPad(requestType, maxRequestTypeLength);
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getMethodName() {
            return StringUtils.rightPad(methodName, maxMethodNameLength);
        }

        /**
         * Unpadded name, which compareTo uses so that padding never affects the order.
         */
        public String getMethodNameTrim() {
            return methodName;
        }

        @Override
        public int compareTo(MethodInformation o) {
            // Rows sort by service name, then by request type, then by method name.
            int result = serviceName.compareTo(o.getServiceName());
            if (result != 0) {
                return result;
            }
            result = requestType.compareTo(o.requestType);
            if (result != 0) {
                return result;
            }
            return methodName.compareTo(o.getMethodNameTrim());
        }
    }

    public void generate() {
        MustacheFactory mf = new DefaultMustacheFactory("templates");
        Mustache mustache = mf.compile(getClass().getSimpleName() + ".mustache");
        List<MethodInformation> methods = new LinkedList<>();
        // Reflections finds every subtype of GcService in that package, but only interfaces are
        // kept, so implementing classes add no rows.
        for (Class<? extends GcService> serviceType : new Reflections(GcService.class.getPackage().getName()).getSubTypesOf(GcService.class)) {
            if (!serviceType.isInterface()) {
                continue;
            }
            try {
                generate(serviceType, methods);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        log.info(String.format("Will generate mapping to %s", targetPath));
        // Sorting comes after collection so that rows from different services, which arrive in
        // scan order, end up grouped by service in the file.
        methods.sort(MethodInformation::compareTo);
        try (BufferedWriter writer = Files.newBufferedWriter(targetPath)) {
            mustache.execute(writer, new ModelInformation(methods));
        } catch (IOException e) {
            throw new IllegalStateException("Can't generate mapping", e);
        }
    }

    private <S extends GcService> void generate(Class<S> serviceType, List<MethodInformation> methods) throws IOException {
        String serviceName = serviceType.getSimpleName();
        Method[] declaredMethods = serviceType.getDeclaredMethods();
        for (Method declaredMethod : declaredMethods) {
            // The request type comes from GcRestClientServiceGenerator.getRequestMethod for the
            // method; every declared method of the interface yields one row.
            methods.add(new MethodInformation(GcRestClientServiceGenerator.getRequestMethod(declaredMethod), serviceName, declaredMethod.getName()));
        }
    }

}
