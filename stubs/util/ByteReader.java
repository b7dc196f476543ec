// Stand-in: Media3's ParsableByteArray (a big-endian reader over a byte array), under the name the
// app uses.
package util;

public class ByteReader {
  public byte[] data = new byte[0];
  public int position;
  private int limit;

  public void reset(int limit, byte[] data) {
    this.data = data;
    this.limit = limit;
    this.position = 0;
  }

  public void setPosition(int position) {
    Checks.checkArgument(position >= 0 && position <= limit);
    this.position = position;
  }

  public int bytesLeft() {
    return limit - position;
  }

  public void skipBytes(int count) {
    setPosition(position + count);
  }

  public int readInt() {
    Checks.checkInput("Read past the end", bytesLeft() >= 4);
    int value = (data[position] & 0xFF) << 24
        | (data[position + 1] & 0xFF) << 16
        | (data[position + 2] & 0xFF) << 8
        | (data[position + 3] & 0xFF);
    position += 4;
    return value;
  }
}
