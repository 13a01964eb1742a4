/*
 * Measures and trims note text in Unicode code points, so surrogate pairs stay whole.
 */
package cloud.renrira.classcheck.data

fun String.recordNoteCharacterCount(): Int =
    Character.codePointCount(this, 0, length)

/**
 * Example: "a😀b" counts as 3; taking 2 gives "a😀", which is 3 UTF-16 units long.
 */
fun String.takeRecordNoteCharacters(maxCharacters: Int): String =
    if (recordNoteCharacterCount() <= maxCharacters) this else substring(0, offsetByCodePoints(0, maxCharacters))
