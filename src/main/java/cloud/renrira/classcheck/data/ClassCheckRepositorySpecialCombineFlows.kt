package cloud.renrira.classcheck.data

import kotlinx.coroutines.flow.Flow

/**
 * Invoking it gives a new all-null array with one slot per flow.
 */
class ClassCheckRepositorySpecialCombineFlows(
    private val flows: Array<out Flow<*>>,
) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> = arrayOfNulls<Any?>(flows.size)
}
