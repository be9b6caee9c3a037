// Stands in for kotlinx.coroutines.flow.SharingCommand.
package flow

typealias ShareCommand = kotlinx.coroutines.flow.SharingCommand
