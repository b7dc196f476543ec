// Stand-in: Datadog's BatchFileOrchestrator under its R8 name: a = the folder its batch files are in.
package com.datadog.android.core.internal.persistence.file.batch

import java.io.File

class d_2(@JvmField val a: File)
