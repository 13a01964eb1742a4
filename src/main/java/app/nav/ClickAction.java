/*
 * Builds a no-argument action for one tab bar item: when invoked, it hands that item's key to the
 * stored callback and returns Unit, so a click handler can report which tab was chosen.
 */
package app.nav;

import functions.ComposableAction;
import functions.ValueCallback;

import UnitHolder.Unit;

public final class ClickAction implements ComposableAction {
    public final TabBarItem $item;
    public final ValueCallback $onClick;
    public final int kind;

    public ClickAction(ValueCallback valueCallback, TabBarItem tabBarItem, int kind) {
        this.kind = kind;
        this.$onClick = valueCallback;
        this.$item = tabBarItem;
    }

    @Override // functions.ComposableAction
    public final Object invoke() {
        int kind = this.kind;
        TabBarItem tabBarItem = this.$item;
        ValueCallback valueCallback = this.$onClick;
        // Both branches pass the same item key, so the callback receives the key whatever the kind
        // is.
        switch (kind) {
            case 0:
                String key = tabBarItem.key;
                valueCallback.invoke(key);
                break;
            default:
                String itemKey = tabBarItem.key;
                valueCallback.invoke(itemKey);
                break;
        }
        return Unit.INSTANCE;
    }
}
