package device

/** Entry point through which the application component is reached. */
interface DeviceInfoListener
