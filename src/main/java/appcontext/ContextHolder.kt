package appcontext

import android.content.Context

/** Holds the application context for the application component. */
class ContextHolder(val context: Context)
