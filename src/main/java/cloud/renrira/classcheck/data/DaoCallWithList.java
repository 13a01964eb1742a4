/*
 * Carries a DAO instance and a list of rows and forwards both, with the n1.a_2 given to invoke, to
 * one static ClassCheckDao_Impl insert body picked by kind. The list is raw, so nothing here
 * checks that its element type fits the chosen body.
 */
package cloud.renrira.classcheck.data;

import java.util.List;

// Runs one of the DAO insert bodies that take a list, selected by kind.
public final class DaoCallWithList implements m2.c_2 {
	public final ClassCheckDao_Impl dao;
	public final List items;

	public final int kind;

	public DaoCallWithList(ClassCheckDao_Impl dao, List items, int kind) {
		this.kind = kind;

		this.dao = dao;
		this.items = items;
	}

	@Override
	public final Object invoke(Object $completion) {
		switch (kind) {
			case 0:
				return ClassCheckDao_Impl.runInsertRewards(dao, items, (n1.a_2)$completion);
			case 1:
				return ClassCheckDao_Impl.runInsertDailyArchives(dao, items, (n1.a_2)$completion);
			case 2:
				return ClassCheckDao_Impl.runInsertClassrooms(dao, items, (n1.a_2)$completion);
			case 3:
				return ClassCheckDao_Impl.runInsertStudents(dao, items, (n1.a_2)$completion);
			case 4:
				return ClassCheckDao_Impl.runInsertRecords(dao, items, (n1.a_2)$completion);
			case 5:
				return ClassCheckDao_Impl.runInsertStates(dao, items, (n1.a_2)$completion);
		}

		// Any kind outside 0 to 5 lands here.
		return ClassCheckDao_Impl.runInsertStudentsIgnoringConflicts(dao, items, (n1.a_2)$completion);
	}
}
