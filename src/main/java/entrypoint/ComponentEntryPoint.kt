package entrypoint

/** Entry point through which the application component is reached. */
interface ComponentEntryPoint
