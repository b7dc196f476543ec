// Stand-in: an outside library's R8-renamed receiver (library not identified) that
// DfuUtils.submitWrapped hands a wrapped m_2 to; nothing in the app calls submitWrapped.
package R1;

public class J {
    public void b(Object wrapped) {
    }
}
