/*
 * Invokes a static method by reflection with the environment's context and records its boolean
 * answer as a state: 3 while calling, then 2 for true or 1 for false, written under the result's
 * lock.
 */
package app.ads;

import java.lang.reflect.InvocationTargetException;

public final class ReflectionCheckTask extends ReflectionTask {
    @Override
    public final void invokeTarget() throws IllegalAccessException, InvocationTargetException {
        result.setState(3);
        boolean r = (Boolean) method.invoke(null, env.context);
        synchronized (result) {
            if (r) {
                result.setState(2);
            } else {
                result.setState(1);
            }
        }
    }

    public ReflectionCheckTask(ReflectionEnv env, ResultBuilder result, int requestCode) {
        super(env, "vIuyJgkXAuHDOYyZs/XS63TUqVD1sO0CQ+HhaScCOnqgG3I71zSq+SxqNmjD4E1e", "PYnCLpLLKhA0q7i2li/Zt4bu8StAsClZCXaLnFnfz+0=", result, requestCode, 48);
    }
}
