package callbacks

/** The callback ConfigCallback implements; it adds nothing, and no caller shows a member. */
interface Callback
