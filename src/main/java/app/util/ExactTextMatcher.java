/*
 * Matches one fixed string for r0.q: b compares s from argsPos to endPos with text, and on
 * equality sets bit 4 of matchState.c (9 becomes 5) and returns false, otherwise true; toString
 * for kind 0 builds from "<", text and '>'.
 */
package app.util;

import android.text.TextUtils;

public final class ExactTextMatcher implements r0.q {
	public final String text;

	public final int kind;

	public ExactTextMatcher(String text, int kind) {
		this.kind = kind;

		this.text = text;
	}

	@Override
	public final Object a() {
		return this;
	}

	@Override
	public final boolean b(CharSequence s, int argsPos, int endPos, r0.x matchState) {
		if (TextUtils.equals(s.subSequence(argsPos, endPos), text)) {
			// Keeps the two low bits of the state and sets the third one.
			matchState.c = matchState.c & 3 | 4;

			return false;
		}

		return true;
	}

	@Override
	public final String toString() {
		if (kind != 0) {
			return super.toString();
		}

		return androidx.compose.animation.a_2.q(new StringBuilder("<"), text, '>');
	}
}
