package databasemodule

/** Module handed to the application component; its bindings are built in app.di.ProviderSwitch. */
class DatabaseModule
