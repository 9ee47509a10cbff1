/*
 * Buffers the input stream held by the WrapSource given to it.
 */
package wrappers

import java.io.BufferedInputStream

class SourceWrapper(source: WrapSource) : BufferedInputStream(source.input)
