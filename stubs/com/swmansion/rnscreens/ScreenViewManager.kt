// Stand-in for the screens library's ScreenViewManager: reads an item of a bridge array.
package com.swmansion.rnscreens

import com.facebook.react.bridge.ReadableArray

class ScreenViewManager {
	companion object {
		fun a(array: ReadableArray, index: Int?) = index?.let { array[it] }
	}
}
