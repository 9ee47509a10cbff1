// Stand-in for React Native's AppearanceModule: it reports the colour scheme it was given.
package com.facebook.react.modules.appearance

class AppearanceModule(val colorScheme: String) {
	companion object {
		fun b(module: AppearanceModule): String = module.colorScheme
	}
}
