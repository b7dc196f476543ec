/*
 * Marks classes, functions and properties as internal API; BINARY retention keeps it in class
 * files but not at runtime.
 */
package com.dalbevio.sdk.core.annotation

@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
)
public annotation class DalbevioInternalApi
