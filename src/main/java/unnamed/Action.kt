package unnamed

/** The device commands' base under the name the Java commands extend: a command (ClassFilter). */
abstract class Action : ClassFilter()
