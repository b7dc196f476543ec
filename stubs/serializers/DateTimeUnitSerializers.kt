// Stand-in: kotlinx-datetime's serializers of the date-based time units under the names
// ValueSupplier uses, the real objects.
package serializers

typealias DayBasedSerializer = kotlinx.datetime.serializers.DayBasedDateTimeUnitSerializer
typealias MonthBasedSerializer = kotlinx.datetime.serializers.MonthBasedDateTimeUnitSerializer
