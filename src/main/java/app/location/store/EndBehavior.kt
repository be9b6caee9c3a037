package app.location.store

/**
 * What route following does at the last point. The service switches on the ordinal, so the
 * order stays LOOP, REVERSE, STOP.
 */
enum class EndBehavior { LOOP, REVERSE, STOP }
