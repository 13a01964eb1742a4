/*
 * Deferred composable call with two modes that share one set of Object fields. Kinds 0 and 1 come
 * from the typed constructor. They cast the fields back to dashboard state, seven lists, a
 * classroom, a repository and two callbacks, and call StudentScreenKt.StudentsPage. Kind 2 is set
 * only by the untyped constructor and forwards eleven arbitrary objects to ComposableLambdaImpl.r
 * on the ComposableLambdaImpl held in state. Each field is written once in a constructor and
 * afterwards only read by invoke.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import cloud.renrira.classcheck.data.ClassCheckRepository;
import cloud.renrira.classcheck.data.ClassroomEntity;
import cloud.renrira.classcheck.data.DashboardState;

import java.util.List;

public final class DashboardContentLambda implements m2.e_2 {
    public final /* synthetic */ Object state;
    public final Object students;
    public final /* synthetic */ Object rewards;
    public final /* synthetic */ Object checkRecords;
    public final /* synthetic */ Object rewardSummaries;
    public final /* synthetic */ Object history;
    public final /* synthetic */ Object exchanges;
    public final /* synthetic */ int changedFlags;
    public final /* synthetic */ int changedFlags2;
    public final /* synthetic */ Object classroom;
    public final /* synthetic */ Object repository;
    public final /* synthetic */ Object classes;
    public final /* synthetic */ Object onSelect;
    public final /* synthetic */ Object onRetry;
    /**
     * Selects the branch in invoke. The typed constructor takes it from its last argument, and the
     * untyped one fixes it at 2. The default branch casts state to ComposableLambdaImpl, so the
     * typed constructor must be given 0 or 1; any other value would reach that cast holding a
     * DashboardState and throw ClassCastException.
     */
    public final /* synthetic */ int kind;

    /**
     * Arguments match the field order except that the kind comes last; i and i2 are the two change
     * masks forwarded to StudentsPage.
     */
    public /* synthetic */ DashboardContentLambda(DashboardState dashboardState, List list, List list2, List list3, List list4, List list5, List list6, ClassroomEntity classroomEntity, ClassCheckRepository classCheckRepository, List list7, m2.c_2 valueCallback, m2.c_2 valueCallback2, int i, int i2, int i3) {
        this.kind = i3;
        this.state = dashboardState;
        this.students = list;
        this.rewards = list2;
        this.checkRecords = list3;
        this.rewardSummaries = list4;
        this.history = list5;
        this.exchanges = list6;
        this.classroom = classroomEntity;
        this.repository = classCheckRepository;
        this.classes = list7;
        this.onSelect = valueCallback;
        this.onRetry = valueCallback2;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                cloud.renrira.classcheck.data.DashboardState dashboardState = (cloud.renrira.classcheck.data.DashboardState) this.state;
                java.util.List list = (java.util.List) this.students;
                java.util.List list2 = (java.util.List) this.rewards;
                java.util.List list3 = (java.util.List) this.checkRecords;
                java.util.List list4 = (java.util.List) this.rewardSummaries;
                java.util.List list5 = (java.util.List) this.history;
                java.util.List list6 = (java.util.List) this.exchanges;
                cloud.renrira.classcheck.data.ClassroomEntity classroomEntity = (cloud.renrira.classcheck.data.ClassroomEntity) this.classroom;
                cloud.renrira.classcheck.data.ClassCheckRepository classCheckRepository = (cloud.renrira.classcheck.data.ClassCheckRepository) this.repository;
                java.util.List list7 = (java.util.List) this.classes;
                m2.c_2 valueCallback = (m2.c_2) this.onSelect;
                m2.c_2 valueCallback2 = (m2.c_2) this.onRetry;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // changedFlags gets bit 0 set before updateChangedFlags, which Compose reads as a
                // forced call, so StudentsPage runs rather than skipping. changedFlags2 passes
                // through without that bit.
                StudentScreenKt.StudentsPage(dashboardState, list, list2, list3, list4, list5, list6, classroomEntity, classCheckRepository, list7, valueCallback, valueCallback2, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
                return y1.w.a;
            // Identical to kind 0 in every cast and argument, so both kinds produce the same
            // StudentsPage call.
            case 1:
                cloud.renrira.classcheck.data.DashboardState dashboardState2 = (cloud.renrira.classcheck.data.DashboardState) this.state;
                java.util.List list8 = (java.util.List) this.students;
                java.util.List list9 = (java.util.List) this.rewards;
                java.util.List list10 = (java.util.List) this.checkRecords;
                java.util.List list11 = (java.util.List) this.rewardSummaries;
                java.util.List list12 = (java.util.List) this.history;
                java.util.List list13 = (java.util.List) this.exchanges;
                cloud.renrira.classcheck.data.ClassroomEntity classroomEntity2 = (cloud.renrira.classcheck.data.ClassroomEntity) this.classroom;
                cloud.renrira.classcheck.data.ClassCheckRepository classCheckRepository2 = (cloud.renrira.classcheck.data.ClassCheckRepository) this.repository;
                java.util.List list14 = (java.util.List) this.classes;
                m2.c_2 valueCallback3 = (m2.c_2) this.onSelect;
                m2.c_2 valueCallback4 = (m2.c_2) this.onRetry;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                StudentScreenKt.StudentsPage(dashboardState2, list8, list9, list10, list11, list12, list13, classroomEntity2, classCheckRepository2, list14, valueCallback3, valueCallback4, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
                return y1.w.a;
            default:
                // Arguments leave in constructor order. The untyped constructor stores its seventh
                // object in classes, its eighth in classroom and its ninth in repository, and this
                // call passes classes, classroom and repository in that sequence, so obj through
                // obj11 reach r in their original positions. Unlike kinds 0 and 1, both masks pass
                // exactly as stored, with no bit 0 added.
                return ComposableLambdaImpl.r((androidx.compose.runtime.internal.ComposableLambdaImpl) this.state, this.students, this.rewards, this.checkRecords, this.rewardSummaries, this.history, this.exchanges, this.classes, this.classroom, this.repository, this.onSelect, this.onRetry, this.changedFlags, this.changedFlags2, (androidx.compose.runtime.Composer) obj, ((Integer) obj2).intValue());
        }
    }




    /**
     * Builds the kind 2 form. Here the fields act only as positional slots for the forwarded
     * objects; their names do not describe what these objects hold.
     */
    public DashboardContentLambda(ComposableLambdaImpl composableLambdaImpl, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, int i, int i2) {
        this.kind = 2;
        this.state = composableLambdaImpl;
        this.students = obj;
        this.rewards = obj2;
        this.checkRecords = obj3;
        this.rewardSummaries = obj4;
        this.history = obj5;
        this.exchanges = obj6;
        this.classes = obj7;
        this.classroom = obj8;
        this.repository = obj9;
        this.onSelect = obj10;
        this.onRetry = obj11;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }
}
