// Stand-in for LitePal's org.litepal.LitePal: opens the SQLite store and runs the app's reads.
package org.litepal;

import android.content.Context;
import android.database.Cursor;

import org.litepal.crud.Storage;

import java.util.Arrays;
import java.util.List;

public class LitePal {

    /** Keeps the application context; the database file lives in its databases dir. */
    public static void initialize(Context context) {
        // Unlike LitePal, which only keeps the context, this opens the database and creates the
        // mapped tables now.
        Storage.open(context.getApplicationContext());
    }

    /** Every row of the model's table, oldest first. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return Storage.find(modelClass, null, null);
    }

    /** sqlAndArgs[0] is the SQL, the rest are its selection args. The caller owns the cursor. */
    public static Cursor findBySQL(String... sqlAndArgs) {
        String[] args = Arrays.copyOfRange(sqlAndArgs, 1, sqlAndArgs.length);
        return Storage.database().rawQuery(sqlAndArgs[0], args);
    }
}
