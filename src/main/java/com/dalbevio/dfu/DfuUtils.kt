/*
 * Gathers stateless static helpers for the DFU code: hash combiners that add an offset to a
 * value's hash and multiply, builders that append to a caller-supplied StringBuilder and return
 * its whole contents, small Gson and HashMap setters, and logging calls routed to a_2.A. Nothing
 * is kept between calls. Each append helper changes the builder it is given, so text already there
 * appears in the returned string, and the builder keeps the new text afterwards. The later members
 * forward to earlier ones, so changing an original changes its forwarding twin too.
 */
package com.dalbevio.dfu

import R1.J
import com.google.gson.JsonObject
import com.dalbevio.sdk.core.device.Device
import kotlin.jvm.internal.y_2
import kotlin.time.Instant
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat
import m1.m_2
import m1.n_2
import p1.a_2
import p1.x_2
import unnamed.DeviceProtocol
import unnamed.Logger2
import unnamed.MessageHeader

/**
 * Shared helpers for hash combining, string building, json properties and logging.
 */
object DfuUtils {
  /**
   * Int.hashCode() is the value itself, so this is (x + y) * z; for example, (3, 4, 31) gives 217,
   * and large inputs wrap around silently in 32-bit arithmetic.
   */
  @JvmStatic
  fun checkInts(x: Int, y: Int, z: Int): Int {
    return (x.hashCode() + y) * z
  }

  /**
   * Uses the string's content hash, so equal strings give equal results; here the ints are the
   * offset and then the multiplier, while the other combiners take the value first.
   */
  @JvmStatic
  fun checkStrings(x: Int, y: Int, z: String): Int {
    return (z.hashCode() + x) * y
  }

  /**
   * Long.hashCode() xors the high and low 32 bits, so small non-negative values hash to
   * themselves: (5L, 2, 31) gives 217.
   */
  @JvmStatic
  fun checkLong(x: Long, y: Int, z: Int): Int {
    return (x.hashCode() + y) * z
  }

  /**
   * The result depends entirely on how DeviceProtocol defines hashCode.
   */
  @JvmStatic
  fun checkHashCode(x: DeviceProtocol, y: Int, z: Int): Int {
    return (x.hashCode() + y) * z
  }

  /**
   * Builds a fresh Gson object holding exactly one string property named queryName.
   */
  @JvmStatic
  fun newJson(queryName: String, query: String): JsonObject {
    val json = JsonObject()

    json.addProperty(queryName, query)

    return json
  }

  /**
   * The number goes after the text: (7, "v") gives "v7".
   */
  @JvmStatic
  fun withNumber(number: Int, text: String): String {
    return StringBuilder(text).append(number).toString()
  }

  /**
   * Appends Logger2.prefixWith(device.id(), message) and returns everything the builder now holds,
   * including earlier text.
   */
  @JvmStatic
  fun appendForDevice(device: Device, message: String, builder: StringBuilder, checkMessage: String): String {
    builder.append(Logger2.prefixWith(device.id(), message))
    return builder.toString()
  }

  /**
   * ("[", 3, "]") gives "[3]".
   */
  @JvmStatic
  fun wrapNumber(prefix: String, number: Int, suffix: String): String {
    return StringBuilder(prefix).append(number).append(suffix).toString()
  }

  /**
   * Appends what Logger2.withThrowable builds from the message and error; the returned string
   * includes any earlier builder content.
   */
  @JvmStatic
  fun appendError(message: String, error: Throwable, builder: StringBuilder, checkMessage: String): String {
    builder.append(Logger2.withThrowable(message, error))
    return builder.toString()
  }

  /**
   * The header is appended through its string form, followed by the suffix.
   */
  @JvmStatic
  fun appendHeader(builder: StringBuilder, header: MessageHeader, suffix: String): String {
    builder.append(header)
    builder.append(suffix)
    return builder.toString()
  }

  @JvmStatic
  fun appendWithChar(builder: StringBuilder, text: String, char: Char): String {
    builder.append(text)
    builder.append(char)
    return builder.toString()
  }

