package app.api

/** Gives the singleton ApiService to the classes that are injected with the wrapper. */
class ApiCallWrapper(val api: ApiService)
