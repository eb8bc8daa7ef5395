package migrations

/** Upgrades "receiptdb" from version 25 to 26. */
class ReceiptMigrationOne private constructor() : CacheResetMigration(25, 26) {
    companion object {
        @JvmField
        val INSTANCE = ReceiptMigrationOne()
    }
}
