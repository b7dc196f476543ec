/*
 * Carries no fields, so every instance prints with DfuMode.INSTANCE and returns one fixed hash,
 * and equals accepts only SetDfuModeCommand objects.
 */
package unnamed;

public final class SetDfuModeCommand extends ClassFilter {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof SetDfuModeCommand) && DfuMode.INSTANCE.equals(DfuMode.INSTANCE));
    }

    @Override
    public final int hashCode() {
        return 551163947;
    }

    @Override
    public final String toString() {
        return "SetDfuMode(mode=" + DfuMode.INSTANCE + ")";
    }
}
