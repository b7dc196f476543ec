package callbacks

/** The callback ConfigCallback2 implements; it adds nothing, and no caller shows a member. */
interface SecondaryCallback
