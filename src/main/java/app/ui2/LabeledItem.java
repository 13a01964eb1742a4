/*
 * Requires an implementing item to supply both a label string and a description string.
 */
package app.ui2;

public interface LabeledItem {
    String getDescription();
    String getLabel();
}
