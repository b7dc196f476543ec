// Stand-in: the Kotlin stdlib's Clock.System under its R8 name f_2: a is the clock, i() its now().
package kotlin.time;

public final class f_2 {
    public static final f_2 a = new f_2();

    private f_2() {}

    public Instant i() {
        return Clock.System.INSTANCE.now();
    }
}
