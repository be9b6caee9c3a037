// Stands in for kotlinx.coroutines.channels.SendChannel.trySend as Java calls it (its JVM name is mangled): the result's holder, a ChannelResult.Failed when the send failed.
@file:JvmName("ChannelSend")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package channels

import kotlinx.coroutines.channels.SendChannel

fun trySend(channel: SendChannel<Any?>, element: Any?): Any? = channel.trySend(element).holder
