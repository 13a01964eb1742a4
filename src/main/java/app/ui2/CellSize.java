/*
 * Immutable value that holds three floats (horizontal, top, bottom) and gives them value-based
 * equality, hashing and a readable string form.
 */
package app.ui2;

public final class CellSize {
    public final float horizontal;
    public final float top;
    public final float bottom;

    public CellSize(float f, float f2, float f3) {
        this.horizontal = f;
        this.top = f2;
        this.bottom = f3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CellSize) {
                CellSize cellSize = (CellSize) obj;
                // Float.compare, unlike ==, treats NaN as equal to itself and tells 0.0f from
                // -0.0f, so equals agrees with the Float.hashCode values used below.
                if (Float.compare(this.horizontal, cellSize.horizontal) == 0 && Float.compare(this.top, cellSize.top) == 0 && Float.compare(this.bottom, cellSize.bottom) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the three hashes as (horizontal*31 + top)*31 + bottom over the same fields that
        // equals compares, so equal instances always hash equally.
        return Float.hashCode(this.bottom) + (Float.hashCode(this.top) + Float.hashCode(this.horizontal) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "CheckLabelArea(horizontal=" + this.horizontal + ", top=" + this.top + ", bottom=" + this.bottom + ")";
    }
}
