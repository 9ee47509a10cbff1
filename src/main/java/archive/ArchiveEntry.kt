package archive

import java.nio.file.Path

/** A resource's path and the offset of its local header. */
class ArchiveEntry(val path: Path, val offset: Long)
