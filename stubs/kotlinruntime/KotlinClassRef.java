package kotlinruntime;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for kotlin.jvm.internal.ClassReference (its arity table is private): the Java class and the function-class arities. */
public class KotlinClassRef {
    public static final Map<Class<?>, Integer> arityByClass = new HashMap<>();
    public final Class<?> jClass;

    static {
        Class<?>[] functions = {kotlin.jvm.functions.Function0.class, kotlin.jvm.functions.Function1.class,
                kotlin.jvm.functions.Function2.class, kotlin.jvm.functions.Function3.class};
        for (int i = 0; i < functions.length; i++) {
            arityByClass.put(functions[i], i);
        }
    }

    public KotlinClassRef(Class<?> jClass) {
        this.jClass = jClass;
    }
}
