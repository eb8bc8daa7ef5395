package migrations

/** Upgrades "receiptdb" from version 27 to 28. */
class ReceiptMigrationThree private constructor() : CacheResetMigration(27, 28) {
    companion object {
        @JvmField
        val INSTANCE = ReceiptMigrationThree()
    }
}
