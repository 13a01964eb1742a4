package app.ui2

import kotlinx.coroutines.flow.FlowCollector

// Emits the powers of ten from 1 up to the largest one that fits in a Long.
suspend fun DoublingSuspendLambda(counterCollector: FlowCollector<Long>) {
    var currentNumber = 1L
    counterCollector.emit(currentNumber)
    // The bound is Long.MAX_VALUE / 10, so multiplying by 10 never overflows. The last value
    // emitted is 10^18, for 19 values in all.
    while (currentNumber <= 922337203685477580L) {
        currentNumber *= 10L
        counterCollector.emit(currentNumber)
    }
}
