/*
 * Memberless type; ActivityState holds one shared instance of it in its companion field.
 */
package unnamed;

public final class EnumCompanion {
}
