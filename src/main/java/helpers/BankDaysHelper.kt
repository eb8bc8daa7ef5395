package helpers

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

object BankDaysHelper {
    /**
     * True when more than expectedBankDays weekdays have passed since completedAt (an ISO zoned
     * date-time). A missing or unreadable time counts as not past.
     */
    @JvmStatic
    fun isPastExpectedBankDays(expectedBankDays: Int, completedAt: String?): Boolean {
        if (completedAt.isNullOrBlank()) return false
        val start = try {
            ZonedDateTime.parse(completedAt).withZoneSameInstant(ZoneId.systemDefault()).toLocalDate()
        } catch (e: Exception) {
            return false
        }
        var day = start
        val today = LocalDate.now()
        var bankDays = 0
        while (day.isBefore(today)) {
            day = day.plusDays(1)
            if (day.dayOfWeek != DayOfWeek.SATURDAY && day.dayOfWeek != DayOfWeek.SUNDAY) bankDays++
        }
        return bankDays > expectedBankDays
    }
}
