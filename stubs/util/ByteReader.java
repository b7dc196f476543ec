// Stand-in: Media3's ParsableByteArray (a big-endian reader over a byte array), under the name the
// app uses.
package util;

public class ByteReader {
  public byte[] data = new byte[0];
  public int position;
  private int limit;

  public ByteReader() {}

  /** A reader over a new array of size bytes, all readable. */
  public ByteReader(int size) {
    reset(size, new byte[size]);
  }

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

  /** reset under the name the sample writer calls: length bytes of data. */
  public void wrap(int length, byte[] data) {
    reset(length, data);
  }

  /** Makes the array at least size bytes (a new one, if smaller) and all of them readable. */
  public void resize(int size) {
    reset(size, data.length < size ? new byte[size] : data);
  }

  public void skip(int count) {
    skipBytes(count);
  }

  public int readUnsignedShort() {
    Checks.checkInput("Read past the end", bytesLeft() >= 2);
    int value = (data[position] & 0xFF) << 8 | (data[position + 1] & 0xFF);
    position += 2;
    return value;
  }

  public void read(byte[] buffer, int offset, int length) {
    Checks.checkInput("Read past the end", bytesLeft() >= length);
    System.arraycopy(data, position, buffer, offset, length);
    position += length;
  }
}
