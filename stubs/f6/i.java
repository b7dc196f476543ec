// Stand-in: Datadog's Logger.Builder state under its R8 name: b holds the settings.
package f6;

public final class i {
  public final Object b = new P4.b_2();
}
