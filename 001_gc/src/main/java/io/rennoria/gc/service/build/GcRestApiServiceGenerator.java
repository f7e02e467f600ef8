/*
 * Writes one Java source file for each GcService sub-interface found in GcService's package, named
 * after the interface plus RestApi, into the io.rennoria.gc.rest.api.v1 package directory. For
 * each interface, MethodDescriptionImpl turns every declared method into template strings: return
 * type, parameter list, argument list and an optional return keyword. A shared ImportManager
 * records the types those strings use. Imports, methods and names go into a ClassDescription that
 * a Mustache template renders. The constructor must run first because it creates the directory
 * that generate() writes into.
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
import java.lang.reflect.Parameter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Generated;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.reflections.Reflections;

public class GcRestApiServiceGenerator {

    private static final Log log = LogFactory.getLog(GcRestApiServiceGenerator.class);
    /**
     * Package of the generated classes; the constructor also turns it into the output directory
     * path.
     */
    private final String packageName = "io.rennoria.gc.rest.api.v1";
    private final Path targetPath;

    public static void main(String[] args) {
        new GcRestApiServiceGenerator(Paths.get("/tmp").toFile()).generate();
    }

    public GcRestApiServiceGenerator(File basedir) {
        Path p = basedir.toPath();
        // Package dots become directories, for example
        // target/generated-sources/java/io/rennoria/gc/rest/api/v1.
        for (String s : ("target.generated-sources.java." + packageName).split("\\.")) {
            p = p.resolve(s);
        }
        this.targetPath = p;
        // The whole directory is created here, unlike the mapping generator, because targetPath is
        // a directory and each service gets its own file in it.
        if (!Files.exists(targetPath)) {
            try {
                Files.createDirectories(targetPath);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        log.info(String.format("Will generate in: %s", targetPath));
    }

    public void generate() {
        MustacheFactory mf = new DefaultMustacheFactory("templates");
        Mustache mustache = mf.compile(getClass().getSimpleName() + ".mustache");
        // Only interfaces are rendered; any class in the package that implements GcService is
        // skipped.
        for (Class<? extends GcService> serviceType : new Reflections(GcService.class.getPackage().getName()).getSubTypesOf(GcService.class)) {
            if (!serviceType.isInterface()) {
                continue;
            }
            try {
                generate(mustache, serviceType);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private <S extends GcService> void generate(Mustache mustache, Class<S> serviceType) throws IOException {
        String serviceName = serviceType.getSimpleName();
        // For example, an interface named FooService is written to FooServiceRestApi.java, and an
        // existing file with that name is overwritten.
        Path classPath = targetPath.resolve(serviceName + "RestApi.java");
        Method[] declaredMethods = serviceType.getDeclaredMethods();
        ImportManager importManager = new ImportManager();
        // The set keeps the order in which getDeclaredMethods returned the methods, and that order
        // is not guaranteed to match the source.
        Set<MethodDescription> methods = new LinkedHashSet<>();
        for (Method declaredMethod : declaredMethods) {
            methods.add(new MethodDescriptionImpl(importManager, declaredMethod));
        }
        // These imports are added after the methods so that the types which every generated class
        // needs sit beside the ones the method signatures collected.
        importManager.importType("io.rennoria.gc.rest.api.GcRestApiServiceSupport");
        importManager.importType("io.rennoria.gc.service.api." + serviceName);
        importManager.importType(Generated.class);
        ClassDescription model = new ClassDescription(packageName, serviceName, methods, importManager.toDescription());
        log.info(String.format("Will generate for %s to %s", model.getServiceName(), classPath));
        try (BufferedWriter writer = Files.newBufferedWriter(classPath)) {
            mustache.execute(writer, model);
        }
    }

    /**
     * Holds, for one interface method, the ready-made strings that the template places in the
     * generated delegating method.
     */
    public static class MethodDescriptionImpl implements MethodDescription {

        private final String name;
        private final String returnType;
        private final String parametersDefinition;
        private final String parametersInvocation;
        private final String returnInvocation;

        MethodDescriptionImpl(ImportManager importManager, Method method) {
            this.name = method.getName();
            String genericReturnType = method.getGenericReturnType().getTypeName();
            int indexOf = genericReturnType.indexOf("<");
            if (indexOf > -1) {
                String mainType = genericReturnType.substring(0, indexOf);
                // Takes everything between the first '<' and the final character, which is assumed
                // to be the closing '>'. Example: "java.util.List<java.util.Map<java.lang.String,
                // a.B>>" gives mainType "java.util.List" and genericType
                // "java.util.Map<java.lang.String, a.B>".
                String genericType = genericReturnType.substring(indexOf + 1, genericReturnType.length() - 1);
                // Each qualified name among the arguments, nested ones included, is imported and
                // replaced by the name the import gives; brackets, commas and spaces stay as written.
                Matcher matcher = Pattern.compile("[\\w$]+(\\.[\\w$]+)+").matcher(genericType);
                StringBuilder stringBuilder = new StringBuilder();
                while (matcher.find()) {
                    // The pattern needs at least one dot, so type variables such as T and a bare ?
                    // stay untouched. quoteReplacement is needed because nested class names
                    // contain '$', which appendReplacement would otherwise read as a group
                    // reference.
                    matcher.appendReplacement(stringBuilder, Matcher.quoteReplacement(importManager.importType(matcher.group())));
                }
                matcher.appendTail(stringBuilder);
                this.returnType = importManager.importType(mainType) + "<" + stringBuilder + ">";
            } else {
                // Covers primitives, void, arrays and plain classes; each is written as whatever
                // name importType returns for it.
                this.returnType = importManager.importType(genericReturnType);
            }
            StringBuilder parametersInvocationBuilder = new StringBuilder();
            StringBuilder parametersDefinitionBuilder = new StringBuilder();
            for (Parameter parameter : method.getParameters()) {
                // Real parameter names appear only if the interface was compiled with -parameters;
                // otherwise reflection gives arg0, arg1 and so on, and those names reach the
                // generated code.
                String name = parameter.getName();
                parametersInvocationBuilder.append(", ").append(name);
                // getType() is the erased class, so a parameter declared as List<String> is
                // written as plain List in the definition.
                parametersDefinitionBuilder.append(", ").append(importManager.importType(parameter.getType())).append(" ").append(name);
            }
            String parametersInvocation = "";
            if (parametersInvocationBuilder.length() > 0) {
                // Each parameter was prefixed with ", ", so dropping the first two characters
                // turns ", a, b" into "a, b"; a method with no parameters keeps the empty string.
                parametersInvocation = parametersInvocationBuilder.substring(2);
            }
            this.parametersInvocation = parametersInvocation;
            String parametersDefinition = "";
            if (parametersDefinitionBuilder.length() > 0) {
                parametersDefinition = parametersDefinitionBuilder.substring(2);
            }
            this.parametersDefinition = parametersDefinition;
            // The return keyword is left out only when the resolved return type is exactly "void",
            // so the generated body calls the delegate without returning its result.
            returnInvocation = returnType.equals("void") ? "" : "return ";
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getReturnType() {
            return returnType;
        }

        @Override
        public String getParametersDefinition() {
            return parametersDefinition;
        }

        public String getParametersInvocation() {
            return parametersInvocation;
        }

        public String getReturnInvocation() {
            return returnInvocation;
        }

    }

}
