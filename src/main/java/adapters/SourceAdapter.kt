/*
 * Reads an AdapterSource's stream as UTF-8 characters, whatever the platform's default charset.
 */
package adapters

import java.io.InputStreamReader

class SourceAdapter(source: AdapterSource) : InputStreamReader(source.input, Charsets.UTF_8)
