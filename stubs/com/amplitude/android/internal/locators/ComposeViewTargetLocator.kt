// Stand-in: Amplitude's locator of Compose view targets under its R8 field name: a = its logger.
package com.amplitude.android.internal.locators

import com.amplitude.common.Logger

class ComposeViewTargetLocator(@JvmField val a: Logger)
