/*
 * Declares a session record and the empty classes that stand for its parts. SessionData keeps the
 * identity, start and end times, crash flag and optional parts as plain fields.
 */
package report

/** A report session, as OptInTemplateBinding's session variant (6) builds and copies it. */
abstract class SessionBase

class AppData
class DeviceData
class LogData
class UiData
class CustomData

class SessionData(
    @JvmField val generator: String,
    @JvmField val identifier: String,
    @JvmField val startedAt: Long,
    @JvmField val endedAt: Long?,
    @JvmField val crashed: Boolean,
    @JvmField val app: AppData,
    @JvmField val device: DeviceData?,
    @JvmField val log: LogData?,
    @JvmField val ui: UiData?,
    @JvmField val custom: CustomData?,
    @JvmField val generatorType: Int,
) : SessionBase()
