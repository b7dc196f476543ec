/*
 * Six application platforms; ordinals follow declaration order, from ANDROID at 0 to NDK_IL2CPP at
 * 5.
 */
package rum;

public enum ApplicationPlatform {
    ANDROID,
    BROWSER,
    REACT_NATIVE,
    FLUTTER,
    NDK,
    NDK_IL2CPP
}
