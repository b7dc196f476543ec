/*
 * Orders TransferData items by the side of their segment: Right first, Left next, Global last, and
 * only kind 0 is implemented. Each side becomes a rank of 0, 1 or 2, and the two ranks are then
 * compared. Sorting segments Global, Right, Left therefore yields Right, Left, Global. Two items
 * on the same side compare as 0.
 */
package unnamed;

import com.dalbevio.sdk.core.device.DeviceSide;
import errors.NoBranchMatchedException;
import ordering.Comparisons;

import java.util.Comparator;

public final class DeviceSideComparator implements Comparator {
    public final int kind;

    public DeviceSideComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    // Right sorts before Left, Left before Global
                    DeviceSide side = ((TransferData) obj).segment.getSide();
                    Integer rank;
                    if (side instanceof DeviceSide.Right) {
                        rank = 0;
                    } else if (side instanceof DeviceSide.Left) {
                        rank = 1;
                    } else {
                        if (!(side instanceof DeviceSide.Global)) {
                            // A side that is none of the three known subtypes, null included since
                            // instanceof is false for null, fails here instead of getting a rank.
                            throw new NoBranchMatchedException(0, 0);
                        }
                        rank = 2;
                    }
                    DeviceSide otherSide = ((TransferData) obj2).segment.getSide();
                    Integer otherRank;
                    if (otherSide instanceof DeviceSide.Right) {
                        otherRank = 0;
                    } else if (otherSide instanceof DeviceSide.Left) {
                        otherRank = 1;
                    } else {
                        if (!(otherSide instanceof DeviceSide.Global)) {
                            throw new NoBranchMatchedException(0, 0);
                        }
                        otherRank = 2;
                    }
                    return Comparisons.compareValues(rank, otherRank);
                }
            default:
                {
                    // Any kind other than 0 throws ClassCastException. The getClass call makes a
                    // null first argument raise NullPointerException before that.
                    obj.getClass();
                    throw new ClassCastException();
                }
        }
    }
}
