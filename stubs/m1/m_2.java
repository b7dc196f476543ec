// Stand-in: an outside library's R8-renamed value type (library not identified) that
// DfuUtils.submitWrapped takes; nothing in the app calls submitWrapped.
package m1;

public class m_2 {
}
