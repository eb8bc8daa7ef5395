package app.di

/** Entry point through which the application component is reached. */
interface ItemChangedCallback
