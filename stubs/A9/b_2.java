// Stand-in: the Flutter engine's BasicMessageChannel.MessageHandler under its R8 name b_2 (m is
// onMessage), as the wakelock plugin's handler implements it.
package A9;

public interface b_2 {
    void m(Object message, n3.e reply);
}
