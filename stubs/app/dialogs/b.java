// Stand-in for WorkManager's generated insertion adapter of the Preference table (kind 0 of
// app.dialogs.MultiTypeHolder): f(preference) inserts or replaces one key/long_value row.
package app.dialogs;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.Preference;

public class b extends EntityInsertionAdapter<Preference> {
    public b(RoomDatabase database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Preference preference) {
        statement.bindString(1, preference.getKey());
        if (preference.getValue() == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, preference.getValue());
        }
    }

    public void f(Preference preference) {
        insert(preference);
    }
}
