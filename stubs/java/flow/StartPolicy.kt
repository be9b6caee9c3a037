// Stands in for kotlinx.coroutines.flow.SharingStarted (commands = command).
package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow

interface StartPolicy : SharingStarted {
    fun commands(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> = command(subscriptionCount)
}
