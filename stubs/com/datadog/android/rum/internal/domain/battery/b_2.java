// Stand-in: Datadog's battery and power info provider under its R8 name: b is the power manager,
// g whether power save mode is on.
package com.datadog.android.rum.internal.domain.battery;

import android.os.PowerManager;

public class b_2 {
    public PowerManager b;
    public boolean g;

    public b_2(PowerManager powerManager) {
        this.b = powerManager;
    }
}
