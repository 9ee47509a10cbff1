// Stand-in for React Native's FrameTimingSequence.
package com.facebook.react.devsupport.inspector

class FrameTimingSequence(val id: Int)
