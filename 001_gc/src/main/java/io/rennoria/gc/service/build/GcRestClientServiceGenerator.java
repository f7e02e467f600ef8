/*
 * Generates one Java REST client source file for each service interface found by scanning the
 * package of GcService. The constructor fixes the output folder. generate() compiles a Mustache
 * template once, then, for each interface, MethodDescriptionImpl turns every declared method into
 * a name, a return type, a parameter list and a request body. Meanwhile a per-interface
 * ImportManager collects the types those strings name. The imports, the method descriptions and
 * the package then feed a ClassDescription, which the template renders into
 * <Service>RestClient.java. The first method lacking a Get, Post, Delete or Put annotation aborts
 * the run with IllegalStateException.
 */
package io.rennoria.gc.service.build;

import com.github.mustachejava.DefaultMustacheFactory;
import com.github.mustachejava.Mustache;
import com.github.mustachejava.MustacheFactory;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.rennoria.gc.db.entity.GcReferential;
import io.rennoria.gc.http.spi.Delete;
import io.rennoria.gc.http.spi.Get;
import io.rennoria.gc.http.spi.Post;
import io.rennoria.gc.http.spi.Put;
import io.rennoria.gc.model.GcDto;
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
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Generated;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpStatus;
import org.reflections.Reflections;

public class GcRestClientServiceGenerator {

    private static final Log log = LogFactory.getLog(GcRestClientServiceGenerator.class);

    private final String packageName;
    private final Path targetPath;

    /**
     * Entry point for a manual run with /tmp as base folder; the arguments are ignored.
     */
    public static void main(String[] args) {
        new GcRestClientServiceGenerator(Paths.get("/tmp").toFile()).generate();
    }

