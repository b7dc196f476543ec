package com.dalbevio.sdk.core.annotation

/**
 * This Annotation indicates that this should *NOT* be instantiated directly from outside of the
 * SDK, even if it is publicly accessible.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
)
/**
 * Applies to classes only, kept in class files but not visible to reflection.
 */
public annotation class DalbevioInternalConstructorApi
