/*
 * Holds an input stream for SourceAdapter to read as UTF-8 text.
 */
package adapters

import java.io.InputStream

class AdapterSource(val input: InputStream)
