// Stand-in: kotlinx.coroutines' marker of a flow operator that holds no value yet, under the name
// WrappedFlow kind 13 gives it.
package state;

public final class InitialState {
    public static final InitialState INSTANCE = new InitialState();

    private InitialState() {
    }
}
