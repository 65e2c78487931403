/* Stand-in for Room's InvalidationTracker.ObserverWrapper (library-internal): hands the invalidated table ids on to its observer. */
package a2;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.Consumer;

public class l_2 {
    public final Consumer<Set> observer;

    public l_2(Consumer<Set> observer) {
        this.observer = observer;
    }

    public void a(Set invalidatedTableIds) {
        observer.accept(invalidatedTableIds);
    }

    /** Stand-in for the RoomDatabase members the tracker reaches: close lock, open helper, query. */
    public static class Database {
        public final ReentrantReadWriteLock h = new ReentrantReadWriteLock();
        public final SupportSQLiteOpenHelper helper;

        public Database(SupportSQLiteOpenHelper helper) {
            this.helper = helper;
        }

        public SupportSQLiteOpenHelper h() {
            return helper;
        }

        public boolean isOpen() {
            return helper != null;
        }

        public Cursor m(SupportSQLiteQuery query) {
            return helper.getWritableDatabase().query(query);
        }
    }
}
