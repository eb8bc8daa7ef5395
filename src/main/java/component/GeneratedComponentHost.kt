package component

/** Entry point through which the application component is reached. */
interface GeneratedComponentHost
