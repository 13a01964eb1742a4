package androidx.compose.ui.text

import android.content.res.Resources

import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.TextFieldValue

import cloud.renrira.classcheck.data.ClassCheckDao_Impl

import functions.ValueCallback

import listbuilder.IntList

import lists.Lists

import sqlite.SqlConnection
import sqlite.SqlStatement

/** Single-argument function whose body is chosen by [b]. */
class c_2(@JvmField val b: Int) : ValueCallback {
    /**
     * Each value of b fixes one target, and any b outside 0 to 28 falls through to
     * connectionUpdate. Every cast throws ClassCastException when value has another type.
     */
    override fun invoke(value: Any?): Any? = when (b) {
        0 -> SaversKt.d(value)
        1 -> SaversKt.M(value)
        2 -> SaversKt.i(value)
        3 -> SaversKt.I(value)
        4 -> SaversKt.K(value)
        5 -> SaversKt.C(value)
        6 -> SaversKt.h(value)
        7 -> SaversKt.r(value)
        8 -> SaversKt.x(value)
        9 -> SaversKt.t(value)
        10 -> SaversKt.s(value)
        11 -> SaversKt.R(value)
        12 -> SaversKt.z(value)
        13 -> SaversKt.H(value)
        14 -> SaversKt.f(value)
        15 -> SaversKt.q(value)
        16 -> Savers_androidKt.e(value)
        17 -> Savers_androidKt.c(value)
        18 -> Savers_androidKt.a(value)
        19 -> FontFamilyResolverImpl.c(value as TypefaceResult.Immutable)
        20 -> FontFamilyResolverImpl.b(value as TypefaceResult.Immutable)
        21 -> FontListFontFamilyTypefaceAdapter.a(value as TypefaceRequest)
        22 -> TextFieldValue.b(value)
        // Only whether a row was produced is returned; the row itself is not read here.
        23 -> (value as SqlStatement).step()
        24 -> {
            val statement = value as SqlStatement
            val ids = IntList()
            // Column 0 is read as Long and cut to Int, so ids beyond the Int range wrap. A query
            // with no rows gives an empty list.
            while (statement.step()) {
                ids.add(statement.getLong(0).toInt())
            }
            Lists.build(ids)
        }
        // UI_MODE_NIGHT_MASK equals UI_MODE_NIGHT_YES
        25 -> ((value as Resources).configuration.uiMode and 0x30) == 32
        26 -> ClassCheckDao_Impl.connectionQuery(value as SqlConnection)
        27 -> ClassCheckDao_Impl.connectionRead(value as SqlConnection)
        28 -> ClassCheckDao_Impl.connectionWrite(value as SqlConnection)
        else -> ClassCheckDao_Impl.connectionUpdate(value as SqlConnection)
    }
}
