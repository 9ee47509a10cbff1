/*
 * Holds an IoResource; CaseFunction0 case 1 returns one built from a LazyHolder.
 */
package handles

import storage.IoResource

class IoHandleWrapper(val resource: IoResource)
