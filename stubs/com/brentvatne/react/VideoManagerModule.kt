// Stand-in for the video library's VideoManagerModule: reads and sets a player view's state.
package com.brentvatne.react

import com.facebook.react.bridge.Promise

import video.PlayerView

class VideoManagerModule {
	companion object {
		fun g(promise: Promise, view: PlayerView) = promise.resolve(view.position)

		fun a(paused: Boolean, view: PlayerView) {
			view.paused = paused
		}
	}
}
