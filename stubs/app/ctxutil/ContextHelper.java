package app.ctxutil;

import android.content.Context;

/** Stand-in for a Glide context-holding factory (library-internal): the application context and a kind. */
public class ContextHelper {
    public final Context context;
    public final int kind;

    public ContextHelper(Context context, int kind) {
        this.context = context.getApplicationContext();
        this.kind = kind;
    }
}
