// Stand-in for LitePal's org.litepal.crud.LitePalSupport: the base of the app's stored models.
package org.litepal.crud;

/**
 * LitePal's delete, update and saveThrows instance methods are absent here.
 */
public class LitePalSupport {

    /** Row id of this object's row; 0 until it is saved or when it was not read from the store. */
    long rowId;

    /**
     * Inserts this object as a row on first save, or updates its row when it already has an id.
     * Returns false when the write fails, e.g. a unique column value is already taken.
     */
    public boolean save() {
        return Storage.save(this);
    }

    public long getId() {
        return rowId;
    }
}
