// Stand-in: Datadog's log event mapper under its R8 name: hands events on unchanged.
package K4;

public final class a_2 {}
