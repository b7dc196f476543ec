/*
 * A ClassFilter singleton bound to the default command group; equals checks only the class, so all
 * instances are equal, share a constant hash, and print as GetFirmwareInfo.
 */
package unnamed;

public final class GetFirmwareInfoCommand extends ClassFilter {
    public static final GetFirmwareInfoCommand INSTANCE = new GetFirmwareInfoCommand(CommandGroups.DEFAULT);

    public GetFirmwareInfoCommand(CommandGroup group) {
        super(group);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetFirmwareInfoCommand)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1561995406;
    }

    @Override
    public final String toString() {
        return "GetFirmwareInfo";
    }
}
