package migrations

/** Upgrades "receiptdb" from version 26 to 27. */
class ReceiptMigrationTwo private constructor() : CacheResetMigration(26, 27) {
    companion object {
        @JvmField
        val INSTANCE = ReceiptMigrationTwo()
    }
}
