/*
 * Extends the Nordic DFU base service, reporting debug mode on and using plain Activity as the
 * notification target.
 */
package com.dalbevio.dfu

import android.app.Activity
import no.nordicsemi.android.dfu.DfuBaseService

class DalbevioDfuService : DfuBaseService() {
  override fun isDebug(): Boolean {
    return true
  }

  override fun getNotificationTarget(): Class<out Activity> {
    return Activity::class.java
  }
}
