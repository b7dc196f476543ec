// Stand-in for Poko's @Poko annotation (dev.drewhamilton.poko), which marks a class for its
// compiler plugin to give equals, hashCode and toString; here it marks only.
package dev.drewhamilton.poko

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class Poko
