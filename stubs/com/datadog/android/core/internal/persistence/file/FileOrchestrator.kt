// Stand-in: Datadog's FileOrchestrator under its R8 names: a = the writable file, d = the file
// after one, f = the metadata file.
package com.datadog.android.core.internal.persistence.file

import java.io.File

interface FileOrchestrator {
    fun a(): File?

    fun d(file: File?): File?

    fun f(): File?
}
