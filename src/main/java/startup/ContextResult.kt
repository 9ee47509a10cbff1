/*
 * Pairs a React application context with a flag saying it was newly created.
 */
package startup

import com.facebook.react.bridge.ReactApplicationContext

class ContextResult(val reactContext: ReactApplicationContext, val createdNew: Boolean)
