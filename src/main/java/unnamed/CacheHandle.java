package unnamed;

/**
 * Handle describing a cached range: its start and end positions and its parent. Its members,
 * under all their names, are those of {@link Range}.
 */
public interface CacheHandle extends Range {
}
