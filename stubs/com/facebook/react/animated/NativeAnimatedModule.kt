// Stand-in for React Native's NativeAnimatedModule: hands view tags to an array builder.
package com.facebook.react.animated

import com.facebook.react.bridge.ReadableArrayBuilder

class NativeAnimatedModule {
	companion object {
		fun b(tags: HashSet<Int>, builder: ReadableArrayBuilder) = tags.forEach { builder.add(it) }
	}
}
