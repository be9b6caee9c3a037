// Own code: the mutex that serialises replay steps of GnssViewModel.
package b6

import kotlinx.coroutines.sync.Mutex

class e_2 : Mutex by Mutex()
