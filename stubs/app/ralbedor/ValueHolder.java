// Stand-in: an options builder of Play services merged behind a kind (R8), under the name
// auth.BooleanStringOptions uses: two slots, first and second, that the options it builds read
// (kind 18: the auth credentials options, first the save-dialog flag, second the session id). The
// boolean only tells this constructor from the merged class's others.
package app.ralbedor;

public final class ValueHolder {
    public final int kind;
    public Object first;
    public Object second;

    public ValueHolder(int kind, boolean unused) {
        this.kind = kind;
    }
}
