// Stand-in: the Flutter engine's BasicMessageChannel.Reply under its R8 name e (a is reply).
package n3;

public interface e {
    void a(Object reply);
}
