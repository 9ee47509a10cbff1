package storage

import java.nio.file.Path

import archive.ArchiveEntry

/** One jar's resources by path. */
class ZipStore(val zipPath: Path, val store: IoResource, val entries: Map<Path, ArchiveEntry>)
