package appmodule

/** Module handed to the application component; its bindings are built in app.di.ProviderSwitch. */
class AppModule
