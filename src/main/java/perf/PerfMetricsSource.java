/*
 * Reads a message that can carry trace, network or session metrics, plus enabled and sampled
 * flags. Check hasNetworkMetric before relying on getNetworkMetric.
 */
package perf;

import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.f;
import com.google.firebase.perf.v1.i_2;

import proto.MessageAccessor;

public interface PerfMetricsSource extends MessageAccessor {
    i_2 getTraceMetric();

    boolean hasNetworkMetric();

    NetworkRequestMetric getNetworkMetric();

    f getSessionMetric();

    boolean isEnabled();

    boolean isSampled();
}
