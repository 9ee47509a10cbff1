/*
 * Three read-only values: an entry count, a comment length and an offset.
 */
package records

class DirectoryRecord(val entryCount: Long, val commentLength: Int, val offset: Long)
