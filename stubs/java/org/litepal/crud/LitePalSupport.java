// Stand-in for LitePal's org.litepal.crud.LitePalSupport (LitePal is not served by any registry).
// Entities extend it; each entity class is one table in the SQLite database of org.litepal.LitePal,
// its columns built from the entity's fields (see EntityTable).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.SQLException;

import org.litepal.LitePal;

public class LitePalSupport {

    /** Row id of this object in its table; 0 while it has not been saved. */
    long baseObjId;

    /**
     * Inserts this object as a new row, or rewrites its row when it was saved or loaded before.
     * On insert the new row id is also written to the entity's own id field. Returns false when the
     * database refuses the row (for example a unique or not-null column).
     */
    public boolean save() {
        EntityTable table = EntityTable.of(getClass());
        try {
            if (baseObjId > 0) {
                ContentValues values = table.toValues(this, false);
                return LitePal.getDatabase().update(table.name, values, "id = ?",
                        new String[]{String.valueOf(baseObjId)}) > 0;
            }
            ContentValues values = table.toValues(this, true);
            long id = LitePal.getDatabase().insertOrThrow(table.name, "id", values);
            if (id == -1) {
                return false;
            }
            baseObjId = id;
            table.setIdField(this, id);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Writes the fields of this object that differ from a new object's to the row with the given
     * id. Returns the number of rows changed.
     */
    public int update(long id) {
        EntityTable table = EntityTable.of(getClass());
        ContentValues values = table.changedValues(this);
        if (values.size() == 0) {
            return 0;
        }
        return LitePal.getDatabase().update(table.name, values, "id = ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Deletes the row of this object. Returns the number of rows deleted (0 when it was never
     * saved).
     */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        EntityTable table = EntityTable.of(getClass());
        int count = LitePal.getDatabase().delete(table.name, "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return count;
    }
}
