// Stand-in: ktor's ByteWriteChannel under the R8 name the Java frame of
// ProgressByteArrayContent.writeTo keeps it by (a Kotlin typealias does not reach Java, so this is an
// interface over the real one).
package io.ktor.utils.io;

public interface t_2 extends ByteWriteChannel {
}
