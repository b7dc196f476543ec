// Stand-in: a processor of the items a callback is handed (process hands an item to it).
package app.threading

class ItemProcessor(private val handle: (Any?) -> Any?) {
    companion object {
        @JvmStatic
        fun process(processor: ItemProcessor, item: Any?): Any? = processor.handle(item)
    }
}
