/*
 * Builds the objects that work on the biodata table for one LocalDatabase: an EntityAdapter bound
 * to this holder, plus the delete statement that callers reach through deleteBiodata.
 */
package app.db.orders;

import app.db.adapters.EntityAdapter;

import com.app.tgtg.gateway.local.LocalDatabase;

import androidx.room.RoomDatabase;

public final class BiodataQueries {

    public final BiodataStatement deleteBiodata;

    public final RoomDatabase database;

    public final EntityAdapter observer;

    public BiodataQueries(LocalDatabase database) {
        this.database = database;

        this.observer = new EntityAdapter(this, database, 7);
        // the update statement is built but not kept
        new BiodataStatement(database, 0);
        // Kind 1 selects the DELETE query in BiodataStatement.
        this.deleteBiodata = new BiodataStatement(database, 1);
    }
}
