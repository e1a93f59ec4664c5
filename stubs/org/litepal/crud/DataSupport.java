// Stand-in for LitePal's org.litepal.crud.DataSupport: the static query and delete calls the app makes.
package org.litepal.crud;

import java.util.Arrays;
import java.util.List;

public class DataSupport {

    /** conditions[0] is a WHERE clause with ? marks, the rest are its args. */
    public static Where where(String... conditions) {
        // LitePal's query object also chains order, limit and offset; this Where offers only find.
        return new Where(conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    /** Deletes the row with this id from the model's table; returns the number of rows deleted. */
    public static int delete(Class<?> modelClass, long id) {
        return Storage.delete(modelClass, id);
    }

    /** A pending WHERE clause, run by find(). */
    public static class Where {
        private final String mClause;
        private final String[] mArgs;

        Where(String clause, String[] args) {
            mClause = clause;
            mArgs = args;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return Storage.find(modelClass, mClause, mArgs);
        }
    }
}
