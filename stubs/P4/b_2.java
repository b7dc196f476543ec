// Stand-in: Datadog's Logger.Builder settings under their R8 names: b service, c logger name,
// d logcat switch, e network info switch, h sample rate.
package P4;

public final class b_2 {
  public String b = "";
  public String c = "";
  public boolean d;
  public boolean e;
  public float h = 100.0f;
}
