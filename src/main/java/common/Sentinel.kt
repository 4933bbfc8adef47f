package common

/** The marker value that UiHelpersKt.toJsonElement turns into JSON null, like null itself. */
object Sentinel
