/*
 * Wraps Room's database builder. create returns a DatabaseBuilder that holds the context, the
 * database class and the file name. Callers then add migrations and set the fallback options, and
 * build hands all of them to Room at once and returns the database.
 */
package persistence

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration

object DatabaseBuilders {
    @JvmStatic
    fun <T : RoomDatabase> create(context: Context, klass: Class<T>, name: String): DatabaseBuilder<T> =
        DatabaseBuilder(context, klass, name)
}

/** Collects the options of a Room database and hands them to Room's builder in [build]. */
class DatabaseBuilder<T : RoomDatabase>(
    val context: Context,
    val klass: Class<T>,
    val name: String
) {
    val migrations = mutableListOf<Migration>()

    /** Start versions whose databases are rebuilt instead of migrated. */
    val migrationsNotRequiredFrom = mutableSetOf<Int>()

    var allowDestructiveMigration = false

    var allowDestructiveMigrationOnDowngrade = false

    /**
     * Returns the same builder so that calls can be chained; migrations accumulate across calls.
     */
    fun addMigrations(vararg added: Migration): DatabaseBuilder<T> {
        migrations.addAll(added)
        return this
    }

    fun build(): T {
        val builder = Room.databaseBuilder(context, klass, name)
            .addMigrations(*migrations.toTypedArray())
        // Room is only given this fallback when at least one start version was added.
        if (migrationsNotRequiredFrom.isNotEmpty()) {
            builder.fallbackToDestructiveMigrationFrom(*migrationsNotRequiredFrom.toIntArray())
        }
        // With this flag, Room drops and recreates the database when no registered migration
        // covers an upgrade, instead of failing.
        if (allowDestructiveMigration) {
            builder.fallbackToDestructiveMigration()
        }
        if (allowDestructiveMigrationOnDowngrade) {
            builder.fallbackToDestructiveMigrationOnDowngrade()
        }
        return builder.build()
    }
}
