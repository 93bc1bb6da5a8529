/*
 * Supplies coroutine service providers as fixed iterators instead of discovering them at runtime:
 * one exception pre-handler and one main dispatcher factory. Both methods build a one-element list
 * per call, so each call creates fresh provider instances.
 */
package unnamed;

import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

// Statically lists the service providers that would otherwise be found via META-INF/services
public final class CoroutineServiceLoader {

    public static java.util.Iterator loadExceptionHandlers() {
        java.util.Iterator iterator;
        try {
            // The list from Arrays.asList is fixed-size, so calling remove on this iterator throws
            // UnsupportedOperationException.
            iterator = java.util.Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            // Any construction failure is rethrown as ServiceConfigurationError, the same error
            // ServiceLoader raises when a provider cannot be instantiated.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        return iterator;
    }

    public static java.util.Iterator loadDispatcherFactories() {
        java.util.Iterator iterator;
        try {
            // Only the Android main dispatcher factory is offered, so callers iterating these
            // factories see exactly one candidate.
            iterator = java.util.Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        return iterator;
    }

}
