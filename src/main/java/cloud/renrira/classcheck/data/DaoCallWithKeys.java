/*
 * Holds two strings and a long and forwards them, with the n1.a_2 given to invoke, to the static
 * ClassCheckDao_Impl body chosen by kind, in every branch as timestamp first, then classroomId,
 * then key.
 */
package cloud.renrira.classcheck.data;

// Runs one of the DAO bodies that take two strings and a timestamp, selected by kind.
public final class DaoCallWithKeys implements m2.c_2 {
	public final String classroomId;
	public final String key;
	public final long timestamp;

	public final int kind;

	/**
	 * Fixes kind at 3, so this constructor always targets the daily-archive read.
	 */
	public DaoCallWithKeys(String classroomId, String key, long timestamp) {
		this.kind = 3;

		this.classroomId = classroomId;
		this.key = key;
		this.timestamp = timestamp;
	}

	public DaoCallWithKeys(String classroomId, long timestamp, String key, int kind) {
		this.kind = kind;

		this.classroomId = classroomId;
		this.timestamp = timestamp;
		this.key = key;
	}

	@Override
	public final Object invoke(Object $completion) {
		switch (kind) {
			case 0:
				return ClassCheckDao_Impl.runUpdateClassroomAvatar(timestamp, classroomId, key, (n1.a_2)$completion);
			case 1:
				return ClassCheckDao_Impl.runUpdateRecordTaskName(timestamp, classroomId, key, (n1.a_2)$completion);
			case 2:
				return ClassCheckDao_Impl.runUpdateRecordMood(timestamp, classroomId, key, (n1.a_2)$completion);
			case 3:
				return ClassCheckDao_Impl.runDailyArchiveOnce(timestamp, classroomId, key, (n1.a_2)$completion);
		}

		// Kind 4, any higher kind and every negative kind run the student-gender update.
		return ClassCheckDao_Impl.runUpdateStudentGender(timestamp, classroomId, key, (n1.a_2)$completion);
	}
}
