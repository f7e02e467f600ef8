package io.rennoria.gc.rest.api.internal;

import org.debux.webmotion.server.WebMotionHandler;
import org.debux.webmotion.server.WebMotionMainHandler;
import org.debux.webmotion.server.handler.ExecutorInstanceCreatorHandler;
import org.debux.webmotion.server.handler.ExecutorParametersConvertorHandler;
import org.debux.webmotion.server.handler.ExecutorParametersInjectorHandler;
import org.debux.webmotion.server.tools.OrderedList;

public class GcRestMainHandler extends WebMotionMainHandler {

    /**
     * Only these executor handlers are returned, in this order. The controller instance must exist
     * before parameters are injected, and injected values go through conversion afterwards; the
     * result handler comes last.
     */
    @Override
    public OrderedList<Class<? extends WebMotionHandler>> getExecutorHandlers() {
        return OrderedList.asList(
            // Handler principal
            ExecutorInstanceCreatorHandler.class,
            // Ordre de fonctionnement
            // - Choix d'un inject
            // - Utilisation des objets injectés
            // - Conversion des objets (si besoin)
            ExecutorParametersInjectorHandler.class,
            ExecutorParametersConvertorHandler.class,
            // - Rendu du résultat de la méthode (WebMotion 2.3.3)
            GcRestResultHandler.class
        );
    }
}
