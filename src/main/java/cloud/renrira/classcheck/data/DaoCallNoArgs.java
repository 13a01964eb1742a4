/*
 * Packs a zero-argument DAO call into an m2.c_2 object whose only state is kind, fixed at
 * construction. invoke casts its argument to n1.a_2, hands it unchanged to the matching static
 * ClassCheckDao_Impl body and returns whatever that body returns, with no wrapping or error
 * handling of its own.
 */
package cloud.renrira.classcheck.data;

// Runs one of the DAO bodies that need only the connection, selected by kind.
public final class DaoCallNoArgs implements m2.c_2 {
	/**
	 * Values 0 to 28 each pick a named body; any other value, negative or above 28, falls through
	 * to the delete of built-in test exchanges, so a wrong kind runs a delete instead of failing.
	 */
	public final int kind;

	public DaoCallNoArgs(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object $completion) {
		switch (kind) {
			case 0:
				return ClassCheckDao_Impl.runDeleteAllClassrooms((n1.a_2)$completion);
			case 1:
				return ClassCheckDao_Impl.runDeleteAllStudents((n1.a_2)$completion);
			case 2:
				return ClassCheckDao_Impl.runClassroomCountOnce((n1.a_2)$completion);
			case 3:
				return ClassCheckDao_Impl.runAllClassroomsOnce((n1.a_2)$completion);
			case 4:
				return ClassCheckDao_Impl.runAllStudentsOnce((n1.a_2)$completion);
			case 5:
				return ClassCheckDao_Impl.runAllRecordsOnce((n1.a_2)$completion);
			case 6:
				return ClassCheckDao_Impl.runAllStatesOnce((n1.a_2)$completion);
			case 7:
				return ClassCheckDao_Impl.runDailyArchivesOnce((n1.a_2)$completion);
			case 8:
				return ClassCheckDao_Impl.runAllRewardsOnce((n1.a_2)$completion);
			case 9:
				return ClassCheckDao_Impl.runDeleteAllRecords((n1.a_2)$completion);
			case 10:
				return ClassCheckDao_Impl.runDeleteAllStates((n1.a_2)$completion);
			case 11:
				return ClassCheckDao_Impl.runDeleteDailyArchives((n1.a_2)$completion);
			case 12:
				return ClassCheckDao_Impl.runDeleteBuiltInTestClassrooms((n1.a_2)$completion);
			case 13:
				return ClassCheckDao_Impl.runDeleteAllRedemptionBatches((n1.a_2)$completion);
			case 14:
				return ClassCheckDao_Impl.runAllRecordStudentNotesOnce((n1.a_2)$completion);
			case 15:
				return ClassCheckDao_Impl.runAllRecordUiSettingsOnce((n1.a_2)$completion);
			case 16:
				return ClassCheckDao_Impl.runAllRedemptionBatchesOnce((n1.a_2)$completion);
			case 17:
				return ClassCheckDao_Impl.runAllRewardExchangesOnce((n1.a_2)$completion);
			case 18:
				return ClassCheckDao_Impl.runDeleteAllRewardExchanges((n1.a_2)$completion);
			case 19:
				return ClassCheckDao_Impl.runDeleteAllRewards((n1.a_2)$completion);
			case 20:
				return ClassCheckDao_Impl.runPendingArchiveCompaction((n1.a_2)$completion);
			case 21:
				return ClassCheckDao_Impl.runDeleteBuiltInTestRecords((n1.a_2)$completion);
			case 22:
				return ClassCheckDao_Impl.runDeleteBuiltInTestRewards((n1.a_2)$completion);
			case 23:
				return ClassCheckDao_Impl.runDeleteExchangeRule((n1.a_2)$completion);
			case 24:
				return ClassCheckDao_Impl.runStudentCount((n1.a_2)$completion);
			case 25:
				return ClassCheckDao_Impl.runExchangeRuleOnce((n1.a_2)$completion);
			case 26:
				return ClassCheckDao_Impl.runMarkSettingsOnce((n1.a_2)$completion);
			case 27:
				return ClassCheckDao_Impl.runPinnedStudentCount((n1.a_2)$completion);
			case 28:
				return ClassCheckDao_Impl.runActiveClassrooms((n1.a_2)$completion);
		}

		// Reached for kind 29 and every value outside 0 to 28; a new case must use an unused
		// number, since giving it 29 would take that value away from this default.
		return ClassCheckDao_Impl.runDeleteBuiltInTestExchanges((n1.a_2)$completion);
	}
}
