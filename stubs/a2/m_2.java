/* Stand-in for Room's InvalidationTracker internals (androidx.room:room-runtime keeps them private): the database, the pending-refresh flag, the cleanup statement and the observer map its refresh runnable reaches. */
package a2;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public class m_2 {
    public final l_2.Database a;
    public final AtomicBoolean f = new AtomicBoolean(false);
    public SupportSQLiteStatement h;
    public final SafeIterableMap<Object, l_2> j_2 = new SafeIterableMap<>();
    private boolean initialized;

    public m_2(l_2.Database database) {
        this.a = database;
    }

    /** True once the database is open and the cleanup statement has been compiled. */
    public boolean a() {
        if (!a.isOpen()) {
            return false;
        }
        if (!initialized) {
            a.h().getWritableDatabase();
            initialized = true;
        }
        return true;
    }
}
