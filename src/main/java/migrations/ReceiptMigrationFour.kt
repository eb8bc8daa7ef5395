package migrations

/** Upgrades "receiptdb" from version 28 to 29. */
class ReceiptMigrationFour private constructor() : CacheResetMigration(28, 29) {
    companion object {
        @JvmField
        val INSTANCE = ReceiptMigrationFour()
    }
}
