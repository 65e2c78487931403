// Stand-in for the Kotlin runtime's internal UNINITIALIZED_VALUE marker (not public API of kotlin-stdlib): the
// single object a lazy value holds until its initializer has run.
package app.util;

public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();

    private UninitializedValue() {}
}
