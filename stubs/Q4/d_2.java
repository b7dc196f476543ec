// Stand-in: Datadog's logs feature under its R8 name (registered as "logs"): the core it belongs
// to and its event mapper.
package Q4;

import com.datadog.android.core.InternalSdkCore;

public final class d_2 implements com.datadog.android.api.feature.d_2 {
  public final InternalSdkCore core;
  public final K4.a_2 mapper;

  public d_2(InternalSdkCore core, K4.a_2 mapper) {
    this.core = core;
    this.mapper = mapper;
  }

  @Override
  public String toString() {
    return "logs";
  }
}
