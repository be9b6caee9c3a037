// Stands in for androidx.activity.contextaware.OnContextAvailableListener (a Kotlin interface, so Kotlin lambdas don't convert to it).
package c

interface b_2 {
    fun a(activity: b.n_2)
}
