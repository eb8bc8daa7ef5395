/*
 * Reusable SQLite statement on the biodata table whose SQL text is fixed once by kind.
 */
package app.db.orders;

import com.app.tgtg.gateway.local.LocalDatabase;

import androidx.room.SharedSQLiteStatement;

public final class BiodataStatement extends SharedSQLiteStatement {

    // 0 builds the update statement, any other kind the delete statement
    public final int kind;

    public BiodataStatement(LocalDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * Only kind 0 gives the UPDATE, with two bindings (secret, then id); 1 or any other value
     * gives the DELETE by id.
     */
    @Override
    public final String createQuery() {
        return kind != 0 ? "DELETE FROM biodata WHERE id = ?" : "UPDATE biodata SET secret = ? WHERE id = ?";
    }
}
