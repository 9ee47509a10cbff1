/*
 * A pair of nullable strings, an identifier and a value, for metadata.
 */
package media

class MetadataEntry(val identifier: String?, val value: String?)
