/*
 * Supplies the Android DfuUploader implementation through a plain factory function.
 */
package com.dalbevio.dfu

fun createDfuUploader(): DfuUploader = AndroidDfuUploader()
