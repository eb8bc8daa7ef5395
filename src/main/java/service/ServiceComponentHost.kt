package service

/** Entry point through which the application component is reached. */
interface ServiceComponentHost
