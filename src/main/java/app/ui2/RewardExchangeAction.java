/*
 * Validates a reward form held in MutableStates and, when it passes, starts one save coroutine.
 * invoke parses the per-item cost from codeInput and, when limitEnabled is true, a stock from
 * stockText. It computes a single error message or null and writes it to errorMessage, then checks
 * that state to decide whether to save. The save runs as SaveRewardDraftCoroutine on scope,
 * receiving the parsed values together with the submitting and errorMessage states.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import cloud.renrira.classcheck.data.ClassCheckRepository;
import cloud.renrira.classcheck.data.RewardSummary;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class RewardExchangeAction implements Function0<Unit> {
    public final CoroutineScope scope;
    public final MutableState codeInput;
    public final MutableState limitEnabled;
    public final MutableState stockText;
    public final MutableState rewardName;
    public final MutableState errorMessage;
    public final MutableState submitting;
    public final ClassCheckRepository repository;
    public final RewardSummary reward;
    public final String rewardId;
    public final Function0 onDone;
    public final Function0 onClose;
    public final MutableState resultState;
    public final MutableState messageState;
    public final State observedState;

    public RewardExchangeAction(CoroutineScope scope, MutableState codeInput, MutableState limitEnabled, MutableState stockText,
            MutableState rewardName, MutableState errorMessage, MutableState submitting,
            ClassCheckRepository repository, RewardSummary reward, String rewardId, Function0 onDone,
            Function0 onClose, MutableState resultState, MutableState messageState, State observedState) {
        this.scope = scope;
        this.codeInput = codeInput;
        this.limitEnabled = limitEnabled;
        this.stockText = stockText;
        this.rewardName = rewardName;
        this.errorMessage = errorMessage;
        this.submitting = submitting;
        this.repository = repository;
        this.reward = reward;
        this.rewardId = rewardId;
        this.onDone = onDone;
        this.onClose = onClose;
        this.resultState = resultState;
        this.messageState = messageState;
        this.observedState = observedState;
    }

    @Override
    public final Unit invoke() {
        // toIntOrNull gives null for text that is not an Int, such as "abc" or "3000000000", and
        // such input gets the cost error below.
        Integer code = StringsKt.toIntOrNull((String) codeInput.getValue());
        State limitEnabled = this.limitEnabled;
        Long stock;
        // With the limit off, the stock text is ignored and null is passed on as the stock.
        if ((Boolean) limitEnabled.getValue()) {
            stock = StringsKt.toLongOrNull((String) stockText.getValue());
        } else {
            stock = null;
        }
        MutableState rewardName = this.rewardName;
        String error;
        // Checks run in a fixed order and only the first failure is reported: a blank name wins
        // over a bad cost, and a bad cost wins over a bad stock.
        if (StringsKt.isBlank((String) rewardName.getValue())) {
            error = "请输入奖品名称";
        } else if (code != null && code.intValue() > 0) {
            if ((Boolean) limitEnabled.getValue()) {
                if (stock != null) {
                    long stockValue = stock;
                    // The stock has to fit into a non-negative Int.
                    if (0L <= stockValue && stockValue < 2147483648L) {
                        error = null;
                    } else {
                        error = "总库存必须为非负整数（不超过 2147483647）";
                    }
                } else {
                    // Non-numeric stock text gives null and receives the same message as an
                    // out-of-range value.
                    error = "总库存必须为非负整数（不超过 2147483647）";
                }
            } else {
                error = null;
            }
        } else {
            error = "每件兑换所需数量必须为正整数";
        }
        MutableState errorMessage = this.errorMessage;
        errorMessage.setValue(error);
        // The gate reads the state back rather than the local error, so it acts on the value that
        // was just written.
        if ((String) errorMessage.getValue() == null) {
            MutableState submitting = this.submitting;
            // Start the save only once while a submission is running.
            if (!(Boolean) submitting.getValue()) {
                submitting.setValue(Boolean.TRUE);
                // code is non-null here, because a null code would have produced an error; stock
                // is null whenever the limit is off.
                SaveRewardDraftCoroutine task = new SaveRewardDraftCoroutine(repository, reward, rewardId, code, stock, onDone,
                        onClose, rewardName, resultState, messageState, observedState, errorMessage, submitting);
                // Launched with an empty context and the default start, so the save runs on
                // scope's own dispatcher and is scheduled at once.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (coroutineScope, continuation) -> task.invoke(continuation));
            }
        }
        return Unit.INSTANCE;
    }
}
