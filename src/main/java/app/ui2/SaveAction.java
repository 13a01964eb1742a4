/*
 * Two save operations share one class: kind is fixed by the constructor, and invoke casts each
 * Object field back to the type that kind stored. Kind 0 turns the entered title and date into a
 * record title and timestamp and launches CreateRecordCoroutine through x2.y.t on the captured
 * scope. Kind 1 writes the profile fields to SharedPreferences, removes a replaced avatar file
 * through AvatarImages.deleteAvatarFile, then calls onSaved.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import cloud.renrira.classcheck.data.ClassCheckRepository;
import cloud.renrira.classcheck.data.ClassroomEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SaveAction implements Function0 {
    public final Object prefsOrClassroom;
    public final Object contextOrCreatedAt;
    public final Object onSavedOrScope;
    public final MutableState nameOrDateState;
    public final MutableState schoolOrTitleState;
    public final Object subjectOrItems;
    public final Object mottoOrTargets;
    public final Object avatarUriOrRepository;
    public final Object avatarIconOrOnCreated;
    // 0: create a record, 1: save the profile
    public final int kind;

    public SaveAction(SharedPreferences sharedPreferences, Context context, Function0 onSaved, MutableState nameState, MutableState schoolState, MutableState subjectState, MutableState mottoState, MutableState avatarUriState, MutableState avatarIconState) {
        this.prefsOrClassroom = sharedPreferences;
        this.contextOrCreatedAt = context;
        this.onSavedOrScope = onSaved;
        this.nameOrDateState = nameState;
        this.schoolOrTitleState = schoolState;
        this.subjectOrItems = subjectState;
        this.mottoOrTargets = mottoState;
        this.avatarUriOrRepository = avatarUriState;
        this.avatarIconOrOnCreated = avatarIconState;
        this.kind = 1;
    }

    /**
     * createdAt may be null, in which case the current time serves as the base. The same nullable
     * value is also passed on to the coroutine.
     */
    public SaveAction(ClassroomEntity classroomEntity, Long createdAt, x2.w coroutineScope, MutableState dateState, MutableState titleState, List items, ClassCheckRepository classCheckRepository, List targets, Function2 onCreated) {
        this.prefsOrClassroom = classroomEntity;
        this.contextOrCreatedAt = createdAt;
        this.onSavedOrScope = coroutineScope;
        this.nameOrDateState = dateState;
        this.schoolOrTitleState = titleState;
        this.subjectOrItems = items;
        this.avatarUriOrRepository = classCheckRepository;
        this.mottoOrTargets = targets;
        this.avatarIconOrOnCreated = onCreated;
        this.kind = 0;
    }

    @Override
    public final Object invoke() {
        String string;
        switch (this.kind) {
            case 0:
                ClassroomEntity classroomEntity = (ClassroomEntity) this.prefsOrClassroom;
                Long createdAtValue = (Long) this.contextOrCreatedAt;
                x2.w coroutineScope = (x2.w) this.onSavedOrScope;
                List items = (List) this.subjectOrItems;
                ClassCheckRepository classCheckRepository = (ClassCheckRepository) this.avatarUriOrRepository;
                List targets = (List) this.mottoOrTargets;
                Function2 onCreated = (Function2) this.avatarIconOrOnCreated;
                // Without a classroom nothing is launched and invoke still returns Unit, so the
                // click is ignored without notice.
                if (classroomEntity != null) {
                    Long selectedDate = (Long) this.nameOrDateState.getValue();
                    // The title is trimmed. If nothing remains, a fallback is built from
                    // items.size() + 1 and a fixed label, so with 3 existing items the number
                    // passed is 4.
                    String text = StringsKt.trim((String) this.schoolOrTitleState.getValue()).toString();
                    if (text.length() == 0) {
                        string = androidx.compose.animation.a_2.m(items.size() + 1, "事项");
                    } else {
                        string = text;
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    // Example: with no createdAt and no selected date, both values given to
                    // androidx.room.o0_2.k are the same current time. With createdAt and a
                    // selected date, createdAt stays first and the selected date replaces the
                    // second value.
                    long createdAt = createdAtValue != null ? createdAtValue.longValue() : currentTimeMillis;
                    if (selectedDate != null) {
                        currentTimeMillis = selectedDate.longValue();
                    }
                    long timestamp = androidx.room.o0_2.k(createdAt, currentTimeMillis);
                    x2.y.t(coroutineScope, null, null, new CreateRecordCoroutine(classCheckRepository, classroomEntity, string, targets, timestamp, onCreated, createdAtValue, null), 3);
                }
                return Unit.INSTANCE;
            default:
                SharedPreferences sharedPreferences = (SharedPreferences) this.prefsOrClassroom;
                Context context = (Context) this.contextOrCreatedAt;
                Function0 onSaved = (Function0) this.onSavedOrScope;
                MutableState subjectState = (MutableState) this.subjectOrItems;
                MutableState mottoState = (MutableState) this.mottoOrTargets;
                MutableState avatarUriState = (MutableState) this.avatarUriOrRepository;
                MutableState avatarIconState = (MutableState) this.avatarIconOrOnCreated;
                // The old avatar URI is read before editing, so deleteAvatarFile receives both the
                // old and the new URI after the write.
                String previousAvatarUri = sharedPreferences.getString("avatarUri", null);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                String name = StringsKt.trim((String) this.nameOrDateState.getValue()).toString();
                // A blank name is stored as a fixed default name; school, subject and motto are
                // stored trimmed even when empty.
                SharedPreferences.Editor editor = edit.putString("name", StringsKt.isBlank(name) ? "默认教师" : name).putString("school", StringsKt.trim((String) this.schoolOrTitleState.getValue()).toString()).putString("subject", StringsKt.trim((String) subjectState.getValue()).toString()).putString("motto", StringsKt.trim((String) mottoState.getValue()).toString());
                // A null avatar URI removes the key rather than storing null.
                if (((String) avatarUriState.getValue()) == null) {
                    editor.remove("avatarUri");
                } else {
                    editor.putString("avatarUri", (String) avatarUriState.getValue());
                }
                // All puts go out in one apply call, which updates the in-memory values at once
                // and writes to disk in the background. File cleanup and onSaved follow it.
                editor.putString("avatarIcon", (String) avatarIconState.getValue()).apply();
                AvatarImages.deleteAvatarFile(context, previousAvatarUri, (String) avatarUriState.getValue());
                onSaved.invoke();
                return Unit.INSTANCE;
        }
    }
}
