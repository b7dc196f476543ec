// Stand-in: kotlinx-datetime's parse error under the name CacheConfigLambda 13 describes it by: the
// position where parsing failed and the message, made when read.
package parsing

class ParseFailure(val position: Int, val message: () -> String)
