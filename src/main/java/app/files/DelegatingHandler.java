/*
 * Proxy handler that forwards each call to a delegate whose classes may come from a different
 * class loader. The called method's declaring class is looked up by name in the delegate's loader,
 * the method is found by name and parameter types, and it is invoked on the delegate with the same
 * arguments.
 */
package app.files;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DelegatingHandler implements InvocationHandler {
    public final Object delegate;

    public DelegatingHandler(Object delegate) {
        this.delegate = delegate;
    }

    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object target = this.delegate;
        ClassLoader classLoader = target.getClass().getClassLoader();
        // getDeclaredMethod finds only methods declared directly on that class. forName with true
        // runs the class's static initializers if they have not run yet.
        try {
            // Resolve the same method through the delegate's class loader and call it there
            return Class.forName(method.getDeclaringClass().getName(), true, classLoader).getDeclaredMethod(method.getName(), method.getParameterTypes()).invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwrapping lets the delegate's own exception reach the caller as if the method were
            // called directly.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e2) {
            // Lookup failures, such as no method with that name and parameter types, become an
            // unchecked exception naming the method.
            throw new RuntimeException("Reflection failed for method " + method, e2);
        }
    }
}
