package app.task;

import ca.a_2;
import ca.g_2;

public final class ResultHandler implements a_2 {
    public final DeferredSetter source;

    public ResultHandler(DeferredSetter deferredSetter) {
        this.source = deferredSetter;
    }

    @Override // ca.a_2
    public final Object e(g_2 task) throws Exception {
        // Store the value when the task succeeded or when it is applied regardless
        if (task.s() || this.source.applyAlways) {
            this.source.outer.current = this.source.value;
        }
        // Returns the same task, so the chain continues with its original outcome.
        return task;
    }
}
