// Stand-in: Datadog's combined log handler holder under its R8 name: b is the handler.
package j6;

public final class g_2 {
  public final Object b;

  public g_2(Object b) {
    this.b = b;
  }
}
