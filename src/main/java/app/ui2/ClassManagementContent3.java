/*
 * Holds every argument of one SettingsScreenKt.SettingsPage call: booleans, ints, an
 * AppearanceMode, a ClassListItem, a repository, a list, strings and many callbacks. invoke
 * replays that call with a Composer. Values reach SettingsPage in exactly the order the
 * constructor takes them, so the constructor, the fields and the call in invoke must change
 * together. The four change-flag words are stored as given and are adjusted only at replay time.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import cloud.renrira.classcheck.data.ClassCheckRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ClassManagementContent3 implements Function2 {
    public final boolean loading;

    public final AppearanceMode header;

    public final boolean enabled;

    public final ClassListItem listItem;

    public final boolean expanded;

    public final boolean showEmpty;

    public final boolean showError;

    public final boolean showFooter;

    /**
     * This is a plain int, not a change flag; it travels as SettingsPage's ninth argument.
     */
    public final int count;

    public final boolean editable;

    /**
     * This is a plain int that travels as SettingsPage's eleventh argument.
     */
    public final int maxLines;

    public final boolean visible;

    public final boolean focused;

    public final boolean dark;

    /**
     * The repository reference is stored and handed on; this class calls nothing on it.
     */
    public final ClassCheckRepository repository;

    /**
     * Like every callback field here, this is stored and forwarded untouched and is never invoked
     * by this class.
     */
    public final Function1 onAddClick;

    public final Function1 onDeleteClick;

    public final Function1 onEditClick;

    public final Function1 onSelectClick;

    public final Function1 onRefresh;

    public final Function1 onSearch;

    public final Function1 onFilter;

    public final Function1 onSort;

    public final Function1 onExport;

    public final Function1 onImport;

    public final Function1 onConfirm;

    public final Function1 onCancel;

    public final Function1 onBack;

    public final Function1 onOpenDetail;

    public final String title;

    public final Function1 onDismiss;

    /**
     * The list reference is assigned directly and passed on as is; this class neither reads nor
     * changes its contents.
     */
    public final java.util.List items;

    public final Function1 onRetry;

    public final Function0 onSave;

    public final Function0 onDelete;

    public final String message;

    public final Function0 onClose;

    /**
     * The four change-flag words are kept in constructor order. invoke passes them in the same
     * order after the Composer, so each word must stay at its own position.
     */
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int changedFlags4;

    /**
     * The constructor takes the 37 value arguments followed by the four flag words changed0 to
     * changed3, and stores each one unchanged.
     */
    public ClassManagementContent3(boolean loading, AppearanceMode header, boolean enabled, ClassListItem listItem, boolean expanded, boolean showEmpty, boolean showError, boolean showFooter, int count, boolean editable, int maxLines, boolean visible, boolean focused, boolean dark, ClassCheckRepository repository, Function1 onAddClick, Function1 onDeleteClick, Function1 onEditClick, Function1 onSelectClick, Function1 onRefresh, Function1 onSearch, Function1 onFilter, Function1 onSort, Function1 onExport, Function1 onImport, Function1 onConfirm, Function1 onCancel, Function1 onBack, Function1 onOpenDetail, String title, Function1 onDismiss, java.util.List items, Function1 onRetry, Function0 onSave, Function0 onDelete, String message, Function0 onClose, int changed0, int changed1, int changed2, int changed3) {
        this.loading = loading;
        this.header = header;
        this.enabled = enabled;
        this.listItem = listItem;
        this.expanded = expanded;
        this.showEmpty = showEmpty;
        this.showError = showError;
        this.showFooter = showFooter;
        this.count = count;
        this.editable = editable;
        this.maxLines = maxLines;
        this.visible = visible;
        this.focused = focused;
        this.dark = dark;
        this.repository = repository;
        this.onAddClick = onAddClick;
        this.onDeleteClick = onDeleteClick;
        this.onEditClick = onEditClick;
        this.onSelectClick = onSelectClick;
        this.onRefresh = onRefresh;
        this.onSearch = onSearch;
        this.onFilter = onFilter;
        this.onSort = onSort;
        this.onExport = onExport;
        this.onImport = onImport;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onBack = onBack;
        this.onOpenDetail = onOpenDetail;
        this.title = title;
        this.onDismiss = onDismiss;
        this.items = items;
        this.onRetry = onRetry;
        this.onSave = onSave;
        this.onDelete = onDelete;
        this.message = message;
        this.onClose = onClose;
        this.changedFlags1 = changed0;
        this.changedFlags2 = changed1;
        this.changedFlags3 = changed2;
        this.changedFlags4 = changed3;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Number) changed).intValue();
        // Only the first word gets bit 1 ORed in before updateChangedFlags. The other three go
        // through updateChangedFlags exactly as stored.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1);
        int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        int changedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
        int changedFlags4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags4);
        // The Composer follows all 37 value arguments, and the four adjusted flag words come last.
        SettingsScreenKt.SettingsPage(this.loading, this.header, this.enabled, this.listItem, this.expanded, this.showEmpty, this.showError, this.showFooter, this.count, this.editable, this.maxLines, this.visible, this.focused, this.dark, this.repository, this.onAddClick, this.onDeleteClick, this.onEditClick, this.onSelectClick, this.onRefresh, this.onSearch, this.onFilter, this.onSort, this.onExport, this.onImport, this.onConfirm, this.onCancel, this.onBack, this.onOpenDetail, this.title, this.onDismiss, this.items, this.onRetry, this.onSave, this.onDelete, this.message, this.onClose, composer2, changedFlags, changedFlags2, changedFlags3, changedFlags4);
        return Unit.INSTANCE;
    }
}
