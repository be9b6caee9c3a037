// Stands in for kotlinx.coroutines.flow.SharingStarted.Companion (EAGER = Eagerly, LAZY = Lazily).
package flow

import kotlinx.coroutines.flow.SharingStarted

object StartPolicies {
    @JvmField
    val EAGER: StartPolicy = object : StartPolicy, SharingStarted by SharingStarted.Eagerly {}

    @JvmField
    val LAZY: StartPolicy = object : StartPolicy, SharingStarted by SharingStarted.Lazily {}
}
