/*
 * Emits one SharingCommand.START to each collector and completes; if the emit suspends, the
 * suspension marker is returned so the caller resumes later, otherwise Unit is returned.
 */
package app.flow.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.SharingCommand;

import app.coroutines.Continuation;
import app.lang.Unit;

public final class StartCommandFlow implements Flow {
    public final Object command = SharingCommand.START;

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object object = collector.emit(command, continuation);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }
}