    /**
     * With basedir "/tmp" the output folder is
     * /tmp/target/generated-sources/java/io/rennoria/gc/rest/client/v1, created if absent; a
     * creation failure is rethrown unchecked.
     */
    public GcRestClientServiceGenerator(File basedir) {
        packageName = "io.rennoria.gc.rest.client.v1";
        Path dir = basedir.toPath();
        // Each dot-separated segment becomes one folder level, so the package name maps to nested
        // directories.
        for (String s : ("target.generated-sources.java." + packageName).split("\\.")) {
            dir = dir.resolve(s);
        }
        targetPath = dir;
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
        // Templates load from the "templates" resource folder, and the file is named after this
        // class, so GcRestClientServiceGenerator.mustache is compiled once and reused for every
        // service.
        MustacheFactory factory = new DefaultMustacheFactory("templates");
        Mustache mustache = factory.compile(getClass().getSimpleName() + ".mustache");
        // Reflections scans only the package holding GcService, and classes implementing GcService
        // are skipped, so only interfaces get a client.
        Reflections reflections = new Reflections(GcService.class.getPackage().getName());
        for (Class<? extends GcService> serviceType : reflections.getSubTypesOf(GcService.class)) {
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
        // An interface named FooService yields FooServiceRestClient.java in targetPath.
        Path classPath = targetPath.resolve(serviceName + "RestClient.java");
        // getDeclaredMethods leaves out methods inherited from super-interfaces, and the
        // LinkedHashSet keeps the order in which reflection returns them.
        Method[] declaredMethods = serviceType.getDeclaredMethods();
        ImportManager importManager = new ImportManager();
        Set<MethodDescription> methods = new LinkedHashSet<>();
        for (Method declaredMethod : declaredMethods) {
            methods.add(new MethodDescriptionImpl(importManager, declaredMethod));
        }
        // These imports are added after the method loop, and toDescription runs only after them,
        // because every importType call, including those made while describing methods, must
        // happen before the import list is taken.
        importManager.importType("io.rennoria.gc.rest.client.GcRestClientServiceSupport");
        importManager.importType("io.rennoria.gc.service.api." + serviceName);
        importManager.importType(Generated.class);
        ClassDescription model = new ClassDescription(packageName, serviceName, methods, importManager.toDescription());
        log.info(String.format("Will generate for %s to %s", model.getServiceName(), classPath));

        // newBufferedWriter with no options creates the file or truncates an existing one, so a
        // rerun replaces the previous output.
        try (BufferedWriter writer = Files.newBufferedWriter(classPath)) {
            mustache.execute(writer, model);
        }
    }

    /**
     * Describes one service method for the template. Everything is computed in the constructor and
     * held as strings, and getBody adds the generated call beyond the MethodDescription getters.
     */
    public static class MethodDescriptionImpl implements MethodDescription {

        private final String name;
        private final String returnType;
        /**
         * Outer return type name as importType gives it, without generic arguments; it drives the
         * choice of result conversion below.
         */
        private final String simpleReturnType;
        private final String parametersDefinition;
        /**
         * Slots, in order: the return keyword or nothing, the request expression, and the
         * conversion applied to the response.
         */
        private static final String METHOD_BODY_PATTERN =
                "        %sexecuteRequest(%s, HttpStatus.SC_OK)%s;";
        /**
         * Slots, in order: the HTTP verb appended to "for", the URL, and the chained builder
         * calls, each already on its own indented line.
         */
        private static final String REQUEST_BODY_PATTERN =
                "for%s(\"%s\")%s\n" +
                "                               .build()";

        MethodDescriptionImpl(ImportManager importManager, Method method) {
            name = method.getName();
            String genericReturnType = method.getGenericReturnType().getTypeName();
            String returnType;
            // For java.util.List<io.x.Foo> the outer type is java.util.List and the argument text
            // is io.x.Foo. The last character is taken to be the closing bracket.
            int indexOf = genericReturnType.indexOf("<");
            if (indexOf > -1) {
                String mainType = genericReturnType.substring(0, indexOf);
                String genericType = genericReturnType.substring(indexOf + 1, genericReturnType.length() - 1);
                // Each qualified name among the arguments, nested ones included, is imported and
                // replaced by the name the import gives; brackets, commas and spaces stay as written.
                Matcher matcher = Pattern.compile("[\\w$]+(\\.[\\w$]+)+").matcher(genericType);
                StringBuilder stringBuilder = new StringBuilder();
                while (matcher.find()) {
                    matcher.appendReplacement(stringBuilder, Matcher.quoteReplacement(importManager.importType(matcher.group())));
                }
                matcher.appendTail(stringBuilder);
                simpleReturnType = importManager.importType(mainType);
                // From here genericReturnType holds the imported argument names, which the Set case
                // compares against.
                genericReturnType = stringBuilder.toString();
                returnType = simpleReturnType + "<" + genericReturnType.trim() + ">";
            } else {
                // Plain types such as int, void or io.x.Foo need no argument handling;
                // genericReturnType is cleared so the Set test below sees null.
                simpleReturnType = returnType = importManager.importType(genericReturnType);
                genericReturnType = null;
            }
            this.returnType = returnType;
            StringBuilder requestParamsBuilder = new StringBuilder();
            StringBuilder parametersDefinitionBuilder = new StringBuilder();
            for (Parameter parameter : method.getParameters()) {
                String name = parameter.getName();
                // getType gives the erased class, so a List<Foo> parameter is declared as List.
                // The leading comma of the first entry is removed after the loop.
                parametersDefinitionBuilder.append(", ").append(importManager.importType(parameter.getType())).append(" ").append(name);
                String value;
                // Dto arguments are sent as JSON made by Gson, so the generated file must import
                // GsonBuilder. Referential arguments are sent as compactName(), and everything
                // else is passed unchanged to addParameter.
                if (GcDto.class.isAssignableFrom(parameter.getType())) {
                    value = "new GsonBuilder().create().toJson(" + name + ")";
                    importManager.importType(GsonBuilder.class);
                } else if (GcReferential.class.isAssignableFrom(parameter.getType())) {
                    value = name + ".compactName()";
                } else {
                    value = name;
                }
                // The Java parameter name doubles as the request parameter key, e.g. parameter id
                // becomes .addParameter("id", id).
                requestParamsBuilder.append(String.format("\n                               .addParameter(\"%s\", %s)", name, value));
            }
            String parametersDefinition = "";
            if (parametersDefinitionBuilder.length() > 0) {
                // Drops the leading ", " so two parameters read "Foo a, int b"; with no parameters
                // the string stays empty.
                parametersDefinition = parametersDefinitionBuilder.substring(2);
            }
            this.parametersDefinition = parametersDefinition;


            String returnInvocation;
            String returnTransformation;
            // A void method gets no return keyword and no conversion, so the generated call is a
            // plain statement.
            if ("void".equals(simpleReturnType)) {
                returnInvocation = "";
                returnTransformation = "";
            } else {
                returnInvocation = "return ";
                switch (simpleReturnType) {
                    case "int":
                        returnTransformation = ".toInt()";
                        break;
                    // An anonymous TypeToken subclass keeps the full generic type at runtime,
                    // which Gson needs to build the right element types (a map's values too).
                    case "Map":
                    case "List":
                    case "Optional": {
                        importManager.importType(TypeToken.class);
                        returnTransformation = ".toJson(new TypeToken<" + returnType + ">() { }.getType())";
                        break;
                    }
                    case "Set": {
                        // Only a set whose rewritten argument text is exactly String uses the
                        // dedicated converter. Any other Set, including a raw one whose argument
                        // is null, falls back to TypeToken.
                        if ("String".equals(genericReturnType)) {
                            returnTransformation = ".toSetOfStrings()";
                        } else {
                            importManager.importType(TypeToken.class);
                            returnTransformation = ".toJson(new TypeToken<" + returnType + ">() { }.getType())";
                        }
                        break;
                    }
                    default:
                        // Any other type is decoded by its class, e.g. Foo gives
                        // .toJson(Foo.class).
                        returnTransformation = ".toJson(" + simpleReturnType + ".class)";
                        break;
                }
            }
            // Annotations are tried in the order Get, Post, Delete, Put, and only the first one
            // present supplies the path, flags, timeout and verb. This is the same order
            // getRequestMethod uses.
            boolean foundAnnotation = false;
            boolean addAuthToken = false;
            boolean useMultipartForm = false;
            String path = null;
            String methodStr = null;
            Integer timeOut = null;

            Get annotation = method.getAnnotation(Get.class);
            if (annotation != null) {
                path = annotation.path();
                addAuthToken = annotation.addAuthtoken();
                useMultipartForm = annotation.useMultiPartForm();
                timeOut = annotation.timeOut();
                methodStr = "Get";
                foundAnnotation = true;
            }
            if (!foundAnnotation) {
                Post postAnnotation = method.getAnnotation(Post.class);
                if (postAnnotation != null) {
                    path = postAnnotation.path();
                    addAuthToken = postAnnotation.addAuthtoken();
                    useMultipartForm = postAnnotation.useMultiPartForm();
                    timeOut = postAnnotation.timeOut();
                    methodStr = "Post";
                    foundAnnotation = true;
                }
            }
            if (!foundAnnotation) {
                Delete deleteAnnotation = method.getAnnotation(Delete.class);
                if (deleteAnnotation != null) {
                    path = deleteAnnotation.path();
                    addAuthToken = deleteAnnotation.addAuthtoken();
                    useMultipartForm = deleteAnnotation.useMultiPartForm();
                    timeOut = deleteAnnotation.timeOut();
                    methodStr = "Delete";
                    foundAnnotation = true;
                }
            }
            if (!foundAnnotation) {
                Put putAnnotation = method.getAnnotation(Put.class);
                if (putAnnotation != null) {
                    path = putAnnotation.path();
                    addAuthToken = putAnnotation.addAuthtoken();
                    useMultipartForm = putAnnotation.useMultiPartForm();
                    timeOut = putAnnotation.timeOut();
                    methodStr = "Put";
                    foundAnnotation = true;
                }
            }
            if (!foundAnnotation) {
                // Every service method must carry one of the four annotations, otherwise
                // generation stops here for the whole run.
                throw new IllegalStateException("No annotation on method: " + method);
            }
            // Builder calls follow the parameters in a fixed order: auth token, multipart form,
            // then the timeout, which is always emitted and counted in minutes.
            if (addAuthToken) {
                requestParamsBuilder.append("\n                               .addAuthToken()");
            }
            if (useMultipartForm) {
                requestParamsBuilder.append("\n                               .useMultiPartForm()");
            }
            importManager.importType(TimeUnit.class);
            requestParamsBuilder.append(String.format("\n                               .setTimeout(TimeUnit.MINUTES, %d)", timeOut));

            // An empty path falls back to the method name, so list() with path "" requests "list".
            String url = path.isEmpty() ? method.getName() : path;
            String request = String.format(REQUEST_BODY_PATTERN, methodStr, url, requestParamsBuilder.toString());
            // E.g. a Get method find(int id) returning Foo with timeout 5 yields "return
            // executeRequest(forGet("find")", then .addParameter("id", id) and
            // .setTimeout(TimeUnit.MINUTES, 5), then .build(), then ",
            // HttpStatus.SC_OK).toJson(Foo.class);".
            this.body = String.format(METHOD_BODY_PATTERN, returnInvocation, request, returnTransformation);
            // Imported because every generated body passes HttpStatus.SC_OK.
            importManager.importType(HttpStatus.class);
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

        public String getBody() {
            return body;
        }

        /**
         * Generated method body, set once at the end of the constructor.
         */
        private final String body;
    }


    /**
     * Returns the verb name Get, Post, Delete or Put using the constructor's precedence, and
     * throws IllegalStateException when none of the four annotations is present.
     */
    public static String getRequestMethod(Method method) {

        boolean foundAnnotation = false;
        String methodStr = null;
        Get annotation = method.getAnnotation(Get.class);
        if (annotation != null) {
            methodStr = "Get";
            foundAnnotation = true;
        }
        if (!foundAnnotation) {
            Post postAnnotation = method.getAnnotation(Post.class);
            if (postAnnotation != null) {
                methodStr = "Post";
                foundAnnotation = true;
            }
        }
        if (!foundAnnotation) {
            Delete deleteAnnotation = method.getAnnotation(Delete.class);
            if (deleteAnnotation != null) {
                methodStr = "Delete";
                foundAnnotation = true;
            }
        }
        if (!foundAnnotation) {
            Put putAnnotation = method.getAnnotation(Put.class);
            if (putAnnotation != null) {
                methodStr = "Put";
                foundAnnotation = true;
            }
        }
        if (!foundAnnotation) {
            throw new IllegalStateException("No annotation on method: " + method);
        }

        return methodStr;
    }
}
