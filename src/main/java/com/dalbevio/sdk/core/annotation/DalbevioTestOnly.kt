package com.dalbevio.sdk.core.annotation

/**
 * This annotation marks declarations that are meant to be used exclusively in tests.
 *
 * It has [`RUNTIME` Retention][kotlin.annotation.AnnotationRetention.RUNTIME], meaning it persists
 * in the compiled classes.
 */
@Retention(AnnotationRetention.RUNTIME)
public annotation class DalbevioTestOnly
