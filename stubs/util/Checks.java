// Stand-in: Media3's argument and input checks, under the name the app uses.
package util;

public final class Checks {
  private Checks() {}

  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }

  public static void checkInput(String message, boolean expression) {
    if (!expression) {
      throw new IllegalStateException(message);
    }
  }
}
