// Stand-in: Media3's Consumer interface, under the name the app uses.
package util;

public interface ResultConsumer {
  void accept(Object value);
}
