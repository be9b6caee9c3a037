// Stands in for androidx.activity.contextaware.OnContextAvailableListener (a Kotlin interface, so Kotlin lambdas don't convert to it).
package androidx.activity.contextaware

import androidx.activity.ComponentActivity

interface OnContextAvailableListener {
    /**
     * AndroidX passes a Context here.
     */
    fun onContextAvailable(activity: ComponentActivity)
}
