/*
 * Holds a 128-bit identifier as two signed Long halves. Ordering compares the high half first and
 * then the low half, both as unsigned values. Equality needs both halves to match, and the text
 * form is 36 bytes long.
 */
package app.uuid

import app.ui.AsciiHolder
import app.util.hexDigits
import java.io.Serializable

class Uuid(val mostSigBits: Long, val leastSigBits: Long) : Comparable<Uuid>, Serializable {

    override fun compareTo(other: Uuid): Int {
        if (mostSigBits != other.mostSigBits) {
            // As unsigned values, -1L (all bits set) sorts after 1L, whereas a signed comparison
            // would put it first.
            return mostSigBits.toULong().compareTo(other.mostSigBits.toULong())
        }
        return leastSigBits.toULong().compareTo(other.leastSigBits.toULong())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uuid) return false
        return mostSigBits == other.mostSigBits && leastSigBits == other.leastSigBits
    }

    override fun hashCode(): Int = (mostSigBits xor leastSigBits).hashCode()

    override fun toString(): String {
        // Separator bytes at 8, 13, 18 and 23 leave runs of 8, 4, 4, 4 and 12 bytes, which fill
        // all 36 bytes.
        val buf = ByteArray(36)
        mostSigBits.hexDigits(buf, 0, 0, 4)
        buf[8] = 45
        mostSigBits.hexDigits(buf, 9, 4, 6)
        buf[13] = 45
        mostSigBits.hexDigits(buf, 14, 6, 8)
        buf[18] = 45
        leastSigBits.hexDigits(buf, 19, 0, 2)
        buf[23] = 45
        leastSigBits.hexDigits(buf, 24, 2, 8)
        return String(buf, AsciiHolder.CHARSET)
    }

    companion object {
        val NIL = Uuid(0L, 0L)
    }
}
