package com.dalbevio.dfu

import android.app.Activity
import no.nordicsemi.android.dfu.DfuBaseService

class DalbevioDfuService2 : DfuBaseService() {
  /**
   * Same overrides as DalbevioDfuService: debug on, plain Activity target.
   */
  override fun isDebug(): Boolean {
    return true
  }

  override fun getNotificationTarget(): Class<out Activity> {
    return Activity::class.java
  }
}
