package unnamed;

/**
 * The transfer handler under its Java name; its members are those of {@link TransferHandler}.
 */
public interface TransferSource extends TransferHandler {
}
