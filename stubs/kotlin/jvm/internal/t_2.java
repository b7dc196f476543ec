// Stand-in: Kotlin's Ref.BooleanRef (final, so not extendable) under the R8 name the frame of
// ZCloudSyncer.uploadRawData keeps it by; the frame reads none of its members.
package kotlin.jvm.internal;

public final class t_2 {
}
