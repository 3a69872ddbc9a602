package app.image.size

/**
 * A [SizeResolver] that always returns the same [size].
 */
internal class SizeSizeResolver(private val size: Size) : SizeResolver {

    override suspend fun size() = size

    /**
     * Two resolvers holding equal sizes compare equal, and hashCode follows size to match.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is SizeSizeResolver && size == other.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
