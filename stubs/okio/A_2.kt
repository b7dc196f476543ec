// Stand-in: okio's ZipFileSystem under its R8 name, built from the zip's path, the file system that
// holds it and the index of its entries; it hands on to okio's own zip file system (openZip).
package okio

import okio.internal.i

class A_2(zipPath: Path, fileSystem: FileSystem, val index: Map<Path, i>) : ForwardingFileSystem(fileSystem.openZip(zipPath))
