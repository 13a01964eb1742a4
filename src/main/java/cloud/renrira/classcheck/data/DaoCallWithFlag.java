package cloud.renrira.classcheck.data;

// Runs one of the DAO bodies that take a flag, a timestamp and an id, selected by kind.
public final class DaoCallWithFlag implements m2.c_2 {
	public final String label;
	public final long timestamp;
	public final boolean flag;

	public final int kind;

	public DaoCallWithFlag(boolean flag, long timestamp, String label, int kind) {
		this.kind = kind;

		this.flag = flag;
		this.timestamp = timestamp;
		this.label = label;
	}

	@Override
	public final Object invoke(Object $completion) {
		// Any nonzero kind runs the classroom-disabled update; only kind 0 runs the student-pinned
		// update.
		if (kind != 0) {
			return ClassCheckDao_Impl.runSetClassroomDisabled(flag, timestamp, label, (n1.a_2)$completion);
		} else {
			return ClassCheckDao_Impl.runSetStudentPinned(flag, timestamp, label, (n1.a_2)$completion);
		}
	}
}
