// Stand-in: Datadog's no-op log handler, under the name the app uses.
package support;

import com.datadog.android.log.internal.logger.f_2;

public class FallbackHandler implements f_2 {
  public final int kind;

  public FallbackHandler(int kind) {
    this.kind = kind;
  }

  @Override
  public void handleLog(int level, String message) {}
}
