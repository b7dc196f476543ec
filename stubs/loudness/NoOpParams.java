// Stand-in: the audio plugin's empty loudness parameters.
package loudness;

public enum NoOpParams {
    INSTANCE
}
