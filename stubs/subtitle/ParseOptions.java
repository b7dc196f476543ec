// Stand-in: Media3's subtitle parser output options, under the name the app uses.
package subtitle;

public class ParseOptions {
  public static final ParseOptions ALL = new ParseOptions();
}
