/*
 * Holds an input stream that SourceWrapper wraps in a buffer.
 */
package wrappers

import java.io.InputStream

class WrapSource(val input: InputStream)
