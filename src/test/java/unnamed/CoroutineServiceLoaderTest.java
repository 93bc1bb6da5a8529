/*
 * Robolectric tests checking that CoroutineServiceLoader's first dispatcher factory builds a
 * dispatcher that queues work on the main looper, that exactly one exception handler is loaded,
 * and that each load call returns new instances.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.Iterator;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CoroutineServiceLoaderTest {

    @Test
    public void dispatcherFactoryRunsWorkOnMainLooper() {
        MainDispatcherFactory factory = (MainDispatcherFactory) CoroutineServiceLoader.loadDispatcherFactories().next();
        MainCoroutineDispatcher dispatcher = factory.createDispatcher(Collections.singletonList(factory));
        // A one-element array lets the lambda set a flag, since captured locals must be
        // effectively final.
        boolean[] ran = {false};
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran[0] = true);
        // Dispatch only queues the task; it has not run until the main looper is idled.
        assertFalse(ran[0]);
        ShadowLooper.idleMainLooper();
        assertTrue(ran[0]);
        // A second load must build a new factory, not return the earlier one.
        assertNotSame(factory, CoroutineServiceLoader.loadDispatcherFactories().next());
    }

    @Test
    public void exceptionHandlerTakesException() {
        Iterator handlers = CoroutineServiceLoader.loadExceptionHandlers();
        CoroutineExceptionHandler handler = (CoroutineExceptionHandler) handlers.next();
        assertFalse(handlers.hasNext());
        assertSame(CoroutineExceptionHandler.Key, handler.getKey());
        // Passes only if handling the exception does not throw.
        handler.handleException(EmptyCoroutineContext.INSTANCE, new RuntimeException());
        assertNotSame(handler, CoroutineServiceLoader.loadExceptionHandlers().next());
    }
}