  @JvmStatic
  fun appendTwo(builder: StringBuilder, first: String, second: String): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
  }

  @JvmStatic
  fun appendFour(builder: StringBuilder, first: String, second: String, third: String, fourth: String): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
    return builder.toString()
  }

  @JvmStatic
  fun appendClass(factory: y_2, type: Class<*>, builder: StringBuilder): String {
    builder.append(factory.b(type))
    return builder.toString()
  }

  @JvmStatic
  fun appendTimestamp(
    date: Instant,
    format: DateTimeFormat<DateTimeComponents>,
    offset: UtcOffset,
    builder: StringBuilder,
    suffix: String
  ): String {
    // Renders the instant with the given format at the given offset, so the same instant gives
    // different wall-clock text for different offsets.
    builder.append(date.format(format, offset))
    builder.append(suffix)
    return builder.toString()
  }

  /**
   * Passes the five values to x_2.F one at a time, in argument order.
   */
  @JvmStatic
  fun checkAll(
    first: Int,
    second: Int,
    third: Int,
    fourth: Int,
    fifth: Int
  ) {
    x_2.F(first)
    x_2.F(second)
    x_2.F(third)
    x_2.F(fourth)
    x_2.F(fifth)
  }

  /**
   * Writes firstKey before secondKey, so if the keys are equal the map ends up holding
   * secondValue; existing entries under either key are replaced.
   */
  @JvmStatic
  fun putTwo(firstValue: Int, map: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String) {
    map[firstKey] = firstValue
    map[secondKey] = secondValue
  }

  /**
   * Stores the long as a JSON number under queryName; Gson replaces any member already present
   * with that name.
   */
  @JvmStatic
  fun addLong(value: Long, json: JsonObject, queryName: String) {
    json.addProperty(queryName, value)
  }

  @JvmStatic
  fun logNumber(text: String, number: Int, message: String) {
    // Builds the text followed by the number, for example ("step ", 2) gives "step 2", and passes
    // message first and the built text second.
    a_2.A(message, StringBuilder(text).append(number).toString())
  }

  @JvmStatic
  fun logJoined(query1: String, query2: String, message: String) {
    // Joins with no separator: ("a", "b") gives "ab".
    val sb = query1.plus(query2)
    a_2.A(message, sb)
  }

  @JvmStatic
  fun submitWrapped(value: m_2, j: J) {
    j.b(n_2(value))
  }

  // The same helpers under the names their callers use.
  @JvmStatic
  fun appendThrowable(message: String, error: Throwable, builder: StringBuilder, checkMessage: String): String =
    appendError(message, error, builder, checkMessage)

  /**
   * Forwards to appendError with its arguments unchanged, just as appendThrowable does, so both
   * return the same string.
   */
  @JvmStatic
  fun appendFailure(message: String, error: Throwable, builder: StringBuilder, checkMessage: String): String =
    appendError(message, error, builder, checkMessage)

  @JvmStatic
  fun appendFormattedInstant(
    date: Instant,
    format: DateTimeFormat<DateTimeComponents>,
    offset: UtcOffset,
    builder: StringBuilder,
    suffix: String
  ): String = appendTimestamp(date, format, offset, builder, suffix)

  /**
   * Forwards to checkInts, so (3, 4, 31) still gives 217.
   */
  @JvmStatic
  fun combineIntHash(x: Int, y: Int, z: Int): Int = checkInts(x, y, z)

  @JvmStatic
  fun combineLongHash(x: Long, y: Int, z: Int): Int = checkLong(x, y, z)

  @JvmStatic
  fun appendDeviceId(device: Device, message: String, builder: StringBuilder, checkMessage: String): String =
    appendForDevice(device, message, builder, checkMessage)

  @JvmStatic
  fun formatDeviceMessage(device: Device, message: String, builder: StringBuilder, checkMessage: String): String =
    appendForDevice(device, message, builder, checkMessage)

  @JvmStatic
  fun appendWithSuffix(builder: StringBuilder, header: MessageHeader, suffix: String): String =
    appendHeader(builder, header, suffix)
}
