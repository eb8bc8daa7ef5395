package provider

import javax.inject.Provider

/** A provider that builds one binding of the application component. */
interface ComponentProvider<T> : Provider<T>
