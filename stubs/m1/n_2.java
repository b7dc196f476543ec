// Stand-in: an outside library's R8-renamed wrapper (library not identified) of an m_2, which
// DfuUtils.submitWrapped hands to R1.J; nothing in the app calls submitWrapped.
package m1;

public class n_2 {
    public final m_2 value;

    public n_2(m_2 value) {
        this.value = value;
    }
}
