package app.db.orders;

import com.app.tgtg.gateway.local.LocalDatabase;

import m.d_2;

public final class BiodataStatement extends d_2 {

    // 0 builds the update statement, any other kind the delete statement
    public final int kind;

    public BiodataStatement(LocalDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * The update binds the secret first and the id second; the delete binds only the id.
     */
    @Override
    public final String h() {
        return kind != 0 ? "DELETE FROM biodata WHERE id = ?" : "UPDATE biodata SET secret = ? WHERE id = ?";
    }
}
